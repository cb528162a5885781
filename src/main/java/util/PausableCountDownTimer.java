/*
 * While running, the timer keeps a deadline; while paused, it keeps the time remaining. resume
 * turns the remaining time into a deadline on the elapsed-realtime clock, pause turns the deadline
 * back into remaining time, and the tick measures what is left against the deadline each time it
 * runs. The done flag turns pause and resume into no-ops after cancel or finish.
 */
package util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown on the main thread that calls onTick every interval and onFinish at the end, and
 * keeps its remaining time while paused. create() sets it up, and starts it when runAtStart is
 * set; otherwise resume() starts it. Once cancelled or finished it does not run again.
 */
public abstract class PausableCountDownTimer {
    private final long millisInFuture;
    private final long countdownInterval;
    private final boolean runAtStart;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long remaining;
    private long stopTime;
    /**
     * It starts paused, so the first resume is what sets the deadline and posts the first tick.
     */
    private boolean paused = true;
    private boolean done;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = stopTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                done = true;
                onFinish();
                return;
            }
            // When less than one interval is left, no tick is sent: the runnable waits out the
            // rest and then finishes. For example, with interval 1000 and 400 left, it waits 400
            // ms and then calls onFinish.
            if (left < countdownInterval) {
                handler.postDelayed(this, left);
                return;
            }
            long start = SystemClock.elapsedRealtime();
            onTick(left);
            // Time spent in onTick comes off the next wait, and whole intervals are skipped when
            // onTick overruns. With interval 1000 and a 2300 ms onTick, the delay of -1300 becomes
            // 700.
            long delay = start + countdownInterval - SystemClock.elapsedRealtime();
            while (delay < 0) {
                delay += countdownInterval;
            }
            handler.postDelayed(this, delay);
        }
    };

    public PausableCountDownTimer(long millisInFuture, long countdownInterval, boolean runAtStart) {
        this.millisInFuture = millisInFuture;
        this.countdownInterval = countdownInterval;
        this.runAtStart = runAtStart;
    }

    public PausableCountDownTimer create() {
        remaining = millisInFuture;
        if (runAtStart) {
            resume();
        }
        return this;
    }

    public void pause() {
        if (paused || done) {
            return;
        }
        handler.removeCallbacks(tick);
        // Clamped at 0, so a pause past the deadline leaves nothing remaining and a later resume
        // finishes at once.
        remaining = Math.max(0, stopTime - SystemClock.elapsedRealtime());
        paused = true;
    }

    public void resume() {
        if (!paused || done) {
            return;
        }
        paused = false;
        stopTime = SystemClock.elapsedRealtime() + remaining;
        handler.post(tick);
    }

    public void cancel() {
        handler.removeCallbacks(tick);
        done = true;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}
