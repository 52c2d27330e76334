/*
 * Answers Wi-Fi queries from two places: the current WifiInfo from WifiManager.getConnectionInfo,
 * or the ScanResult whose BSSID matches the connected network. Each getter returns null in any of
 * these cases: the permission is missing, the manager is null, no scan entry matches, or the
 * CellSettings flag for the required API is off. Connect and disconnect times come from
 * WifiStateCache and are read under its lock. Every getter queries the system afresh, so two
 * getters called in a row may describe different moments.
 */
package app.core;

import android.annotation.SuppressLint;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.nio.charset.Charset;

import kotlin.text.Charsets;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class WifiInfoProvider implements WifiInfoApi {
    public final WifiManager wifiManager;
    public final PermissionChecker permissionChecker;
    public final CellSettings featureSupport;
    public final TelephonyManager telephonyManager;
    public final ElapsedClock clock;
    public WifiStateCache stateCache;

    public WifiInfoProvider(WifiManager wifiManager,
                            PermissionChecker permissionChecker,
                            CellSettings featureSupport,
                            TelephonyManager telephonyManager,
                            ElapsedClock clock,
                            WifiStateCache stateCache) {
        super();
        this.wifiManager = wifiManager;
        this.permissionChecker = permissionChecker;
        this.featureSupport = featureSupport;
        this.telephonyManager = telephonyManager;
        this.clock = clock;
        this.stateCache = stateCache;
    }

    @Override
    @SuppressLint("NewApi")
    public String getVenueName() {
        ScanResult scanResult = findScanResult();
        // Both a matching scan entry and supportsScanResults are required. venueName is a
        // CharSequence, so it is converted with toString.
        return scanResult != null && featureSupport.supportsScanResults() ? scanResult.venueName.toString() : null;
    }

    @Override
    public Integer getSignalLevel() {
        WifiInfo wifiInfo = getConnectionInfo();
        // calculateSignalLevel with 5 levels buckets the RSSI into a level from 0 to 4.
        return wifiInfo != null ? WifiManager.calculateSignalLevel(getConnectionInfo().getRssi(), 5) : null;
    }

    @Override
    @SuppressLint("NewApi")
    public Integer getFrequency() {
        WifiInfo wifiInfo = getConnectionInfo();
        return wifiInfo != null && featureSupport.supportsFrequency()
                ? Integer.valueOf(wifiInfo.getFrequency())
                : null;
    }

    @Override
    public String getBssid() {
        WifiInfo wifiInfo = getConnectionInfo();
        return wifiInfo != null ? wifiInfo.getBSSID() : null;
    }

    @Override
    @SuppressLint("NewApi")
    public Integer getSecurityType() {
        // The feature check runs before any system call, so unsupported devices never reach
        // WifiManager here.
        if (!featureSupport.supportsSubscription()) {
            return null;
        }
        WifiInfo wifiInfo = getConnectionInfo();
        return wifiInfo != null ? wifiInfo.getCurrentSecurityType() : null;
    }

    @Override
    public Boolean isHiddenSsid() {
        WifiInfo wifiInfo = getConnectionInfo();
        return wifiInfo != null ? wifiInfo.getHiddenSSID() : null;
    }

    @Override
    @SuppressLint("NewApi")
    public Boolean isPasspointNetwork() {
        ScanResult scanResult = findScanResult();
        return scanResult != null && featureSupport.supportsScanResults()
                ? scanResult.isPasspointNetwork()
                : null;
    }

    @Override
    public Long getConnectedTime() {
        WifiStateCache cache = this.stateCache;
        synchronized (cache.lock) {
            // Reading under cache.lock makes writes done under the same lock visible here.
            return cache.connected;
        }
    }

    @Override
    @SuppressLint("NewApi")
    public Integer getCurrentLinkSpeed() {
        WifiInfo wifiInfo = getConnectionInfo();
        if (wifiInfo == null) {
            return null;
        }
        // When supportsLinkSpeed is true this returns the transmit speed in Mbps; otherwise it
        // returns the older combined getLinkSpeed value.
        return featureSupport.supportsLinkSpeed()
                ? wifiInfo.getTxLinkSpeedMbps()
                : wifiInfo.getLinkSpeed();
    }

    @Override
    @SuppressLint("NewApi")
    public Integer getSubscriptionId() {
        WifiInfo wifiInfo = getConnectionInfo();
        return wifiInfo != null && featureSupport.supportsSubscription()
                ? wifiInfo.getSubscriptionId()
                : null;
    }

    @Override
    @SuppressLint("NewApi")
    public String getSimOperatorName() {
        // Subscription support and the permission must both be present before any WifiInfo or
        // telephony call is made.
        if (!featureSupport.supportsSubscription() || !permissionChecker.hasPermission()) {
            return null;
        }
        WifiInfo wifiInfo = getConnectionInfo();
        Integer subId = (wifiInfo == null || !featureSupport.supportsSubscription())
                ? null
                : wifiInfo.getSubscriptionId();
        // Both an invalid subscription id and a null id give null.
        if (subId == null || subId == SubscriptionManager.INVALID_SUBSCRIPTION_ID) {
            return null;
        }
        // The derived manager scopes the SIM queries below to the subscription that the Wi-Fi
        // connection reports.
        TelephonyManager manager = this.telephonyManager.createForSubscriptionId(subId);
        if (manager.getSimState() != TelephonyManager.SIM_STATE_READY) {
            return null;
        }
        String simOperatorName = manager.getSimOperatorName();
        // An empty operator name is returned as null.
        return !simOperatorName.equals("") ? simOperatorName : null;
    }

    @Override
    public String getSsid() {
        String ssid;
        WifiInfo wifiInfo = getConnectionInfo();
        if (wifiInfo != null) {
            ssid = wifiInfo.getSSID();
        } else {
            ssid = null;
        }
        Charset charset = Charsets.UTF_8;
        // Strips the surrounding quotes Android adds to UTF-8 SSIDs
        return ssid != null && ssid.length() != 0 && ssid.charAt(0) == '"' && ssid.charAt(ssid.length() - 1) == '"'
                ? ssid.substring(1, ssid.length() - 1) : ssid;
    }

    @Override
    @SuppressLint("NewApi")
    public Integer getWifiStandard() {
        WifiInfo wifiInfo = getConnectionInfo();
        return wifiInfo != null && featureSupport.supportsWifiStandard()
                ? Integer.valueOf(wifiInfo.getWifiStandard())
                : null;
    }

    @Override
    @SuppressLint("NewApi")
    public String getBssidName() {
        ScanResult scanResult = findScanResult();
        // Returns the capabilities string of the matching scan entry, and unlike its neighbours it
        // does not check supportsScanResults.
        return scanResult != null ? scanResult.capabilities : null;
    }

    @Override
    public Integer getRssi() {
        WifiInfo wifiInfo = getConnectionInfo();
        return wifiInfo != null ? Integer.valueOf(wifiInfo.getRssi()) : null;
    }

    @Override
    @SuppressLint("NewApi")
    public Integer getCenterFreq0() {
        ScanResult scanResult = findScanResult();
        return scanResult != null && featureSupport.supportsScanResults()
                ? Integer.valueOf(scanResult.centerFreq0)
                : null;
    }

    @Override
    public Integer getScanFrequency() {
        ScanResult scanResult = findScanResult();
        // ScanResult.frequency is the primary channel frequency in MHz, read from the scan entry
        // rather than from WifiInfo.
        return scanResult != null && featureSupport.supportsScanResults()
                ? Integer.valueOf(scanResult.frequency)
                : null;
    }

    @Override
    @SuppressLint("NewApi")
    public Boolean is80211mcResponder() {
        ScanResult scanResult = findScanResult();
        return scanResult != null && featureSupport.supportsScanResults()
                ? scanResult.is80211mcResponder()
                : null;
    }

    @Override
    public String getSupplicantState() {
        WifiInfo wifiInfo = getConnectionInfo();
        return wifiInfo != null ? wifiInfo.getSupplicantState().toString() : null;
    }

    @Override
    @SuppressLint("NewApi")
    public Integer getCenterFreq1() {
        ScanResult scanResult = findScanResult();
        return scanResult != null && featureSupport.supportsScanResults()
                ? Integer.valueOf(scanResult.centerFreq1)
                : null;
    }

    @Override
    @SuppressLint("NewApi")
    public Integer getChannelWidth() {
        ScanResult scanResult = findScanResult();
        return scanResult != null && featureSupport.supportsScanResults()
                ? Integer.valueOf(scanResult.channelWidth)
                : null;
    }

    @Override
    @SuppressLint("NewApi")
    public String getOperatorFriendlyName() {
        ScanResult scanResult = findScanResult();
        return scanResult != null && featureSupport.supportsScanResults()
                ? scanResult.operatorFriendlyName.toString()
                : null;
    }

    @Override
    public String getWifiInfoString() {
        WifiInfo wifiInfo = getConnectionInfo();
        return wifiInfo != null ? wifiInfo.toString() : null;
    }

    @Override
    public Integer getIpAddress() {
        WifiInfo wifiInfo = getConnectionInfo();
        return wifiInfo != null ? Integer.valueOf(wifiInfo.getIpAddress()) : null;
    }

    @SuppressLint("MissingPermission")
    public ScanResult findScanResult() {
        ScanResult found = null;
        try {
            WifiManager manager = this.wifiManager;
            List<ScanResult> addressList = manager != null ? manager.getScanResults() : null;
            String bssid = getBssid();
            if (addressList != null) {
                for (ScanResult app : addressList) {
                    if (app.BSSID.equals(bssid)) {
                        found = app;
                        break;
                    }
                }
            }
        } catch (SecurityException unused) {
        }
        return found;
    }

    @Override
    @SuppressLint("MissingPermission")
    public Boolean isWifiEnabled() {
        if (!permissionChecker.hasPermission()) {
            return null;
        }
        WifiManager wifiManager = this.wifiManager;
        return wifiManager != null ? wifiManager.isWifiEnabled() : null;
    }

    @SuppressLint("MissingPermission")
    public WifiInfo getConnectionInfo() {
        // Every WifiInfo-based getter goes through this gate, so a missing permission makes all of
        // them return null.
        if (!permissionChecker.hasPermission()) {
            return null;
        }
        WifiManager wifiManager = this.wifiManager;
        return wifiManager != null ? wifiManager.getConnectionInfo() : null;
    }

    @Override
    public Long getDisconnectedTime() {
        WifiStateCache cache = this.stateCache;
        synchronized (cache.lock) {
            return cache.disconnected;
        }
    }

    @Override
    @SuppressLint("NewApi")
    public Long getScanAge() {
        ScanResult scanResult = findScanResult();
        if (scanResult != null) {
            clock.getClass();
            // ScanResult.timestamp counts microseconds since boot, so the age is the current boot
            // time in microseconds minus that value. For example, 5,000,000 minus 4,200,000 gives
            // 800,000 µs.
            long startTime_usec = TimeUnit.MICROSECONDS.convert(SystemClock.elapsedRealtimeNanos(), TimeUnit.NANOSECONDS);
            return startTime_usec - scanResult.timestamp;
        }
        return null;
    }

    @Override
    public Integer getLinkSpeed() {
        WifiInfo wifiInfo = getConnectionInfo();
        return wifiInfo != null ? Integer.valueOf(wifiInfo.getLinkSpeed()) : null;
    }

    @Override
    @SuppressLint("NewApi")
    public Integer getRxLinkSpeedMbps() {
        WifiInfo wifiInfo = getConnectionInfo();
        // Returns the receive speed in Mbps and, unlike getCurrentLinkSpeed, has no fallback when
        // the feature flag is off.
        return wifiInfo != null && featureSupport.supportsLinkSpeed()
                ? wifiInfo.getRxLinkSpeedMbps()
                : null;
    }
}
