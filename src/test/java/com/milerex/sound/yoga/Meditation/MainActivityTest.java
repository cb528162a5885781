/*
 * Tests the tabbed sound browser. Six tabs each show a fragment's RecyclerView of one SoundCatalog
 * list. A tap on a category row switches tabs, and a tap on a sound row opens PlayerActivity,
 * which plays that sound. SoundCatalog keeps its selected index and its players in static fields,
 * so state carries over from one test to the next.
 */
package com.milerex.sound.yoga.Meditation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.milerex.sound.yoga.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.List;

import app.common.PrefUtils;
import app.common.StyleIds;
import app.model.SoundItem;
import app.sounds.SoundCatalog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        // selectedIndex is static and categoryTapSelectsItsTab leaves it at 3, so it is reset
        // before each launch.
        SoundCatalog.selectedIndex = 0;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private RecyclerView listOf(int tab) {
        activity.selectPage(tab);
        // Idling a second lets the page change and the fragment's list settle before its view is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Relies on the fragment's root view being the list itself.
        return (RecyclerView) activity.adapter.getItem(tab).getView();
    }

    private void tapRow(int tab, int row) {
        listOf(tab).findViewHolderForAdapterPosition(row).itemView.performClick();
        // Running the main looper executes whatever the click posted, such as a page change.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsShowTheCategoriesAndEachListItsSounds() {
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(6, tabs.getTabCount());
        assertEquals("Categories", tabs.getTabAt(0).getText());
        assertEquals("Rain Sounds", tabs.getTabAt(5).getText());
        List<?>[] expected = {SoundCatalog.getMelodySounds(), SoundCatalog.getRelaxingSounds(),
                SoundCatalog.getMusicSounds(), SoundCatalog.getNatureSounds(),
                SoundCatalog.getNightSounds(), SoundCatalog.getRainSounds()};
        // The first tab, Categories, is backed by the melody list, which has five rows.
        assertEquals(5, expected[0].size());
        for (int tab = 0; tab < 6; tab++) {
            RecyclerView list = listOf(tab);
            assertEquals(expected[tab].size(), list.getAdapter().getItemCount());
            // Row 1 is read in every list, so each list needs at least two rows laid out.
            TextView title = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.sound_title);
            assertEquals(((SoundItem) expected[tab].get(1)).getTitle(), title.getText().toString());
        }
    }

    @Test
    public void categoryTapSelectsItsTab() {
        tapRow(0, 2);
        // Row 2 of the category list selects tab 3, one past its own position, in both the pager
        // and SoundCatalog.selectedIndex.
        assertEquals(3, activity.viewPager.getCurrentItem());
        assertEquals(3, SoundCatalog.selectedIndex);
    }

    @Test
    public void soundTapOpensThePlayerAtItsPositionAndPlaysIt() {
        tapRow(3, 4);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(4, intent.getIntExtra("melodiesposition", -1));

        // Every source gets a 5000 ms duration and no preparation delay, so the player screen can
        // prepare and start any resource.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        // Row 4 of tab 3, the nature list, plays creek_in_the_forest on the primary player.
        assertEquals(StyleIds.creek_in_the_forest, shadowOf(SoundCatalog.primaryPlayer).getSourceResId());
        assertTrue(SoundCatalog.primaryPlayer.isPlaying());

        // With the ad flag on, a tap still reaches the player, carrying its own position.
        PrefUtils.setBooleanPref("FAB_GOOGLE_AD", true, activity);
        tapRow(3, 1);
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("melodiesposition", -1));
    }
}
