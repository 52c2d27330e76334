/*
 * Whether the device is plugged in.
 */
package trigger

enum class PowerState(val triggerType: TriggerType) {
    CONNECTED(TriggerType.POWER_CONNECTED),
    DISCONNECTED(TriggerType.POWER_DISCONNECTED)
}
