/*
 * A change of the active connection.
 */
package trigger

enum class ConnectionChangeType(val triggerType: TriggerType) {
    CONNECTION_CHANGED(TriggerType.CONNECTION_CHANGED)
}
