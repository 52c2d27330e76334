/*
 * Runs one video playback measurement as a task and turns the player's final statistics into a
 * result event. start() first picks a weighted video config from the probe settings and maps its
 * platform name to a label. It then builds the resource resolvers and configures an ExoPlayerImpl.
 * If the stream can be played, it starts the player's threads, timeouts and load, then blocks on
 * readyLatch. The anonymous playerListener records errors, forwards positions and, in onResult,
 * stores videoResult and releases the latch. reportResult() then detaches the listener and sends
 * either a VideoResultEvent or an error carrying lastError; stop() also reports and releases the
 * latch.
 */
package app.core

import android.os.Handler
import app.bravitec.SettingsStore
import android.os.Looper
import android.os.SystemClock
import com.google.android.exoplayer2.ExoPlayer
import java.util.Locale
import java.util.Random
import java.util.concurrent.CountDownLatch

/**
 * Acts both as an SdkTask driven by its owner and as a BasePlayer.Listener; start() registers it as
 * the created player's testListener, which is how onPlayerCreated2 gets called.
 */
class VideoPlaybackTest(
    private val resourceFactory: AppConfig,
    private val settings: SettingsStore,
    private val clock2: Clock,
    private val metricsReporter: MetricsReporter,
    taskConfig: ConfigHolder,
    private val cellSettings: CellSettings,
    private val networkHelper: NetworkHelper?,
    private val deviceInfo: RemoveUpdatesHandler,
    private val reporter: LocationChannelCallback,
    private val resourceLoader: ResourceLoader,
    private val storage: StorageHelper,
    private val logger: UiLogger,
    private val remoteProvider: RemoteResourceProvider?,
    private val testRunner: ApiSecret,
    private val featureFlags: PlayerKindSupport,
    private val platformInfo: PlatformInfo
) : SdkTask(taskConfig), BasePlayer.Listener {

    /**
     * Set only by onResult; if it is still null when reportResult runs, an error is reported
     * instead of a result.
     */
    private var videoResult: VideoResult? = null
    /**
     * Built in start() and read by stop() and reportResult(); until start() creates it, the safe
     * calls on it do nothing.
     */
    private var playerSession: PlayerSession? = null
    /**
     * Single-count latch: start() waits on it after launching playback, and either onResult or
     * stop() releases it, so start() returns once a result arrives or the task is stopped.
     */
    private val readyLatch = CountDownLatch(1)
    /**
     * Set by stop() so a start() released from the latch leaves state and reporting to stop().
     */
    @Volatile
    private var stopped = false
    /**
     * Latest player error text, sent by fail(); it stays "unknown" if onVideoError never fired.
     */
    private var lastError: String = "unknown"
    val mediaType: String = TestType.VIDEO.name

    override fun getTaskKey() = mediaType

    private val playerListener = object : PlayerEventListener {
        override fun onVideoCurrentPositionUpdate(currentPosition: Long) {
            logMessage("onVideoCurrentPositionUpdate: ", currentPosition)
            // Positions are forwarded only while the inherited reversed flag is set and a callback
            // is attached; the start offset falls back to 0 when no session exists.
            if (reversed && callback != null) {
                callback?.onPosition(
                    mediaType, CurrentPositionEvent(
                        startTime, timestamp, taskName, TestType.VIDEO.name, data,
                        clock2.getCurrentTimestamp(), currentPosition,
                        playerSession?.startPositionMs ?: 0
                    )
                )
            }
        }

        override fun onBuffering() {}
        override fun onPaused() {}
        override fun onSeeking() {}
        override fun onVideoError(error: String) {
            logMessage("onVideoError: ", error)
            // Kept so a later failed report can say why playback failed, rather than sending
            // "unknown".
            lastError = error
        }

        override fun onEnded() {}
        override fun onPlaying() {}
        override fun onPrepared() {}
        override fun onCustomEvent(event: CustomEvent) {
            logMessage("onCustomEvent: ", event)
        }

        override fun onStarted() {}
        override fun onStalled() {}
        override fun onResult(playerEvent: PlayerEvent) {
            // Copies every field of the final player event into a fresh VideoResult; when stats is
            // null, the bandwidth and frame counters keep the values a new VideoResult starts
            // with.
            videoResult = VideoResult().apply {
                durationMs = playerEvent.durationMs
                loadTimeMs = playerEvent.loadTimeMs
                firstFrameMs = playerEvent.firstFrameMs
                videoCodec = playerEvent.videoCodec
                audioCodec = playerEvent.audioCodec
                videoUrl = playerEvent.videoUrl
                completed = playerEvent.completed
                stallTimeMs = playerEvent.stallTimeMs
                bufferTimeMs = playerEvent.bufferTimeMs
                seekCount = playerEvent.seekCount
                seekTimeMs = playerEvent.seekTimeMs
                protocol = playerEvent.protocol
                container = playerEvent.container
                format = playerEvent.format
                hostName = playerEvent.hostName
                ipAddress = playerEvent.ipAddress
                bytesLoaded = playerEvent.bytesLoaded
                bytesTotal = playerEvent.bytesTotal
                mimeType = playerEvent.mimeType
                videoWidth = playerEvent.videoWidth
                videoHeight = playerEvent.videoHeight
                bitrate = playerEvent.bitrate
                frameRate = playerEvent.frameRate
                keyFrames = playerEvent.keyFrames
                offline = playerEvent.offline
                deviceModel = playerEvent.deviceModel
                networkType = playerEvent.networkType
                startupTimeMs = playerEvent.startupTimeMs
                errorCount = playerEvent.errorCount
                isLive = playerEvent.isLive
                playerEvent.stats?.let { stats ->
                    estimatedBandwidth = stats.estimatedBandwidth
                    averageBandwidth = stats.averageBandwidth
                    peakBandwidth = stats.peakBandwidth
                    droppedFrames = stats.droppedFrames
                    renderedFrames = stats.renderedFrames
                    skippedFrames = stats.skippedFrames
                }
            }
            logMessage("result: ", videoResult)
            // Releasing the latch lets the blocked start() go on to mark the task finished and
            // report.
            readyLatch.countDown()
        }
    }

    /**
     * Marks the task failed with the given timestamp and task name, sending lastError through the
     * callback before the state changes.
     */
    private fun fail(f: Long, d1: String) {
        callback?.onError(mediaType, lastError)
        timestamp = f
        taskName = d1
        state = TaskState.ERROR
    }

    private fun reportResult() {
        // The listener is detached first so later player callbacks can no longer replace
        // videoResult or send positions after the report.
        playerSession?.player?.eventListener = null
        val result = videoResult
        if (result == null) {
            fail(timestamp, taskName)
            return
        }
        // The event carries two times: the task timestamp stored by start() or stop(), and the
        // clock time taken here.
        val timeStampMs = clock2.getCurrentTimestamp()
        val _mediaType = mediaType
        val _data = data
        val _timeStamp = timestamp
        // Estimated and peak bandwidth are multiplied by 1000 and average bandwidth is passed as
        // is. The other values come from the result, the player class name, the DASH and HLS
        // feature flags and the device platform and version.
        val verEvent = VideoResultEvent(
            startTime, _timeStamp, taskName, _mediaType, _data, timeStampMs, result.loadTimeMs,
            result.firstFrameMs, result.bufferTimeMs, result.stallTimeMs, result.seekTimeMs, result.seekCount,
            result.videoCodec, result.audioCodec, result.protocol, result.format,
            result.container, result.durationMs, result.completed, result.networkType, result.isLive,
            result.ipAddress, result.hostName, result.bytesLoaded,
            result.bytesTotal, result.mimeType, result.videoHeight, result.videoWidth, result.bitrate,
            result.frameRate, result.keyFrames,
            result.estimatedBandwidth * 1000.0, result.averageBandwidth, result.peakBandwidth * 1000.0,
            result.droppedFrames, result.renderedFrames,
            result.skippedFrames, result.videoUrl, result.errorCount, result.startupTimeMs, result.deviceModel,
            platformInfo.playerClassName(
                PlayerKind.EXOPLAYER
            ), featureFlags.isEnabled(PlayerKind.EXOPLAYER_DASH),
            deviceInfo.getPlatformName(), featureFlags.isEnabled(PlayerKind.EXOPLAYER_HLS),
            deviceInfo.getVersion(), result.offline
        )
        // IP address and host name are saved under the task timestamp before the result callback
        // fires.
        metricsReporter.saveIpAddress(_timeStamp, result.ipAddress)
        metricsReporter.saveHostName(_timeStamp, result.hostName)
        callback?.onResult(_mediaType, verEvent)
    }

    /**
     * Invoked by the player once it has its ExoPlayer; here it only logs the instance.
     */
    override fun onPlayerCreated2(player: ExoPlayer) {
        logMessage("onPlayerCreated() called with: player = ", player)
        val maybeExo = playerSession?.player
        if (maybeExo is ExoPlayerImpl) {
        }
    }

    /**
     * Stops playback and reports whatever result exists. SdkTask then finishes its stop handling.
     * Last, the latch is released so a start() still waiting can return.
     */
    override fun stop(currentTimestamp: Long, currentTaskName: String) {
        stopped = true
        playerSession?.player?.stopPlayer()
        reportResult()
        super.stop(currentTimestamp, currentTaskName)
        readyLatch.countDown()
    }

    override fun start(
        currentTimestamp: Long, currentTaskName: String, stage: String,
        firstTask: Boolean
    ) {
        // Base setup runs first so owner, callback and the task fields are ready for the code
        // below.
        super.start(currentTimestamp, currentTaskName, stage, firstTask)
        val probe = owner.config.probe
        val background = owner.config.background
        val selector =
            resourceFactory.selectorFactory.create(resourceFactory.selectorSettings)
        val player = ExoPlayerImpl(
            resourceFactory.context, selector, resourceFactory.networkInfo,
            cellSettings, networkHelper, deviceInfo, reporter,
            resourceLoader, storage, clock2, resourceFactory.eventTracker,
            resourceFactory.threadFactory, resourceFactory.playerOptions
        )
        val configItems = probe.videoConfigItems
        val r = Random()
        // Roll is uniform over 1..100 and is matched against cumulative weights below.
        val fallWithInRange = r.nextInt(100) + 1
        // Weighted random pick: each item covers a range of its weight within 1..100
        var selectedIndex = -1
        // Walks the items from last to first. lowerBound holds running weight sums, so item k
        // covers the range above lowerBound[k] up to lowerBound[k] plus its weight. With weights
        // 30, 50 and 20 the bounds are 0, 30 and 80, so a roll of 45 matches only index 1.
        for (i in 0..configItems.size - 1) {
            val lowerBound = IntArray(configItems.size).let { arr ->
                arr.forEachIndexed { index, _ ->
                    if (index == 0) {
                        arr[index] = 0
                    } else {
                        arr[index] = arr[index - 1] + configItems[index - 1].weight
                    }
                }
                arr
            }
            val upperBound =
                lowerBound[configItems.size - 1 - i] + configItems[configItems.size - 1 - i].weight
            if (fallWithInRange>lowerBound[configItems.size - 1 - i]&&fallWithInRange<=upperBound) {
                selectedIndex=configItems.size-1-i
            }
        }
        // A roll beyond the sum of the weights takes the last item.
        val selectedVideoConfig = configItems[if (selectedIndex < 0) configItems.size - 1 else selectedIndex]
        val startPositionMs = probe.startPositionMs
        val videoTestConfig = VideoTestConfig(
            selectedVideoConfig.weight, selectedVideoConfig.platformName,
            selectedVideoConfig.videoId, selectedVideoConfig.host,
            startPositionMs, probe.loadTimeoutMs,
            probe.playbackTimeoutMs, probe.bufferTimeoutMs,
            probe.seekTimeoutMs, probe.maxDurationMs,
            probe.isLive, probe.videoKind,
            selectedVideoConfig.spec, selectedVideoConfig.sampleSize
        )
        // Upper-casing with Locale.US keeps matching independent of the device language. The first
        // matching keyword wins, so a name containing both YOUTUBE and AKAMAI becomes YOUTUBE.
        val videoPlatform = when {
            selectedVideoConfig.platformName.uppercase(Locale.US).contains("YOUTUBE") -> "YOUTUBE"
            selectedVideoConfig.platformName.uppercase(Locale.US).contains("FACEBOOK") -> "FACEBOOK"
            selectedVideoConfig.platformName.uppercase(Locale.US).contains("NETFLIX") -> "NETFLIX"
            selectedVideoConfig.platformName.uppercase(Locale.US).contains("OPENSIGNAL") -> "OPENSIGNAL"
            selectedVideoConfig.platformName.uppercase(Locale.US).contains("CLOUDFRONT") -> "CLOUDFRONT"
            selectedVideoConfig.platformName.uppercase(Locale.US).contains("CLOUDFLARE") -> "CLOUDFLARE"
            selectedVideoConfig.platformName.uppercase(Locale.US).contains("GOOGLECLOUD") -> "GOOGLECLOUD"
            selectedVideoConfig.platformName.uppercase(Locale.US).contains("AKAMAI") -> "AKAMAI"
            selectedVideoConfig.platformName.uppercase(Locale.US).contains("TWITCH") -> "TWITCH"
            else -> "UNKNOWN"
        }
        // Only Twitch, YouTube and Facebook get a URL format. Any other platform gets null, which
        // later becomes an empty string and makes resolution fall back to the plain video id.
        val urlFormat = when (videoPlatform) {
            "TWITCH" -> "%s"
            "YOUTUBE" -> probe.urlFormat
            "FACEBOOK" -> "https://www.facebook.com/facebook/videos/%s"
            else -> null
        }
        // Local resolver for Facebook and YouTube only. For YouTube the class depends on
        // probe.videoKind: kind 4 adds the decoder key and signature key, kind 5 a fixed
        // signature, and any other kind uses the basic resolver.
        val videoResourceGetter = when (videoPlatform) {
            "FACEBOOK" -> FacebookResource(
                resourceFactory.probeConfig.networkInfo,
                resourceFactory.probeConfig.locationSource,
                selectedVideoConfig.host,
                resourceFactory.probeConfig.settings
            )

            "YOUTUBE" -> {
                // Kind 4 parses the probe's encoded URL; all other kinds get a PlainSource.
                val signatureSpec = when (probe.videoKind) {
                    4 -> ParsedSource(probe.encodedUrl)
                    else -> PlainSource()
                }
                when (probe.videoKind) {
                    4 -> YoutubeDecodingResource(
                        resourceFactory.probeConfig.networkInfo,
                        resourceFactory.probeConfig.locationSource,
                        selectedVideoConfig.host, selectedVideoConfig.spec,
                        signatureSpec, DecoderSpec(probe.decoderKey),
                        probe.signatureKey, resourceFactory.probeConfig.settings
                    )

                    5 -> YoutubeSignedResource(
                        resourceFactory.probeConfig.networkInfo,
                        resourceFactory.probeConfig.locationSource,
                        selectedVideoConfig.host, selectedVideoConfig.spec,
                        signatureSpec, probe.signature, resourceFactory.probeConfig.settings
                    )

                    else -> YoutubeResource(
                        resourceFactory.probeConfig.networkInfo,
                        resourceFactory.probeConfig.locationSource,
                        selectedVideoConfig.host, selectedVideoConfig.spec,
                        signatureSpec, resourceFactory.probeConfig.settings
                    )
                }
            }

            else -> null
        }

        val item = PlatformSpec(
            videoPlatform, videoTestConfig.host,
            videoTestConfig.videoId
        )
        val segment = probe.remoteUrl
        // A remote source exists only when a remoteProvider was injected; the Facebook one uses
        // that provider's client and parser.
        val remoteSourceSegment = if (remoteProvider != null) when (item.platform) {
            "FACEBOOK" -> FacebookRemoteSource(
                remoteProvider.client, remoteProvider.parser
            )

            "YOUTUBE" -> YoutubeRemoteSource()
            "TWITCH" -> TwitchRemoteSource()
            else -> null
        } else null

        // A remote resolver is built only for the three supported platforms, and only when the
        // host contains ADAPTIVE or LIVE; this check is case-sensitive.
        val remoteResourceGetter = when (item.platform) {
            "YOUTUBE", "TWITCH", "FACEBOOK" ->
                when {
                    item.host.contains("ADAPTIVE") || item.host.contains("LIVE") ->
                        RemoteResourceGetter(
                            resourceFactory.probeConfig.networkInfo,
                            resourceFactory.probeConfig.locationSource, logger,
                            item, segment,
                            remoteSourceSegment, testRunner, resourceFactory.probeConfig.settings
                        )

                    else -> null
                }

            else -> null
        }
        logMessage("videoConfigItem: ", selectedVideoConfig)
        logMessage("videoTestConfig: ", videoTestConfig)
        logMessage("videoPlatform: ", videoPlatform)
        logMessage("urlFormat: ", urlFormat)
        logMessage("videoResourceGetter: ", videoResourceGetter?.javaClass?.simpleName)
        logMessage("remoteResourceGetter: ", remoteResourceGetter?.javaClass?.simpleName)
        // The player is fully configured before PlayerSession wraps it; bitrate levels are passed
        // in D, C, B, A order.
        player.startPositionMs=startPositionMs
        player.testConfig = videoTestConfig
        player.bitrateLevels= intArrayOf(probe.levelD,probe.levelC,probe.levelB,probe.levelA)
        player.adaptiveConfig = probe.adaptiveConfig.let {adaptiveConfig ->
            if (selectedVideoConfig.sampleSize in 0..100) {
                val shouldIgnore = Random().nextInt(100) + 1 <= selectedVideoConfig.sampleSize
                logMessage("Override ignoreDeviceScreenResolution with ", shouldIgnore)
                adaptiveConfig.copy(ignoreDeviceScreenResolution = shouldIgnore)
            } else {
                logMessage("IgnoreDeviceScreenResolution is ", adaptiveConfig.ignoreDeviceScreenResolution)
                adaptiveConfig
            }

        }
        player.platform=videoPlatform
        player.apiName=("EXO-PLAYER-API")
        playerSession =  PlayerSession(
            player, videoPlatform, selectedVideoConfig.videoId, urlFormat,
            videoResourceGetter, startPositionMs, remoteResourceGetter
        )
        logMessage("initialisePlayerReadyListener ", playerSession?.player)
        (playerSession?.player as? ExoPlayerImpl)?.let {
            it.testListener=this
        }
        val basePlayer = playerSession!!.player
        val resourceGetter = playerSession!!.videoResource
        val resourceUrl = playerSession!!.urlFormat ?: ""
        val remoteResourceGetter2 = playerSession!!.remoteResource
        val videoId = playerSession!!.videoId
        val platform = playerSession!!.platform
        // Resolution order: the remote resolver is used when present, the format is non-blank and
        // needsRemote says so. Otherwise the local resolver is used under the same format rule.
        // Otherwise the bare video id becomes the URL. A null from resolve is replaced by
        // EmptyResolved so later steps always get an object.
        val scheduledUrl = when {
            remoteResourceGetter2 != null && resourceUrl.isNotBlank() && BasePlayer.needsRemote(
                platform,
                probe.videoKind
            ) ->
                remoteResourceGetter2.resolve(videoId, resourceUrl) ?: EmptyResolved()

            resourceGetter != null && resourceUrl.isNotBlank() ->
                resourceGetter.resolve(videoId, resourceUrl) ?: EmptyResolved()

            else -> ResolvedUrl(videoId)
        }
        // The listener is attached and initialised reset before the stream is created, so every
        // later player event reaches playerListener.
        basePlayer.eventListener = playerListener
        basePlayer.initialised.set(false)

        // createStream classifies the resolved URL. DASH and HLS need their ExoPlayer media source
        // classes, checked by class name; other stream types need nothing extra.
        val streamTypeVar = basePlayer.createStream(scheduledUrl)
        val checker = basePlayer.mediaSourceChecker
        val libraryUnavailable = when (streamTypeVar) {
                StreamType.DASH ->!checker.hasClass(
                    "com.google.android.exoplayer2.source.dash.DashMediaSource")
                StreamType.HLS ->!checker.hasClass(
                    "com.google.android.exoplayer2.source.hls.HlsMediaSource")

            else -> false

        }
        // Each failed precondition reports one error code and releases the player without loading,
        // for example DASH_LIBRARY_UNAVAILABLE. start() still waits on readyLatch below.
        if(libraryUnavailable){
            basePlayer.reportError("${streamTypeVar!!.name}_LIBRARY_UNAVAILABLE")
            basePlayer.release()
        }else if(!scheduledUrl.isValid()){
            // The empty-URL code tells remote from local resolution using the same needsRemote
            // test that picked the resolver.
            if(BasePlayer.needsRemote(
                    basePlayer.platform,
                    basePlayer.testConfig.videoKind
                )){
                basePlayer.reportError("EMPTY_URL_RESOLVED_REMOTELY")
                basePlayer.release()
            }else{
                basePlayer.reportError("EMPTY_URL")
                basePlayer.release()
            }

        }else if(!basePlayer.transport.isAvailable){
            basePlayer.reportError("NO_CONNECTION")
            basePlayer.release()
        }else {
            val videoUrl = scheduledUrl.url
            Thread.currentThread().id
            Looper.myLooper()
            Looper.getMainLooper()
            basePlayer.url = videoUrl
            // Uptime clock, so playback timing is not affected by wall-clock changes.
            basePlayer.startTime = SystemClock.uptimeMillis()
            basePlayer.eventListener?.onStarted()
            val thread = basePlayer.progressThread
            // A progress thread is started only when none exists or the current one was
            // interrupted, so an updater that is already running is reused.
            if (thread == null || thread.isInterrupted) {
                basePlayer.progressThread = basePlayer.threadFactory.newThread(
                    basePlayer.progressRunnable
                )
                basePlayer.progressThread.priority = Thread.MAX_PRIORITY
                basePlayer.progressThread.name = "PROGRESS-UPDATER-THREAD"
                basePlayer.progressThread.start()
            }

            // Probes the final URL, with the results going to the player through UrlProbeCallback.
            val urlProbe = UrlProbe()
            urlProbe.probe(
                videoUrl,
                UrlProbeCallback(basePlayer)
            )
            basePlayer.reportEvent("START_INITIALISATION", null)
            // initStartTime is taken just before the timers are scheduled.
            basePlayer.initStartTime = SystemClock.uptimeMillis()
            basePlayer.scheduleTimers()
            // The global timeout applies only when configured above zero. It is posted as a
            // runnable on the player's handler thread and also registered as a named timeout.
            if (basePlayer.testConfig.globalTimeoutMs > 0) {
                basePlayer.globalTimeoutMs = basePlayer.testConfig.globalTimeoutMs
                val timerHandler = Handler(basePlayer.handlerThread.looper)
                timerHandler.post(GlobalTimeoutRunnable(basePlayer))
                basePlayer.startTimeout("GLOBAL_TIMEOUT", basePlayer.globalTimeoutMs.toInt())
            }
            // Each stage timeout is registered by name with its configured milliseconds converted
            // to Int. The seeking timeout is read straight from testConfig and not stored on the
            // player.
            basePlayer.initialisationTimeoutMs = basePlayer.testConfig.initialisationTimeoutMs
            basePlayer.startTimeout(
                "INITIALISATION_TIMEOUT",
                basePlayer.initialisationTimeoutMs.toInt()
            )
            basePlayer.bufferingTimeoutMs = basePlayer.testConfig.bufferingTimeoutMs
            basePlayer.startTimeout(
                "BUFFERING_TIMEOUT",
                basePlayer.bufferingTimeoutMs.toInt()
            )
            basePlayer.startTimeout(
                "SEEKING_TIMEOUT",
                basePlayer.testConfig.seekingTimeoutMs.toInt()
            )
            basePlayer.videoInfoTimeoutMs = basePlayer.testConfig.videoInfoTimeoutMs
            basePlayer.startTimeout(
                "VIDEO_INFO_REQUEST_TIMEOUT",
                basePlayer.videoInfoTimeoutMs.toInt()
            )
            val timerHandler = Handler(basePlayer.handlerThread.looper)
            // Player setup is posted to the player's handler thread instead of running on the
            // caller's thread.
            timerHandler.post(PlayerSetupRunnable(basePlayer))
            // The progress scheduler reports through ProgressCallback to the player and its owner,
            // using the player's thread factory.
            basePlayer.scheduler =
                Converters(
                    basePlayer.transport, ProgressCallback(basePlayer, basePlayer.owner),
                    basePlayer.threadFactory
                )
            basePlayer.scheduler.start()
            // The service state listener is attached before the selector starts, so it is in place
            // from the first state the selector reports.
            basePlayer.selector.listener = ServiceStateDurationListener(basePlayer, basePlayer.owner)
            basePlayer.selector.start(basePlayer.serviceState)
            basePlayer.trafficStats =
                WorkerThreadHolder(
                    StatsSource(), StatsCallback(basePlayer),
                    basePlayer.threadFactory
                )
            // Uses the same reuse rule as the progress thread: a new traffic stats worker is
            // started only if none exists or the current one was interrupted.
            var worker = basePlayer.trafficStats.worker
            if (worker == null || worker.isInterrupted) {
                basePlayer.trafficStats.worker =
                    basePlayer.threadFactory.newThread(
                        StatsRunnable(
                            basePlayer.trafficStats
                        )
                    ).apply {
                        name = "TRAFFIC-STATS-THREAD"
                    }
                basePlayer.trafficStats.worker.start(

                )
            }
            // Loading begins only after the threads, timers and listeners above are in place.
            basePlayer.load(scheduledUrl)
        }
        // Blocks the calling thread until onResult or stop() counts down the latch. The task is
        // then marked finished with this call's timestamp and name, and the result is reported.
        readyLatch.await()
        if (stopped) return
        timestamp = currentTimestamp
        taskName = currentTaskName
        state = TaskState.FINISHED
        reportResult()
    }

}
