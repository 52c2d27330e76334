/*
 * Queries about the current Wi-Fi connection and the scan entry of its access point; each answer
 * is null when it can't be had.
 */
package app.core;

public interface WifiInfoApi {
    String getVenueName();

    Integer getSignalLevel();

    Integer getFrequency();

    String getBssid();

    Integer getSecurityType();

    Boolean isHiddenSsid();

    Boolean isPasspointNetwork();

    Long getConnectedTime();

    Integer getCurrentLinkSpeed();

    Integer getSubscriptionId();

    String getSimOperatorName();

    String getSsid();

    Integer getWifiStandard();

    String getBssidName();

    Integer getRssi();

    Integer getCenterFreq0();

    Integer getScanFrequency();

    Boolean is80211mcResponder();

    String getSupplicantState();

    Integer getCenterFreq1();

    Integer getChannelWidth();

    String getOperatorFriendlyName();

    String getWifiInfoString();

    Integer getIpAddress();

    Boolean isWifiEnabled();

    Long getDisconnectedTime();

    Long getScanAge();

    Integer getLinkSpeed();

    Integer getRxLinkSpeedMbps();
}
