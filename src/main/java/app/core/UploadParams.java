/*
 * Named values attached to a throughput test event.
 */
package app.core;

public final class UploadParams {
    public static final class Entry {
        public final String name;
        public final Object value;

        public Entry(String name, Object value) {
            this.name = name;
            this.value = value;
        }
    }
}
