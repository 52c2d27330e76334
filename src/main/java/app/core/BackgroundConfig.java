/*
 * Holds one immutable set of background settings: fifteen final fields, set once by the
 * constructor and read directly, with no getters or validation. Two instances are equal exactly
 * when all fifteen fields match, and hashCode folds the same fields in the same order, so equal
 * configs always hash alike. The two String fields are compared through Intrinsics.areEqual and hashed through
 * Objects.hashCode, while numbers go through Integer.hashCode or Long.hashCode and booleans count
 * as 1 or 0.
 * Adding or removing a field means updating the constructor, hashCode, equals and toString
 * together.
 */
package app.core;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;


public final class BackgroundConfig {
    public final boolean is5gFieldsCollectionEnabled;
    public final String regexNrState;
    public final boolean ipCollectionEnabled;
    public final String ipLookupUrl;
    public final int maxReportsPerUpload;
    public final int targetDtDeltaInterval;
    public final int cellInfoUpdaterMethod;
    public final long ipFreshnessTimeMs;
    public final long storeResultsForMaxMs;
    public final boolean wifiIdentityCollectionEnabled;
    public final boolean useTelephonyCallbackForApi31Plus;
    public final boolean connectionTrackingEnabled;
    public final int mmwaveDetectionMethod;
    public final boolean loggingThreadFactoryEnabled;
    public final boolean useFlagUpdateCurrentToCancelAlarms;

    /**
     * Copies every argument straight into its field; nothing is checked, so null strings, negative
     * counts or zero intervals are stored as given, and any limits must be enforced by whoever
     * builds the instance.
     */
    public BackgroundConfig(final boolean is5gFieldsCollectionEnabled, final String regexNrState, final boolean ipCollectionEnabled, final String ipLookupUrl, final int maxReportsPerUpload, final int targetDtDeltaInterval, final int cellInfoUpdaterMethod, final long ipFreshnessTimeMs, final long storeResultsForMaxMs, final boolean wifiIdentityCollectionEnabled, final boolean useTelephonyCallbackForApi31Plus, final boolean connectionTrackingEnabled, final int mmwaveDetectionMethod, final boolean loggingThreadFactoryEnabled, final boolean useFlagUpdateCurrentToCancelAlarms) {
        super();
        this.is5gFieldsCollectionEnabled = is5gFieldsCollectionEnabled;
        this.regexNrState = regexNrState;
        this.ipCollectionEnabled = ipCollectionEnabled;
        this.ipLookupUrl = ipLookupUrl;
        this.maxReportsPerUpload = maxReportsPerUpload;
        this.targetDtDeltaInterval = targetDtDeltaInterval;
        this.cellInfoUpdaterMethod = cellInfoUpdaterMethod;
        this.ipFreshnessTimeMs = ipFreshnessTimeMs;
        this.storeResultsForMaxMs = storeResultsForMaxMs;
        this.wifiIdentityCollectionEnabled = wifiIdentityCollectionEnabled;
        this.useTelephonyCallbackForApi31Plus = useTelephonyCallbackForApi31Plus;
        this.connectionTrackingEnabled = connectionTrackingEnabled;
        this.mmwaveDetectionMethod = mmwaveDetectionMethod;
        this.loggingThreadFactoryEnabled = loggingThreadFactoryEnabled;
        this.useFlagUpdateCurrentToCancelAlarms = useFlagUpdateCurrentToCancelAlarms;
    }

    @Override
    public final int hashCode() {
        // Starts the chain from the first boolean: true gives 1 * 31 = 31 and false gives 0, and
        // each later step mixes the next field into this running value with multiplier 31.
        int result = (is5gFieldsCollectionEnabled ? 1 : 0) * 31;
        result = (result + Objects.hashCode(regexNrState)) * 31;
        // Booleans are folded inline: with a running value of 100 and ipCollectionEnabled true,
        // the result becomes (100 + 1) * 31 = 3131.
        result = (result + (ipCollectionEnabled ? 1 : 0)) * 31;
        result = (result + Objects.hashCode(ipLookupUrl)) * 31;
        // Every field that equals compares appears exactly once in this chain, which keeps equal
        // configs hashing alike.
        result = (result + Integer.hashCode(maxReportsPerUpload)) * 31;
        result = (result + Integer.hashCode(targetDtDeltaInterval)) * 31;
        result = (result + Integer.hashCode(cellInfoUpdaterMethod)) * 31;
        result = (result + Long.hashCode(ipFreshnessTimeMs)) * 31;
        result = (result + Long.hashCode(storeResultsForMaxMs)) * 31;
        result = (result + (wifiIdentityCollectionEnabled ? 1 : 0)) * 31;
        result = (result + (useTelephonyCallbackForApi31Plus ? 1 : 0)) * 31;
        result = (result + (connectionTrackingEnabled ? 1 : 0)) * 31;
        result = (result + Integer.hashCode(mmwaveDetectionMethod)) * 31;
        result = (result + (loggingThreadFactoryEnabled ? 1 : 0)) * 31;
        // The last boolean is added without a final multiply, so it changes the hash by exactly 1
        // when set.
        return result + (useFlagUpdateCurrentToCancelAlarms ? 1 : 0);
    }

    @Override
    public boolean equals(final Object o) {
        // Short-circuits on identity, then requires the same class and each field equal in turn,
        // and the first mismatch stops the chain. Int, long and boolean fields use ==, the two
        // strings go through Intrinsics.areEqual, and a null or non-BackgroundConfig argument fails the
        // instanceof check and returns false.
        return this == o || (o instanceof BackgroundConfig && is5gFieldsCollectionEnabled == ((BackgroundConfig)o).is5gFieldsCollectionEnabled && Intrinsics.areEqual(regexNrState, ((BackgroundConfig)o).regexNrState) && ipCollectionEnabled == ((BackgroundConfig)o).ipCollectionEnabled && Intrinsics.areEqual(ipLookupUrl, ((BackgroundConfig)o).ipLookupUrl) && maxReportsPerUpload == ((BackgroundConfig)o).maxReportsPerUpload && targetDtDeltaInterval == ((BackgroundConfig)o).targetDtDeltaInterval && cellInfoUpdaterMethod == ((BackgroundConfig)o).cellInfoUpdaterMethod && ipFreshnessTimeMs == ((BackgroundConfig)o).ipFreshnessTimeMs && storeResultsForMaxMs == ((BackgroundConfig)o).storeResultsForMaxMs && wifiIdentityCollectionEnabled == ((BackgroundConfig)o).wifiIdentityCollectionEnabled && useTelephonyCallbackForApi31Plus == ((BackgroundConfig)o).useTelephonyCallbackForApi31Plus && connectionTrackingEnabled == ((BackgroundConfig)o).connectionTrackingEnabled && mmwaveDetectionMethod == ((BackgroundConfig)o).mmwaveDetectionMethod && loggingThreadFactoryEnabled == ((BackgroundConfig)o).loggingThreadFactoryEnabled && useFlagUpdateCurrentToCancelAlarms == ((BackgroundConfig)o).useFlagUpdateCurrentToCancelAlarms);
    }

    @Override
    public String toString() {
        // Lists every field as name=value in declaration order; a null string field prints as
        // null.
        return "BackgroundConfig(is5gFieldsCollectionEnabled=" + is5gFieldsCollectionEnabled + ", regexNrState=" + regexNrState + ", ipCollectionEnabled=" + ipCollectionEnabled + ", ipLookupUrl=" + ipLookupUrl + ", maxReportsPerUpload=" + maxReportsPerUpload + ", targetDtDeltaInterval=" + targetDtDeltaInterval + ", cellInfoUpdaterMethod=" + cellInfoUpdaterMethod + ", ipFreshnessTimeMs=" + ipFreshnessTimeMs + ", storeResultsForMaxMs=" + storeResultsForMaxMs + ", wifiIdentityCollectionEnabled=" + wifiIdentityCollectionEnabled + ", useTelephonyCallbackForApi31Plus=" + useTelephonyCallbackForApi31Plus + ", connectionTrackingEnabled=" + connectionTrackingEnabled + ", mmwaveDetectionMethod=" + mmwaveDetectionMethod + ", loggingThreadFactoryEnabled=" + loggingThreadFactoryEnabled + ", useFlagUpdateCurrentToCancelAlarms=" + useFlagUpdateCurrentToCancelAlarms + ')';
    }
}
