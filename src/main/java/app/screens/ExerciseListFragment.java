/*
 * Shows a list of eight exercise sets and, when one is tapped, opens a dialog that asks for a time
 * per exercise and a hold time, then starts YogaDetailsActivity_Az with those values. onCreateView
 * builds the RecyclerView with ExerciseAdapter, wires up the tap handler and loads the banner ad.
 * The tap handler fills the dialog through addTimeInputs, which refills the shared fieldViews
 * list. The Start button later reads that list back in the same order. onResume and onPause toggle
 * the app-wide MyApplication.isAdsEnabled flag.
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
 * The fragment keeps the open dialog's time fields in fieldViews from the moment the dialog is
 * built until Start is pressed, so it tracks the fields of only one routine dialog at a time.
 */
public  class ExerciseListFragment extends Fragment {

    RecyclerView recyclerView;
    ExerciseAdapter adapter;

    String[] exerciseNames;
    /**
     * Counts shown on each card, indexed by list position alongside exerciseNames; position 2 (the
     * third card) reads "Exercises:  6". onBindViewHolder uses the same position, so this array
     * needs at least as many entries as the basicExerciseSets string array.
     */
    int[] exerciseCounts = {7, 7, 6, 7, 6, 5, 5,5};
    /**
     * Card images, indexed the same way; the eight entries line up with the eight counts and the
     * eight switch cases in the tap handler.
     */
    int[] exerciseImages = {
            DrawableIds.exerciseSetImage1,
            DrawableIds.exerciseSetImage2,
            DrawableIds.exerciseSetImage3,
            DrawableIds.exerciseSetImage4,
            DrawableIds.exerciseSetImage5,
            DrawableIds.exerciseSetImage6,
            DrawableIds.exerciseSetImage7,
            DrawableIds.exerciseSetImage8
    };

    /**
     * Time fields of the dialog that is currently open, in row order; the field at index i
     * supplies times[i] in the intent.
     */
    List<EditText> fieldViews=new ArrayList<>();

    /**
     * Adds one labelled time row to linearLayout per exercise title and records each row's
     * EditText in fieldViews. With three titles, the labels are formatted with 1, 2 and 3 plus the
     * matching title, and fieldViews ends up with three fields.
     */
    private void addTimeInputs(LayoutInflater inflater, String[] exercises, LinearLayout linearLayout) {
        // Clearing first keeps fieldViews in step with this dialog's rows only; otherwise a second
        // tap would leave the earlier dialog's fields in front and times[] would be too long.
        fieldViews.clear();

        for (int a = 0; a < exercises.length; a++) {
            // Inflated with no parent, so the row root's layout_ attributes are not applied and
            // addView below gives it the LinearLayout's default parameters.
            View row = inflater.inflate(LayoutIds.exerciseTimeRow, null);
            TextView label = row.findViewById(ViewIds.rowTitle);
            // The 1-based number a+1 goes into the format string together with the title.
            label.setText(getString(StringIds.exerciseNumberFormat,(a+1),exercises[a]));

            EditText edTime = row.findViewById(ViewIds.rowTimeInput);
            // append adds the defaultTime string after any text the field already holds, so each
            // row starts with a default value.
            edTime.append(getString(StringIds.defaultTime));

            linearLayout.addView(row);
            // Fields are added in loop order, so the order of fieldViews matches the order of the
            // rows on screen.
            fieldViews.add(edTime);
        }



    }

    @Override
    public void onResume() {
        // MyApplication.isAdsEnabled is shared by the whole app. It is set here after the
        // superclass call and cleared in onPause before the superclass call.
        super.onResume();
        MyApplication.isAdsEnabled = Boolean.TRUE;
    }

    /**
     * Chooses a banner source from two stored boolean preferences, both false when unset. If the
     * banner and the Google flag are both on, the app's adHelper loads into the container when it
     * exists; otherwise nothing happens here. If the banner is on and the Google flag is off, a
     * BannerAdLoader is built for the same container and shimmer. If the banner is off, only the
     * shimmer placeholder is hidden.
     */
    public void loadBannerAd(View root) {

        FrameLayout adContainerView = root.findViewById(ViewIds.exerciseListAdContainer);
        ShimmerFrameLayout mShimmerViewContainer = root.findViewById(ViewIds.exerciseListShimmer);

        // requireActivity throws when the fragment has no activity, so this method must run while
        // the fragment is attached, as it does from onCreateView.
        boolean AD_BANNER_STATUS = PrefUtils.getBooleanPref("AD_BANNER_STATUS", false, requireActivity());

        if (AD_BANNER_STATUS) {
            // ENABLE BANNER
            boolean FAB_GOOGLE_AD = PrefUtils.getBooleanPref("FAB_GOOGLE_AD", false, requireActivity());
            if (FAB_GOOGLE_AD) {
                // GOOGLE BANNER AD
                if (MyApplication.getInstance().adHelper != null) {
                    MyApplication.getInstance().adHelper.loadBannerAd(requireActivity(), adContainerView, mShimmerViewContainer);
                }

            } else {
                // The new loader is not stored; it receives the container and shimmer views at
                // construction.
                new BannerAdLoader(getContext(), adContainerView, mShimmerViewContainer);
            }
        } else {
            // DISABLED BANNER
            mShimmerViewContainer.setVisibility(View.GONE);
        }


    }

    /**
     * Inflates the list layout, binds the names from basicExerciseSets to ExerciseAdapter and
     * attaches the tap handler. It then loads the banner and sets the shared-element enter
     * transition.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(LayoutIds.fragmentExerciseList, container, false);

        recyclerView = view.findViewById(ViewIds.exerciseList);
        // Names come from resources, while counts and images are fixed in code, so adding a set
        // means extending both arrays and the switch below.
        exerciseNames = getResources().getStringArray(ArrayIds.basicExerciseSets);
        adapter = new ExerciseAdapter(exerciseNames, exerciseCounts, exerciseImages);

        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);


        // Taps reach onItemClick through RecyclerTouchListener together with the tapped position;
        // long presses are received and ignored.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new RecyclerTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // call on Item Click



                AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
                LayoutInflater inflater = getLayoutInflater();
                // Inflated with no parent because AlertDialog.setView hosts the view itself.
                View dialogView = inflater.inflate(LayoutIds.routineDialog, null);

                dialog.setView(dialogView);

                TextView textView = dialogView.findViewById(ViewIds.routineDialogTitle);
                LinearLayout linearLayout = dialogView.findViewById(ViewIds.routineDialogTimes);
                final EditText edHold = dialogView.findViewById(ViewIds.routineDialogHold);
                Button button = dialogView.findViewById(ViewIds.routineDialogStart);

                // The position serves both as the index into exerciseNames and as the switch key,
                // so the list order and the cases below must stay aligned.
                textView.setText(exerciseNames[position]);
                Intent intent = new Intent(getActivity(), YogaDetailsActivity_Az.class);


                // Each position puts a fixed "pos" value (position + 20, so 0 gives 20 and 7 gives
                // 27) and builds the time rows from that routine's title array. A position with no
                // case adds neither the extra nor any rows.
                switch (position) {
                    case 0:
                        intent.putExtra("pos", 20);
                        addTimeInputs(inflater,  getResources().getStringArray(ArrayIds.routine0_titles), linearLayout);
                        break;
                    case 1:
                        intent.putExtra("pos", 21);
                        addTimeInputs(inflater, getResources().getStringArray(ArrayIds.routine1_titles), linearLayout);
                        break;
                    case 2:
                        intent.putExtra("pos", 22);
                        addTimeInputs(inflater, getResources().getStringArray(ArrayIds.routine2_titles), linearLayout);
                        break;
                    case 3:
                        intent.putExtra("pos", 23);
                        addTimeInputs(inflater, getResources().getStringArray(ArrayIds.routine3_titles), linearLayout);
                        break;
                    case 4:
                        intent.putExtra("pos", 24);
                        addTimeInputs(inflater, getResources().getStringArray(ArrayIds.routine4_titles), linearLayout);
                        break;
                    case 5:
                        intent.putExtra("pos", 25);
                        addTimeInputs(inflater, getResources().getStringArray(ArrayIds.routine5_titles), linearLayout);
                        break;
                    case 6:
                        intent.putExtra("pos", 26);
                        addTimeInputs(inflater, getResources().getStringArray(ArrayIds.routine6_titles), linearLayout);
                        break;
                    case 7:
                        intent.putExtra("pos", 27);
                        addTimeInputs(inflater, getResources().getStringArray(ArrayIds.routine7_titles), linearLayout);
                        break;
                }

                // The listener is attached after show(); the dialog stays open until a submit that
                // passes every check dismisses it.
                dialog.show();
                button.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // One slot per time field; a slot whose text fails to parse stays 0, but
                        // hasError then blocks the launch.
                        int times[] = new int[fieldViews.size()];
                        // String.valueOf turns the Editable into its text; no trim is applied
                        // here, unlike the time fields.
                        String hold = String.valueOf(edHold.getText());


                        boolean hasError = false;
                        int holdTime = 0;

                        // Every field is checked before anything returns, so a single press puts
                        // error marks on all bad fields. For fields "30", "" and "4x", times
                        // becomes {30, 0, 0}, and the second and third show "Time cannot be empty"
                        // and "Invalid time format".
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

                                // Logs under a fixed tag with the 1-based exercise number and
                                // counts as an error.
                                Log.w("YourActivity", "edTime is null for exercise " + (i + 1));
                                hasError = true;
                            }
                        }

                        // Check for hold field errors

                        if (edHold != null) {
                            // An empty hold, or exactly the text "0", ends the click at once with
                            // a toast, after the time fields have already been marked. The
                            // comparison is on text, so "05" passes this step and parses to 5.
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
                                    // A hold that fails to parse does not return; it sets
                                    // hasError, so the shared toast below reports it together with
                                    // any time-field errors.
                                    holdTime = Integer.parseInt(hold);
                                } catch (NumberFormatException e) {
                                    edHold.setError("Invalid time format");
                                    hasError = true;
                                }
                            }
                        }

                        // Only when every time field and the hold have parsed does the intent
                        // carry "time" (an int[] in row order) and "hold", for example times {30,
                        // 30} and hold 10.
                        if (!hasError) {
                            intent.putExtra("time", times);
                            intent.putExtra("hold", holdTime);
                            startActivity(intent);
                            // The same animation resource is used for enter and exit.
                            getActivity().overridePendingTransition(AnimIds.transition, AnimIds.transition);
                            // Dismissed only after startActivity, so a failed check keeps the
                            // dialog and its inputs.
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
        // Code that reads the flag sees false as soon as this fragment starts to pause.
        MyApplication.isAdsEnabled = Boolean.FALSE;
        super.onPause();
    }


    /**
     * Binds one card per name, looking up counts and images by the same position, so those arrays
     * must be at least as long as the names.
     */
    public class ExerciseAdapter extends RecyclerView.Adapter<ExerciseAdapter.ExerciseViewHolder> {
        String[] exerciseNames;
        int[] exerciseCounts;
        int[] exerciseImages;

        /**
         * Stores the given array references as they are, so the adapter shows the same arrays that
         * the fragment holds.
         */
        ExerciseAdapter(String[] exerciseNames, int[] exerciseCounts, int[] exerciseImages) {
            this.exerciseNames = exerciseNames;
            this.exerciseCounts = exerciseCounts;
            this.exerciseImages = exerciseImages;
        }

        @NonNull
        @Override
        public ExerciseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemExerciseSet, parent, false);
            return new ExerciseViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ExerciseViewHolder holder, int position) {

            holder.textTitle.setText(exerciseNames[position]);
            // The count follows a fixed label with two spaces; 7 shows "Exercises:  7".
            holder.textExercises.setText("Exercises:  " + exerciseCounts[position]);
            holder.imgTop.setImageResource(exerciseImages[position]);

        }

        @Override
        public int getItemCount() {
            // The row count comes from the names alone.
            return exerciseNames.length;
        }

        /**
         * Finds the three views once per inflated row, so binding only sets the text and the
         * image.
         */
        class ExerciseViewHolder extends RecyclerView.ViewHolder {
            TextView textTitle, textExercises;
            ImageView imgTop;

            ExerciseViewHolder(@NonNull View itemView) {
                super(itemView);
                textTitle = itemView.findViewById(ViewIds.rowTitle);
                textExercises = itemView.findViewById(ViewIds.rowExerciseCount);
                imgTop = itemView.findViewById(ViewIds.rowImage);
            }
        }
    }


}
