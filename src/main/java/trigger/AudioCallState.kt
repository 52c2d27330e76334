/*
 * Call states read from the audio system: any call, a telephony call or a voice-over-IP call, and their absence.
 */
package trigger

enum class AudioCallState(val triggerType: TriggerType) {
    ON_CALL(TriggerType.AUDIO_ON_CALL),
    NOT_ON_CALL(TriggerType.AUDIO_NOT_ON_CALL),
    ON_TELEPHONY_CALL(TriggerType.AUDIO_ON_TELEPHONY_CALL),
    NOT_ON_TELEPHONY_CALL(TriggerType.AUDIO_NOT_ON_TELEPHONY_CALL),
    ON_VOIP_CALL(TriggerType.AUDIO_ON_VOIP_CALL),
    NOT_ON_VOIP_CALL(TriggerType.AUDIO_NOT_ON_VOIP_CALL)
}
