/*
 * Reads from the audio system whether a call is going on: a telephony call puts audio in call mode,
 * a voice-over-IP call in communication mode.
 */
package app.core;

import android.media.AudioManager;

import java.util.concurrent.Executor;

public class AudioCallMonitor {
    public final AudioManager audioManager;
    public final SdkState sdkState;
    public final Executor executor;

    public AudioCallMonitor(AudioManager audioManager, SdkState sdkState, Executor executor) {
        this.audioManager = audioManager;
        this.sdkState = sdkState;
        this.executor = executor;
    }

    public boolean isOnTelephonyCall() {
        return audioManager.getMode() == AudioManager.MODE_IN_CALL;
    }

    public boolean isOnVoipCall() {
        return audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION;
    }
}
