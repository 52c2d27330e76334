/*
 * Zero-argument callback that returns StringKeys.byKey("enhance") each time it is invoked.
 */
package app.identity;

import strings.StringKeys;

import functions.Callback;

import runtime.Lambda;

public final class EnhanceKeyProvider extends Lambda implements Callback {
   public static final EnhanceKeyProvider INSTANCE = new EnhanceKeyProvider();

   public EnhanceKeyProvider() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return StringKeys.byKey("enhance");
   }
}
