/*
 * Holds the executor and scheduler it is given, plus a mutable workerThread field that the
 * constructor leaves null.
 */
package app.core;

import java.util.concurrent.ThreadFactory;

public final class WorkerThreadHolder {
    public Thread workerThread;
    public final TaskExecutor executor;
    public final TaskScheduler scheduler;

    public WorkerThreadHolder(TaskExecutor executor,
                              TaskScheduler scheduler,
                              ThreadFactory threadFactory) {
        super();
        this.executor = executor;
        this.scheduler = scheduler;
    }
}
