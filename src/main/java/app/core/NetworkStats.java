/*
 * Holds counters, per-generation speed values, and latency, upload and download sample lists, all
 * as public mutable fields. Some fields have getters; getSpeedForNetworkType is the only method
 * with logic.
 */
package app.core;

import java.util.List;

import model.ConnectionState;
import network.NetworkType;

public final class NetworkStats {
    public int maxSpeed;
    public int jitterValue;
    public long bestSpeed;
    public int pingCountValue;
    public int unknownSpeed;
    public long elapsedTime;
    public int timeoutCount;
    public int totalBatch;
    public int retryCount;
    public int unknownNetworkValue;
    public int downloadCount;
    public int value2G;
    public int value4G;
    public int value2GPlus;
    public int skipCount;
    public int packetLossValue;
    public int sampleBatch;
    public int avgValue;
    public int minValue;
    public int uploadCountValue;
    public int maxValue;
    public int value3G;
    public int value3GPlus;
    public long totalDuration;
    public int sampleCount;
    public int errorBatch;

    /**
     * None of the three sample lists is created in this class, and the getters hand out the same
     * list references.
     */
    public List<Sample> latencySamples;
    public List<Sample> uploadSamples;
    public List<Sample> downloadSamples;

    public ConnectionState state;

    public final long getElapsedTime() {
        return this.elapsedTime;
    }

    public final long getTotalDuration() {
        return this.totalDuration;
    }

    public final long getBestSpeed() {
        return this.bestSpeed;
    }

    public final int getSampleCount() {
        return this.sampleCount;
    }

    public final int getMaxSpeed() {
        return this.maxSpeed;
    }

    public final ConnectionState getState() {
        return this.state;
    }

    public final List<Sample> getLatencySamples() {
        return this.latencySamples;
    }

    public final List<Sample> getUploadSamples() {
        return this.uploadSamples;
    }

    public final List<Sample> getDownloadSamples() {
        return this.downloadSamples;
    }

    /**
     * Maps a raw network type to its generation through NetworkType.generationOf and returns the
     * matching field, so a type classed as THREE_G_P gives value3GPlus. Any generation other than
     * the five handled cases falls to default and returns unknownSpeed.
     */
    public final int getSpeedForNetworkType(int type) {
        NetworkType.Generation generation = NetworkType.generationOf(type);
        switch (generation) {
            case TWO_G:
                return value2G;
            case TWO_G_P:
                return value2GPlus;
            case THREE_G:
                return value3G;
            case THREE_G_P:
                return value3GPlus;
            case FOUR_G:
                return value4G;
            default:
                return unknownSpeed;
        }
    }
}
