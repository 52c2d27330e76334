/*
 * The video test settings of the SDK configuration ("video"): the weighted videos to pick from,
 * the stage timeouts, the adaptive player settings and the keys and URLs the platform resolvers
 * use. Absent keys take the defaults below.
 */
package app.core;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Built only through parse in this file; every field is public and mutable, so a caller can change
 * any value after parsing.
 */
public final class VideoProbe {
    /**
     * Keeps the order of the "videos" array and stays empty when that array is absent.
     */
    public final List<VideoConfigItem> videoConfigItems = new ArrayList<>();
    public long startPositionMs;
    public long loadTimeoutMs;
    public long playbackTimeoutMs;
    public long bufferTimeoutMs;
    public long seekTimeoutMs;
    public long maxDurationMs;
    public boolean isLive;
    public int videoKind;
    public String urlFormat;
    public String encodedUrl;
    public String decoderKey;
    public String signatureKey;
    public String signature;
    public String remoteUrl;
    /**
     * The four levels come from "level_a" to "level_d" and each defaults to 0.
     */
    public int levelA;
    public int levelB;
    public int levelC;
    public int levelD;
    public AdaptiveConfig adaptiveConfig;

    /** One video of the pick: its weight out of 100, platform, id (or URL), host kind and spec. */
    public static final class VideoConfigItem {
        public final int weight;
        public final String platformName;
        public final String videoId;
        public final String host;
        public final String spec;
        /**
         * Set to -1 when an entry has no "sample_size", which is kept apart from an explicit 0.
         */
        public final int sampleSize;

        public VideoConfigItem(int weight, String platformName, String videoId, String host, String spec, int sampleSize) {
            this.weight = weight;
            this.platformName = platformName;
            this.videoId = videoId;
            this.host = host;
            this.spec = spec;
            this.sampleSize = sampleSize;
        }

        @Override
        public String toString() {
            // Leaves out spec and sampleSize, so two entries that differ only in those print the
            // same.
            return "VideoConfigItem(" + weight + ", " + platformName + ", " + videoId + ", " + host + ")";
        }
    }

    public static VideoProbe parse(JSONObject video) {
        // A null configuration is read as an empty object, so every field below takes its default
        // and no videos are listed.
        JSONObject v = video == null ? new JSONObject() : video;
        VideoProbe probe = new VideoProbe();
        JSONArray items = v.optJSONArray("videos");
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                // Missing keys in an entry give weight 0, empty strings and sampleSize -1; for
                // example {"video_id":"x"} becomes VideoConfigItem(0, , x, ) with sampleSize -1.
                probe.videoConfigItems.add(new VideoConfigItem(item.optInt("weight", 0),
                        item.optString("platform", ""), item.optString("video_id", ""),
                        item.optString("host", ""), item.optString("spec", ""), item.optInt("sample_size", -1)));
            }
        }
        // With no "start_position_ms", playback starts at 0, the beginning of the video.
        probe.startPositionMs = v.optLong("start_position_ms", 0L);
        // The default stage limits are 10 s to load, 30 s of playback, 10 s for buffering, 10 s
        // per seek and 20 s overall.
        probe.loadTimeoutMs = v.optLong("load_timeout_ms", 10000L);
        probe.playbackTimeoutMs = v.optLong("playback_timeout_ms", 30000L);
        probe.bufferTimeoutMs = v.optLong("buffer_timeout_ms", 10000L);
        probe.seekTimeoutMs = v.optLong("seek_timeout_ms", 10000L);
        probe.maxDurationMs = v.optLong("max_duration_ms", 20000L);
        probe.isLive = v.optBoolean("is_live", false);
        probe.videoKind = v.optInt("kind", 0);
        // The string settings default to "" rather than null, so callers can use them without a
        // null check.
        probe.urlFormat = v.optString("url_format", "");
        probe.encodedUrl = v.optString("encoded_url", "");
        probe.decoderKey = v.optString("decoder_key", "");
        probe.signatureKey = v.optString("signature_key", "");
        probe.signature = v.optString("signature", "");
        probe.remoteUrl = v.optString("remote_url", "");
        probe.levelA = v.optInt("level_a", 0);
        probe.levelB = v.optInt("level_b", 0);
        probe.levelC = v.optInt("level_c", 0);
        probe.levelD = v.optInt("level_d", 0);
        // The adaptive defaults are the player library's own.
        probe.adaptiveConfig = new AdaptiveConfig(v.optInt("min_duration_for_quality_increase_ms", 10000),
                v.optInt("max_duration_for_quality_decrease_ms", 25000),
                v.optInt("min_duration_to_retain_after_discard_ms", 25000),
                (float) v.optDouble("bandwidth_fraction", 0.7), v.optLong("initial_bitrate_estimate", 1000000L),
                v.optInt("sliding_window_max_weight", 2000), v.optInt("bandwidth_override", 0),
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                v.optLong("live_target_offset_ms", -1L), v.optLong("live_min_offset_ms", -1L),
                v.optLong("live_max_offset_ms", -1L), v.optBoolean("ignore_device_screen_resolution", false),
                (float) v.optDouble("live_min_playback_speed", -1.0), (float) v.optDouble("live_max_playback_speed", -1.0));
        // adaptiveConfig is set on every path, even with no adaptive keys; it then holds the
        // defaults, with -1 for the live offsets and speeds and eight fixed zeros.
        return probe;
    }
}
