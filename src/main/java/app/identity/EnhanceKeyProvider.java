/*
 * Zero-argument callback that returns StringKeys.byKey("enhance") each time it is invoked.
 */
package app.identity;

import app.keys.StringKeys;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class EnhanceKeyProvider extends Lambda implements Function0 {
   public static final EnhanceKeyProvider INSTANCE = new EnhanceKeyProvider();

   public EnhanceKeyProvider() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return StringKeys.keyOf("enhance");
   }
}
