/*
 * Zero-argument callback that returns StringKeys.byKey("experiment") each time it is invoked.
 */
package app.identity;

import app.keys.StringKeys;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ExperimentKeyProvider extends Lambda implements Function0 {
   public static final ExperimentKeyProvider INSTANCE = new ExperimentKeyProvider();

   public ExperimentKeyProvider() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return StringKeys.keyOf("experiment");
   }
}
