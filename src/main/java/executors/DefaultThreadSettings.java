/*
 * The threads of an ExecutorFactory executor: plain threads from the default factory.
 */
package executors;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class DefaultThreadSettings implements ThreadFactory {
    public static final DefaultThreadSettings INSTANCE = new DefaultThreadSettings();

    @Override
    public Thread newThread(Runnable task) {
        return Executors.defaultThreadFactory().newThread(task);
    }
}
