/*
 * Zero-argument callback returning StringKeys.byKey("correct"). AdvertisingIdFetcher passes the
 * result as the name argument of the service connection.
 */
package app.identity;

import app.keys.StringKeys;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CorrectKeyProvider extends Lambda implements Function0 {
   public static final CorrectKeyProvider INSTANCE = new CorrectKeyProvider();

   public CorrectKeyProvider() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return StringKeys.keyOf("correct");
   }
}
