/*
 * Base of the SpeakerKinds that report a network becoming available.
 */
package app.speakerkind;

import app.speaker.SpeakerKind;

public abstract class CydaLorBaseImpl implements SpeakerKind {
    public CydaLorBaseImpl(int marker) {
    }
}
