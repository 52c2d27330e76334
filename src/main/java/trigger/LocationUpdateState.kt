/*
 * Changes of the device location: a better fix than the last one seen, or no fix fresh enough.
 */
package trigger

enum class LocationUpdateState(val triggerType: TriggerType) {
    LOCATION_HAS_IMPROVED(TriggerType.LOCATION_HAS_IMPROVED),
    LOCATION_EXPIRED(TriggerType.LOCATION_EXPIRED)
}
