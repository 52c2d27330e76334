/*
 * The rates a BandwidthMonitor samples (kbps) and whether a stable speed has been told to the
 * listener yet.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class SpeedEstimator {
    public final List<Double> samples = new ArrayList<>();
    public boolean estimated;
    public SpeedEstimateListener listener;

    public SpeedEstimator(SpeedEstimateListener listener) {
        this.listener = listener;
    }

    public interface SpeedEstimateListener {
        void onSpeedEstimated(double kbps);
    }

    /** What a BandwidthMonitor is given: the estimator its samples go to. */
    public static final class SpeedEstimateCallback implements BandwidthMonitor.BandwidthListener {
        public final SpeedEstimator speedEstimator;

        public SpeedEstimateCallback(SpeedEstimator speedEstimator) {
            this.speedEstimator = speedEstimator;
        }
    }
}
