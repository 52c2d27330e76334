/*
 * Zero-argument callback returning StringKeys.byKey("boundary"). Static initialization sets
 * INITIAL to 0.
 */
package app.identity;

import strings.StringKeys;

import functions.Callback;

import runtime.Lambda;

public final class BoundaryKeyProvider extends Lambda implements Callback {
   public static final int INITIAL;

   public BoundaryKeyProvider() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return StringKeys.byKey("boundary");
   }

   static {
      INITIAL = 0;
      new BoundaryKeyProvider();
   }
}
