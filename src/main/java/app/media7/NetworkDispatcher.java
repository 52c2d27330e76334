/*
 * Stateless DispatcherBase subclass whose only state is the shared INSTANCE created when the class
 * loads.
 */
package app.media7;

public final class NetworkDispatcher extends DispatcherBase {
  public static final NetworkDispatcher INSTANCE;

  static {
    NetworkDispatcher obj = new NetworkDispatcher();
    INSTANCE = obj;
  }

  public NetworkDispatcher() {
    super(0);
  }
}
