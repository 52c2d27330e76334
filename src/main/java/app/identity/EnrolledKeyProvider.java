/*
 * Zero-argument callback that returns StringKeys.byKey("enrolled") each time it is invoked.
 */
package app.identity;

import app.keys.StringKeys;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class EnrolledKeyProvider extends Lambda implements Function0 {
   public static final EnrolledKeyProvider INSTANCE = new EnrolledKeyProvider();

   public EnrolledKeyProvider() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return StringKeys.keyOf("enrolled");
   }
}
