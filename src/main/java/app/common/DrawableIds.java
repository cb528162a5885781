package app.common;

import com.milerex.sound.yoga.R;

/**
 * Drawable resource ids, each pointing at the generated R.
 */
public abstract class DrawableIds {
    public static int routine0_pose1 = R.drawable.routine0_pose1;
    public static int routine0_pose2 = R.drawable.routine0_pose2;
    public static int routine0_pose3 = R.drawable.routine0_pose3;
    public static int routine0_pose4 = R.drawable.routine0_pose4;
    public static int routine0_pose5 = R.drawable.routine0_pose5;
    public static int routine0_pose6 = R.drawable.routine0_pose6;
    public static int routine0_pose7 = R.drawable.routine0_pose7;
    public static int routine1_pose1 = R.drawable.routine1_pose1;
    public static int routine1_pose2 = R.drawable.routine1_pose2;
    public static int routine1_pose5 = R.drawable.routine1_pose5;
    public static int routine1_pose6 = R.drawable.routine1_pose6;
    public static int routine1_pose7 = R.drawable.routine1_pose7;
    public static int routine2_pose1 = R.drawable.routine2_pose1;
    public static int routine2_pose2 = R.drawable.routine2_pose2;
    public static int routine2_pose3 = R.drawable.routine2_pose3;
    public static int routine2_pose4 = R.drawable.routine2_pose4;
    public static int routine2_pose5 = R.drawable.routine2_pose5;
    public static int routine2_pose6 = R.drawable.routine2_pose6;
    public static int routine3_pose1 = R.drawable.routine3_pose1;
    public static int routine3_pose2 = R.drawable.routine3_pose2;
    public static int routine3_pose4 = R.drawable.routine3_pose4;
    public static int routine3_pose5 = R.drawable.routine3_pose5;
    public static int routine3_pose6 = R.drawable.routine3_pose6;
    public static int routine3_pose7 = R.drawable.routine3_pose7;
    public static int routine4_pose1 = R.drawable.routine4_pose1;
    public static int routine4_pose4 = R.drawable.routine4_pose4;
    public static int routine4_pose5 = R.drawable.routine4_pose5;
    public static int routine4_pose6 = R.drawable.routine4_pose6;
    public static int routine5_pose1 = R.drawable.routine5_pose1;
    public static int routine5_pose2 = R.drawable.routine5_pose2;
    public static int routine5_pose3 = R.drawable.routine5_pose3;
    public static int routine5_pose4 = R.drawable.routine5_pose4;
    public static int routine5_pose5 = R.drawable.routine5_pose5;
    public static int routine6_pose4 = R.drawable.routine6_pose4;
    public static int routine6_pose5 = R.drawable.routine6_pose5;
    public static int routine7_pose1 = R.drawable.routine7_pose1;
    public static int routine7_pose2 = R.drawable.routine7_pose2;
    public static int routine7_pose4 = R.drawable.routine7_pose4;
    public static int routine7_pose5 = R.drawable.routine7_pose5;
}
