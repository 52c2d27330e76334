/*
 * The app standby buckets a trigger can ask for, with the bucket value UsageStatsManager reports.
 */
package trigger

enum class AppBucket(val triggerType: TriggerType, val bucket: Int) {
    ACTIVE(TriggerType.APP_BUCKET_ACTIVE, 10),
    WORKING_SET(TriggerType.APP_BUCKET_WORKING_SET, 20),
    FREQUENT(TriggerType.APP_BUCKET_FREQUENT, 30),
    RARE(TriggerType.APP_BUCKET_RARE, 40),
    RESTRICTED(TriggerType.APP_BUCKET_RESTRICTED, 45)
}
