/*
 * Lists seven advanced exercise sets and, when one is tapped, collects per-exercise times and a
 * hold time in a dialog before opening YogaDetailsActivity_Az with them. onCreateView sets up
 * SessionAdapter, the tap handler, the banner and the enter transition. addTimeInputs fills the
 * dialog's rows and the shared fieldViews list, and the Start button then validates that list in
 * row order. The app-wide ads flag is turned on in onResume and off in onPause.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.milerex.sound.yoga.MyApplication;
import com.milerex.sound.yoga.Yog.activity.YogaDetailsActivity_Az;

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

/**
 * The tap handler and the Start button share fieldViews, so only the fields of the most recently
 * built dialog are tracked.
 */
public  class SecondExerciseListFragment extends Fragment {

    RecyclerView recyclerView;
    SessionAdapter adapter;
    String[] exerciseNames;
    /**
     * Per-card exercise counts; position 0 shows "Exercises:  5". These are indexed by the same
     * position as advancedExerciseSets, so they must cover every name in that array.
     */
    int[] exerciseCounts = {5, 6, 7, 6, 6, 5, 5};
    /**
     * Seven images starting at exerciseSetImage2, one per card, in the same order as the counts
     * and the seven switch cases.
     */
    int[] exerciseImages = {DrawableIds.exerciseSetImage2, DrawableIds.exerciseSetImage3, DrawableIds.exerciseSetImage4, DrawableIds.exerciseSetImage5, DrawableIds.exerciseSetImage6, DrawableIds.exerciseSetImage7, DrawableIds.exerciseSetImage8};

    /**
     * Time inputs of the open dialog in on-screen order; entry i becomes times[i] when Start
     * succeeds.
     */
    List<EditText> fieldViews=new ArrayList<>();

    /**
     * Builds one row per exercise title in linearLayout, labels it with its 1-based number and the
     * title, and keeps its time field in fieldViews. Four titles give labels numbered 1 to 4 and
     * four tracked fields.
     */
    private void addTimeInputs(LayoutInflater inflater, String[] exercise, LinearLayout linearLayout) {
        // Reset before adding, so fieldViews has exactly as many fields as this dialog has rows.
        fieldViews.clear();
        for (int a = 0; a < exercise.length; a++) {
            // No parent is passed, so the row's own layout_ attributes are dropped and addView
            // applies the LinearLayout's defaults.
            View row = inflater.inflate(LayoutIds.exerciseTimeRow, null);
            TextView label = row.findViewById(ViewIds.rowTitle);
            // a+1 makes the numbering start at 1 while the title array is read from 0.
            label.setText(getString(StringIds.exerciseNumberFormat,(a+1),exercise[a]));

            EditText edTime = row.findViewById(ViewIds.rowTimeInput);
            // Each field starts with the defaultTime string appended to its text.
            edTime.append(getString(StringIds.defaultTime));

            linearLayout.addView(row);
            // Each field is tracked in the same order that its row is added.
            fieldViews.add(edTime);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The shared flag is set after the superclass call, and onPause clears it before its superclass
        // call.
        MyApplication.isAdsEnabled = Boolean.TRUE;
    }

    /**
     * Reads AD_BANNER_STATUS and FAB_GOOGLE_AD (each false when unset) to pick one of three paths:
     * load through the app's adHelper when both flags are on and it exists, build a BannerAdLoader
     * when only the banner flag is on, or hide the shimmer when the banner flag is off.
     */
    public void loadBannerAd(View root) {

        FrameLayout adContainerView = root.findViewById(ViewIds.exerciseListAdContainer);
        ShimmerFrameLayout mShimmerViewContainer = root.findViewById(ViewIds.exerciseListShimmer);

        // requireActivity throws if the fragment is detached, so this must be called while the
        // fragment is attached, as in onCreateView.
        boolean AD_BANNER_STATUS = PrefUtils.getBooleanPref("AD_BANNER_STATUS", false, requireActivity());

        if (AD_BANNER_STATUS) {
            // ENABLE BANNER
            boolean FAB_GOOGLE_AD = PrefUtils.getBooleanPref("FAB_GOOGLE_AD", false, requireActivity());
            if (FAB_GOOGLE_AD) {
                // GOOGLE BANNER AD
                if (MyApplication.getInstance().adHelper != null) {
                    // If adHelper is null, nothing is loaded and the shimmer is left as it is.
                    MyApplication.getInstance().adHelper.loadBannerAd(requireActivity(), adContainerView, mShimmerViewContainer);
                }

            } else {
                // The loader is not kept in a field; it is handed the container and shimmer when
                // it is constructed.
                new BannerAdLoader(getContext(), adContainerView, mShimmerViewContainer);
            }
        } else {
            // DISABLED BANNER
            mShimmerViewContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Inflates the same list layout used for basic sets but fills it from advancedExerciseSets. It
     * then registers the tap handler, loads the banner and applies the shared-element enter
     * transition.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(LayoutIds.fragmentExerciseList, container, false);

        recyclerView = view.findViewById(ViewIds.exerciseList);
        // Names come from resources while counts and images are hard-coded, so all three, plus the
        // switch, must change together.
        exerciseNames = getResources().getStringArray(ArrayIds.advancedExerciseSets);
        adapter = new SessionAdapter(exerciseNames, exerciseCounts, exerciseImages);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);


        // RecyclerTouchListener passes the tapped position to onItemClick; the long-press callback
        // does nothing.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new RecyclerTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // call on Item Click


                AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
                LayoutInflater inflater = getLayoutInflater();
                // No parent is given because the dialog hosts this view through setView.
                View dialogView = inflater.inflate(LayoutIds.routineDialog, null);
                dialog.setView(dialogView);
                TextView textView = dialogView.findViewById(ViewIds.routineDialogTitle);
                LinearLayout linearLayout = dialogView.findViewById(ViewIds.routineDialogTimes);
                final EditText edHold = dialogView.findViewById(ViewIds.routineDialogHold);
                Button button = dialogView.findViewById(ViewIds.routineDialogStart);


                // The tapped position indexes both exerciseNames and the switch, so their orders
                // must match.
                textView.setText(exerciseNames[position]);
                Intent intent = new Intent(getActivity(), YogaDetailsActivity_Az.class);
                // Each case sets "pos" to position + 28 (0 gives 28, 6 gives 34) and builds rows
                // from that routine's title array. A position without a case sets no extra and
                // adds no rows.
                switch (position) {
                    case 0:
                        intent.putExtra("pos", 28);
                        addTimeInputs(inflater, getResources().getStringArray(ArrayIds.routine28_titles), linearLayout);
                        break;
                    case 1:
                        intent.putExtra("pos", 29);
                        addTimeInputs(inflater, getResources().getStringArray(ArrayIds.routine29_titles), linearLayout);
                        break;
                    case 2:
                        intent.putExtra("pos", 30);
                        addTimeInputs(inflater, getResources().getStringArray(ArrayIds.routine30_titles), linearLayout);
                        break;
                    case 3:
                        intent.putExtra("pos", 31);
                        addTimeInputs(inflater, getResources().getStringArray(ArrayIds.routine31_titles), linearLayout);
                        break;
                    case 4:
                        intent.putExtra("pos", 32);
                        addTimeInputs(inflater, getResources().getStringArray(ArrayIds.routine32_titles), linearLayout);
                        break;
                    case 5:
                        intent.putExtra("pos", 33);
                        addTimeInputs(inflater, getResources().getStringArray(ArrayIds.routine33_titles), linearLayout);
                        break;
                    case 6:
                        intent.putExtra("pos", 34);
                        addTimeInputs(inflater, getResources().getStringArray(ArrayIds.routine34_titles), linearLayout);
                        break;
                }

                // The dialog is shown before the Start listener is set; only a submit that passes
                // every check closes it.
                dialog.show();
                button.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Sized to the number of tracked fields; a slot stays 0 when its text does
                        // not parse, and the error flag then stops the launch.
                        int times[] = new int[fieldViews.size()];
                        // The hold text is taken as typed, without trimming.
                        String hold = String.valueOf(edHold.getText());



                        boolean hasError = false;
                        int holdTime = 0;

                        // The loop always visits every field, so all invalid entries are marked in
                        // a single press. Fields "45", " 20 " and "" give times {45, 20, 0}: the
                        // spaces are trimmed away and the empty third field is marked.
                        for (int i = 0; i < fieldViews.size(); i++) {
                            EditText edTime = fieldViews.get(i);

                            if (edTime != null) {
                                String timeStr = edTime.getText().toString().trim();

                                if (timeStr.isEmpty()) {
                                    edTime.setError("Time cannot be empty");
                                    hasError = true;
                                } else {
                                    try {
                                        times[i] = Integer.parseInt(timeStr);
                                    } catch (NumberFormatException e) {
                                        edTime.setError("Invalid time format");
                                        hasError = true;
                                    }
                                }
                            } else {
                                // Logs the 1-based exercise number under a fixed tag and counts it
                                // as an error.
                                Log.w("YourActivity", "edTime is null for exercise " + (i + 1));
                                hasError = true;
                            }
                        }

                        // Check for hold field errors
                        if (edHold != null) {
                            // An empty hold or the exact text "0" returns immediately with a
                            // toast, after the time fields have already been checked. The check
                            // compares text, so "010" passes here and parses to 10.
                            if (hold.isEmpty()) {
                                edHold.setError("Time cannot be empty");
                                Toast.makeText(getContext(), "Please fix the highlighted issues", Toast.LENGTH_SHORT).show();
                                return;
                            } else if (hold.equals("0")) {
                                edHold.setError("Time cannot be zero");
                                Toast.makeText(getContext(), "Please fix the highlighted issues", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                try {
                                    // A parse failure here only sets hasError, so the toast in the
                                    // final branch reports it.
                                    holdTime = Integer.parseInt(hold);
                                } catch (NumberFormatException e) {
                                    edHold.setError("Invalid time format");
                                    hasError = true;
                                }
                            }
                        }

                        // Extras are added only when nothing failed: "time" holds the parsed int[]
                        // in row order and "hold" the parsed int, such as {45, 20} and 15.
                        if (!hasError) {
                            intent.putExtra("time", times);
                            intent.putExtra("hold", holdTime);
                            startActivity(intent);
                            // One animation resource is passed for both enter and exit.
                            getActivity().overridePendingTransition(AnimIds.transition, AnimIds.transition);
                            // Dismissed after the launch, so any failed check leaves the dialog
                            // open with the user's input.
                            dialog.dismiss();
                        } else {
                            Toast.makeText(getContext(), "Please fix the highlighted issues", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }

            @Override
            public void onItemLongClick(View view, int position) {
                // call on Item Long Click
            }
        }));


        loadBannerAd(view);
        setSharedElementEnterTransition(TransitionInflater.from(requireContext()).inflateTransition(AnimIds.fragmentTransition));
        return view;

    }


    @Override
    public void onPause() {
        // Anything that checks the flag sees false from the start of this fragment's pause.
        MyApplication.isAdsEnabled = Boolean.FALSE;
        super.onPause();
    }

    /**
     * Produces one card per advanced set name and reads counts and images by the same position, so
     * both arrays must reach at least as far as the names.
     */
    public class SessionAdapter extends RecyclerView.Adapter<SessionAdapter.SessionViewHolder> {
        String[] exerciseNames;
        int[] exerciseCounts;
        int[] exerciseImages;

        /**
         * Keeps the very arrays the fragment passes in rather than separate ones.
         */
        SessionAdapter(String[] exerciseNames, int[] exerciseCounts, int[] exerciseImages) {
            this.exerciseNames = exerciseNames;
            this.exerciseCounts = exerciseCounts;
            this.exerciseImages = exerciseImages;
        }


        @NonNull
        @Override
        public SessionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemExerciseSet, parent, false);
            return new SessionViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull SessionViewHolder holder, int position) {

            holder.textTitle.setText(exerciseNames[position]);
            // The count is appended to a fixed label with two spaces; 6 shows "Exercises:  6".
            holder.textExercises.setText("Exercises:  " + exerciseCounts[position]);
            holder.imgTop.setImageResource(exerciseImages[position]);
        }

        @Override
        public int getItemCount() {
            // Only the names decide how many rows appear.
            return exerciseNames.length;
        }

        /**
         * Caches the title, count and image views of one inflated row, so binding does no view
         * lookups.
         */
        class SessionViewHolder extends RecyclerView.ViewHolder {
            TextView textTitle, textExercises;
            ImageView imgTop;

            SessionViewHolder(@NonNull View itemView) {
                super(itemView);
                textTitle = itemView.findViewById(ViewIds.rowTitle);
                textExercises = itemView.findViewById(ViewIds.rowExerciseCount);
                imgTop = itemView.findViewById(ViewIds.rowImage);
            }
        }
    }


}
