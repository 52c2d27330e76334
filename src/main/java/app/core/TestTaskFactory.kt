/*
 * Turns a task name or TaskType into a ready-to-run task object by drawing its dependencies from
 * two shared registries: the injected SdkComponents and the process-wide SdkHolder.instance.
 * Almost every collaborator follows one pattern: check the field for null, build it once (often
 * after building its own prerequisites the same way), store it back, then pass the stored value
 * on, so later tasks reuse that instance. Helper getters such as getConfigHolder, appConfig and
 * getCellInfoProvider apply that pattern to dependencies used by several task types. A few pieces,
 * such as ConnectivityMonitor, TransferCounter and the random IP version, are made fresh for every
 * task. Nothing here locks, so the one-instance-per-field behavior relies on calls not running
 * concurrently.
 */
package app.core

import android.app.KeyguardManager
import android.hardware.SensorManager
import android.os.BatteryManager
import android.telephony.TelephonyManager
import android.telephony.euicc.EuiccManager
import app.network.IpVersion
import app.task.TaskType
import app.core.UploadManager
import app.bravitec.SettingsStore

/**
 * Task factory
 *
 * Creates a [SdkTask] instance for each [TaskType]
 */
class TestTaskFactory(
    val context: SdkComponents
) {

    /**
     * Resolves the name through TaskType.fromName. When that yields null, nothing is built and
     * null is returned; otherwise the result is the same as calling createTask with the resolved
     * type.
     */
    fun createTaskByName(
        taskName: String,
        id: String
    ): SdkTask? {
        val taskType = TaskType.fromName(taskName)
        return taskType?.let { createTask(it, id) }
    }

    /**
     * Builds a new task object on every call; only its collaborators are cached. The id argument
     * is read only by SEND_SINGLE_TASK_RESULT, where it becomes the single entry in the results
     * task's name list.
     */
    fun createTask(
        taskType: TaskType,
        id: String
    ): SdkTask {
        // The when is an expression over the enum, so it must stay exhaustive: adding a TaskType
        // constant fails compilation until it gets a branch here.
        return when (taskType) {
            // The core task has the widest dependency set. Each helper below is created only on
            // the first CORE request and then read from context on later ones.
            TaskType.CORE -> {
                if (context.batteryMonitor == null) {
                    // The battery monitor and alarm receiver both take cellSettings and, once
                    // stored, are reused by every later CORE task.
                    context.batteryMonitor = BatteryMonitor(
                        context.application.contentResolver,
                        context.cellSettings
                    )
                }
                if (context.alarmReceiver == null) {
                    context.alarmReceiver = AlarmReceiver(
                        context.alarmScheduler,
                        context.cellSettings
                    )
                }
                if (context.appListCache == null) {
                    context.appListCache = AppListCache(
                        context.wifiManager,
                        context.permissionChecker
                    )
                }
                if (context.batteryStatusReader == null) {
                    // Whether a BatteryManager is used is decided once, when the reader is first
                    // built. Later changes to supportsBatteryManager have no effect, because the
                    // stored reader is reused.
                    context.batteryStatusReader = if (context.cellSettings.supportsBatteryManager()) {
                        if (context.batteryManager == null) {
                            // The string is the platform battery service name. The manager is
                            // cached on context, so any later construction reuses it.
                            context.batteryManager =
                                context.application.getSystemService("batterymanager") as BatteryManager
                        }
                        BatteryStatusReader(
                            context.application,
                            context.batteryManager,
                            context.cellSettings
                        )
                    } else {
                        // Without that support, the same reader type is built with a null manager
                        // argument.
                        BatteryStatusReader(
                            context.application,
                            null,
                            context.cellSettings
                        )
                    }
                }
                if (context.sdkVersionInfo == null) {
                    context.sdkVersionInfo = SdkVersionInfo(context.buildInfo)
                }
                if (context.screenStateMonitor == null) {
                    // powerManager comes straight from context and is not created here, so it is
                    // passed as whatever context holds.
                    val powerManager = context.powerManager
                    if (context.keyguardManager == null) {
                        // Looked up from the application context under the keyguard service name
                        // and kept on context for reuse.
                        context.keyguardManager =
                            context.application.applicationContext.getSystemService("keyguard") as KeyguardManager
                    }
                    context.screenStateMonitor = ScreenStateMonitor(
                        powerManager,
                        context.keyguardManager,
                        context.cellSettings
                    )
                }
                // When eUICC is unsupported, the provider stays unset. CoreTask then receives
                // whatever the field holds (null on a fresh context), and this check repeats on
                // every CORE request.
                if (context.euiccInfoProvider == null && context.cellSettings.supportsEuicc()) {
                    if (context.euiccManager == null && context.cellSettings.supportsEuicc()) {
                        context.euiccManager =
                            context.application.applicationContext.getSystemService("euicc") as EuiccManager
                    }
                    context.euiccInfoProvider = EuiccInfoProvider(
                        context.euiccManager,
                        context.cellSettings
                    )
                }
                if (context.dataUsageTracker == null) {
                    // The tracker is handed a newly constructed SdkSettings rather than the shared
                    // context.sdkSettings used by the other tasks.
                    context.dataUsageTracker = DataUsageTracker(
                        context.batteryMonitorProvider,
                        SdkSettings()
                    )
                }
                // These two helpers live on the process-wide SdkHolder rather than on context, so
                // every reader of that holder sees the same instances.
                val holder = SdkHolder.instance
                if (holder.dataTrimmer == null) {
                    holder.dataTrimmer = DataTrimmer()
                }
                if (holder.sensorManager == null) {
                    // Looked up from the holder's application under the sensor service name and
                    // cached on the holder.
                    holder.sensorManager = holder.application.getSystemService("sensor") as SensorManager
                }
                // getCellInfoProvider and getConfigHolder may create and cache objects while these
                // arguments are evaluated. randomIpVersion draws a fresh value, and a new
                // SensorReader is built around the holder's sensorManager for each CoreTask.
                CoreTask(
                    context.cellSettings,
                    context.speedSampler,
                    context.locationSource,
                    context.networkStateSource,
                    context.serverConfigSource,
                    context.runtimeOptions,
                    context.cellNetworkInfo,
                    context.systemInfoProvider,
                    context.networkPingHelper,
                    context.batteryMonitor,
                    randomIpVersion(),
                    context.timeTracker,
                    context.alarmReceiver,
                    context.wifiMonitor,
                    context.appListCache,
                    context.sdkSettings,
                    context.publicIpStore,
                    context.batteryStatusReader,
                    context.jsonParser,
                    context.sdkVersionInfo,
                    context.screenStateMonitor,
                    context.euiccInfoProvider,
                    getCellInfoProvider(),
                    context.dataUsageTracker,
                    holder.dataTrimmer,
                    holder.audioManager,
                    context.jsonBuilder,
                    context.dataCollector,
                    context.eventLogger,
                    context.application,
                    SensorReader(holder.sensorManager, context.sdkSettings),
                    getConfigHolder()
                )
            }

            // The video resource chain lives on SdkHolder. The cache is only built when the
            // provider is missing, and the analytics and clock only when the player factory is
            // missing, so an existing outer object skips all of its inner construction.
            TaskType.NEW_VIDEO -> {
                val holder = SdkHolder.instance
                if (holder.videoResourceProvider == null) {
                    if (holder.videoResourceCache == null) {
                        holder.videoResourceCache = VideoResourceCache()
                    }
                    holder.videoResourceProvider = VideoResourceProvider(
                        holder.videoResourceCache,
                        holder.crashReporter
                    )
                }
                // Read after the provider is guaranteed to be set. roamingDetector and
                // clockWrapper are taken as they are, with no creation here.
                val resourceProvider = holder.videoResourceProvider
                val roamingDetector = context.roamingDetector
                val clockWrapper = holder.clockWrapper
                val configHolder = getConfigHolder()
                if (holder.videoSessionManager == null) {
                    if (holder.videoPlayerFactory == null) {
                        if (holder.videoAnalytics == null) {
                            holder.videoAnalytics = VideoAnalytics()
                        }
                        if (holder.videoClock == null) {
                            holder.videoClock = VideoClock(holder.clock)
                        }
                        holder.videoPlayerFactory = VideoPlayerFactory(
                            holder.application,
                            holder.sdkSettings,
                            holder.deviceSettings,
                            holder.looperProvider,
                            holder.videoAnalytics,
                            holder.executor,
                            holder.videoClock,
                            holder.clock
                        )
                    }
                    // The session manager receives holder.clockWrapper directly, the same
                    // reference captured in clockWrapper above, since nothing in between reassigns
                    // it.
                    holder.videoSessionManager = VideoSessionManager(
                        holder.videoPlayerFactory,
                        holder.clockWrapper,
                        holder.idGenerator
                    )
                }
                // Takes the session manager from the holder, which is non-null after the block
                // above, and the crash reporter from context rather than from the holder.
                CellSnapshotTask(
                    resourceProvider,
                    roamingDetector,
                    clockWrapper,
                    holder.videoSessionManager,
                    context.crashReporter,
                    configHolder
                )
            }

            // The Wi-Fi information and Wi-Fi scan tasks get the same cached WifiInfoHolder and
            // CellularInfoHolder, so both task types hold references to the same two objects.
            TaskType.WIFI_INFORMATION_ELEMENTS -> {
                WifiInfoTask(
                    context.cellSettings,
                    context.sdkSettings,
                    context.wifiManager,
                    getWifiInfoHolder(),
                    getCellularInfoHolder(),
                    getConfigHolder()
                )
            }

            TaskType.WIFI_SCAN -> {
                if (context.wifiScanHelper == null) {
                    // The scan helper is built once around context.wifiManager and reused by every
                    // later WIFI_SCAN task.
                    context.wifiScanHelper = WifiScanHelper(context.wifiManager)
                }
                WifiScanTask(
                    context.sdkSettings,
                    context.locationSource,
                    context.networkPingHelper,
                    context.cellSettings,
                    context.speedSampler,
                    randomIpVersion(),
                    getConfigHolder(),
                    context.jsonBuilder,
                    context.wifiScanHelper,
                    getWifiInfoHolder(),
                    getCellularInfoHolder()
                )
            }

            // The throughput tasks share one construction shape. Each gets the cached appConfig
            // and ConfigHolder, plus a new TransferCounter, a new ConnectivityMonitor and a
            // carrier info lookup made at creation time.
            TaskType.THROUGHPUT_ICMP -> ThroughputIcmpTask(
                context.application,
                appConfig(),
                context.sdkSettings,
                getConfigHolder(),
                TransferCounter(),
                getConnectivityMonitor(),
                getCarrierInfo(),
                context.jsonBuilder
            )

            TaskType.DOWNLOAD_SPEED -> {
                if (context.connectionTracker == null) {
                    // Only the download task uses this tracker. It is created from sdkSettings on
                    // first use and stored on context.
                    context.connectionTracker = ConnectionTracker(context.sdkSettings)
                }
                DownloadSpeedTask(
                    context.application,
                    appConfig(),
                    getErrorListener(),
                    getJsonConverter(),
                    context.connectionTracker,
                    context.roamingDetector,
                    context.systemInfoProvider,
                    context.networkStateSource,
                    getNetworkStatsHelper(),
                    getConfigHolder()
                )
            }

            // Upload and latency tasks share cached helpers with the download task: the same
            // ErrorListener, JsonConverter and NetworkStatsHelper instances.
            TaskType.UPLOAD_SPEED -> UploadSpeedTask(
                context.application,
                appConfig(),
                getErrorListener(),
                getJsonConverter(),
                context.roamingDetector,
                context.systemInfoProvider,
                context.networkStateSource,
                context.sdkSettings,
                getNetworkStatsHelper(),
                context.crashReporter,
                getConfigHolder()
            )

            TaskType.LATENCY -> LatencyTask(
                context.application,
                appConfig(),
                context.networkStateSource,
                context.systemInfoProvider,
                getErrorListener(),
                getJsonConverter(),
                context.roamingDetector,
                context.sdkSettings,
                getNetworkStatsHelper(),
                context.crashReporter,
                getConfigHolder()
            )

            // Both required-location types map to a LocationRequestTask with the flag true and the
            // enum constant's name as first argument, for example "MANDATORY_LOCATION".
            // OPTIONAL_LOCATION below passes false.
            TaskType.VALID_LOCATION, TaskType.MANDATORY_LOCATION -> LocationRequestTask(
                taskType.name,
                true,
                context.locationSource,
                context.sdkSettings,
                getConfigHolder()
            )

            TaskType.CONNECTIVITY_ASSISTANT -> {
                if (context.reporter == null) {
                    if (context.connectivityHistory == null) {
                        // The cast requires context.database to be a DefaultDatabase and throws
                        // ClassCastException otherwise. The history is only created while the
                        // reporter is still missing.
                        context.connectivityHistory = ConnectivityHistory(context.database as DefaultDatabase)
                    }
                    context.reporter = ConnectivityReporter(
                        context.roamingDetector,
                        context.connectivityHistory,
                        context.cellStateTracker
                    )
                }
                if (context.sessionStore == null) {
                    context.sessionStore = SessionStore()
                }
                // The value returned for CONNECTIVITY_ASSISTANT is a LocationRequestTaskFactory
                // built around the cached reporter and session store.
                LocationRequestTaskFactory(
                    context.reporter,
                    context.sdkSettings,
                    context.application,
                    context.sessionStore,
                    getConfigHolder()
                )
            }

            TaskType.OPTIONAL_LOCATION -> LocationRequestTask(
                taskType.name,
                false,
                context.locationSource,
                context.sdkSettings,
                getConfigHolder()
            )

            // Reuses the cached IpInfoResponse from getCellInfoProvider, the same instance given
            // to CORE and PUBLIC_IP tasks.
            TaskType.FRESH_LOCATION_OR_WIFI_IP -> LocationCheckTest(
                context.sdkSettings,
                context.locationSource,
                getCellInfoProvider(),
                getConfigHolder()
            )

            TaskType.UPDATE_CONFIG -> {
                val holder = SdkHolder.instance
                // The cache reader is assembled from SdkHolder's connection info, job store,
                // results store and HTTP client on the first UPDATE_CONFIG request, then kept on
                // the holder.
                if (holder.cacheReader == null) {
                    holder.cacheReader = CacheReader(
                        holder.connectionInfo,
                        holder.jobStore,
                        holder.resultsStore,
                        holder.httpClient
                    )
                }
                UpdateConfigTask(
                    holder.cacheReader,
                    context.sdkSettings,
                    getConfigHolder()
                )
            }

            // The results variants differ only in arguments. SEND_RESULTS passes an empty name
            // list and SEND_DAILY_RESULTS passes ["daily"], each under its own type.
            TaskType.SEND_RESULTS -> createResultsTask(
                TaskType.SEND_RESULTS, emptyList()
            )

            TaskType.SEND_DAILY_RESULTS -> createResultsTask(
                TaskType.SEND_DAILY_RESULTS, listOf("daily")
            )

            TaskType.UDP -> UdpTask(
                context.application,
                appConfig(),
                context.sdkSettings,
                context.speedTester,
                context.systemInfoProvider,
                context.crashReporter,
                context.roamingDetector,
                getConfigHolder()
            )

            TaskType.DAILY -> {
                // DailyTask takes platform info and feature flags from SdkHolder, and everything
                // else from context or the cached helpers.
                val holder = SdkHolder.instance
                DailyTask(
                    context.speedSampler,
                    context.cellSettings,
                    randomIpVersion(),
                    context.sdkSettings,
                    context.systemInfoProvider,
                    context.networkPingHelper,
                    holder.platformInfo,
                    holder.featureFlags,
                    context.timeTracker,
                    context.clock,
                    context.sensorSourceLocator,
                    context.jsonBuilder,
                    getConfigHolder()
                )
            }

            // Reported under SEND_RESULTS rather than its own type, with the caller's id as the
            // only name. For id "42", the task gets taskNames ["42"].
            TaskType.SEND_SINGLE_TASK_RESULT -> createResultsTask(
                TaskType.SEND_RESULTS, listOf(
                    id
                )
            )

            // Shares the cached publicIpStore with CoreTask, and the cached IpInfoResponse with
            // CORE and FRESH_LOCATION_OR_WIFI_IP tasks.
            TaskType.PUBLIC_IP -> PublicIpTask(
                getCellInfoProvider(),
                context.sdkSettings,
                context.networkStateSource,
                context.publicIpStore,
                getConfigHolder()
            )

            TaskType.REFLECTION -> ReflectionTask(
                context.application,
                context.sdkSettings,
                context.cellSettings,
                context.speedSampler,
                getConfigHolder()
            )

            // Traceroute gets a new TracerouteTarget and TransferCounter per task. Its
            // ConnectivityMonitor is also new, since getConnectivityMonitor does not cache.
            TaskType.TRACEROUTE -> TracerouteTask(
                context.application,
                context.sdkSettings,
                TracerouteTarget(),
                TransferCounter(),
                getConnectivityMonitor(),
                context.speedTester,
                context.systemInfoProvider,
                context.roamingDetector,
                context.crashReporter,
                getConfigHolder()
            )

            // The page fetcher here comes from SdkHolder, while createResultsTask uses
            // context.pageFetcher.
            TaskType.TRIM_DATABASE_TABLES -> TrimDatabaseTablesTask(
                SdkHolder.instance.pageFetcher,
                context.sdkSettings,
                getConfigHolder()
            )

            // Uses the holder's batteryMonitorProvider, whereas CORE's DataUsageTracker uses the
            // one on context.
            TaskType.LOW_DATA_TRANSFER -> LowDataTransferTask(
                SdkHolder.instance.batteryMonitorProvider,
                context.sdkSettings,
                getConfigHolder()
            )

            TaskType.SCHEDULER_INFO -> SchedulerInfoTask(
                getConfigHolder(),
                context.roamingDetector,
                context.sdkSettings
            )

            TaskType.THROUGHPUT_DOWNLOAD -> ThroughputDownloadTask(
                context.application,
                appConfig(),
                context.sdkSettings,
                getConfigHolder(),
                TransferCounter(),
                getConnectivityMonitor(),
                getCarrierInfo(),
                context.jsonBuilder
            )

            // THROUGHPUT_UPLOAD is built as a SpeedTestRunner with the same arguments as the
            // throughput download task.
            TaskType.THROUGHPUT_UPLOAD -> SpeedTestRunner(
                context.application,
                appConfig(),
                context.sdkSettings,
                getConfigHolder(),
                TransferCounter(),
                getConnectivityMonitor(),
                getCarrierInfo(),
                context.jsonBuilder
            )

            // Takes the same inputs as the other throughput tasks, plus context.locationSource.
            TaskType.THROUGHPUT_SERVER_RESPONSE -> ThroughputServerResponseTask(
                context.application,
                appConfig(),
                context.sdkSettings,
                getConfigHolder(),
                TransferCounter(),
                getConnectivityMonitor(),
                getCarrierInfo(),
                context.locationSource,
                context.jsonBuilder
            )

            TaskType.VIDEO -> {
                // Creating CellTracker & LocationTracker
                val appConfig = appConfig()
                // The settings store is created once and shared by later VIDEO tasks.
                if (context.settingsStore == null) {
                    context.settingsStore = SettingsStore(SdkPreferences.get(context.application))
                }
                // The first SIM whose mobile data is connected, if any
                val cellTracker = context.cellNetworkInfo.find { entry ->
                    val dataState = try {
                        // The safe call yields null when the entry has no telephony manager. A
                        // null state never equals DATA_CONNECTED, so that entry is skipped.
                        entry.telephonyManager?.dataState
                    } catch (e: SecurityException) {
                        // A SecurityException, as thrown when reading data state without the
                        // needed permission, is treated as an unknown state. The search moves on
                        // to the next entry instead of failing task creation.
                        null
                    }
                    // Example: with two entries whose states are DATA_DISCONNECTED and
                    // DATA_CONNECTED, the second is chosen. When no entry matches, cellTracker is
                    // null and the test is built without one.
                    dataState == TelephonyManager.DATA_CONNECTED
                }?.let { entry ->
                    val networkCollector = SdkHolder.instance.networkCollector
                    // Unlike most collaborators, the CellTracker is new for every VIDEO task. It
                    // pulls its sampler, state tracker, settings and radio reader from SdkHolder's
                    // networkCollector.
                    CellTracker(
                        entry,
                        networkCollector.sampler,
                        networkCollector.cellStateTracker,
                        networkCollector.cellSettings,
                        networkCollector.radioInfoReader
                    )
                }
                // The clock sync, node cache and subscription store each wrap context.clock and
                // are created once.
                if (context.clockSync == null) {
                    context.clockSync = ClockSync(context.clock)
                }
                if (context.nodeCache == null) {
                    context.nodeCache = NodeCache(context.clock)
                }
                if (context.subscriptionStore == null) {
                    context.subscriptionStore = SubscriptionStore(context.clock)
                }
                if (context.callLogger == null) {
                    context.callLogger = CallLogger()
                }
                if (context.locationTracker2 == null) {
                    // The cast requires context.httpClient to be an HttpClientImpl and throws
                    // ClassCastException otherwise. The buffer monitor is only built while the
                    // location tracker is missing.
                    val playerFactory = (context.httpClient as HttpClientImpl).playerFactory()
                    if (context.bufferMonitor == null) {
                        context.bufferMonitor = BufferMonitor(context.bandwidthEstimator)
                    }
                    context.locationTracker2 = LocationTracker(playerFactory, context.bufferMonitor)
                }
                val holder = SdkHolder.instance
                // context.connectionInfo.snapshot() is taken at creation time, so the test
                // receives connection state as of this call.
                VideoPlaybackTest(
                    appConfig,
                    context.settingsStore,
                    context.sdkSettings,
                    context.roamingDetector,
                    getConfigHolder(),
                    context.cellSettings,
                    cellTracker,
                    context.clock,
                    context.clockSync,
                    context.nodeCache,
                    context.subscriptionStore,
                    context.callLogger,
                    context.locationTracker2,
                    context.connectionInfo.snapshot(),
                    holder.featureFlags,
                    holder.platformInfo
                )
            }

            // Flush gets its own random IP version, drawn independently of any other task.
            TaskType.FLUSH_CONNECTION_INFO -> FlushConnectionInfoTask(
                context.sdkSettings,
                context.jsonBuilder,
                getConfigHolder(),
                context.speedSampler,
                context.cellSettings,
                randomIpVersion()
            )
        }
    }

    /**
     * Stored in the connectionMonitor field. The first call fixes the instance that download,
     * upload and latency tasks all receive.
     */
    fun getNetworkStatsHelper(): NetworkStatsHelper {
        if (context.connectionMonitor == null) {
            context.connectionMonitor = NetworkStatsHelper(
                context.networkStateSource, context.systemInfoProvider
            )
        }
        return context.connectionMonitor
    }

    /**
     * The uploader, with its formatter and error handler, is built once and shared. Only the
     * ResultsTask itself, carrying the name list and type, is new per call.
     */
    fun createResultsTask(
        taskType: TaskType,
        taskNames: List<String>
    ): ResultsTask {
        if (context.resultsUploader == null) {
            if (context.resultFormatter == null) {
                context.resultFormatter = ResultFormatter()
            }
            if (context.uploadErrorHandler == null) {
                context.uploadErrorHandler = UploadErrorHandler(context.crashReporter)
            }
            // The uploader is wired to context's results store, page fetcher, upload URL provider,
            // database and HTTP client as they are on the first call. Later changes to those
            // fields do not reach the stored uploader.
            context.resultsUploader = ResultsUploader(
                context.resultsStore,
                context.pageFetcher,
                context.uploadUrlProvider,
                context.resultFormatter,
                context.database,
                context.uploadErrorHandler,
                context.httpClient
            )
        }
        return ResultsTask(
            context.connectionInfo,
            context.resultsHelper,
            context.resultsUploader,
            context.crashReporter,
            context.sdkSettings,
            context.resultsRepository,
            context.pageFetcher,
            context.networkStateSource,
            taskNames,
            taskType,
            getConfigHolder()
        )
    }

    /**
     * Returns a new monitor on every call, with null as its second argument. appConfig builds a
     * separate one with the same arguments.
     */
    fun getConnectivityMonitor() = ConnectivityMonitor(
        context.cellMonitor, null, context.threadFactory
    )

    /**
     * Picks uniformly among all IpVersion constants and returns that constant's value. Each call
     * is an independent draw, so two tasks created in a row may get different versions.
     */
    fun randomIpVersion() =
        IpVersion.values().random().value

    /**
     * The cached IpInfoResponse is stored in the cellInfoProvider field. Its IpInfoSource
     * prerequisite is created only while the response itself is missing.
     */
    fun getCellInfoProvider(): IpInfoResponse {
        if (context.cellInfoProvider == null) {
            if (context.ipInfoSource == null) {
                context.ipInfoSource = IpInfoSource(context.networkInterfaces)
            }
            context.cellInfoProvider = IpInfoResponse(
                context.cellStateTracker,
                context.ipInfoSource,
                context.deviceMonitor
            )
        }
        return context.cellInfoProvider
    }

    /**
     * Every task built here receives this one ConfigHolder, since the field is set on the first
     * call and never replaced in this class.
     */
    fun getConfigHolder(): ConfigHolder {
        if (context.configHolder == null) {
            context.configHolder = ConfigHolder()
        }
        return context.configHolder
    }

    /**
     * Caches a ResultSerializerImpl in the resultSerializer field and returns it as a
     * JsonConverter between UploadManager.Transport and ResultModel.
     */
    fun getJsonConverter(): JsonConverter<UploadManager.Transport, ResultModel> {
        if (context.resultSerializer == null) {
            context.resultSerializer = ResultSerializerImpl()
        }
        return context.resultSerializer
    }

    /**
     * Not cached: each call looks up the primary cell info's telephony manager and asks
     * speedTester for carrier info, so each task sees carrier state as of its creation.
     */
    fun getCarrierInfo(): CarrierInfo {
        val telephonyManager = context.systemInfoProvider.primaryCellInfo().telephonyManager
        return context.speedTester.getCarrierInfo(telephonyManager)
    }

    /**
     * One ErrorListener, built around crashReporter, is shared by the download, upload and latency
     * tasks.
     */
    fun getErrorListener(): ErrorListener {
        if (context.errorListener == null) {
            context.errorListener = ErrorListener(context.crashReporter)
        }
        return context.errorListener
    }

    /**
     * The first call assembles the whole AppConfig and fixes it for the life of context. The
     * primary cell info's telephony manager is read at that point, so later primary-SIM changes
     * are not reflected in the stored config.
     */
    fun appConfig(): AppConfig {
        if (context.appConfig == null) {
            if (context.networkInfoReader == null) {
                context.networkInfoReader = NetworkInfoReader(
                    context.application,
                    context.systemInfoProvider.primaryCellInfo().telephonyManager,
                    context.permissionChecker,
                    context.cellSettings,
                    context.networkInterfaces,
                    context.speedSampler
                )
            }
            // The bandwidth sampler is only created as a prerequisite of the collector. If the
            // collector already exists, this whole block is skipped.
            if (context.cellInfoCollector == null) {
                if (context.bandwidthSampler == null) {
                    context.bandwidthSampler = BandwidthSampler(context.bandwidthEstimator)
                }
                context.cellInfoCollector = CellInfoCollector(
                    context.cellMonitor,
                    context.bandwidthSampler,
                    context.networkInterfaces
                )
            }
            if (context.testErrorHandler == null) {
                context.testErrorHandler = TestErrorHandler(context.crashReporter)
            }
            if (context.connectionIdProvider == null) {
                context.connectionIdProvider = ConnectionIdProvider(
                    context.cellStateTracker,
                    context.idGenerator
                )
            }
            // The primary cell info's telephony manager is read again here. A networkInfoReader
            // that already existed may hold one from an earlier read.
            context.appConfig = AppConfig(
                context.application,
                context.permissionChecker,
                context.deviceSettings,
                ConnectivityMonitor(context.cellMonitor, null, context.threadFactory),
                context.speedTester,
                context.networkInfoReader,
                context.cellInfoCollector,
                context.cellMonitor,
                context.networkStateSource,
                context.systemInfoProvider.primaryCellInfo().telephonyManager,
                context.cellSettings,
                context.dnsLookup,
                context.bandwidthEstimator,
                context.speedSampler,
                context.threadFactory,
                context.testErrorHandler,
                context.connectionIdProvider
            )
        }
        return context.appConfig
    }

    /**
     * Shared by the Wi-Fi information and Wi-Fi scan tasks.
     */
    fun getWifiInfoHolder(): WifiInfoHolder {
        if (context.wifiInfoHolder == null) {
            context.wifiInfoHolder = WifiInfoHolder()
        }
        return context.wifiInfoHolder
    }

    /**
     * Paired with getWifiInfoHolder: the same CellularInfoHolder goes to both Wi-Fi task types.
     */
    fun getCellularInfoHolder(): CellularInfoHolder {
        if (context.cellularInfoHolder == null) {
            context.cellularInfoHolder = CellularInfoHolder()
        }
        return context.cellularInfoHolder
    }
}
