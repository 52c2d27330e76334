/*
 * Whether the phone is on a call.
 */
package trigger

enum class CallState(val triggerType: TriggerType) {
    ON_CALL(TriggerType.ON_CALL),
    NOT_ON_CALL(TriggerType.NOT_ON_CALL)
}
