/*
 * Whether the active network is cellular.
 */
package trigger

enum class CellularState(val triggerType: TriggerType) {
    CONNECTED(TriggerType.CELLULAR_CONNECTED),
    DISCONNECTED(TriggerType.CELLULAR_DISCONNECTED)
}
