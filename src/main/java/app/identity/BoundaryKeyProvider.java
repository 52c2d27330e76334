/*
 * Zero-argument callback returning StringKeys.byKey("boundary"). Static initialization sets
 * INITIAL to 0.
 */
package app.identity;

import app.keys.StringKeys;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class BoundaryKeyProvider extends Lambda implements Function0 {
   public static final int INITIAL;

   public BoundaryKeyProvider() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return StringKeys.keyOf("boundary");
   }

   static {
      INITIAL = 0;
      new BoundaryKeyProvider();
   }
}
