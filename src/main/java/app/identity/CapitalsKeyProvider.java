/*
 * Zero-argument callback returning StringKeys.byKey("capitals"). AdvertisingIdFetcher resolves it
 * lazily as the binder interface descriptor.
 */
package app.identity;

import app.keys.StringKeys;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CapitalsKeyProvider extends Lambda implements Function0 {
   public static final CapitalsKeyProvider INSTANCE = new CapitalsKeyProvider();

   public CapitalsKeyProvider() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return StringKeys.keyOf("capitals");
   }
}
