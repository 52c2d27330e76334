/*
 * A callback pair that is told about a JobRequest when it is enqueued and when it completes.
 */
package app.core;

public interface JobObserver {
    void onCompleted(ExecutionBundle jobRequest);

    void onEnqueued(ExecutionBundle jobRequest);
}
