/*
 * Marks the SpeakerKinds of VPN networks.
 */
package app.cydalor;

import app.speaker.SpeakerKind;

public interface CydaLorMarker extends SpeakerKind {
}
