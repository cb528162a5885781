/*
 * Shows three timer cards that each open a dialog listing one level's exercises, each with an
 * editable time, plus a hold time, then launches the yoga details activity with those numbers.
 * onClick maps a card to a mode, showTimerDialog builds the dialog, addExerciseRows fills it and
 * records each row's time field in exerciseInputs, and the confirm listener reads that list back,
 * checks it and sends the times as extras. A banner ad is set up when the view is created, and the
 * app-wide ad flag follows the fragment's resume and pause.
 */
package app.screens;

import android.content.Intent;
import android.os.Bundle;
import android.transition.TransitionInflater;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.milerex.sound.yoga.MyApplication;
import com.milerex.sound.yoga.Yog.activity.YogaDetailsActivity_Az;
import com.safedk.android.utils.Logger;

import app.common.PrefUtils;
import common.R;
import ads.BannerAdLoader;

import java.util.ArrayList;
import java.util.List;

public class TimerSetupFragment extends  Fragment implements View.OnClickListener{

    public TimerSetupFragment() {

    }

    /**
     * Time fields of the rows in the most recently built dialog, in row order; the confirm
     * listener pairs entry i here with slot i of the time array it sends. The list is raw, so
     * entries are cast back to EditText when read.
     */
    private  List exerciseInputs = new ArrayList<>();


    @Override
    public void onResume() {
        // The ads flag is on only while this fragment is resumed; onPause turns it off again
        // before calling super.
        MyApplication.isAdsEnabled = true;
        super.onResume();
    }

    @Override
    public void onPause() {
        MyApplication.isAdsEnabled = false;

        super.onPause();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.timer_fragment, container, false);

        ConstraintLayout card1 = view.findViewById(R.id.timerCard1);
        ConstraintLayout card2 = view.findViewById(R.id.timerCard2);
        ConstraintLayout card3 = view.findViewById(R.id.timerCard3);
        AppCompatButton startButton = view.findViewById(R.id.startButton);

        // The three cards and the start button all share onClick, which tells them apart by view
        // id.
        card1.setOnClickListener(this);
        card2.setOnClickListener(this);
        card3.setOnClickListener(this);
        startButton.setOnClickListener(this);

        setupBanner(view);

        // Transition setup
        setSharedElementEnterTransition(TransitionInflater.from(requireContext())
                .inflateTransition(R.transition.shared_element_transition));

        return view;
    }


    /**
     * Two stored flags choose the banner source. With AD_BANNER_STATUS off, the shimmer
     * placeholder is hidden and nothing loads. With it on, FAB_GOOGLE_AD picks either the
     * application's adHelper, which is skipped when null and leaves the shimmer showing, or a new
     * BannerAdLoader; both are given the container and the shimmer.
     */
    public void setupBanner(View view)
    {
        FrameLayout banner=view.findViewById(R.id.bannerContainer);
        ShimmerFrameLayout shimmerLayout = view.findViewById(R.id.bannerShimmer);

        if (PrefUtils.getBooleanPref("AD_BANNER_STATUS",false,requireActivity())) {

            if (PrefUtils.getBooleanPref("FAB_GOOGLE_AD",false,requireActivity())) {

                if(MyApplication.getInstance().adHelper!=null)
                    MyApplication.getInstance().adHelper.loadBannerAd(requireActivity(),banner,shimmerLayout);
            }
            else
                new BannerAdLoader(getContext(),banner,shimmerLayout);
        }
        else
            shimmerLayout.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
        // Each card picks mode 0, 1 or 2 with its own title; the start button reuses card 1's mode
        // 0.
        if (v.getId() == R.id.timerCard1) {
            showTimerDialog(0,getString(R.string.timerTitle1));
        } else if (v.getId() == R.id.timerCard2) {
            showTimerDialog(1,getString(R.string.timerTitle2));
        } else if (v.getId() == R.id.timerCard3) {
            showTimerDialog(2,getString(R.string.timerTitle3));
        }
        else if (v.getId() == R.id.startButton) {
            showTimerDialog(0,getString(R.string.timerTitle1));
        }
    }

    /**
     * Builds and shows a new dialog on every call. dialogMode selects both the exercise array and
     * the "pos" extra, so mode 1 gives pos 11 and the intermediate exercises.
     */
    private void showTimerDialog(int dialogMode, String timerTxt) {
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();

        LayoutInflater inflater=getLayoutInflater();
        View view = inflater.inflate(R.layout.timer_dialog, null);
        dialog.setView(view);

        TextView tvTitle=view.findViewById(R.id.dialogTitle);
        tvTitle.setText(timerTxt);

        EditText edTime=view.findViewById(R.id.dialogInput);
        LinearLayout exerciseContainer = view.findViewById(R.id.exerciseContainer);
        Button btnConfirm = view.findViewById(R.id.dialogConfirm);

        // The intent is created before the dialog is shown and is captured by the confirm
        // listener, which adds the time extras later.
        Intent i = new Intent(getActivity(), YogaDetailsActivity_Az.class);

        // Only modes 0, 1 and 2 are handled here; any other value adds no rows and no pos extra.
        switch (dialogMode) {
            case 0:
                i.putExtra("pos", 10);
                String[] arrBeginner = getResources().getStringArray(R.array.beginnerExercises);
                addExerciseRows(inflater, arrBeginner, exerciseContainer);
                break;
            case 1:
                i.putExtra("pos", 11);
                String[] arrIntermediate = getResources().getStringArray(R.array.intermediateExercises);
                addExerciseRows(inflater, arrIntermediate, exerciseContainer);
                break;
            case 2:
                i.putExtra("pos", 12);
                String[] arrAdvanced = getResources().getStringArray(R.array.advancedExercises);
                addExerciseRows(inflater, arrAdvanced, exerciseContainer);
                break;
        }

        dialog.show();

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View dView) {

                // Every row is checked before anything is decided, so all bad fields are marked in
                // one pass; sTime gets one slot per recorded input.
                boolean isError = false;
                int size = exerciseInputs.size();
                int[] sTime = new int[size];


                // Capture the text in the hold time EditText
                String sEndTime = String.valueOf(edTime.getText());
                int endTime = 0;

                for (int i = 0; i < size; i++) {
                    // This local shadows the captured hold-time field only inside the loop; after
                    // the loop, edTime again means the hold input.
                    EditText edTime = (EditText) exerciseInputs.get(i);
                    if (edTime != null) {
                        String temp = edTime.getText().toString().trim();
                        // Blank or non-numeric text marks the field and sets isError. The slot
                        // then stays 0, and it is never sent because the error blocks the launch.
                        if (temp.isEmpty()) {
                            edTime.setError("Time cannot be empty");
                            isError = true;
                        } else {
                            try {
                                sTime[i] = Integer.parseInt(temp);
                            } catch (NumberFormatException e) {
                                edTime.setError("Invalid time format");
                                isError = true;
                            }
                        }
                    } else {
                        // A missing entry also counts as an error, so the launch is blocked.
                        Log.w("YourActivity", "edTime is null for exercise " + (i + 1));
                        isError = true;
                    }
                }

                // Empty hold text, or text that is exactly "0", returns at once with its own
                // toast. A parse failure instead falls through to the shared error toast below.
                // Any row errors already set stay on their fields in every case.
                if (edTime != null) {
                    if (sEndTime.isEmpty()) {
                        edTime.setError("Time cannot be empty");
                        Toast.makeText(getContext(), "Please fix the highlighted issues", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (sEndTime.equals("0")) {
                        edTime.setError("Time cannot be zero");
                        Toast.makeText(getContext(), "Please fix the highlighted issues", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        try {
                            endTime = Integer.parseInt(sEndTime);
                        } catch (NumberFormatException e) {
                            edTime.setError("Invalid time format");
                            isError = true;
                        }
                    }

                }

                // The launch happens only when every row and the hold time parsed. For example,
                // rows "30" and "45" with hold "20" send time [30, 45] and hold 20.
                if (!isError) {
                    // No errors, proceed with startActivity
                    i.putExtra("time", sTime);
                    i.putExtra("hold", endTime);
                    startActivityWithLog(TimerSetupFragment.this, i);
                    // The custom animation is applied right after the start so that it covers this
                    // launch; the dialog is dismissed only on success.
                    getActivity().overridePendingTransition(R.anim.transition_anim, R.anim.transition_anim);
                    dialog.dismiss();
                } else {
                    Toast.makeText(getContext(), "Please fix the highlighted issues", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Clears the recorded inputs first, so exerciseInputs holds only the rows of the dialog being
     * built. It then adds one row per exercise, with a label that uses its 1-based position; for
     * example, index 0 is formatted with 1 and exercises[0].
     */
    private void addExerciseRows(LayoutInflater inflater, String[] exercises, LinearLayout container) {
        exerciseInputs.clear(); // Clear the list to avoid duplicates if called multiple times
        for (int i = 0; i < exercises.length; i++) {
            View row = inflater.inflate(R.layout.exercise_row, null);
            TextView edExName = row.findViewById(R.id.exerciseLabel);
            String exerciseText = getString(R.string.exerciseLabelFormat, i + 1, exercises[i]);
            edExName.setText(exerciseText);

            EditText edTime = row.findViewById(R.id.exerciseInput);
            // Each time field starts with the defaultTime string resource as its text.
            edTime.setText(getString(R.string.defaultTime));

            container.addView(row);
            exerciseInputs.add(edTime); // Add the EditText to the list
        }
    }

    // Logs the call through SafeDK, then starts the activity unless the intent is null
    private static void startActivityWithLog(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        // The log line is written even when intent is null, because the check comes after it.
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }
}
