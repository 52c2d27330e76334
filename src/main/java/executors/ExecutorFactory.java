/*
 * Builds the executors of the measurement code.
 */
package executors;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorFactory {
    /** One worker thread, for callbacks that must not overlap. */
    public static ExecutorService newExecutor() {
        return Executors.newSingleThreadExecutor();
    }
}
