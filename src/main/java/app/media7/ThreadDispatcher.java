/*
 * Stateless DispatcherBase subclass, used through the single INSTANCE that is created when the
 * class loads.
 */
package app.media7;

public final class ThreadDispatcher extends DispatcherBase {
  public static final ThreadDispatcher INSTANCE;

  static {
    ThreadDispatcher threadDispatcher = new ThreadDispatcher();
    INSTANCE = threadDispatcher;
  }

  public ThreadDispatcher() {
    super(0);
  }
}
