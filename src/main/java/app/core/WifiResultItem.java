/*
 * One Wi-Fi connection measurement of a flushed or stored result: the versions and config it was
 * taken under, the connection, the location and the access point's readings. Its JSON is the map
 * ConnectionItemMapper makes of it.
 */
package app.core;

import org.json.JSONObject;

import java.util.Map;

public final class WifiResultItem {
    public Long id;
    public Long time;
    public String name;
    public Long appVersionCode;
    public Integer dcVersionCode;
    public Integer dbVersionCode;
    public String androidVersion;
    public Integer androidSdk;
    public String clientVersionCode;
    public String cohortId;
    public Integer reportConfigRevision;
    public Integer reportConfigId;
    public String configHash;
    public String connectionId;
    public Long connectionStartTime;
    public LocationData location;
    public String wifiBssid;
    public String wifiSsid;
    public Integer wifiRssi;
    public Integer wifiFrequency;
    public String wifiCapabilities;
    public Integer wifiChannelWidth;
    public Integer wifiStandard;
    public String wifiInformationElements;

    @SuppressWarnings("unchecked")
    public String toJsonString() {
        return new JSONObject((Map<String, Object>) new ConnectionItemMapper().serialize(this)).toString();
    }
}
