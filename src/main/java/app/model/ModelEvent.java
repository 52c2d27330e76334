/*
 * Marks the SpeakerKinds of cellular networks.
 */
package app.model;

import app.speaker.SpeakerKind;

public interface ModelEvent extends SpeakerKind {
}
