/*
 * One sample of a measurement: when it was taken (ms since the start) and its value.
 */
package app.core;

public final class Sample {
    public final long time;
    public final long value;

    public Sample(long time, long value) {
        this.time = time;
        this.value = value;
    }
}
