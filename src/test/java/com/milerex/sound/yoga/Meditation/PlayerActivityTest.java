/*
 * Tests PlayerActivity's playback, layer tracks, sleep timer and gong with Robolectric's fake
 * media players. open picks the category through SoundCatalog.selectedIndex and the sound through
 * the "melodiesposition" extra. The activity keeps its players in SoundCatalog's static fields,
 * which the tests read directly. Timer and gong choices go through the latest AlertDialog's list,
 * and time passes only when idle advances the main looper's clock.
 */
package com.milerex.sound.yoga.Meditation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import app.common.StyleIds;
import app.sounds.SoundCatalog;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    @Before
    public void setUp() {
        // Each data source gets a 5000 ms duration and no preparation delay, which the fake player
        // needs in order to prepare a resource.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        // The players are static, so earlier tests would leave theirs behind. Clearing them lets a
        // test see only the players its own actions create, as the gong test's assertNull
        // requires.
        SoundCatalog.primaryPlayer = SoundCatalog.secondaryPlayer = SoundCatalog.tertiaryPlayer = null;
        SoundCatalog.quaternaryPlayer = SoundCatalog.quinaryPlayer = null;
    }

    private static PlayerActivity open(int category, int position) {
        // The category is set before the activity is built, so setup sees this test's choice
        // rather than an earlier test's.
        SoundCatalog.selectedIndex = category;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("melodiesposition", position);
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
    }

    private static int source(MediaPlayer player) {
        return shadowOf(player).getSourceResId();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void choose(int row) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // performItemClick with the row as both position and id mimics tapping that row. idle(0)
        // then runs the work the tap posted without moving the clock.
        dialog.getListView().performItemClick(null, row, row);
        idle(0);
    }

    private static void startOneMinuteTimer(PlayerActivity player) {
        // Row 1 of the timer dialog is the one-minute choice that these tests count on.
        player.timerImage.performClick();
        choose(1);
    }

    @Test
    public void playsTheSoundLoopingAndPlayPauseStopsAndRestartsIt() {
        PlayerActivity player = open(1, 2);
        assertEquals(StyleIds.gentle_morning, source(SoundCatalog.primaryPlayer));
        assertTrue(SoundCatalog.primaryPlayer.isPlaying());
        assertTrue(SoundCatalog.primaryPlayer.isLooping());
        assertEquals("Genttel Morning", player.titleText.getText().toString());
        // The pager opens at the position given in the intent.
        assertEquals(2, player.viewPager.getCurrentItem());
        // For this sound, track two's card is shown and track three's is hidden.
        assertEquals(View.VISIBLE, player.trackTwoLayout.getVisibility());
        assertEquals(View.GONE, player.trackThreeLayout.getVisibility());

        // Pause and resume go through the same button.
        player.playButton.performClick();
        assertFalse(SoundCatalog.primaryPlayer.isPlaying());
        player.playButton.performClick();
        assertTrue(SoundCatalog.primaryPlayer.isPlaying());
    }

    @Test
    public void aLayerCardTogglesItsLoopingTrack() {
        PlayerActivity player = open(1, 6);
        assertEquals("wooden wind chimes", player.trackThreeLabel.getText().toString());
        player.trackThreeLayout.performClick();
        // Track three plays on quaternaryPlayer and loops like the main sound.
        assertEquals(StyleIds.wind_chimes, source(SoundCatalog.quaternaryPlayer));
        assertTrue(SoundCatalog.quaternaryPlayer.isPlaying());
        assertTrue(SoundCatalog.quaternaryPlayer.isLooping());
        assertEquals(View.VISIBLE, player.trackThreeControls.getVisibility());

        player.trackThreeLayout.performClick();
        assertFalse(SoundCatalog.quaternaryPlayer.isPlaying());
        assertEquals(View.GONE, player.trackThreeControls.getVisibility());
    }

    @Test
    public void aSwipePlaysTheNextSoundAndResetsTheLayersAndTimer() {
        PlayerActivity player = open(5, 0);
        player.trackOneLayout.performClick();
        // Both players are captured before the swipe, so the replaced players can still be checked
        // afterwards.
        MediaPlayer layer = SoundCatalog.secondaryPlayer;
        MediaPlayer melody = SoundCatalog.primaryPlayer;
        startOneMinuteTimer(player);

        player.viewPager.setCurrentItem(1);
        idle(1000);
        assertEquals(StyleIds.rain_on_the_street, source(SoundCatalog.primaryPlayer));
        assertTrue(SoundCatalog.primaryPlayer.isPlaying());
        assertEquals("Rain On The Street", player.titleText.getText().toString());
        // END is the fake player's state after release, so both old players were released, not
        // just paused.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(layer).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(melody).getState());
        assertEquals(View.GONE, player.trackOneControls.getVisibility());
        assertEquals(View.INVISIBLE, player.timerText.getVisibility());
        // A full minute after the swipe the sound still plays, so the swipe also cancelled the
        // one-minute timer.
        idle(60000);
        assertTrue(SoundCatalog.primaryPlayer.isPlaying());
    }

    @Test
    public void aOneMinuteTimerCountsDownPausesWithPlayAndPausesTheSoundAtItsEnd() {
        PlayerActivity player = open(5, 0);
        player.trackOneLayout.performClick();
        // EMULATE makes the fake layer player handle calls made in a wrong state as a real
        // MediaPlayer would, instead of ignoring them.
        shadowOf(SoundCatalog.secondaryPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        startOneMinuteTimer(player);
        idle(1000);
        String shown = player.timerText.getText().toString();
        // One second into the minute the display should begin with "0:5", so only that prefix is
        // checked.
        assertTrue(shown, shown.startsWith("0:5"));
        assertEquals(View.VISIBLE, player.timerText.getVisibility());

        player.playButton.performClick();
        // While paused the countdown holds: ten seconds later the text is unchanged.
        idle(10000);
        assertEquals(shown, player.timerText.getText().toString());
        player.playButton.performClick();
        // Running time is now 1 + 56 = 57 s, so the sound still plays.
        idle(56000);
        assertTrue(player.timerText.getText().toString().startsWith("0:"));
        assertTrue(SoundCatalog.primaryPlayer.isPlaying());

        // Another 4 s makes 61 s of running time, past the minute. The timer therefore pauses the
        // main and layer sounds and hides both its display and the gong button.
        idle(4000);
        assertFalse(SoundCatalog.primaryPlayer.isPlaying());
        assertFalse(SoundCatalog.secondaryPlayer.isPlaying());
        assertEquals(View.INVISIBLE, player.timerText.getVisibility());
        assertEquals(View.GONE, player.gongButton.getVisibility());
        // The layer card can restart its player after the timer has stopped it.
        player.trackOneLayout.performClick();
        assertTrue(SoundCatalog.secondaryPlayer.isPlaying());
    }

    @Test
    public void backEndsTheCountdownSoItCannotPauseTheNextSound() {
        PlayerActivity player = open(5, 0);
        startOneMinuteTimer(player);
        // Leaving must cancel the countdown; otherwise it would fire 60 s later against the newly
        // opened sound.
        player.onBackPressed();
        open(5, 1);
        idle(61000);
        assertTrue(SoundCatalog.primaryPlayer.isPlaying());
    }

    @Test
    public void theGongPlaysAtItsChosenTimeBeforeTheEnd() {
        PlayerActivity player = open(2, 0);
        startOneMinuteTimer(player);
        idle(1000);
        player.gongButton.performClick();
        choose(2);
        // At 28 s after the timer started, no gong player exists yet. At 31 s it plays and the
        // main sound goes on, so the chosen gong falls between those two times.
        idle(27000);
        assertNull(SoundCatalog.quinaryPlayer);
        idle(3000);
        assertEquals(StyleIds.gong, source(SoundCatalog.quinaryPlayer));
        assertTrue(SoundCatalog.quinaryPlayer.isPlaying());
        assertTrue(SoundCatalog.primaryPlayer.isPlaying());
    }
}
