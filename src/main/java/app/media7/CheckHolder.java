/*
 * Holds two Boolean checks, built from the ClassPresenceCheck and FallbackClassCheck singletons
 * and wrapped in Lazy by LazyFactory.
 */
package app.media7;

import core.Lazy;
import core.LazyFactory;

public abstract class CheckHolder {
  public static final Lazy primaryCheck = LazyFactory.create(ClassPresenceCheck.INSTANCE);

  public static final Lazy fallbackCheck;

  static {
    fallbackCheck = LazyFactory.create(FallbackClassCheck.INSTANCE);
  }
}
