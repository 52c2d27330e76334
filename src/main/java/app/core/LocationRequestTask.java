/*
 * Defines a task that obtains a location snapshot. It uses the fetcher's last location when that
 * is fresh. Otherwise it registers as a listener, requests an update and blocks on lock until
 * onResult notifies it or the timeout passes. Whichever path produced the result, it is checked
 * for freshness again: a fresh one finishes the task and anything else fails it. On failure a
 * retryable task reports an error, while a non-retryable one finishes anyway.
 */
package app.core;

import java.io.IOException;

import org.json.JSONException;

public final class LocationRequestTask extends SdkTask implements LocationSource.Listener {
    public final String tag;
    public final boolean retryable;
    public final LocationSource fetcher;
    public final Clock provider;
    public TelemetrySnapshot result;
    public final Object lock = new Object();

    public LocationRequestTask(String tag,
                               boolean retryable,
                               LocationSource fetcher,
                               Clock provider,
                               ConfigHolder owner) {
        super(owner);
        this.tag = tag;
        this.retryable = retryable;
        this.fetcher = fetcher;
        this.provider = provider;
    }

    public LocationSettings getSettings() {
        return getOwner().getConfig().getSettings();
    }

    /**
     * A retryable task enters ERROR and sends a message such as "[sync:1200] Couldn't fetch
     * location" to onError. A non-retryable task takes the normal finish path instead.
     */
    public void failWithError() {
        if (retryable) {
            long startTime = this.timestamp;
            String taskName = getTaskName();
            this.timestamp = startTime;
            this.taskName = taskName;
            this.state = TaskState.ERROR;
            fetcher.removeListener(this);
            ResultListener resultListener = this.callback;
            if (resultListener != null) {
                resultListener.onError(tag, "[" + taskName + ":" + startTime + "] Couldn't fetch location");
            }
        } else {
            finishWithResult(this.timestamp, getTaskName());
        }
    }

    public void finishWithResult(long startTime, String taskName) {
        // Removing the listener first stops late onResult callbacks from changing result after the
        // task has ended.
        fetcher.removeListener(this);
        this.timestamp = startTime;
        this.taskName = taskName;
        state = TaskState.FINISHED;
        ResultListener resultListener = this.callback;
        if (resultListener != null) {
            resultListener.onFinished(tag, null);
        }
    }

    @Override
    public void onResult(TelemetrySnapshot telemetrySnapshot) {
        // result is assigned before the lock is taken, and the waiting thread reads it only after
        // wait returns.
        this.result = telemetrySnapshot;
        synchronized (this.lock) {
            this.lock.notify();
        }
    }

    @Override
    public String getTaskKey() {
        return tag;
    }

    @Override
    public void start(long startTime, String taskName, String experimentId, boolean customBackgroundTask) throws IOException, InterruptedException, JSONException {
        super.start(startTime, taskName, experimentId, customBackgroundTask);
        fetcher.prepare();
        TelemetrySnapshot lastLocation = fetcher.getLastLocation();
        // Freshness is judged against the provider clock and the owner's location settings.
        if (lastLocation.isFresh(provider, getSettings())) {
            this.result = lastLocation;
        } else {
            long timeout;
            fetcher.addListener(this);
            // A custom background task waits with the long timeout, and any other task uses the
            // short one.
            if (customBackgroundTask) {
                timeout = getSettings().getLongTimeout();
            } else {
                timeout = getSettings().getShortTimeout();
            }
            try {
            synchronized (this.lock) {
                // requestLocation runs while this thread holds lock, so a callback on another
                // thread cannot notify until wait releases the lock, and the wakeup is not lost.
                fetcher.requestLocation();
                // wait returns on a notify, on the timeout or spuriously, and there is no loop
                // around it, so result may still be null or stale here. A timeout of 0 would wait
                // with no limit.
                this.lock.wait(timeout);
            }
            } catch (Exception e) {
                fetcher.removeListener(this);
                throw e;
            }
        }
        TelemetrySnapshot locationTelemetry = this.result;
        if (locationTelemetry != null) {
            boolean fresh = locationTelemetry.isFresh(provider, getSettings());
            long maxAge = getSettings().getMaxAge();
            int maxAttempts = getSettings().getMaxAttempts();
            if (fresh) {
                finishWithResult(startTime, taskName);
            } else {
                failWithError();
            }
        } else {
            failWithError();
        }
    }
}
