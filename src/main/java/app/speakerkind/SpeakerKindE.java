/*
 * A cellular network became available.
 */
package app.speakerkind;

import app.model.ModelEvent;

public final class SpeakerKindE extends CydaLorBaseImpl implements ModelEvent {
    /**
     * Single shared instance; the class has no instance fields, so every instance behaves alike.
     */
    public static final SpeakerKindE INSTANCE = new SpeakerKindE();

    public SpeakerKindE() {
        super(0);
    }
}
