/*
 * Zero-argument callback that returns StringKeys.byKey("experiment") each time it is invoked.
 */
package app.identity;

import strings.StringKeys;

import functions.Callback;

import runtime.Lambda;

public final class ExperimentKeyProvider extends Lambda implements Callback {
   public static final ExperimentKeyProvider INSTANCE = new ExperimentKeyProvider();

   public ExperimentKeyProvider() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return StringKeys.byKey("experiment");
   }
}
