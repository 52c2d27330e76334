/*
 * Runs as a task that may fetch video information for a BasePlayer, then copies the player's seven
 * info values into a PlayerEvent and dispatches that event to a callback. Fetching happens only
 * for a non-empty URL when the player's fetch condition holds. It then runs either on a separate
 * thread bounded by the player's timeout or inline.
 */
package app.core;

import android.text.TextUtils;
import android.util.Log;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class VideoInfoFetcher implements Runnable {
    public final BasePlayer service;
    public final PlayerEvent target;
    public final BasePlayer.EventCallback listener;

    public VideoInfoFetcher(BasePlayer service, PlayerEvent target, BasePlayer.EventCallback listener) {
        this.service = service;
        this.target = target;
        this.listener = listener;
    }

    /**
     * The copy and dispatch at the end always run, even when fetching was skipped or timed out, so
     * the target receives whatever values the player holds at that moment.
     */
    @Override
    public void run() {
        String videoUrl = this.service.videoUrl;
        if (!TextUtils.isEmpty(videoUrl) && this.service.infoFetchCondition.isSatisfied()) {
            PlayerEventListener playerEventListener;
            if ((playerEventListener = this.service.eventListener) != null) {
                playerEventListener.onGettingInformation();
            }

            this.service.reportEvent("GETTING_INFORMATION", null);
            // A positive infoTimeoutMs, for example 3000, runs InfoFetchTask on a new
            // single-thread executor and waits at most 3000 ms. Zero or a negative value fetches
            // and handles inline with no limit.
            if (this.service.infoTimeoutMs > 0L) {
                ExecutorService serviceExecutor = Executors.newSingleThreadExecutor();
                Future<?> vi = serviceExecutor.submit(this.service.new InfoFetchTask(videoUrl));

                try {
                    vi.get(this.service.infoTimeoutMs, TimeUnit.MILLISECONDS);
                } catch (TimeoutException timeoutException) {

                    // cancel(true) interrupts the worker so that a stuck fetch does not keep
                    // running after the timeout event is reported.
                    vi.cancel(true);
                    this.service.reportEvent("TIMEOUT_GETTING_VIDEO_INFORMATION", null);
                } catch (InterruptedException interruptedException) {
                    vi.cancel(true);
                    Thread.currentThread().interrupt();
                } catch (ExecutionException executionException) {
                    Log.w("VideoInfoFetcher", "Fetching video information failed", executionException.getCause());
                } finally {
                    // shutdownNow in finally stops the per-call executor on every path, so no run
                    // leaves an idle thread behind.
                    serviceExecutor.shutdownNow();
                }
            } else {
                this.service.fetchVideoInformation(this.service.videoUrl);
                this.service.handleVideoInformation(this.service.videoUrl);
            }
        }

        this.target.firstInfoValue = this.service.firstInfoValue;
        this.target.thirdInfoValue = this.service.thirdInfoValue;
        this.target.fourthInfoValue = this.service.fourthInfoValue;
        this.target.secondInfoValue = this.service.secondInfoValue;
        this.target.fifthInfoValue = this.service.fifthInfoValue;
        this.target.sixthInfoValue = this.service.sixthInfoValue;
        this.target.seventhInfoValue = this.service.seventhInfoValue;
        this.service.dispatchEvent(this.listener, this.target);
    }
}
