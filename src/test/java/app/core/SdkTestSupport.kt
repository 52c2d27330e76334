package app.core

import android.app.Application
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.os.Bundle
import androidx.preference.PreferenceManager
import app.background.BackgroundTasks
import app.bootstrap.AppBootstrap
import app.sdk.command.TaskType
import app.analytics.sdk.SdkInitializer
import com.opensignal.sdk.data.task.JobSchedulerTaskExecutorService
import org.robolectric.Robolectric
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Puts the process-wide SDK state back to a fresh start for each test, runs its work on the
 * calling thread, and plays the part of the platform's job scheduler.
 */
object SdkTestSupport {
    fun reset(app: Application) {
        val sdk = SdkServices.locator
        sdk.application = app
        sdk.executor = java.util.concurrent.Executor { it.run() }
        sdk.apiSettings = null
        sdk.fileSystem = null
        sdk.sdkState = null
        sdk.appIdentity = null
        sdk.sdkStorage = null
        sdk.mobileDataMonitor = null
        sdk.mainHandler = null
        sdk.chunkStoreProvider = null
        sdk.configHolder = null
        sdk.wakeLockHelper = null
        sdk.sdkKey = null
        // the location source reads the LocationManager of the application it was made with
        SdkComponents::class.java.getDeclaredField("locationSource").apply { isAccessible = true }.set(sdk, null)
        // the results store, its uploader and the SDK's own task listener read the application they were made with,
        // the monitors the trigger factory keeps, the triggers' registry and bus the state they were made with
        for (name in listOf("pageFetcher", "resultsStore", "uploadUrlProvider", "taskListener", "triggerRegistry", "eventBus")) {
            SdkComponents::class.java.getDeclaredField(name).apply { isAccessible = true }.set(sdk, null)
        }
        sdk.resultsUploader = null
        sdk.dataFlusher = null
        sdk.sensorCache = null
        val started = SdkInitializer::class.java.getDeclaredField("initStarted")
        started.isAccessible = true
        (started.get(null) as AtomicBoolean).set(false)
    }

    /**
     * Starts the process as the Application does, with a key and consent, then lets the SDK's start
     * command run and waits for the runs of the configured tasks to be scheduled.
     */
    fun startSdk(app: Application) {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(BackgroundTasks.KEY_SDK_KEY, "configured-key").putBoolean("consentGranted", true).commit()
        AppBootstrap.init(app)
        BackgroundTasks.start()
        await("the SDK's start command") {
            scheduler(app).allPendingJobs.any { TaskBundle.getTaskType(Bundle(it.extras)) == TaskType.INITIALISE_SDK }
        }
        runPendingCommands(app)
        await("the runs of the configuration's tasks") { pendingTaskJobs(app).isNotEmpty() }
    }

    fun scheduler(context: Context) =
        context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler

    fun pendingTaskJobs(context: Context): List<JobInfo> = scheduler(context).allPendingJobs
        .filter { it.id >= JobSchedulerTaskExecutorService.TASK_JOB_ID_BASE }.sortedBy { it.id }

    /** Runs one pending job through the job service, as the platform would, and drops it. */
    fun runJob(context: Context, job: JobInfo) {
        scheduler(context).cancel(job.id)
        val service = Robolectric.buildService(JobSchedulerTaskExecutorService::class.java).create().get()
        service.onBind(Intent())
        service.onStartJob(JobParameters(null, null, job.id, job.extras, null, null, 0, false, false, false, null, null, null))
        ShadowLooper.idleMainLooper()
    }

    /** Runs the pending command jobs, in the order of their command ids, until none is left. */
    fun runPendingCommands(context: Context) {
        while (true) {
            val job = scheduler(context).allPendingJobs
                .filter { it.id < JobSchedulerTaskExecutorService.TASK_JOB_ID_BASE }.minByOrNull { it.id } ?: return
            runJob(context, job)
        }
    }

    fun await(what: String, condition: () -> Boolean) {
        val end = System.nanoTime() + 5_000_000_000L
        while (!condition()) {
            if (System.nanoTime() > end) throw AssertionError("Timed out waiting for $what")
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    /**
     * Makes a 1 s MP4 (H.264 and AAC) with ffmpeg. Robolectric's codecs pass their input on: a video
     * decoder added to its codec list lets the player load and play the video track.
     */
    fun makeClip(file: File) {
        val ffmpeg = ProcessBuilder(
            "ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=duration=1:size=160x120:rate=10",
            "-f", "lavfi", "-i", "sine=frequency=440:duration=1", "-c:v", "libx264", "-preset", "ultrafast",
            "-pix_fmt", "yuv420p", "-c:a", "aac", "-movflags", "+faststart", file.path
        ).inheritIO().start()
        check(ffmpeg.waitFor() == 0) { "ffmpeg failed" }
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.decoder.avc").setIsEncoder(false)
            .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(MediaFormat().apply { setString(MediaFormat.KEY_MIME, "video/avc") })
                .setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible))
                .build()).build())
    }
}
