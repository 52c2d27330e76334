/*
 * Thread helpers of the pollers.
 */
package app.core;

public final class ThreadUtils {
    /**
     * Sleeps; an interrupt ends the sleep and is kept on the thread, so its loop sees it.
     */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
