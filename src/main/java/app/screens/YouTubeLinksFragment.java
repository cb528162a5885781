/*
 * Shows three cards that each open the YouTube link activity for one numbered entry, along with
 * its title. The cards and the start button go through onClick to startVideoActivity, which passes
 * the number and title as extras and applies a custom transition. A banner ad is set up when the
 * view is created, and the app-wide ad flag is on only between resume and pause.
 */
package app.screens;

import android.content.Intent;
import android.os.Bundle;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.milerex.sound.yoga.MyApplication;
import com.milerex.sound.yoga.Yog.activity.YouTubeLinkActivity_Az;
import com.safedk.android.utils.Logger;

import app.common.PrefUtils;
import common.R;
import ads.BannerAdLoader;

public class YouTubeLinksFragment extends Fragment implements View.OnClickListener{

    public YouTubeLinksFragment() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Here the ads flag is set after super; onPause clears it before super.
        MyApplication.isAdsEnabled = true;

    }

    @Override
    public void onPause() {
        MyApplication.isAdsEnabled = false;
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.youtube_fragment, container, false);
        ConstraintLayout card1 = view.findViewById(R.id.timerCard1);
        ConstraintLayout card2 = view.findViewById(R.id.timerCard2);
        ConstraintLayout card3 = view.findViewById(R.id.timerCard3);
        AppCompatButton startButton = view.findViewById(R.id.startButton);

        // All four views share onClick, which tells them apart by view id.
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
     * With AD_BANNER_STATUS off, only the shimmer is hidden. Otherwise FAB_GOOGLE_AD picks either
     * the application's adHelper, which is skipped when null, or a new BannerAdLoader built on the
     * activity.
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
                new BannerAdLoader(getActivity(),banner,shimmerLayout);
        }
        else
            shimmerLayout.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
        // Cards pass entry 1, 2 or 3 with their matching title; the start button repeats card 1.
        if (v.getId() == R.id.timerCard1) {
            startVideoActivity(1,getString(R.string.youtubeTitle1));
        } else if (v.getId() == R.id.timerCard2) {
            startVideoActivity(2,getString(R.string.youtubeTitle2));
        } else if (v.getId() == R.id.timerCard3) {
            startVideoActivity(3,getString(R.string.youtubeTitle3));
        }
        else if (v.getId() == R.id.startButton) {
            startVideoActivity(1,getString(R.string.youtubeTitle1));
        }
    }

    /**
     * Extra "p" carries the entry number and "t" the title; for example, card 2 sends p=2 with
     * youtubeTitle2. The transition override follows the start so that it applies to this launch.
     */
    private void startVideoActivity(int i, String title) {

        Intent iv = new Intent(getActivity(), YouTubeLinkActivity_Az.class);
        iv.putExtra("p", i);
        iv.putExtra("t", title);
        startActivityWithLog(this, iv);
        getActivity().overridePendingTransition(R.anim.transition_anim, R.anim.transition_anim);
    }

    // Logs the call through SafeDK, then starts the activity unless the intent is null
    public static void startActivityWithLog(Fragment fragment, Intent intent) {
        // Logging happens before the null check, so a null intent is logged but never started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }

}
