/*
 * Singleton CydaLorBaseImpl whose base constructor receives 0; INSTANCE is the shared copy.
 */
package app.lifecycle;

import app.speaker.SpeakerEvent;
import app.speakerkind.CydaLorBaseImpl;

public final class DefaultState extends CydaLorBaseImpl implements SpeakerEvent {

  public static final DefaultState INSTANCE = new DefaultState();

  public DefaultState() {
    super(0);
  }
}
