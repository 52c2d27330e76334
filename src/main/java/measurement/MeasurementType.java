/*
 * Kinds of network measurements, named in their results.
 */
package measurement;

public enum MeasurementType {
    THROUGHPUT_DOWNLOAD,
    THROUGHPUT_UPLOAD,
    LATENCY
}
