/*
 * Holds the executor and scheduler it is given, plus a mutable worker field that the
 * constructor leaves null.
 */
package app.core;

import java.util.concurrent.ThreadFactory;

public final class WorkerThreadHolder {
    public Thread worker;
    public final StatsSource executor;
    public final StatsCallback scheduler;

    public WorkerThreadHolder(StatsSource executor,
                              StatsCallback scheduler,
                              ThreadFactory threadFactory) {
        super();
        this.executor = executor;
        this.scheduler = scheduler;
    }
}
