/*
 * Plays a looping main melody from one of five sound lists, with up to three optional looping
 * layer tracks, a sleep timer and an optional gong before the timer ends. All audio runs through
 * static MediaPlayer fields in SoundCatalog: primaryPlayer holds the melody, secondaryPlayer,
 * tertiaryPlayer and quaternaryPlayer hold layer tracks one to three, and quinaryPlayer holds the
 * gong. onCreate binds the views, picks the list from SoundCatalog.selectedIndex, then runs
 * startPlayback, loadMelody and playMelody in that order. Swiping the cover pager resets the timer
 * UI and rebuilds the melody and layer players for the new page. A PausableCountDownTimer drives
 * the countdown text and the gong, and the play button pauses and resumes it together with the
 * melody.
 */
package com.milerex.sound.yoga.Meditation;

import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.common.AnimIds;
import app.common.DimenIds;
import app.common.DrawableIds;
import app.common.LayoutIds;
import app.common.StyleIds;
import app.common.ViewIds;
import app.sounds.SoundCatalog;

import com.bumptech.glide.Glide;
import com.milerex.sound.yoga.MyApplication;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.ArrayList;

import util.PageTransformer;
import util.PausableCountDownTimer;

import app.model.SoundItem;

/**
 * Activity state is split between these instance fields and the static players in SoundCatalog,
 * which outlive this activity and are released or replaced here whenever a melody changes.
 */
public class PlayerActivity extends AppCompatActivity {
    Button playButton;
    ImageView timerImage;
    Button gongButton;
    ViewPager viewPager;
    MyApplication app;
    /**
     * Index of the checked item in the timer dialog, matching the position in the duration list
     * built in startCountDown.
     */
    Integer timerSelection;
    /**
     * Both selections start at -1 and are set to 0 in onCreate, so the dialogs open with "No
     * Timer" or "No gong" checked.
     */
    Integer gongSelection = timerSelection = -1;
    /**
     * Remaining time, in milliseconds, at which the gong sounds; 0 means no gong was chosen.
     */
    long gongTimeMillis = 0L;
    /**
     * True while a countdown is running; it is set by startTimer and cleared by onFinish, a page
     * change or choosing "No Timer".
     */
    boolean timerRunning = false;
    ActionBar actionBar;
    Toolbar toolbar;
    AlertDialog gongDialog;
    AlertDialog timerSelectionDialog;
    int pageChangeCount;

    CoverPagerAdapter pagerAdapter;
    ArrayList relaxingSounds = SoundCatalog.getRelaxingSounds();
    ArrayList natureSounds = SoundCatalog.getNatureSounds();
    ArrayList nightSounds = SoundCatalog.getNightSounds();
    ArrayList musicSounds = SoundCatalog.getMusicSounds();
    ArrayList rainSounds = SoundCatalog.getRainSounds();

    TextView titleText;
    RelativeLayout trackOneLayout, trackTwoLayout, trackThreeLayout;
    ImageView trackOneCover, trackTwoCover, trackThreeCover;
    IndicatorSeekBar trackOneVolumeSeekBar, trackTwoVolumeSeekBar, trackThreeVolumeSeekBar;
    LinearLayout trackOneControls, trackTwoControls, trackThreeControls;
    TextView trackOneLabel, trackTwoLabel, trackThreeLabel;
    TextView timerText;
    IndicatorSeekBar mainVolumeSeekBar;

    /**
     * Parallel arrays for the current melody's layer tracks, filled in loadMelody and indexed by
     * the same slot from 0 to 2.
     */
    int[] audioResIds;
    int[] coverIds;
    String[] trackNames;
    /**
     * Index of the melody opened from the intent; startPlayback and the first loadMelody and
     * playMelody calls use it.
     */
    int startPosition;

    /**
     * Stays null until a timer is first chosen, so every use outside the timer path is
     * null-checked.
     */
    PausableCountDownTimer countDownTimer;

    /**
     * The toolbar up arrow also routes here, so both exits go through the same teardown of timer
     * and players.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        stopMelody();
        stopAllPlayers();
        // activeCount moves through 0, 1 and 2 and wraps: each back press adds one, and a press at
        // 2 resets it to 0.
        if (MyApplication.getInstance().activeCount == 2) {
            MyApplication.getInstance().activeCount = 0;
        } else {
            MyApplication.getInstance().activeCount++;
        }
        finish();
        // The same exit animation is passed for both the entering and the leaving screen.
        overridePendingTransition(AnimIds.playerExit, AnimIds.playerExit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityPlayer);
        bindViews();
        app = (MyApplication) getApplication();
        // Overwrites the -1 defaults so the single-choice dialogs have a valid checked item.
        gongSelection = timerSelection = 0;
        // A translucent status bar and a transparent toolbar let the cover pager draw behind the
        // top bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        toolbar = findViewById(ViewIds.playerToolbar);
        toolbar.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setTitle("");
        if (actionBar != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Falls back to the first melody when the launching intent has no position extra.
        startPosition = getIntent().getIntExtra("melodiesposition", 0);
        // Values 1 to 5 choose the relaxing, music, nature, night and rain lists in that order;
        // any other value leaves the pager without an adapter and starts no melody here.
        int selectedIndex = SoundCatalog.selectedIndex;
        if (selectedIndex == 1) {
            pagerAdapter = new CoverPagerAdapter(this, this.relaxingSounds);
            viewPager.setAdapter(pagerAdapter);
            startPlayback(this.relaxingSounds);
            loadMelody(this.startPosition, this.relaxingSounds);
            // playMelody stops and releases the player startPlayback just started and creates a
            // new looping one. The player left running is that looping one.
            playMelody(this.startPosition, this.relaxingSounds);
        } else if (selectedIndex == 2) {
            pagerAdapter = new CoverPagerAdapter(this, this.musicSounds);
            viewPager.setAdapter(pagerAdapter);
            startPlayback(this.musicSounds);
            loadMelody(this.startPosition, this.musicSounds);
            playMelody(this.startPosition, this.musicSounds);
        } else if (selectedIndex == 3) {
            pagerAdapter = new CoverPagerAdapter(this, this.natureSounds);
            viewPager.setAdapter(pagerAdapter);
            startPlayback(this.natureSounds);
            loadMelody(this.startPosition, this.natureSounds);
            playMelody(this.startPosition, this.natureSounds);
        } else if (selectedIndex == 4) {
            pagerAdapter = new CoverPagerAdapter(this, this.nightSounds);
            viewPager.setAdapter(pagerAdapter);
            startPlayback(this.nightSounds);
            loadMelody(this.startPosition, this.nightSounds);
            playMelody(this.startPosition, this.nightSounds);
        } else if (selectedIndex == 5) {
            pagerAdapter = new CoverPagerAdapter(this, this.rainSounds);
            viewPager.setAdapter(pagerAdapter);
            startPlayback(this.rainSounds);
            loadMelody(this.startPosition, this.rainSounds);
            playMelody(this.startPosition, this.rainSounds);
        }

        // Each seek bar listener reads SoundCatalog's player field when it fires, so the listeners
        // keep working after page changes replace the players.
        setupVolumeSeekBars();

        // This listener is added after startPlayback has moved the pager to the start page, so
        // that first move does not run the page-change handler and replay the melody.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionPixel) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Counts page selections; nothing else in this class reads the count.
                pageChangeCount++;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                timerImage.setBackgroundResource(DrawableIds.timerIcon);
                playButton.setBackgroundResource(DrawableIds.playIcon);
                // Both dialog selections go back to "none", but gongTimeMillis keeps its last
                // value.
                timerSelection = 0;
                gongSelection = 0;
                timerText.setVisibility(View.INVISIBLE);
                gongButton.setVisibility(View.GONE);
                // Layers are paused and their volume controls hidden so no layer from the old page
                // keeps playing over the new melody.
                stopAllPlayers();
                trackOneControls.setVisibility(View.GONE);
                trackTwoControls.setVisibility(View.GONE);
                trackThreeControls.setVisibility(View.GONE);
                if (SoundCatalog.primaryPlayer.isPlaying()) {
                    SoundCatalog.primaryPlayer.pause();
                }
                timerRunning = false;
                int selectedIndex = SoundCatalog.selectedIndex;
                // On a page change the melody is replayed before the layers are loaded. playMelody
                // pauses the old layer players before loadMelody releases and replaces them.
                if (selectedIndex == 1) {
                    playMelody(position, relaxingSounds);
                    loadMelody(position, relaxingSounds);
                } else if (selectedIndex == 2) {
                    playMelody(position, musicSounds);
                    loadMelody(position, musicSounds);
                } else if (selectedIndex == 3) {
                    playMelody(position, natureSounds);
                    loadMelody(position, natureSounds);
                } else if (selectedIndex == 4) {
                    playMelody(position, nightSounds);
                    loadMelody(position, nightSounds);
                } else if (selectedIndex == 5) {
                    playMelody(position, rainSounds);
                    loadMelody(position, rainSounds);
                }
            }
        });

        // Toggles the melody and keeps the countdown in step, so a paused melody also freezes the
        // remaining time.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the melody is checked and paused here; layer players keep their own state.
                if (SoundCatalog.primaryPlayer.isPlaying()) {
                    SoundCatalog.primaryPlayer.pause();
                    if (countDownTimer != null) {
                        countDownTimer.pause();
                    }
                    playButton.setBackgroundResource(DrawableIds.playIcon);
                    return;
                }
                // Resuming before starting the melody is harmless when no timer exists, because of
                // the null check.
                if (countDownTimer != null) {
                    countDownTimer.resume();
                }
                SoundCatalog.primaryPlayer.start();
                playButton.setBackgroundResource(DrawableIds.pauseIcon);
            }
        });

        timerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimerDialog();
            }
        });

        // Each track layout toggles its own layer player; layouts for missing layers are hidden by
        // loadMelody, so a tap cannot reach a slot without a player.
        trackOneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTrackOne();
            }
        });

        trackTwoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTrackTwo();
            }
        });

        trackThreeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTrackThree();
            }
        });

        // The gong button is shown only while a countdown is ticking, so the gong is normally
        // chosen during a running timer.
        gongButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayerActivity.this.showGongDialog();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The main bar drives primaryPlayer, and the track one, two and three bars drive
     * secondaryPlayer, tertiaryPlayer and quaternaryPlayer; the catch covers any failure while
     * attaching listeners.
     */
    private void setupVolumeSeekBars() {
        try {
            mainVolumeSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
                @Override
                public void onStartTrackingTouch(IndicatorSeekBar seekBar) {}

                @Override
                public void onStopTrackingTouch(IndicatorSeekBar seekBar) {}

                @Override
                public void onSeeking(SeekParams seekParams) {
                    // Maps progress to a logarithmic gain: 0 gives 1 - ln100/ln100 = 0, 50 gives 1
                    // - ln50/ln100 ≈ 0.15, 90 gives 1 - ln10/ln100 = 0.5, and 99 gives 1 - 0 = 1.
                    float volume = (float) (1.0 - (Math.log(100 - seekParams.progress) / Math.log(100.0)));
                    SoundCatalog.primaryPlayer.setVolume(volume, volume);
                }
            });

            // The same curve is used for every layer, so equal bar positions give equal gain
            // across tracks.
            trackOneVolumeSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
                @Override
                public void onStartTrackingTouch(IndicatorSeekBar seekBar) {}

                @Override
                public void onStopTrackingTouch(IndicatorSeekBar seekBar) {}

                @Override
                public void onSeeking(SeekParams seekParams) {
                    // Track one's bar sets the gain of secondaryPlayer, the player created from
                    // the first layer's audio.
                    float volume = (float) (1.0 - (Math.log(100 - seekParams.progress) / Math.log(100.0)));
                    SoundCatalog.secondaryPlayer.setVolume(volume, volume);
                }
            });

            trackTwoVolumeSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
                @Override
                public void onStartTrackingTouch(IndicatorSeekBar seekBar) {}

                @Override
                public void onStopTrackingTouch(IndicatorSeekBar seekBar) {}

                @Override
                public void onSeeking(SeekParams seekParams) {
                    float volume = (float) (1.0 - (Math.log(100 - seekParams.progress) / Math.log(100.0)));
                    SoundCatalog.tertiaryPlayer.setVolume(volume, volume);
                }
            });

            trackThreeVolumeSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
                @Override
                public void onStartTrackingTouch(IndicatorSeekBar seekBar) {}

                @Override
                public void onStopTrackingTouch(IndicatorSeekBar seekBar) {}

                @Override
                public void onSeeking(SeekParams seekParams) {
                    float volume = (float) (1.0 - (Math.log(100 - seekParams.progress) / Math.log(100.0)));
                    SoundCatalog.quaternaryPlayer.setVolume(volume, volume);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts or pauses the first layer and shows its volume controls only while it plays; looping
     * is set on every tap so a started layer repeats.
     */
    private void toggleTrackOne() {
        if (SoundCatalog.secondaryPlayer.isPlaying()) {
            SoundCatalog.secondaryPlayer.pause();
            trackOneControls.setVisibility(View.GONE);
        } else {
            SoundCatalog.secondaryPlayer.start();
            trackOneControls.setVisibility(View.VISIBLE);
        }
        // Looping is applied after start(), and on pause as well, which leaves it set for the next
        // start.
        SoundCatalog.secondaryPlayer.setLooping(true);
    }

    private void toggleTrackTwo() {
        if (SoundCatalog.tertiaryPlayer.isPlaying()) {
            SoundCatalog.tertiaryPlayer.pause();
            trackTwoControls.setVisibility(View.GONE);
        } else {
            SoundCatalog.tertiaryPlayer.start();
            trackTwoControls.setVisibility(View.VISIBLE);
        }
        SoundCatalog.tertiaryPlayer.setLooping(true);
    }

    private void toggleTrackThree() {
        if (SoundCatalog.quaternaryPlayer.isPlaying()) {
            SoundCatalog.quaternaryPlayer.pause();
            trackThreeControls.setVisibility(View.GONE);
        } else {
            SoundCatalog.quaternaryPlayer.start();
            trackThreeControls.setVisibility(View.VISIBLE);
        }
        SoundCatalog.quaternaryPlayer.setLooping(true);
    }

    /**
     * Offers twelve durations whose order must match the twelve millisecond values in
     * startCountDown, since the chosen index is passed straight through.
     */
    public void showTimerDialog() {
        CharSequence[] option = new CharSequence[]{
                " No Timer ",
                " 1 Minute ",
                " 3 Minutes ",
                " 5 Minutes ",
                " 10 Minutes ",
                " 15 Minutes ",
                " 20 Minutes ",
                " 30 Minutes ",
                " 40 Minutes ",
                " 1 Hour ",
                " 4 Hours ",
                " 8 Hours "};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Set Timer Duration");
        // The checked item comes from timerSelection, so reopening the dialog shows the current
        // choice.
        builder.setSingleChoiceItems(option, timerSelection, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // "No Timer" cancels a running countdown and restores the idle timer icon, but it
                // does not stop the melody.
                if (which == 0) {
                    timerSelection = which;
                    if (timerRunning) {
                        countDownTimer.cancel();
                        timerRunning = false;
                        timerText.setVisibility(View.INVISIBLE);
                        gongButton.setVisibility(View.INVISIBLE);
                        timerImage.setBackgroundResource(DrawableIds.timerIcon);
                    }
                    dialog.dismiss();
                    return;
                }
                // Any other choice, for example index 4, starts a countdown of 600000 ms, which is
                // ten minutes.
                startTimer(which);
            }
        });

        timerSelectionDialog = builder.create();
        timerSelectionDialog.show();
    }

    /**
     * Choosing a duration also starts the melody, whichever state it was in, so the timer always
     * counts against playing audio.
     */
    public void startTimer(int position) {
        timerSelection = position;
        if (SoundCatalog.primaryPlayer.isPlaying()) {
            SoundCatalog.primaryPlayer.start();
            playButton.setBackgroundResource(DrawableIds.pauseIcon);
        } else {
            SoundCatalog.primaryPlayer.start();
            playButton.setBackgroundResource(DrawableIds.pauseIcon);
        }
        // A countdown that is already running is cancelled first, so only one timer ticks at a
        // time.
        if (timerRunning) {
            countDownTimer.cancel();
            timerSelectionDialog.dismiss();
        }
        timerRunning = true;
        timerSelectionDialog.dismiss();
        startCountDown(position);
    }

    /**
     * Looks up the duration by dialog index and builds a timer that ticks once per second;
     * create() builds it and the final resume() starts the count.
     */
    public void startCountDown(int timerPosition) {
        // Index 0 maps to 0 ms, but it is never used, because choosing "No Timer" returns before
        // startTimer is called.
        final ArrayList milliseconds = new ArrayList();
        milliseconds.add(0);
        milliseconds.add(60000);           // 1 min
        milliseconds.add(180000);          // 3 min
        milliseconds.add(300000);          // 5 min
        milliseconds.add(600000);          // 10 min
        milliseconds.add(900000);          // 15 min
        milliseconds.add(1200000);         // 20 min
        milliseconds.add(1800000);         // 30 min
        milliseconds.add(2400000);         // 40 min
        milliseconds.add(3600000);         // 1 hr
        milliseconds.add(14400000);        // 4 hr
        milliseconds.add(28800000);        // 8 hr
        (countDownTimer = new PausableCountDownTimer(((Integer) milliseconds.get(timerPosition)).intValue(), 1000L, false) {
            // The gong player in quinaryPlayer is not released here; it is released at the next
            // gong match.
            @Override
            public void onFinish() {
                // When the timer ends, the main melody and the layers are paused, so a tap starts
                // them again, and all timer UI is hidden.
                if (SoundCatalog.primaryPlayer.isPlaying()) {
                    MediaPlayer mediaPlayer = SoundCatalog.primaryPlayer;
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                    }
                }
                timerImage.setBackgroundResource(DrawableIds.timerIcon);
                playButton.setBackgroundResource(DrawableIds.playIcon);
                timerText.setVisibility(View.INVISIBLE);
                gongButton.setVisibility(View.GONE);
                stopAllPlayers();
                trackOneControls.setVisibility(View.GONE);
                trackTwoControls.setVisibility(View.GONE);
                trackThreeControls.setVisibility(View.GONE);
                timerRunning = false;
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left; these and the raw milliseconds are written to the log on
                // each tick.
                long timeleft = millisUntilFinished / 1000;
                Log.e("millis", "" + millisUntilFinished);
                Log.e("timeleft", "" + timeleft);
                // Matches ticks that fall in the one-second window just below the gong time. With
                // gongTimeMillis = 30000, a tick at 29600 matches and the next, at about 28600,
                // does not. A gong time longer than the chosen duration is never matched.
                if (millisUntilFinished <= gongTimeMillis && millisUntilFinished >= gongTimeMillis - 1000) {
                    // Each match releases the previous gong player and stores a new one in
                    // quinaryPlayer.
                    if (SoundCatalog.quinaryPlayer != null) {
                        SoundCatalog.quinaryPlayer.release();
                    }
                    // The gong sound is created fresh on each match, and the old instance is
                    // released first so players do not pile up.
                    MediaPlayer gong = SoundCatalog.quinaryPlayer = MediaPlayer.create(PlayerActivity.this, StyleIds.gong);
                    // With no gong chosen, a tick inside the 0 to -1000 ms window pauses the
                    // melody and all three layers instead of sounding the gong.
                    if (gongTimeMillis == 0) {
                        SoundCatalog.primaryPlayer.pause();
                        SoundCatalog.secondaryPlayer.pause();
                        SoundCatalog.tertiaryPlayer.pause();
                        SoundCatalog.quaternaryPlayer.pause();
                    } else {
                        gong.start();
                        SoundCatalog.primaryPlayer.start();
                    }
                }
                timerImage.setBackgroundResource(DrawableIds.timerRunningIcon);
                timerText.setVisibility(View.VISIBLE);
                gongButton.setVisibility(View.VISIBLE);
                // Formats the time as minutes and unpadded seconds: 125000 ms shows "2:5", and
                // four hours shows "240:0".
                long minutes = millisUntilFinished / 60000;
                long sec = (millisUntilFinished % 60000) / 1000;
                timerText.setText(minutes + ":" + sec);
            }
        }).create();
        // The timer only counts after this call; create() alone does not start it.
        countDownTimer.resume();
    }

    /**
     * Pauses only the layer players that exist and are playing; the melody in primaryPlayer is
     * left alone, and nothing is released.
     */
    public void stopAllPlayers() {
        MediaPlayer mediaPlayer = SoundCatalog.secondaryPlayer;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            SoundCatalog.secondaryPlayer.pause();
        }
        mediaPlayer = SoundCatalog.tertiaryPlayer;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            SoundCatalog.tertiaryPlayer.pause();
        }
        mediaPlayer = SoundCatalog.quaternaryPlayer;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            SoundCatalog.quaternaryPlayer.pause();
        }
    }

    /**
     * Loads the extra track layers of the item at the given position.
     * Creates MediaPlayer objects for tracks 1-3 based on the number of track names.
     * The main melody (primaryPlayer) is created in startPlayback/playMelody.
     */
    public void loadMelody(int position, ArrayList melodies) {
        // The position must be a valid index into melodies.
        SoundItem melody = (SoundItem) melodies.get(position);
        // The layer players of the melody shown before are released; this melody's replace them.
        for (MediaPlayer layer : new MediaPlayer[]{SoundCatalog.secondaryPlayer, SoundCatalog.tertiaryPlayer, SoundCatalog.quaternaryPlayer}) {
            if (layer != null) {
                layer.release();
            }
        }
        // The fields are cleared so a melody with fewer layers does not leave stale references to
        // released players.
        SoundCatalog.secondaryPlayer = SoundCatalog.tertiaryPlayer = SoundCatalog.quaternaryPlayer = null;

        // Audio resources, cover images and names of the track layers
        audioResIds = melody.getTrackAudioIds();
        // coverIds and audioResIds are indexed by the same slots as trackNames, so each must hold
        // at least as many entries as there are names.
        coverIds = melody.getTrackImageIds();
        trackNames = melody.getTrackNames();

        // Show or hide the track layers by the number of track names
        if (trackNames.length == 1) {
            // One layer: only track one's layout is shown, and only secondaryPlayer is created.
            trackOneLayout.setVisibility(View.VISIBLE);
            trackTwoLayout.setVisibility(View.GONE);
            trackThreeLayout.setVisibility(View.GONE);
            trackOneLabel.setText(trackNames[0]);
            Glide.with(this).load(coverIds[0]).into(trackOneCover);
            SoundCatalog.secondaryPlayer = MediaPlayer.create(this, audioResIds[0]);
        } else if (trackNames.length == 2) {
            trackOneLayout.setVisibility(View.VISIBLE);
            trackTwoLayout.setVisibility(View.VISIBLE);
            trackThreeLayout.setVisibility(View.GONE);
            trackOneLabel.setText(trackNames[0]);
            trackTwoLabel.setText(trackNames[1]);
            Glide.with(this).load(coverIds[0]).into(trackOneCover);
            Glide.with(this).load(coverIds[1]).into(trackTwoCover);
            SoundCatalog.secondaryPlayer = MediaPlayer.create(this, audioResIds[0]);
            SoundCatalog.tertiaryPlayer = MediaPlayer.create(this, audioResIds[1]);
        } else if (trackNames.length == 3) {
            trackOneLayout.setVisibility(View.VISIBLE);
            trackTwoLayout.setVisibility(View.VISIBLE);
            trackThreeLayout.setVisibility(View.VISIBLE);
            trackOneLabel.setText(trackNames[0]);
            trackTwoLabel.setText(trackNames[1]);
            trackThreeLabel.setText(trackNames[2]);
            Glide.with(this).load(coverIds[0]).into(trackOneCover);
            Glide.with(this).load(coverIds[1]).into(trackTwoCover);
            Glide.with(this).load(coverIds[2]).into(trackThreeCover);
            SoundCatalog.secondaryPlayer = MediaPlayer.create(this, audioResIds[0]);
            SoundCatalog.tertiaryPlayer = MediaPlayer.create(this, audioResIds[1]);
            SoundCatalog.quaternaryPlayer = MediaPlayer.create(this, audioResIds[2]);
        } else {
            // Zero or more than three names hide all three layouts but keep their space, and no
            // layer players are created, so all three fields stay null.
            trackOneLayout.setVisibility(View.INVISIBLE);
            trackTwoLayout.setVisibility(View.INVISIBLE);
            trackThreeLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Must run right after setContentView, because every other method uses these fields and the
     * pager settings made here.
     */
    public void bindViews() {
        playButton = findViewById(ViewIds.playButton);
        timerImage = findViewById(ViewIds.timerImage);
        gongButton = findViewById(ViewIds.gongButton);
        viewPager = findViewById(ViewIds.melodyPager);
        titleText = findViewById(ViewIds.melodyTitle);
        trackOneLayout = findViewById(ViewIds.trackOneLayout);
        trackTwoLayout = findViewById(ViewIds.trackTwoLayout);
        trackThreeLayout = findViewById(ViewIds.trackThreeLayout);
        // Hide all track layers initially - will be shown based on track count in loadMelody()
        trackOneLayout.setVisibility(View.GONE);
        trackTwoLayout.setVisibility(View.GONE);
        trackThreeLayout.setVisibility(View.GONE);
        trackOneCover = findViewById(ViewIds.trackOneCover);
        trackTwoCover = findViewById(ViewIds.trackTwoCover);
        trackThreeCover = findViewById(ViewIds.trackThreeCover);
        trackOneVolumeSeekBar = findViewById(ViewIds.trackOneVolumeSeekBar);
        trackTwoVolumeSeekBar = findViewById(ViewIds.trackTwoVolumeSeekBar);
        trackThreeVolumeSeekBar = findViewById(ViewIds.trackThreeVolumeSeekBar);
        trackOneControls = findViewById(ViewIds.trackOneControls);
        trackTwoControls = findViewById(ViewIds.trackTwoControls);
        trackThreeControls = findViewById(ViewIds.trackThreeControls);
        trackOneLabel = findViewById(ViewIds.trackOneLabel);
        trackTwoLabel = findViewById(ViewIds.trackTwoLabel);
        trackThreeLabel = findViewById(ViewIds.trackThreeLabel);
        timerText = findViewById(ViewIds.timerText);
        mainVolumeSeekBar = findViewById(ViewIds.mainVolumeSeekBar);
        // Unclipped children and a page margin let neighbouring covers show beside the current one
        // while the PageTransformer animates them.
        viewPager.setClipChildren(false);
        viewPager.setPageMargin(getResources().getDimensionPixelOffset(DimenIds.viewPagerMargin));
        // Keeps up to three pages on each side of the current one alive, so nearby covers are not
        // reloaded through Glide on every swipe.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageTransformer(false, new PageTransformer(this));
    }

    /**
     * Creates and starts the first melody player so that playMelody has an existing primaryPlayer
     * to stop and release.
     */
    public void startPlayback(ArrayList melodies) {
        // The page change listener does not exist yet, so this jump to the start page triggers no
        // replay.
        viewPager.setCurrentItem(this.startPosition);
        SoundItem melody = (SoundItem) melodies.get(this.startPosition);
        titleText.setText(melody.getTitle());
        SoundCatalog.primaryPlayer = MediaPlayer.create(this, melody.getAudioId());
        SoundCatalog.primaryPlayer.start();
        playButton.setBackgroundResource(DrawableIds.pauseIcon);
    }

    /**
     * stop() is called only on a playing melody, so a paused player is left paused; in every case
     * the button is set back to the play icon.
     */
    public void stopMelody() {
        MediaPlayer mediaPlayer = SoundCatalog.primaryPlayer;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            SoundCatalog.primaryPlayer.stop();
        }
        playButton.setBackgroundResource(DrawableIds.playIcon);
    }

    /**
     * Replaces the melody player with one for the given position, started and looping.
     * primaryPlayer must already exist, because it is released without a null check.
     */
    public void playMelody(int position, ArrayList melodies) {
        trackOneControls.setVisibility(View.GONE);
        trackTwoControls.setVisibility(View.GONE);
        trackThreeControls.setVisibility(View.GONE);
        // The old melody and layers are stopped or paused before the release, so nothing is
        // playing when the player is freed.
        stopMelody();
        stopAllPlayers();
        SoundCatalog.primaryPlayer.release();
        // position must be a valid index into melodies; the pager positions qualify because the
        // adapter has one page per list entry.
        SoundItem melody = (SoundItem) melodies.get(position);
        SoundCatalog.primaryPlayer = MediaPlayer.create(this, melody.getAudioId());
        // A player just returned by MediaPlayer.create has not started yet, so this branch starts
        // it, sets it looping and updates the title.
        if (!SoundCatalog.primaryPlayer.isPlaying()) {
            SoundCatalog.primaryPlayer.start();
            playButton.setBackgroundResource(DrawableIds.pauseIcon);
            SoundCatalog.primaryPlayer.setLooping(true);
            titleText.setText(melody.getTitle());
            return;
        }
        SoundCatalog.primaryPlayer.reset();
        SoundCatalog.primaryPlayer.start();
        SoundCatalog.primaryPlayer.setLooping(true);
    }

    /**
     * Offers eight gong lead times, whose order must match the eight millisecond values in the
     * time list, because the index is used for both.
     */
    public void showGongDialog() {
        final ArrayList time = new ArrayList();
        time.add(0);       // none
        time.add(5000);    // 5 sec
        time.add(30000);   // 30 sec
        time.add(60000);   // 1 min
        time.add(120000);  // 2 min
        time.add(180000);  // 3 min
        time.add(300000);  // 5 min
        time.add(600000);  // 10min

        // For example, index 2 stores 30000, so the gong sounds when about 30 seconds of the
        // countdown remain.
        CharSequence[] option = new CharSequence[]{
                " No gong ",
                " 5 seconds before end ",
                " 30 seconds before end ",
                " 1 minutes before end ",
                "2 minutes before end",
                "3 minutes before end",
                "5 minutes before end",
                "10 minutes before end"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Gong notifies you that the timer will soon finish");
        // The checked item comes from gongSelection, so the dialog reopens on the last choice.
        builder.setSingleChoiceItems(option, gongSelection, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Case 0 and cases 1 to 7 store the index and its time the same way, through
                // direct assignment or selectGongTime, and then close the dialog.
                switch (which) {
                    case 0:
                        gongSelection = which;
                        gongTimeMillis = (Integer) time.get(which);
                        dialog.dismiss();
                        return;
                    case 1:
                        selectGongTime(which, time);
                        return;
                    case 2:
                        selectGongTime(which, time);
                        return;
                    case 3:
                        selectGongTime(which, time);
                        return;
                    case 4:
                        selectGongTime(which, time);
                        return;
                    case 5:
                        selectGongTime(which, time);
                        return;
                    case 6:
                        selectGongTime(which, time);
                        return;
                    case 7:
                        selectGongTime(which, time);
                        return;
                    default:
                        gongDialog.dismiss();
                        return;
                }
            }
        });
        gongDialog = builder.create();
        gongDialog.show();
    }

    /**
     * Stores the chosen index and its lead time, which the timer's onTick reads on later ticks,
     * then closes the gong dialog.
     */
    public void selectGongTime(int position, ArrayList time) {
        gongSelection = position;
        gongTimeMillis = (Integer) time.get(position);
        gongDialog.dismiss();
    }

    /**
     * Supplies one cover page per melody in the active list; page positions are used directly as
     * indices by playMelody and loadMelody.
     */
    public class CoverPagerAdapter extends PagerAdapter {
        Context context;
        ArrayList melodies;
        LayoutInflater inflater;

        public CoverPagerAdapter(Context context, ArrayList melodies) {
            this.context = context;
            this.melodies = melodies;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // The page count equals the list size, keeping every pager position a valid index into
            // melodies.
            return this.melodies.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is keyed by its own inflated view, so the object returned from
            // instantiateItem is the view itself.
            return view.equals(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The inflater from the constructor is replaced by one fetched from the context's
            // system service on every page.
            View itemView = (this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.playerPage, container, false);
            ImageView coverImage = itemView.findViewById(ViewIds.coverImage);
            SoundItem melody = (SoundItem) this.melodies.get(position);
            // Glide loads the cover asynchronously into the page's image view, keyed to this
            // adapter's context.
            Glide.with(this.context).load(melody.getImage()).into(coverImage);
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added, once the pager drops a page outside the
            // offscreen limit.
            container.removeView((View) object);
        }
    }
}
