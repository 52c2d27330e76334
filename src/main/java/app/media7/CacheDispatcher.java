/*
 * Stateless DispatcherBase subclass, used through the single INSTANCE that is created when the
 * class loads.
 */
package app.media7;

public final class CacheDispatcher extends DispatcherBase {
  public static final CacheDispatcher INSTANCE;

  static {
    CacheDispatcher cacheDispatcher = new CacheDispatcher();
    INSTANCE = cacheDispatcher;
  }

  public CacheDispatcher() {
    super(0);
  }
}
