/*
 * Abstract base for SpeakerKind implementations; its int constructor ignores the argument and just
 * runs the no-argument constructor.
 */
package app.db.expand;

import app.speaker.SpeakerKind;

public abstract class DaoBaseContinuation implements SpeakerKind {
    public DaoBaseContinuation() {
    }

    public DaoBaseContinuation(int i) {
        this();
    }
}
