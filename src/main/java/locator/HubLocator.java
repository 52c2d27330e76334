/*
 * The process-wide CoroutineHub, created on first use on the default dispatcher.
 */
package locator;

import coroutine.CoroutineHub;
import kotlinx.coroutines.Dispatchers;

public final class HubLocator {
    private static CoroutineHub hub;

    public static synchronized CoroutineHub getHub() {
        if (hub == null) {
            hub = new CoroutineHub(Dispatchers.getDefault(), null);
        }
        return hub;
    }
}
