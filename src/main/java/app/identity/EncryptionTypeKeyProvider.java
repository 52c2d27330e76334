/*
 * Zero-argument callback that returns StringKeys.byKey("encryption_type") each time it is invoked.
 */
package app.identity;

import strings.StringKeys;

import functions.Callback;

import runtime.Lambda;

public final class EncryptionTypeKeyProvider extends Lambda implements Callback {
   public static final EncryptionTypeKeyProvider INSTANCE = new EncryptionTypeKeyProvider();

   public EncryptionTypeKeyProvider() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return StringKeys.byKey("encryption_type");
   }
}
