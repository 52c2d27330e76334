/*
 * Holds six callbacks as one bundle, stored exactly as passed with no null checks. The first
 * parameter is typed FlagCallback but kept in a plain Callback field, so FlagCallback must be a
 * Callback subtype.
 */
package app.identity;

import flags.FlagCallback;

import functions.Callback;

public final class FlagProviders {
   public final Callback primary;
   public final Callback secondary;
   public final Callback tertiary;
   public final Callback quaternary;
   public final Callback quinary;
   public final Callback senary;

   public FlagProviders(FlagCallback primary, Callback secondary, Callback tertiary, Callback quaternary, Callback quinary, Callback senary) {
      this.primary = primary;
      this.secondary = secondary;
      this.tertiary = tertiary;
      this.quaternary = quaternary;
      this.quinary = quinary;
      this.senary = senary;
   }
}
