/*
 * Builds the executors of the measurement code.
 */
package executors;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;

public final class ExecutorFactory {
    /** One worker thread, for callbacks that must not overlap. */
    public static ExecutorService newExecutor() {
        return Executors.newSingleThreadExecutor();
    }

    /**
     * threads worker threads over the given queue. A task's error is handed to suppress: when it
     * answers true the error ends there, else it is thrown on to the worker thread.
     */
    public static ExecutorService create(int threads, Function1<Throwable, Boolean> suppress, DefaultThreadSettings threadSettings, DefaultQueueSettings queueSettings) {
        return new ThreadPoolExecutor(threads, threads, 0L, TimeUnit.MILLISECONDS, queueSettings.newQueue(), threadSettings) {
            @Override
            public void execute(Runnable task) {
                super.execute(() -> {
                    try {
                        task.run();
                    } catch (RuntimeException | Error error) {
                        if (!suppress.invoke(error)) throw error;
                    }
                });
            }
        };
    }
}
