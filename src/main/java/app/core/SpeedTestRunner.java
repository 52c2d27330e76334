/*
 * Runs one upload throughput test for a scheduled task and reports it through the base class's
 * result listener. run builds a SpeedTestSession with this runner as its listener, selects an
 * upload config, maps its test size to a TestProfile and executes the upload on the calling
 * thread; the session callbacks store the outcome in lastResult and release finishLatch. After the
 * latch opens, run builds a SpeedTestReport for onResult, calls the base finish, then builds a
 * fresh report for onFinished. lastResult and session are per-run state replaced on every call to
 * run.
 */
package app.core;

import android.content.Context;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;

import kotlin.collections.CollectionsKt;
import measurement.MeasurementType;
import result.ResultCode;

public final class SpeedTestRunner extends SpeedTestBase implements SpeedTestListener {
    /**
     * Outcome of the current run; reset to a placeholder at the start of run and replaced only by
     * onTestComplete2.
     */
    public SpeedTestResult lastResult;
    public final String testType = MeasurementType.THROUGHPUT_UPLOAD.name();
    public final AppConfig testConfig;
    public final Context context;
    /**
     * Released by onTestError2 or onTestComplete2; run waits on it before reporting.
     */
    public final CountDownLatch finishLatch = new CountDownLatch(1);
    public SpeedTestSession session;
    public final Clock timeSource;

    public SpeedTestRunner(Context context, AppConfig appConfig, Clock timeSource,
                           ConfigHolder locationProvider, TransferCounter resultStore,
                           ConnectivityMonitor connectivityMonitor, CarrierInfo taskScheduler,
                           EventSource eventSource) {
        super(context, locationProvider, resultStore, timeSource,
                connectivityMonitor, taskScheduler, eventSource);
        this.context = context;
        this.testConfig = appConfig;
        this.timeSource = timeSource;
    }

    @Override
    public final String getTestType() {
        return this.testType;
    }

    @Override
    public final void run(long taskId, String taskName, String dataEndpoint, boolean isManual) throws IOException, InterruptedException, JSONException {
        // Called before anything else here, since the rest of run reads getTaskConfig and the task
        // fields.
        super.run(taskId, taskName, dataEndpoint, isManual);
        UploadTestConfig uploadTestConfig = getTaskConfig().settings.uploadTestConfig;
        // Placeholder result; on the error path no callback replaces it, so the report is built
        // from it.
        lastResult = new SpeedTestResult(0L, 0, 4095);
        SpeedTestSession session = new SpeedTestSession(uploadTestConfig, testConfig.uploadProvider, testConfig.uploadSettings);
        this.session = session;
        // With this runner as the listener, the callbacks invoked below land in onTestError2,
        // onTestStarted2 and onTestComplete2 on the calling thread.
        session.listener = this;
        List configs = CollectionsKt.toList(session.config.uploadConfigs);
        // A null choice ends the test through the error callback without running any upload.
        UploadConfig uploadConfig = (UploadConfig) ServerSelection.UploadConfigSelector.INSTANCE.select(configs);
        if (uploadConfig == null) {
            SpeedTestListener errorListener = session.listener;
            if (errorListener != null) {
                errorListener.onTestError2(new SpeedTestResult(0L, ResultCode.ERROR.getValue(), 4044));
            }
        } else {
            TestProfile profile;
            // Maps each test size to the TestProfile of the same name; an unmatched size gives a
            // null profile, which makes size and limit 0 below.
            switch (uploadConfig.testSize) {
                case MICRO_TEST:
                    profile = TestProfile.MICRO_TEST;
                    break;
                case SMALL_TEST:
                    profile = TestProfile.SMALL_TEST;
                    break;
                case MEDIUM_TEST:
                    profile = TestProfile.MEDIUM_TEST;
                    break;
                case MEDIUM_LARGE_TEST:
                    profile = TestProfile.MEDIUM_LARGE_TEST;
                    break;
                case THREE_ONE:
                    profile = TestProfile.THREE_ONE;
                    break;
                case LARGE_TEST:
                    profile = TestProfile.LARGE_TEST;
                    break;
                case HUGE_TEST:
                    profile = TestProfile.HUGE_TEST;
                    break;
                case CONTINUOUS_TEST:
                    profile = TestProfile.CONTINUOUS_TEST;
                    break;
                case MASSIVE_TEST2010:
                    profile = TestProfile.MASSIVE_TEST2010;
                    break;
                case MASSIVE_TEST3015:
                    profile = TestProfile.MASSIVE_TEST3015;
                    break;
                case MASSIVE_TEST5025:
                    profile = TestProfile.MASSIVE_TEST5025;
                    break;
                case MASSIVE_TEST205:
                    profile = TestProfile.MASSIVE_TEST205;
                    break;
                case MASSIVE_TEST305:
                    profile = TestProfile.MASSIVE_TEST305;
                    break;
                case MASSIVE_TEST505:
                    profile = TestProfile.MASSIVE_TEST505;
                    break;
                case MASSIVE_TEST3010:
                    profile = TestProfile.MASSIVE_TEST3010;
                    break;
                case MASSIVE_TEST5010:
                    profile = TestProfile.MASSIVE_TEST5010;
                    break;
                case NR_NSA_TEST_10_1:
                    profile = TestProfile.NR_NSA_TEST_10_1;
                    break;
                case NR_NSA_TEST_20_1:
                    profile = TestProfile.NR_NSA_TEST_20_1;
                    break;
                case NR_NSA_TEST_30_1:
                    profile = TestProfile.NR_NSA_TEST_30_1;
                    break;
                case NR_NSA_TEST_50_1:
                    profile = TestProfile.NR_NSA_TEST_50_1;
                    break;
                case CONTINUOUS_TEST_100_50:
                    profile = TestProfile.CONTINUOUS_TEST_100_50;
                    break;
                case CONTINUOUS_TEST_1000_50:
                    profile = TestProfile.CONTINUOUS_TEST_1000_50;
                    break;
                case TWO_TWO:
                    profile = TestProfile.TWO_TWO;
                    break;
                case FIVE_TWO:
                    profile = TestProfile.FIVE_TWO;
                    break;
                case TEN_TWO:
                    profile = TestProfile.TEN_TWO;
                    break;
                case FIVE_FIVE:
                    profile = TestProfile.FIVE_FIVE;
                    break;
                case TEN_TEN:
                    profile = TestProfile.TEN_TEN;
                    break;
                default:
                    profile = null;
                    break;
            }
            int size = profile == null ? 0 : profile.getSize();
            int limit = profile == null ? 0 : profile.getLimit();
            ResultCode error = ResultCode.ERROR;
            long testSize = size;
            // The started event carries the planned test size with ERROR as its result code,
            // before any upload has run.
            SpeedTestResult started = new SpeedTestResult(testSize, error.getValue(), 4044);
            SpeedTestListener startListener = session.listener;
            if (startListener != null) {
                startListener.onTestStarted2(started);
            }
            AppContextHolder.context = context;
            String url = uploadConfig.url;
            int networkType = NetworkUtils.getNetworkType(context);
            // The connection category is derived from the current network type and passed along
            // with it to the executor.
            int connectionCategory = UploadTestExecutor.getConnectionCategory(networkType);
            // The measurement starts with the ERROR code, the profile limit and the test size; its
            // speed, addresses, counts and samples are read back into the completed result after
            // execute returns.
            UploadMeasurement measurement = new UploadMeasurement(error.getValue(), limit, testSize);
            measurement.serverName = uploadConfig.serverName;
            // Runs synchronously; the completed callback fires only after it returns.
            UploadTestExecutor.execute(size, url, networkType, connectionCategory, uploadConfig, measurement,
                    session.uploadProvider, session.uploadSettings);
            SpeedTestResult completed = new SpeedTestResult(measurement.speed, measurement.averageSpeed,
                    NetworkUtils.arrayToString(new String[]{measurement.remoteAddress, measurement.localAddress}),
                    measurement.duration, testSize, measurement.resultCode, measurement.activeConnections,
                    measurement.completedConnections, measurement.ipAddress, measurement.hostName,
                    measurement.speedSamples, measurement.timeSamples);
            SpeedTestListener completeListener = session.listener;
            if (completeListener != null) {
                completeListener.onTestComplete2(completed);
            }
        }
        // Both paths above have already called a listener that counts the latch down, so while the
        // session listener is still this runner this await returns at once.
        this.finishLatch.await();
        if (this.resultListener != null) {
            // The report for onResult is built before the base finish; a second report is built
            // for onFinished, so the two can differ in their timestamp.
            this.resultListener.onResult(testType, buildResult(this.lastResult == null ? null : this.lastResult, getExtraResults()));
        }
        super.finish(taskId, taskName);

        SpeedTestReport speedTestReport = buildResult(
                this.lastResult == null ? null : this.lastResult,
                getExtraResults()
        );
        if (this.resultListener != null) {
            this.resultListener.onFinished(testType, speedTestReport);
        }
    }

    /**
     * Copies a SpeedTestResult into a SpeedTestReport stamped with the current wall-clock time,
     * task id, endpoint and test type; sample lists become strings with null kept as null, and
     * when connectionChanged is set the result code is replaced with CONNECTION_CHANGED. The
     * argument must be non-null, as its fields are read directly.
     */
    public final SpeedTestReport buildResult(SpeedTestResult speedTestResult, String str) {
        String speedSamples = speedTestResult.speedSamples == null ? null : NetworkUtils.listToString(speedTestResult.speedSamples);
        String timeSamples = speedTestResult.timeSamples != null ? NetworkUtils.listToString(speedTestResult.timeSamples) : null;
        return new SpeedTestReport(getResultId(), this.taskId, getTaskName(),
                System.currentTimeMillis(), this.dataEndpoint, this.testType,
                speedTestResult.speed, speedTestResult.averageSpeed, speedTestResult.endpoints,
                speedTestResult.duration, speedTestResult.testSize, connectionChanged ?
                ResultCode.CONNECTION_CHANGED.getValue() : speedTestResult.resultCode, speedTestResult.activeConnections,
                speedTestResult.completedConnections, speedTestResult.ipAddress, speedTestResult.hostName, speedSamples, timeSamples, str);
    }

    @Override
    public final void onTestError2(SpeedTestResult call) {
        this.finishLatch.countDown();
    }

    @Override
    public final void onTestComplete2(SpeedTestResult call2) {
        this.lastResult = call2;
        this.finishLatch.countDown();
    }

    @Override
    public final void onTestStarted2(SpeedTestResult call) {
    }

    @Override
    public final void stop(long taskId, String taskName) {
        super.stop(taskId, taskName);
    }
}
