package app.db.expand;

import speaker.SpeakerKind;

public abstract class DaoBaseContinuation implements SpeakerKind {
    public DaoBaseContinuation() {
    }

    public DaoBaseContinuation(int i) {
        this();
    }
}
