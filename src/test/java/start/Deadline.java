package start;

import android.os.SystemClock;

/**
 * A wait's deadline: passed once its time has gone by both on the clock (the app's threads, the
 * server and engine stand-ins) and on the main looper (the app's handlers), whichever a busy machine slows.
 */
public final class Deadline {
    private final long end;
    private final long looperEnd;

    public Deadline(long ms) {
        end = System.currentTimeMillis() + ms;
        looperEnd = SystemClock.uptimeMillis() + ms;
    }

    public boolean passed() {
        return System.currentTimeMillis() > end && SystemClock.uptimeMillis() > looperEnd;
    }
}
