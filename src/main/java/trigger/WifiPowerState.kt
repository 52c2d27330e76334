/*
 * Whether the Wi-Fi radio is switched on.
 */
package trigger

enum class WifiPowerState(val triggerType: TriggerType) {
    ON(TriggerType.WIFI_ON),
    OFF(TriggerType.WIFI_OFF)
}
