/*
 * Lists the seven weekdays. Tapping a day opens a dialog that asks for a time for each of that
 * day's exercises plus a hold time, then starts the details activity with those numbers. The
 * list's adapter shows each day's name, count and icon from parallel arrays indexed by position.
 * The tap handler fills the dialog through addExerciseInputs, which records every created time
 * field in the shared timeInputs list. The Continue handler reads that same list, so it reflects
 * the most recently built dialog. onResume and onPause toggle a static ad flag on the application
 * class.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.milerex.sound.yoga.MyApplication;
import com.milerex.sound.yoga.Yog.activity.YogaDetailsActivity_Az;
import com.safedk.android.utils.Logger;

import ads.BannerAdLoader;
import app.common.AnimIds;
import app.common.ArrayIds;
import app.common.DrawableIds;
import app.common.LayoutIds;
import app.common.PrefUtils;
import app.common.StringIds;
import app.common.ViewIds;
import ui.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.List;

public class WeekExerciseFragment extends Fragment {
    ExerciseAdapter adapter;
    /**
     * Parallel to iconIds and the days array in onCreateView, from index 0 for Monday through
     * index 6 for Sunday. Each entry is the count that is displayed, not the length of that day's
     * exercise array.
     */
    int[] exerciseCounts = {6, 6, 6, 6, 6, 6, 6};
    int[] iconIds = {DrawableIds.mondayIcon, DrawableIds.tuesdayIcon, DrawableIds.wednesdayIcon, DrawableIds.thursdayIcon, DrawableIds.fridayIcon, DrawableIds.saturdayIcon, DrawableIds.sundayIcon};
    RecyclerView recyclerView;
    /**
     * Holds the time fields of the last dialog built, in exercise order, so field i fills value[i]
     * in the Continue handler.
     */
    List<EditText> timeInputs = new ArrayList<>();

    /**
     * Inflates one row per exercise name into container and labels it with its 1-based number. For
     * example, exercises {"A","B"} give rows numbered 1 and 2, each field starting with the
     * default time text. Clearing timeInputs first drops fields from an earlier dialog so their
     * values are never sent again. The container passed in comes from a newly inflated dialog on
     * each tap, so it starts empty.
     */
    private void addExerciseInputs(LayoutInflater inflater, String[] exercises,
                                   LinearLayout container) {
        timeInputs.clear(); // Clear the list for new exercises
        for (int i = 0; i < exercises.length; i++) {
            // With a null parent, the layout params of the item layout's root are not applied when
            // the row is added to container.
            View view = inflater.inflate(LayoutIds.itemExerciseTime, null);
            TextView tvExerciseName = view.findViewById(ViewIds.titleText);
            tvExerciseName.setText(getString(StringIds.exerciseNumberFormat, i + 1, exercises[i]));
            EditText edTime = view.findViewById(ViewIds.timeInput);
            edTime.setText(getString(StringIds.defaultTime));
            container.addView(view);
            timeInputs.add(edTime); // Store the EditText in the list
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This flag is set to true here and back to false in onPause, so the two must stay paired.
        MyApplication.isAdsEnabled = true;

    }

    /**
     * Same three-way choice as the menu screen. AD_BANNER_STATUS off hides the shimmer. With it
     * on, FAB_GOOGLE_AD on uses the application helper when that helper is non-null; otherwise a
     * BannerAdLoader is constructed.
     */
    public void setupBannerAd(View root) {
        FrameLayout adContainer = root.findViewById(ViewIds.adContainer);
        ShimmerFrameLayout shimmerFrameLayout = root.findViewById(ViewIds.shimmerContainer);

        if (PrefUtils.getBooleanPref("AD_BANNER_STATUS", false, requireActivity())) {
            if (PrefUtils.getBooleanPref("FAB_GOOGLE_AD", false, requireActivity())) {
                if (MyApplication.getInstance().adHelper != null) {
                    MyApplication.getInstance().adHelper.loadBannerAd(requireActivity(), adContainer, shimmerFrameLayout);
                }
            } else {
                new BannerAdLoader(getContext(), adContainer, shimmerFrameLayout);
            }
        } else {
            shimmerFrameLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragmentWeekExercise, container, false);
        recyclerView = view.findViewById(ViewIds.recyclerView);
        // Local to onCreateView but captured by the tap handler, which indexes it with the tapped
        // position to title the dialog.
        String[] days = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
        adapter = new ExerciseAdapter(days, exerciseCounts, iconIds);
        // With nested scrolling off, the list doesn't dispatch nested scroll events to a scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Taps arrive with the item position. Only single taps do anything, because the long-press
        // callback is empty.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new RecyclerTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // A new dialog and view are built on every tap, so each dialog starts with an
                // empty exercise container.
                AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
                LayoutInflater inflater = getLayoutInflater();
                View dialogView = inflater.inflate(LayoutIds.dialogExerciseTime, null);
                TextView tvDayName = dialogView.findViewById(ViewIds.dayNameText);
                EditText edHoldTime = dialogView.findViewById(ViewIds.holdTimeInput);
                dialog.setView(dialogView);
                tvDayName.setText(days[position]);
                LinearLayout container = dialogView.findViewById(ViewIds.exerciseContainer);
                Button btnContinue = dialogView.findViewById(ViewIds.continueButton);
                // Created before the switch and captured by the Continue handler, which adds the
                // time and hold extras only after the input passes validation.
                Intent intent = new Intent(getActivity(), YogaDetailsActivity_Az.class);
                // Maps position to a pos extra of position plus 13 and loads that day's exercise
                // names from its own string array. For example, Wednesday at position 2 sends pos
                // 15.
                switch (position) {
                    case 0:
                        intent.putExtra("pos", 13);
                        addExerciseInputs(inflater, getResources().getStringArray(ArrayIds.mondayExercises), container);
                        break;
                    case 1:
                        intent.putExtra("pos", 14);
                        addExerciseInputs(inflater, getResources().getStringArray(ArrayIds.tuesdayExercises), container);
                        break;
                    case 2:
                        intent.putExtra("pos", 15);
                        addExerciseInputs(inflater, getResources().getStringArray(ArrayIds.wednesdayExercises), container);
                        break;
                    case 3:
                        intent.putExtra("pos", 16);
                        addExerciseInputs(inflater, getResources().getStringArray(ArrayIds.thursdayExercises), container);
                        break;
                    case 4:
                        intent.putExtra("pos", 17);
                        addExerciseInputs(inflater, getResources().getStringArray(ArrayIds.fridayExercises), container);
                        break;
                    case 5:
                        intent.putExtra("pos", 18);
                        addExerciseInputs(inflater, getResources().getStringArray(ArrayIds.saturdayExercises), container);
                        break;
                    case 6:
                        intent.putExtra("pos", 19);
                        addExerciseInputs(inflater, getResources().getStringArray(ArrayIds.sundayExercises), container);
                        break;
                }

                dialog.show();

                btnContinue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // One slot per time field. A slot stays 0 when its field fails, but
                        // hasError then blocks sending, so an array that is sent holds only parsed
                        // values.
                        int[] value = new int[timeInputs.size()];
                        boolean hasError = false;
                        // Read untrimmed, unlike the per-exercise times, so a value such as " 5"
                        // fails to parse and shows Invalid time format.
                        String holdTime = String.valueOf(edHoldTime.getText());
                        int holdValue = 0;

                        // Checks every field instead of stopping at the first error, so all bad
                        // fields get their marker in one pass. For example, inputs "30", "", "x"
                        // give value {30,0,0} with two fields flagged.
                        for (int i = 0; i < timeInputs.size(); i++) {
                            EditText edTime = timeInputs.get(i);
                            if (edTime != null) {
                                String timeText = edTime.getText().toString().trim();
                                if (timeText.isEmpty()) {
                                    edTime.setError("Time cannot be empty");
                                    hasError = true;
                                } else {
                                    try {
                                        value[i] = Integer.parseInt(timeText);
                                    } catch (NumberFormatException e) {
                                        edTime.setError("Invalid time format");
                                        hasError = true;
                                    }
                                }
                            } else {
                                // The time input for this exercise is missing
                                hasError = true;
                                Log.w("YourActivity", "edTime is null for exercise " + (i + 1)); // Log a warning
                            }
                        }

                        // Validate edHoldTime
                        if (edHoldTime != null) {
                            // The empty string and the exact text "0" get their own messages; other text must parse.
                            if (holdTime.isEmpty()) {
                                edHoldTime.setError("Time cannot be empty");
                                hasError = true;
                            } else if (holdTime.equals("0")) {
                                edHoldTime.setError("Time cannot be zero");
                                hasError = true;
                            } else {
                                try {
                                    holdValue = Integer.parseInt(holdTime);
                                } catch (NumberFormatException e) {
                                    edHoldTime.setError("Invalid time format");
                                    hasError = true;
                                }
                            }
                        }

                        // If there are validation errors, display a general message
                        if (hasError) {
                            Toast.makeText(getContext(), "Please fix the highlighted issues", Toast.LENGTH_SHORT).show();
                        } else {
                            // time carries the int array in field order and hold carries the
                            // parsed hold value. The receiving activity reads them under these
                            // keys with these types.
                            intent.putExtra("time", value);
                            intent.putExtra("hold", holdValue);
                            startActivityFromFragment(WeekExerciseFragment.this, intent);
                            // Called right after starting the activity so the transition applies
                            // to it, with the same animation for entering and exiting.
                            getActivity().overridePendingTransition(AnimIds.enterAnim, AnimIds.enterAnim);
                            // Dismissed only on success, so a failed attempt keeps the dialog open
                            // with its error markers showing.
                            dialog.dismiss();
                        }
                    }

                    // Logs the call, then starts the activity unless the intent is null
                    public static void startActivityFromFragment(Fragment fragment, Intent intent) {
                        // The call in onClick resolves to this method on the listener class
                        // itself. It does the same as the one in MenuFragment.
                        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
                        if (intent == null) {
                            return;
                        }
                        fragment.startActivity(intent);
                    }
                });
            }


            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));


        setupBannerAd(view);
        setSharedElementEnterTransition(TransitionInflater.from(requireContext()).inflateTransition(AnimIds.fragmentTransition));
        return view;
    }

    @Override
    public void onPause() {
        // Cleared before super.onPause, pairing with onResume, so the flag reads false as soon as
        // this fragment starts pausing.
        MyApplication.isAdsEnabled = false;
        super.onPause();
    }

    /**
     * Binds each row by position from three parallel arrays. All three need at least as many
     * entries as names, because getItemCount uses names.length alone.
     */
    public class ExerciseAdapter extends RecyclerView.Adapter<ExerciseAdapter.ExerciseViewHolder> {
        String[] names;
        int[] exerciseCounts;
        int[] iconIds;

        ExerciseAdapter(String[] names, int[] exerciseCounts, int[] iconIds) {
            this.names = names;
            this.exerciseCounts = exerciseCounts;
            this.iconIds = iconIds;
        }

        /**
         * Holds the three child views so binding does no view lookups.
         */
        class ExerciseViewHolder extends RecyclerView.ViewHolder {
            TextView titleView, exerciseCountView;
            ImageView iconView;

            ExerciseViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(ViewIds.titleText);
                exerciseCountView = itemView.findViewById(ViewIds.exerciseCountText);
                iconView = itemView.findViewById(ViewIds.iconImage);
            }
        }

        @Override
        public ExerciseAdapter.ExerciseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the parent but attachToRoot false, because RecyclerView attaches item
            // views itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemWeekDay,
                    parent, false);
            return new ExerciseAdapter.ExerciseViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ExerciseViewHolder holder, int position) {
            holder.titleView.setText(names[position]);
            // Adds a further space after "Exercises: ", so a count of 6 shows as "Exercises:  6"
            // with two spaces.
            holder.exerciseCountView.setText("Exercises: " + " " + exerciseCounts[position]);
            holder.iconView.setImageResource(iconIds[position]);
        }

        @Override
        public int getItemCount() {
            return names.length;
        }
    }


}
