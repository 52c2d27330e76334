/*
 * Picks the server a throughput test runs against.
 */
package app.core;

import java.util.List;

public final class ServerSelection {
    /**
     * The first configured upload server with a URL; null when there is none.
     */
    public static final class UploadConfigSelector {
        public static final UploadConfigSelector INSTANCE = new UploadConfigSelector();

        public Object select(List configs) {
            for (Object config : configs) {
                if (config instanceof UploadConfig && !((UploadConfig) config).url.isEmpty()) {
                    return config;
                }
            }
            return null;
        }
    }
}
