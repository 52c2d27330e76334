/*
 * Whether the battery is low or not.
 */
package trigger

enum class BatteryState(val triggerType: TriggerType) {
    LOW(TriggerType.BATTERY_LOW),
    OK(TriggerType.BATTERY_OK)
}
