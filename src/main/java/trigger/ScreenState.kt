/*
 * Whether the screen is on.
 */
package trigger

enum class ScreenState(val triggerType: TriggerType) {
    SCREEN_ON(TriggerType.SCREEN_ON),
    SCREEN_OFF(TriggerType.SCREEN_OFF)
}
