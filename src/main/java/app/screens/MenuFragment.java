/*
 * Shows the main menu of six tappable entries and routes each tap, with this fragment as the one
 * click listener for all of them. onCreateView inflates the layout, takes the activity's toolbar,
 * attaches the listener, then sets up the banner ad. onClick matches the view id, sets the toolbar
 * title, and either swaps a new fragment into the activity's container with a back-stack entry or
 * starts the reminder activity. The toolbar field is the only state the two methods share.
 */
package app.screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.milerex.sound.yoga.MyApplication;
import com.milerex.sound.yoga.Yog.alarm.RemiderActivity_Az;
import com.safedk.android.utils.Logger;

import ads.BannerAdLoader;
import app.common.AnimIds;
import app.common.LayoutIds;
import app.common.PrefUtils;
import app.common.StringIds;
import app.common.ViewIds;

public class MenuFragment extends Fragment implements View.OnClickListener {
    /**
     * Belongs to the hosting activity, not this fragment's layout, and onClick writes titles into
     * it.
     */
    private Toolbar toolbar;
    /**
     * Picks one of three outcomes from two boolean preferences that both default to false. With
     * AD_BANNER_STATUS off, the shimmer placeholder is hidden. With it on and FAB_GOOGLE_AD on,
     * the application-wide helper loads into the container, or nothing happens if that helper is
     * null. With only AD_BANNER_STATUS on, a BannerAdLoader is constructed. If both reads return
     * their default false, the first path is taken. Both views are looked up in root, so root must
     * be the inflated menu layout.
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
                // The new loader isn't stored, so this fragment keeps no reference to it
                // afterwards.
                new BannerAdLoader(getContext(), adContainer, shimmerFrameLayout);
            }
        } else {
            shimmerFrameLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // The title is reset first. The reminder card and any unmatched id keep "Yoga", and
        // every fragment branch overwrites it.
        toolbar.setTitle("Yoga");
        // Each title comes from a string resource through getString, which needs the fragment to
        // be attached to a context.
        if (view.getId() == ViewIds.customPlanButton) {
            toolbar.setTitle(getString(StringIds.customPlanTitle));
            // Each branch does nothing when getFragmentManager() returns null. All five share one transaction chain
            // and differ only in the new fragment, so animation changes must be made in all of
            // them.
            if (getFragmentManager() != null) {
                // replace removes whatever fragment is in the activity's container, and
                // addToBackStack(null) lets Back return to this menu using the pop animations.
                getFragmentManager().beginTransaction()
                        .setCustomAnimations(AnimIds.enterAnim, AnimIds.exitAnim, AnimIds.popEnterAnim, AnimIds.popExitAnim)
                        .replace(ViewIds.fragmentContainer, new TimerSetupFragment())
                        .addToBackStack(null)
                        .commit();
            }
        } else if (view.getId() == ViewIds.weeklyPlanCard) {
            toolbar.setTitle(getString(StringIds.weeklyPlanTitle));
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction()
                        .setCustomAnimations(AnimIds.enterAnim, AnimIds.exitAnim, AnimIds.popEnterAnim, AnimIds.popExitAnim)
                        .replace(ViewIds.fragmentContainer, new WeekExerciseFragment())
                        .addToBackStack(null)
                        .commit();
            }
        } else if (view.getId() == ViewIds.advancedExercisesCard) {
            toolbar.setTitle(getString(StringIds.advancedExercisesTitle));
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction()
                        .setCustomAnimations(AnimIds.enterAnim, AnimIds.exitAnim, AnimIds.popEnterAnim, AnimIds.popExitAnim)
                        .replace(ViewIds.fragmentContainer, new SecondExerciseListFragment())
                        .addToBackStack(null)
                        .commit();
            }
        } else if (view.getId() == ViewIds.basicExercisesCard) {
            toolbar.setTitle(getString(StringIds.basicExercisesTitle));
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction()
                        .setCustomAnimations(AnimIds.enterAnim, AnimIds.exitAnim, AnimIds.popEnterAnim, AnimIds.popExitAnim)
                        .replace(ViewIds.fragmentContainer, new ExerciseListFragment())
                        .addToBackStack(null)
                        .commit();
            }
        } else if (view.getId() == ViewIds.youTubeLinksCard) {

            toolbar.setTitle(getString(StringIds.youTubeLinksTitle));
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction()
                        .setCustomAnimations(AnimIds.enterAnim, AnimIds.exitAnim, AnimIds.popEnterAnim, AnimIds.popExitAnim)
                        .replace(ViewIds.fragmentContainer, new YouTubeLinksFragment())
                        .addToBackStack(null).commit();
            }
        } else if (view.getId() == ViewIds.reminderCard) {
            // The reminder screen is an activity, so no transaction or back-stack entry is made,
            // and the toolbar keeps the reset title.
            Intent intent = new Intent(getActivity(), RemiderActivity_Az.class);
            startActivityFromFragment(this, intent);
        }
    }

    /**
     * Inflates with attachToRoot false because the fragment manager attaches the returned view to
     * container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragmentMenu, container, false);
        // Five entries are ConstraintLayout cards and the custom plan entry is a button. Changing
        // a view's type in the layout would throw a ClassCastException on these assignments.
        ConstraintLayout btnWeeklyPlan = view.findViewById(ViewIds.weeklyPlanCard);
        AppCompatButton btnCustomPlan = view.findViewById(ViewIds.customPlanButton);
        ConstraintLayout btnBasicExercises = view.findViewById(ViewIds.basicExercisesCard);
        ConstraintLayout btnAdvancedExercises = view.findViewById(ViewIds.advancedExercisesCard);
        ConstraintLayout btnYouTubeLinks = view.findViewById(ViewIds.youTubeLinksCard);
        ConstraintLayout btnReminder = view.findViewById(ViewIds.reminderCard);
        // Looked up in the tree requireActivity() returns, not this fragment's view. It is assigned before the
        // listeners below are attached, so onClick never runs before it is set.
        toolbar = requireActivity().findViewById(ViewIds.toolbar);


        btnWeeklyPlan.setOnClickListener(this);
        btnCustomPlan.setOnClickListener(this);
        btnBasicExercises.setOnClickListener(this);
        btnAdvancedExercises.setOnClickListener(this);
        btnYouTubeLinks.setOnClickListener(this);
        btnReminder.setOnClickListener(this);

        // setupBannerAd searches this inflated view, not the activity, so the ad container and
        // shimmer must be in the menu layout.
        setupBannerAd(view);
        return view;
    }

    // Logs the call, then starts the activity unless the intent is null
    public static void startActivityFromFragment(Fragment fragment, Intent intent) {
        // The fixed debug message is written before the null check, so it is logged even when
        // nothing is started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }

}
