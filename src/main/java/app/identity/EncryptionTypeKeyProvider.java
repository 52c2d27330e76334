/*
 * Zero-argument callback that returns StringKeys.byKey("encryption_type") each time it is invoked.
 */
package app.identity;

import app.keys.StringKeys;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class EncryptionTypeKeyProvider extends Lambda implements Function0 {
   public static final EncryptionTypeKeyProvider INSTANCE = new EncryptionTypeKeyProvider();

   public EncryptionTypeKeyProvider() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return StringKeys.keyOf("encryption_type");
   }
}
