/*
 * The wall-clock time of the device's boot, taken once: adding it to a time since boot gives a
 * wall-clock time.
 */
package clock;

import android.os.SystemClock;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ClockHolder {
    public static final Lazy<Long> bootTime =
            LazyKt.lazy(() -> System.currentTimeMillis() - SystemClock.elapsedRealtime());

    private ClockHolder() {
    }
}
