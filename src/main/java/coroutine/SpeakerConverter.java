/*
 * Converter of the speaker table's bit column; SpeakerDaoImpl holds one and maps the stored
 * index to a SpeakerSurface itself.
 */
package coroutine;

public final class SpeakerConverter {
}
