/*
 * Holds six callbacks as one bundle, stored exactly as passed with no null checks. The first
 * parameter is typed FlagCallback but kept in a plain Callback field, so FlagCallback must be a
 * Callback subtype.
 */
package app.identity;

import flags.FlagCallback;

import kotlin.jvm.functions.Function0;

public final class FlagProviders {
   public final Function0 primary;
   public final Function0 secondary;
   public final Function0 tertiary;
   public final Function0 quaternary;
   public final Function0 quinary;
   public final Function0 senary;

   public FlagProviders(FlagCallback primary, Function0 secondary, Function0 tertiary, Function0 quaternary, Function0 quinary, Function0 senary) {
      this.primary = primary;
      this.secondary = secondary;
      this.tertiary = tertiary;
      this.quaternary = quaternary;
      this.quinary = quinary;
      this.senary = senary;
   }
}
