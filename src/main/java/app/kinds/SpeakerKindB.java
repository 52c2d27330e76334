/*
 * A VPN network was lost.
 */
package app.kinds;

import app.cydalor.CydaLorMarker;
import app.db.expand.DaoBaseContinuation;

public final class SpeakerKindB extends DaoBaseContinuation implements CydaLorMarker {
    /**
     * Shared instance made when the class loads; the constructor stays public, so other instances
     * can still be created.
     */
    public static final SpeakerKindB INSTANCE = new SpeakerKindB();

    public SpeakerKindB() {
        super(0);
    }
}
