/*
 * Whether any network is connected.
 */
package trigger

enum class NetworkConnectionState(val triggerType: TriggerType) {
    CONNECTED(TriggerType.NETWORK_CONNECTED),
    DISCONNECTED(TriggerType.NETWORK_DISCONNECTED)
}
