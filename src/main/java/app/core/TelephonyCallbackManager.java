/*
 * Tracks live telephony state through TelephonyCallback registrations and pushes updates outward.
 * A single inner TelephonyListener holds all state-changing logic, and four thin TelephonyCallback
 * subclasses each forward one platform event to it. startListening registers these callbacks on
 * the manager from getTelephonyManager, each with a SafeExecutor that runs callbacks inline.
 * Service state, display info and call state are cached in fields that the getters and getSnapshot
 * read. Display-info events send a TelephonyState, while service-state and cell-location events
 * trigger StateSender.sendUpdate; reset restores the constructor's initial values.
 */
package app.core;

import android.os.Build;
import android.telephony.CellLocation;
import android.telephony.ServiceState;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyManager;

import app.core.SdkConfig;
import app.core.StateSender;

import java.util.concurrent.Executor;

public final class TelephonyCallbackManager extends TelephonyStateProvider {
    /**
     * True until the first service-state or cell-location event arrives; that first event only
     * clears the flag and never sends an update.
     */
    public boolean awaitingFirstChange;
    /**
     * Holds the last value from the call-state callback; getCallState returns the initial -16384
     * before any callback arrives and after reset.
     */
    public int callState;
    public final CallStateCallback callStateCallback;
    public final CellLocationCallback cellLocationCallback;
    public final DisplayInfoCallback displayInfoCallback;
    public TelephonyListener listener;
    /**
     * Stays NOT_PERFORMED until the first display-info event, after which it is UNKNOWN or
     * CONNECTED.
     */
    public LocationStatus locationStatus;
    public NetworkType networkType;
    public OverrideNetworkType overrideNetworkType;
    public ServiceState serviceState;
    public final ServiceStateCallback serviceStateCallback;

    public TelephonyCallbackManager() {
        this.serviceState = null;
        this.overrideNetworkType = OverrideNetworkType.UNKNOWN;
        this.networkType = NetworkType.UNKNOWN;
        this.locationStatus = LocationStatus.NOT_PERFORMED;
        this.awaitingFirstChange = true;
        this.callState = -16384;
        // One listener object is shared by all four callbacks, so every event updates this
        // instance's fields.
        TelephonyListener telephonyListener = new TelephonyListener() {
            @Override
            public final void onServiceStateChanged2(ServiceState serviceState) {
                TelephonyCallbackManager.this.serviceState = serviceState;
                SimState simState = PhoneUtils.getSimState(TelephonyCallbackManager.this.context);
                // After the first event, an update is considered only when the current SIM state
                // differs from SdkConfig.simState.
                if (!TelephonyCallbackManager.this.awaitingFirstChange && simState != SdkConfig.simState) {
                    // Returns early only on API 33 or lower when shouldSkipForSim is true for the
                    // new SIM state; above API 33 the update is sent regardless of that check.
                    if (!(Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU || !FeatureFlags.shouldSkipForSim(simState))) {
                        return;
                    }
                    StateSender.sendUpdate();
                }
                TelephonyCallbackManager.this.awaitingFirstChange = false;
            }

            @Override
            public void onCallStateChanged(int i) {
                TelephonyCallbackManager.this.callState = i;
            }

            @Override
            public final void onDisplayInfoChanged2(TelephonyDisplayInfo telephonyDisplayInfo) {
                // Both types are recomputed from every display-info event, and locationStatus is
                // reset to UNKNOWN first. So CONNECTED holds only while the latest event pairs LTE
                // with an NR_NSA override; LTE with no override, for example, yields UNKNOWN.
                TelephonyCallbackManager.this.networkType = NetworkType.fromRadioType(telephonyDisplayInfo.getNetworkType());
                TelephonyCallbackManager.this.overrideNetworkType = OverrideNetworkType.fromOverrideType(telephonyDisplayInfo.getOverrideNetworkType());
                TelephonyCallbackManager.this.locationStatus = LocationStatus.UNKNOWN;
                if (TelephonyCallbackManager.this.networkType == NetworkType.LTE && TelephonyCallbackManager.this.overrideNetworkType == OverrideNetworkType.NR_NSA) {
                    TelephonyCallbackManager.this.locationStatus = LocationStatus.CONNECTED;
                }
                // The snapshot is sent only when SdkConfig.simState is reportable. It uses the
                // cached serviceState, which is still null if no service-state event has arrived
                // yet.
                if (FeatureFlags.isSimStateReportable(SdkConfig.simState)) {
                    StateSender.send(new TelephonyState(TelephonyCallbackManager.this.serviceState, TelephonyCallbackManager.this.locationStatus, TelephonyCallbackManager.this.overrideNetworkType, TelephonyCallbackManager.this.networkType), true, SdkConfig.target);
                }
            }

            @Override
            public final void onCellLocationChanged2() {
                // Unlike the service-state path, this reads the SIM state fresh from PhoneUtils
                // and applies the skip rule on every API level, with no comparison to
                // SdkConfig.simState.
                if (!TelephonyCallbackManager.this.awaitingFirstChange) {
                    if (FeatureFlags.shouldSkipForSim(PhoneUtils.getSimState(TelephonyCallbackManager.this.context))) {
                        return;
                    }
                    StateSender.sendUpdate();
                }
                TelephonyCallbackManager.this.awaitingFirstChange = false;
            }
        };
        this.listener = telephonyListener;
        this.displayInfoCallback = new DisplayInfoCallback(telephonyListener);
        this.serviceStateCallback = new ServiceStateCallback(telephonyListener);
        this.cellLocationCallback = new CellLocationCallback(telephonyListener);
        this.callStateCallback = new CallStateCallback(telephonyListener);
    }

    @Override
    public final int getCallState() {
        return this.callState;
    }

    @Override
    public final OverrideNetworkType getOverrideNetworkType() {
        return this.overrideNetworkType;
    }

    @Override
    public final TelephonyState getSnapshot() {
        // Builds a new TelephonyState on every call from the fields as they are at that moment.
        return new TelephonyState(this.serviceState, this.locationStatus, this.overrideNetworkType, this.networkType);
    }

    @Override
    public final void reset() {
        this.serviceState = null;
        this.overrideNetworkType = OverrideNetworkType.UNKNOWN;
        this.networkType = NetworkType.UNKNOWN;
        this.locationStatus = LocationStatus.NOT_PERFORMED;
        this.callState = -16384;
        this.telephonyManager = null;
    }

    @Override
    public final void startListening() {
        try {
            TelephonyManager telephonyManager = getTelephonyManager();
            // Service state is always registered first, the cell-location and call-state callbacks
            // depend on feature checks, and display info is registered last.
            telephonyManager.registerTelephonyCallback(new SafeExecutor(), this.serviceStateCallback);
            if (FeatureFlags.isCellLocationEnabled(this.context, true)) {
                telephonyManager.registerTelephonyCallback(new SafeExecutor(), this.cellLocationCallback);
                // Records whether the cell-location callback is registered, so
                // updateCellLocationRegistration can tell when the registration needs to change.
                FeatureFlags.cellLocationRegistered = true;
            } else {
                FeatureFlags.cellLocationRegistered = false;
            }
            if (FeatureFlags.isCallStateEnabled(this.context)) {
                telephonyManager.registerTelephonyCallback(new SafeExecutor(), this.callStateCallback);
            }
            telephonyManager.registerTelephonyCallback(new SafeExecutor(), this.displayInfoCallback);
        } catch (SecurityException e) {
            AppLogger.logInternal(LogLevel.WARNING.high, "TUTelephonyManager", new StringBuilder("Start Telephony Callback Listener failed due to permission: ").append(e.getMessage()).toString(), e);
        } catch (TelephonyException e2) {
            AppLogger.logInternal(LogLevel.WARNING.high, "TUTelephonyManager", new StringBuilder("Start Telephony Callback Listener failed due to service: ").append(e2.getMessage()).toString(), e2);
        } catch (Exception e3) {
            AppLogger.logInternal(LogLevel.WARNING.high, "TUTelephonyManager", new StringBuilder("Start Telephony Callback Listener failed: ").append(e3.getMessage()).toString(), e3);
            stopListening();
        }
    }

    @Override
    public final void stopListening() {
        try {
            TelephonyManager telephonyManager = getTelephonyManager();
            // Unregisters all four callbacks whether or not each was registered. An exception
            // stops the remaining unregistrations and is reported.
            telephonyManager.unregisterTelephonyCallback(this.serviceStateCallback);
            telephonyManager.unregisterTelephonyCallback(this.cellLocationCallback);
            telephonyManager.unregisterTelephonyCallback(this.callStateCallback);
            telephonyManager.unregisterTelephonyCallback(this.displayInfoCallback);
        } catch (Exception e) {
            ErrorReporter.report(e, new StringBuilder("Stop Telephony Callback Listener failed: "), LogLevel.WARNING.high, "TUTelephonyManager", e);
        }
    }

    @Override
    public final void updateCellLocationRegistration() {
        boolean isCellLocationEnabled = FeatureFlags.isCellLocationEnabled(this.context, true);
        // Acts only when the current enabled check disagrees with the recorded registration flag.
        if (FeatureFlags.cellLocationRegistered != isCellLocationEnabled) {
            try {
                TelephonyManager telephonyManager = getTelephonyManager();
                if (isCellLocationEnabled) {
                    telephonyManager.registerTelephonyCallback(new SafeExecutor(), this.cellLocationCallback);
                    FeatureFlags.cellLocationRegistered = true;
                    return;
                }
                telephonyManager.unregisterTelephonyCallback(this.cellLocationCallback);
                FeatureFlags.cellLocationRegistered = false;
            } catch (Exception e) {
                ErrorReporter.report(e, new StringBuilder("Register cellLocation TelephonyCallback failed: "), LogLevel.WARNING.high, "TUTelephonyManager", e);
            }
        }
    }

    @Override
    public final NetworkType getNetworkType() {
        return this.networkType;
    }

    @Override
    public final LocationStatus getLocationStatus() {
        return this.locationStatus;
    }

    @Override
    public final ServiceState getServiceState() {
        return this.serviceState;
    }

    /**
     * Each callback subclass only logs a debug line and forwards its event to the shared listener.
     */
    public static final class ServiceStateCallback extends TelephonyCallback implements TelephonyCallback.ServiceStateListener {
        public final TelephonyListener listener;

        public ServiceStateCallback(TelephonyListener telephonyListener) {
            this.listener = telephonyListener;
        }

        public void onServiceStateChanged(ServiceState serviceState) {
            AppLog.debug("TUTelephonyManager", "Received Service State Info");
            this.listener.onServiceStateChanged2(serviceState);
        }
    }

    public static final class CallStateCallback extends TelephonyCallback implements TelephonyCallback.CallStateListener {
        public final TelephonyListener listener;

        public CallStateCallback(TelephonyListener telephonyListener) {
            this.listener = telephonyListener;
        }

        public void onCallStateChanged(int i) {
            AppLog.debug("TUTelephonyManager", "Received Call State Info " + i);
            this.listener.onCallStateChanged(i);
        }
    }

    public static final class DisplayInfoCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
        public final TelephonyListener listener;

        public DisplayInfoCallback(TelephonyListener telephonyListener) {
            this.listener = telephonyListener;
        }

        public void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
            AppLog.debug("TUTelephonyManager", "Received Display Info");
            this.listener.onDisplayInfoChanged2(telephonyDisplayInfo);
        }
    }

    public static final class CellLocationCallback extends TelephonyCallback implements TelephonyCallback.CellLocationListener {
        public final TelephonyListener listener;

        public CellLocationCallback(TelephonyListener telephonyListener) {
            this.listener = telephonyListener;
        }

        /**
         * The CellLocation argument is dropped; the listener is only told that a change happened.
         */
        public void onCellLocationChanged(CellLocation cellLocation) {
            AppLog.debug("TUTelephonyManager", "Received cell location changed");
            this.listener.onCellLocationChanged2();
        }
    }

    /**
     * Runs each callback on the calling thread. Any Throwable is logged and handed to the handler
     * from ExceptionHandlerHolder rather than thrown directly from execute.
     */
    public static final class SafeExecutor implements Executor {
        @Override // java.util.concurrent.Executor
        public void execute(Runnable runnable) {
            try {
                runnable.run();
            } catch (AbstractMethodError e) {
                AppLogger.logInternal(LogLevel.ERROR.high, "TUTelephonyManager", new StringBuilder("AbstractMethodError in TelephonyCallback Runnable: ").append(e.getMessage()).toString(), null);
                ExceptionHandlerHolder.get().uncaughtException(Thread.currentThread(), e);
            } catch (Throwable th) {
                AppLogger.logInternal(LogLevel.ERROR.high, "TUTelephonyManager", new StringBuilder("Throwable in TelephonyCallback Runnable: ").append(th.getMessage()).toString(), null);
                ExceptionHandlerHolder.get().uncaughtException(Thread.currentThread(), th);
            }
        }
    }

    /**
     * The event surface shared by the four callbacks; the anonymous implementation in the
     * constructor owns all state changes.
     */
    public interface TelephonyListener {
        void onCallStateChanged(int i);

        void onCellLocationChanged2();

        void onDisplayInfoChanged2(TelephonyDisplayInfo telephonyDisplayInfo);

        void onServiceStateChanged2(ServiceState serviceState);
    }
}
