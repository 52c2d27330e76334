/*
 * Wraps the OpenSignal SDK around user consent. init picks one key to store and one to initialise
 * with, saves the first and, when collection is allowed, initialises the SDK on a new thread.
 * Initialisation may register a one-shot receiver that starts collection, then schedules periodic
 * tasks with the stored key. checkConsent, grantConsent and revokeConsent change consent and start
 * or stop collection. apiKey, secondaryApiKey and receiverRegistered are shared state. Several
 * methods set SdkServices.locator.application the first time they run.
 */
package app.analytics.sdk

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import app.core.AppInfo
import app.core.ConsentRequester
import app.core.ConsentStore
import app.core.ScheduleTasksJob
import app.core.SdkServices
import app.core.TaskBundle
import app.core.TaskRunner
import app.sdk.command.TaskType
import com.opensignal.sdk.data.task.JobSchedulerTaskExecutorService
import com.opensignal.sdk.data.task.TaskSdkService
import com.opensignal.sdk.framework.SDKFactory
import com.opensignal.sdk.framework.TUException
import consent.ConsentListener

object OpenSignalSdkManager {
    /**
     * Obtained once, when the object is first accessed.
     */
    private val analyticsSdk = SDKFactory.getTheSDK()

    private val consentHelper = ConsentStore
    private var apiKey: String? = null
    private var secondaryApiKey: String? = null
    /**
     * Prevents registering sdkReceiver twice; cleared when it is unregistered.
     */
    private var receiverRegistered = false

    /**
     * Single use: it starts collection on a background thread if consent is present, then
     * unregisters at once on the receiving thread, so later broadcasts are not handled.
     */
    private val sdkReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            Thread {
                if (isConsentGiven(context)) {
                    startDataCollection(context)
                }
            }.start()
            unregisterSdkReceiver(context)
        }
    }

    private fun initSdk(context: Context, sdkKey: String) {
        // The receiver is put in place before initialize runs.
        registerReceiverIfNeeded(context)
        analyticsSdk.initialize(context, sdkKey)
        schedulePeriodicTasks(context)
    }

    private fun initSdkAsync(context: Context, sdkKey: String) {
        Thread {
            try {
                initSdk(context, sdkKey)
            } catch (ex: TUException) {
                ex.exception
            }
        }.start()
    }

    fun init(context: Context, sdkKey: String) {
        "Extracting api keys from $sdkKey"
        // Extraction needs the locator's application, so it is set first if missing. Any exception
        // yields null secrets, which counts as having no secret below.
        val secrets = try {
            val serviceLocator = SdkServices.locator
            val application = context.applicationContext as Application
            if (serviceLocator.application == null) {
                serviceLocator.application = application
            }
            serviceLocator.apiSettings.extract(sdkKey).secret
        } catch (ex: Exception) {
            "Problem extracting secrets ${ex.localizedMessage}"
            null
        }
        // A non-blank extracted key selects the extracted sdk key for initialisation
        val secretKey = secrets?.key
        // With a non-blank extracted key, apiKey becomes sdkKey and secondaryApiKey becomes the
        // extracted sdkKey. Otherwise, including a failed extraction, apiKey is null and
        // secondaryApiKey is sdkKey, so nothing is saved and the raw sdkKey is used for
        // initialisation.
        val hasSecret = secretKey != null && !secretKey.isBlank()
        apiKey = if (hasSecret) {
            sdkKey
        } else {
            null
        }
        secondaryApiKey = if (hasSecret) {
            secrets?.sdkKey
        } else {
            sdkKey
        }
        val appContext = context.applicationContext
        // Saving happens synchronously, before the background init starts, so
        // schedulePeriodicTasks can read the key back through getSdkKey.
        if (hasApiKey()) {
            apiKey?.let { saveKey(appContext, it) }
        }
        // If fileSystem reports disabled, the SDK is not initialised at all.
        if (hasSecondaryKey() && isDataCollectionAllowed(appContext)) {
            secondaryApiKey?.let { initSdkAsync(appContext, it) }
        }
    }

    private fun saveKey(appContext: Context, sdkKey: String) {
        consentHelper.saveApiKey(appContext, sdkKey)
    }

    /**
     * True only when apiKey is non-null and not blank; null gives null == false, which is false.
     */
    private fun hasApiKey(): Boolean {
        return apiKey?.let {
            it.isBlank()
        } == false
    }

    private fun hasSecondaryKey(): Boolean {
        return secondaryApiKey?.let {
            it.isBlank()
        } == false
    }

    /**
     * Returns the locator's fileSystem.isEnabled(), after making sure the locator has the
     * application.
     */
    fun isDataCollectionAllowed(context: Context): Boolean {
        val serviceLocator = SdkServices.locator
        val application = context.applicationContext as Application
        if (serviceLocator.application == null) {
            serviceLocator.application = application
        }
        return serviceLocator.fileSystem.isEnabled()
    }


    fun isConsentGiven(context: Context): Boolean {
        return consentHelper.hasConsent(context.applicationContext)
    }


    private fun registerReceiverIfNeeded(context: Context) {
        // The receiver is registered only when consent exists but the SDK reports collection
        // disabled.
        if (!analyticsSdk.isDataCollectionEnabled(context) && isConsentGiven(context)) {
            registerSdkReceiver(context)
        }
    }

    private fun unregisterSdkReceiver(context: Context) {
        analyticsSdk.unRegisterReceiver(context, sdkReceiver)
        receiverRegistered = false
    }

    private fun registerSdkReceiver(context: Context) {
        if (!receiverRegistered) {
            receiverRegistered = true
            val intentFilter = IntentFilter("SdkInitializationComplete")
            analyticsSdk.registerReceiver(context, sdkReceiver, intentFilter)
        }
    }

    /**
     * The wrapper forwards results to remoteConsentListener, and a null listener drops them. When
     * consent is not required, it reports true at once. Otherwise it creates a ConsentRequester
     * once, stored in wakeLockHelper, and asks it with the app identity, package name and version
     * code.
     */
    fun checkConsent(context: Context, remoteConsentListener: ConsentListener?) {
        val consentListener = object : ConsentListener {
            override fun onConsentResult(consentDeclared: Boolean) {
                remoteConsentListener?.onConsentResult(consentDeclared)
            }
        }
        val appContext = context.applicationContext
        if (!ConsentStore.consentRequired) {
            consentListener.onConsentResult(true)
        } else {
            val application = appContext.applicationContext as Application
            val optimizationWorker = SdkServices.locator
            if (optimizationWorker.application == null) {
                optimizationWorker.application = application
            }
            val appIdentity = optimizationWorker.appIdentity.id()
            val packageName = appContext.packageName
            val versionCode = AppInfo.versionCode(appContext)
            if (optimizationWorker.wakeLockHelper == null) {
                optimizationWorker.wakeLockHelper = ConsentRequester(
                        optimizationWorker.executor,
                        optimizationWorker.sdkStorage,
                        optimizationWorker.mobileDataMonitor
                    )
            }
            optimizationWorker.wakeLockHelper?.requestConsent(appIdentity, packageName, versionCode, consentListener)
            // Stored consent is cleared right after the request is made. Collection is stopped in
            // both branches, and grantConsent starts it again when collection is allowed.
            ConsentStore.clearConsent(appContext)
        }
        stopDataCollection(context.applicationContext)
    }

    private fun startDataCollection(context: Context) {
        // Does nothing when fileSystem reports collection disabled.
        if (isDataCollectionAllowed(context.applicationContext)) {
            analyticsSdk.startDataCollection(context.applicationContext)
        }
    }

    private fun schedulePeriodicTasks(context: Context) {
        val appContext = context.applicationContext
        // May be null if init has saved no key.
        val sdkKey = getSdkKey(context)
        TaskRunner.execute(ScheduleTasksJob(appContext, sdkKey))
    }


    private fun stopDataCollection(context: Context) {
        analyticsSdk.stopDataCollection(context)
    }

    /**
     * When consent is required, sends a SET_CONSENT task with CONSENT_GIVEN true. It uses
     * JobSchedulerTaskExecutorService.a.a if sdkState.useJobScheduler() is true, otherwise it
     * starts the service built by TaskSdkService.a.a. It then tries to start collection in either
     * case.
     */
    fun grantConsent(context: Context) {
        val appContext = context.applicationContext
        if (ConsentStore.consentRequired) {
            val optimizationWorker = SdkServices.locator
            val application = appContext.applicationContext as Application
            if (optimizationWorker.application == null) {
                optimizationWorker.application = application
            }

            val taskParams = Bundle()
            TaskBundle.putTaskType(taskParams, TaskType.SET_CONSENT)
            taskParams.putBoolean("CONSENT_GIVEN", true)
            val taskApplication = appContext.applicationContext as Application
            if (optimizationWorker.application == null) {
                optimizationWorker.application = taskApplication
            }
            if (optimizationWorker.sdkState.useJobScheduler()) {
                JobSchedulerTaskExecutorService.a.a(appContext, taskParams)
            } else {
                appContext.startService(
                    TaskSdkService.a.a(
                        appContext,
                        taskParams
                    )
                )
            }
        }
        startDataCollection(context)
    }


    /**
     * Consent is cleared before collection stops, so the receiver's consent check also fails if it
     * fires afterwards.
     */
    fun revokeConsent(context: Context) {
        ConsentStore.clearConsent(context.applicationContext)
        stopDataCollection(context.applicationContext)
    }

    fun getSdkKey(context: Context): String? {
        return consentHelper.getApiKey(context.applicationContext)
    }
}
