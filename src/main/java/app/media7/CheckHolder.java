/*
 * Holds two Boolean checks, built from the ClassPresenceCheck and FallbackClassCheck singletons
 * and wrapped in Lazy by LazyKt.lazy.
 */
package app.media7;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class CheckHolder {
  public static final Lazy primaryCheck = LazyKt.lazy(ClassPresenceCheck.INSTANCE);

  public static final Lazy fallbackCheck;

  static {
    fallbackCheck = LazyKt.lazy(FallbackClassCheck.INSTANCE);
  }
}
