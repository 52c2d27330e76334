/*
 * Adapts a plain Service to the platform job scheduler. On API 26 and above, onBind lazily creates
 * one JobServiceEngine whose callbacks forward to the abstract onStartJob and onStopJob, and
 * jobFinished reports completion through that same engine. On API 25 and below, onBind returns no
 * binder and jobFinished does nothing.
 */
package app.core;

import android.app.Service;
import android.app.job.JobParameters;
import android.app.job.JobServiceEngine;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

public abstract class JobServiceCompat extends Service {
    public JobServiceEngine engine;

    public abstract boolean onStartJob(JobParameters jobParameters);

    public abstract boolean onStopJob(JobParameters jobParameters);

    /**
     * On API 26 and above, onBind must already have run so that engine is set before this is
     * called.
     */
    public final void jobFinished(JobParameters jobParameters, boolean z) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.engine.jobFinished(jobParameters, z);
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            return null;
        }
        // The engine is created once and reused, so later binds return the same binder.
        if (this.engine == null) {
            this.engine = new JobServiceEngine(this) {
                public boolean onStartJob(JobParameters jobParameters) {
                    return JobServiceCompat.this.onStartJob(jobParameters);
                }

                public boolean onStopJob(JobParameters jobParameters) {
                    return JobServiceCompat.this.onStopJob(jobParameters);
                }
            };
        }
        return this.engine.getBinder();
    }
}
