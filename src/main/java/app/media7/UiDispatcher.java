/*
 * Stateless DispatcherBase subclass whose one shared INSTANCE is created when the class loads.
 */
package app.media7;

public final class UiDispatcher extends DispatcherBase {
  public static final UiDispatcher INSTANCE;

  static {
    UiDispatcher uiDispatcher = new UiDispatcher();
    INSTANCE = uiDispatcher;
  }

  public UiDispatcher() {
    super(0);
  }
}
