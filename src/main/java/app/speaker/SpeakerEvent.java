/*
 * Marks the SpeakerKinds of Wi-Fi networks.
 */
package app.speaker;

public interface SpeakerEvent extends SpeakerKind {
}
