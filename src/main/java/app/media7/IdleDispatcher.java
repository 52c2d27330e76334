/*
 * Stateless DispatcherBase subclass whose one shared INSTANCE is created when the class loads.
 */
package app.media7;

public final class IdleDispatcher extends DispatcherBase {

  public static final IdleDispatcher INSTANCE;

  static {
    IdleDispatcher obj = new IdleDispatcher();
    INSTANCE = obj;
  }

  public IdleDispatcher() {
    super(0);
  }
}
