/*
 * Singleton CydaLorBaseImpl whose base constructor receives 0; INSTANCE is the shared copy.
 */
package app.lifecycle;

import app.states.CydaLorBaseImpl;

public final class DefaultState extends CydaLorBaseImpl {

  public static final DefaultState INSTANCE = new DefaultState();

  public DefaultState() {
    super(0);
  }
}
