/*
 * Holds TaskQueue's entries and runs them one at a time on the SDK's executor, in queue order,
 * marking each entry's tag as current while it runs. enqueueReplacing puts its entry first.
 */
package app.core;

import java.util.ArrayList;

public final class QueueHolder {
    /**
     * In this class every read and change of queue, draining and TagState.currentTag happens while
     * holding this list's monitor.
     */
    public static final ArrayList<NamedRunnable> queue = new ArrayList<>();
    /**
     * Set from the moment drain hands runAll to TaskRunner until runAll finds the queue empty. It
     * stops drain from starting a second loop, so this class runs at most one entry at a time.
     */
    private static boolean draining = false;

    private QueueHolder() {
    }

    /**
     * Appends, so the entry runs after every entry already waiting.
     */
    public static void enqueue(Runnable runnable, String tag) {
        synchronized (queue) {
            queue.add(new NamedRunnable(runnable, tag));
        }
        drain();
    }

    /**
     * Inserts at index 0, so the entry runs next, ahead of older waiting entries. The entry
     * already running is not stopped.
     */
    public static void enqueueReplacing(Runnable runnable, String tag) {
        synchronized (queue) {
            queue.add(0, new NamedRunnable(runnable, tag));
        }
        drain();
    }

    /**
     * When a loop is already draining this returns at once. That loop still picks up the new
     * entry, because it checks for emptiness under the same lock before clearing draining.
     */
    private static void drain() {
        synchronized (queue) {
            if (draining || queue.isEmpty()) {
                return;
            }
            draining = true;
        }
        TaskRunner.execute(QueueHolder::runAll);
    }

    /**
     * The entry runs outside the lock, so other threads can enqueue while it runs; the lock is
     * only held to take the next entry or to finish.
     */
    private static void runAll() {
        while (true) {
            NamedRunnable next;
            synchronized (queue) {
                if (queue.isEmpty()) {
                    draining = false;
                    TagState.currentTag = null;
                    return;
                }
                next = queue.remove(0);
                TagState.currentTag = next.name;
            }
            try {
                next.runnable.run();
            } catch (RuntimeException e) {
                AppLogger.logInternal(LogLevel.ERROR.high, "TUNetworkQueue_Controller",
                        "Task " + next.name + " failed", e);
            } finally {
                synchronized (queue) {
                    TagState.currentTag = null;
                }
            }
        }
    }
}
