/*
 * Wi-Fi connection states: connected, connected to a network whose SSID is known, disconnected.
 */
package trigger

enum class WifiConnectionState(val triggerType: TriggerType) {
    CONNECTED(TriggerType.WIFI_CONNECTED),
    CONNECTED_TO_SSID(TriggerType.WIFI_CONNECTED_TO_SSID),
    DISCONNECTED(TriggerType.WIFI_DISCONNECTED)
}
