/*
 * Zero-argument callback returning StringKeys.byKey("capitals"). AdvertisingIdFetcher resolves it
 * lazily as the binder interface descriptor.
 */
package app.identity;

import strings.StringKeys;

import functions.Callback;

import runtime.Lambda;

public final class CapitalsKeyProvider extends Lambda implements Callback {
   public static final CapitalsKeyProvider INSTANCE = new CapitalsKeyProvider();

   public CapitalsKeyProvider() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return StringKeys.byKey("capitals");
   }
}
