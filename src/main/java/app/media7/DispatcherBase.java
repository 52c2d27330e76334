/*
 * Stateless abstract base; the int constructor ignores its argument and calls the no-arg one.
 */
package app.media7;

public abstract class DispatcherBase {
  public DispatcherBase() {
  }

  public DispatcherBase(int marker) {
    this();
  }
}
