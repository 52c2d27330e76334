/*
 * Zero-argument callback returning StringKeys.byKey("corrupted"). AdvertisingIdFetcher passes the
 * result as the target argument of the service connection.
 */
package app.identity;

import strings.StringKeys;

import functions.Callback;

import runtime.Lambda;

public final class CorruptedKeyProvider extends Lambda implements Callback {
   public static final CorruptedKeyProvider INSTANCE = new CorruptedKeyProvider();

   public CorruptedKeyProvider() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return StringKeys.byKey("corrupted");
   }
}
