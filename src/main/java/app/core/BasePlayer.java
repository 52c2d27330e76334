/*
 * A video player under test. It keeps the test's URL, settings, timers and statistics, reports
 * each stage as an event with the time since the test started, and when released (played to the
 * end, failed, timed out or stopped) fetches the video's information and hands the final
 * PlayerEvent to its listener's onResult, once. Its work runs on its own handler thread; a
 * subclass builds the real player there (setup), loads the URL (load) and fills the statistics.
 */
package app.core;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BasePlayer {
    /** The video kind whose URL only the remote resolving service can find. */
    public static final int REMOTE_KIND = 2;
    public static final long PROGRESS_INTERVAL_MS = 250L;

    public final Context context;
    public final ServiceStateSelector selector;
    public final NetworkInfoSource transport;
    public final EventReporter owner;
    public final ThreadFactory threadFactory;
    public final HandlerThread handlerThread;
    public final Handler handler;
    public final AtomicBoolean initialised = new AtomicBoolean(false);
    public final AtomicBoolean released = new AtomicBoolean(false);
    public final MediaSourceChecker mediaSourceChecker = new MediaSourceChecker();
    public final FetchCondition infoFetchCondition;
    public final Set<String> pendingTimeouts = ConcurrentHashMap.newKeySet();
    /** The statistics gathered while playing; finish() completes and sends it. */
    public final PlayerEvent event = new PlayerEvent();
    public volatile PlayerEventListener eventListener;
    public VideoTestConfig testConfig;
    public String platform = "";
    public String url;
    public String videoUrl;
    public StreamType streamType;
    public ServiceStateData serviceState;
    public long startTime;
    public long initStartTime;
    public long globalTimeoutMs;
    public long initialisationTimeoutMs;
    public long bufferingTimeoutMs;
    public long videoInfoTimeoutMs;
    public long infoTimeoutMs;
    public Thread progressThread;
    public Converters scheduler;
    public WorkerThreadHolder trafficStats;
    public Handler timerHandler;
    public volatile long trafficRxBytes;
    public String firstInfoValue;
    public String secondInfoValue;
    public String thirdInfoValue;
    public String fourthInfoValue;
    public String fifthInfoValue;
    public String sixthInfoValue;
    public String seventhInfoValue;

    /** Posts a position update to the player's thread every PROGRESS_INTERVAL_MS until released. */
    public final Runnable progressRunnable;

    public BasePlayer(Context context, ServiceStateSelector selector, NetworkInfoSource transport,
                      EventReporter owner, ThreadFactory threadFactory) {
        this.context = context;
        this.selector = selector;
        this.transport = transport;
        this.owner = owner;
        this.threadFactory = threadFactory;
        this.infoFetchCondition = transport::isAvailable;
        this.handlerThread = new HandlerThread("VIDEO-PLAYER-THREAD");
        this.handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
        this.progressRunnable = () -> {
            try {
                while (!released.get() && !Thread.currentThread().isInterrupted()) {
                    handler.post(this::updateProgress);
                    Thread.sleep(PROGRESS_INTERVAL_MS);
                }
            } catch (InterruptedException ignored) {
            }
        };
    }

    /** Called on the player's thread: builds the player. */
    public abstract void setup();

    /** Starts loading and playing the resolved URL. */
    public abstract void load(ResolvedUrl resolved);

    /** Called on the player's thread while playing. */
    public abstract void updateProgress();

    /** Called on the player's thread when released: stops the player and completes event. */
    public abstract void releasePlayer();

    /** Whether a platform's video URL is resolved by the remote service rather than locally. */
    public static boolean needsRemote(String platform, int videoKind) {
        return "TWITCH".equals(platform) || videoKind == REMOTE_KIND;
    }

    /** Classifies the resolved URL by its form; null when there is none. */
    public StreamType createStream(ResolvedUrl resolved) {
        if (!resolved.isValid()) {
            return null;
        }
        switch (Util.inferContentType(Uri.parse(resolved.getUrl()))) {
            case C.CONTENT_TYPE_DASH:
                streamType = StreamType.DASH;
                break;
            case C.CONTENT_TYPE_HLS:
                streamType = StreamType.HLS;
                break;
            default:
                streamType = StreamType.PROGRESSIVE;
        }
        return streamType;
    }

    public long getElapsedMs() {
        return startTime == 0L ? 0L : SystemClock.uptimeMillis() - startTime;
    }

    public void reportEvent(String name, UploadParams.Entry[] entries) {
        owner.report(name, entries, getElapsedMs());
        PlayerEventListener listener = eventListener;
        if (listener != null) {
            listener.onCustomEvent(new CustomEvent(name, entries));
        }
    }

    public void reportError(String code) {
        event.errorCount++;
        owner.report("ERROR", new UploadParams.Entry[]{new UploadParams.Entry("CODE", code)}, getElapsedMs());
        PlayerEventListener listener = eventListener;
        if (listener != null) {
            listener.onVideoError(code);
        }
    }

    public void scheduleTimers() {
        pendingTimeouts.clear();
        timerHandler = new Handler(handlerThread.getLooper());
    }

    /** A stage that is not over (clearTimeout) after ms ends the test with the timeout's name. */
    public void startTimeout(String name, int ms) {
        if (ms <= 0) {
            return;
        }
        pendingTimeouts.add(name);
        timerHandler.postDelayed(() -> {
            if (pendingTimeouts.remove(name) && !released.get()) {
                reportError(name);
                release();
            }
        }, ms);
    }

    public void clearTimeout(String name) {
        pendingTimeouts.remove(name);
    }

    public void stopPlayer() {
        release();
    }

    /** Ends the test once; the rest runs on the player's thread. */
    public void release() {
        if (released.compareAndSet(false, true)) {
            handler.post(this::finish);
        }
    }

    private void finish() {
        pendingTimeouts.clear();
        if (progressThread != null) {
            progressThread.interrupt();
        }
        if (scheduler != null) {
            scheduler.stop();
        }
        if (trafficStats != null && trafficStats.worker != null) {
            trafficStats.worker.interrupt();
        }
        releasePlayer();
        event.videoUrl = videoUrl;
        event.networkType = transport.getNetworkType();
        if (testConfig != null) {
            event.isLive = testConfig.isLive();
        }
        infoTimeoutMs = videoInfoTimeoutMs;
        new VideoInfoFetcher(this, event, result -> {
            PlayerEventListener listener = eventListener;
            if (listener != null) {
                listener.onResult(result);
            }
        }).run();
        handlerThread.quitSafely();
    }

    public void dispatchEvent(EventCallback callback, PlayerEvent playerEvent) {
        callback.onEvent(playerEvent);
    }

    /** Asks the server for the video's type and size, without its body. */
    public void fetchVideoInformation(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("HEAD");
            connection.setConnectTimeout((int) Math.max(infoTimeoutMs, 0L));
            connection.setReadTimeout((int) Math.max(infoTimeoutMs, 0L));
            if (connection.getResponseCode() / 100 == 2) {
                fourthInfoValue = connection.getContentType();
                long length = connection.getContentLengthLong();
                fifthInfoValue = length >= 0 ? Long.toString(length) : null;
            }
            connection.disconnect();
        } catch (IOException | RuntimeException e) {
            reportEvent("VIDEO_INFORMATION_FAILED", new UploadParams.Entry[]{new UploadParams.Entry("REASON", e.toString())});
        }
    }

    /** The protocol, container and stream format, read from the URL itself. */
    public void handleVideoInformation(String url) {
        Uri uri = Uri.parse(url);
        if (uri.getScheme() != null) {
            thirdInfoValue = uri.getScheme().toUpperCase(Locale.US);
        }
        String segment = uri.getLastPathSegment();
        if (segment != null && segment.lastIndexOf('.') >= 0) {
            sixthInfoValue = segment.substring(segment.lastIndexOf('.') + 1).toUpperCase(Locale.US);
        }
        if (streamType != null) {
            seventhInfoValue = streamType.name();
        }
    }

    /** Fetches and reads the video's information, as one task that may be timed out. */
    public final class InfoFetchTask implements Runnable {
        private final String url;

        public InfoFetchTask(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            fetchVideoInformation(url);
            handleVideoInformation(url);
        }
    }

    public interface EventCallback {
        void onEvent(PlayerEvent event);
    }

    public interface FetchCondition {
        boolean isSatisfied();
    }

    /** Tells the test the real player it built. */
    public interface Listener {
        void onPlayerCreated2(ExoPlayer player);
    }

    public static final class MediaSourceChecker {
        public boolean hasClass(String name) {
            return VideoTypesKt.hasClass(name);
        }
    }
}
