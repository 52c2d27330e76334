/*
 * A Wi-Fi network was lost.
 */
package app.kinds;

import app.db.expand.DaoBaseContinuation;
import app.speaker.SpeakerEvent;

public final class SpeakerKindC extends DaoBaseContinuation implements SpeakerEvent {
    /**
     * Shared instance made when the class loads; since the constructor is public, further
     * instances can also be created.
     */
    public static final SpeakerKindC INSTANCE = new SpeakerKindC();

    public SpeakerKindC() {
        super(0);
    }
}
