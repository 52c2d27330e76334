/*
 * Stand-in types of the consent vendor's support detection (see SupportLoader).
 * What support detection reports about this device: the consent status it holds and the
 * jurisdiction whose privacy rules apply, or why it could not tell.
 */
package app.result

abstract class Result

/**
 * consentStatus: 0 - unknown, 1 - denied, 2 - granted. jurisdictionPermission: the rules that
 * apply where the device is (see SupportLoader).
 */
class DeviceSupport(val consentStatus: Int, val jurisdictionPermission: Int) : Result()

class DetectionFailure(val cause: Throwable) : Result()
