/*
 * The task queue of an ExecutorFactory executor: unbounded, first in first out.
 */
package executors;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class DefaultQueueSettings {
    public static final DefaultQueueSettings INSTANCE = new DefaultQueueSettings();

    public BlockingQueue<Runnable> newQueue() {
        return new LinkedBlockingQueue<>();
    }
}
