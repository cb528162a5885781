/*
 * Reposts one Runnable on the main looper against an uptime deadline, so ticks land at fixed
 * offsets from the start instead of drifting with handler delays. A run counter ties each posted
 * tick to the start that made it: start, cancel and finishing all bump the counter, so a tick left
 * over from an earlier run stops reposting itself.
 */
package timer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown on the main looper that calls onTick every interval, with the time left counted in
 * whole intervals from the start, and onFinish when the duration is over. Unlike CountDownTimer it
 * can be started again, which restarts it, and setDuration changes the length of the next start.
 */
public abstract class TickTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long interval;
    private long duration;
    private long stopTime;
    private long remaining;
    private int run;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (remaining <= 0) {
                run++;
                onFinish();
                return;
            }
            int current = run;
            long left = remaining;
            onTick(left);
            // A cancel or a restart from onTick leaves the new run to post its own ticks.
            if (current == run) {
                // Each tick is posted at stopTime minus what will then be left, which anchors it
                // to the start. For example, duration 2500 and interval 1000 give ticks with 2500,
                // 1500 and 500 left, then onFinish at stopTime.
                remaining = left - Math.min(left, interval);
                handler.postAtTime(this, stopTime - remaining);
            }
        }
    };

    public TickTimer(long millis, long interval) {
        this.duration = millis;
        this.interval = interval;
    }

    public void setDuration(long millis) {
        duration = millis;
    }

    public TickTimer start() {
        // Cancelling first removes any pending tick and bumps the run, so an earlier run cannot
        // tick alongside the new one.
        cancel();
        remaining = duration;
        stopTime = SystemClock.uptimeMillis() + duration;
        handler.post(tick);
        return this;
    }

    public void cancel() {
        run++;
        handler.removeCallbacks(tick);
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}
