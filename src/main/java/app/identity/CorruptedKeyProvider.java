/*
 * Zero-argument callback returning StringKeys.byKey("corrupted"). AdvertisingIdFetcher passes the
 * result as the target argument of the service connection.
 */
package app.identity;

import app.keys.StringKeys;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CorruptedKeyProvider extends Lambda implements Function0 {
   public static final CorruptedKeyProvider INSTANCE = new CorruptedKeyProvider();

   public CorruptedKeyProvider() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return StringKeys.keyOf("corrupted");
   }
}
