/*
 * Whether Wi-Fi scans can be made.
 */
package trigger

enum class WifiScanState(val triggerType: TriggerType) {
    WIFI_SCAN_AVAILABLE(TriggerType.WIFI_SCAN)
}
