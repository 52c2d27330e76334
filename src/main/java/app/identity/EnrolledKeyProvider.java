/*
 * Zero-argument callback that returns StringKeys.byKey("enrolled") each time it is invoked.
 */
package app.identity;

import strings.StringKeys;

import functions.Callback;

import runtime.Lambda;

public final class EnrolledKeyProvider extends Lambda implements Callback {
   public static final EnrolledKeyProvider INSTANCE = new EnrolledKeyProvider();

   public EnrolledKeyProvider() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return StringKeys.byKey("enrolled");
   }
}
