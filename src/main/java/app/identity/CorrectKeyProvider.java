/*
 * Zero-argument callback returning StringKeys.byKey("correct"). AdvertisingIdFetcher passes the
 * result as the name argument of the service connection.
 */
package app.identity;

import strings.StringKeys;

import functions.Callback;

import runtime.Lambda;

public final class CorrectKeyProvider extends Lambda implements Callback {
   public static final CorrectKeyProvider INSTANCE = new CorrectKeyProvider();

   public CorrectKeyProvider() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return StringKeys.byKey("correct");
   }
}
