/*
 * Runs SDK work off the caller's thread, on the locator's executor.
 */
package app.core;

public final class TaskRunner {
    private TaskRunner() {
    }

    public static void execute(Runnable runnable) {
        SdkServices.locator.getExecutor().execute(runnable);
    }
}
