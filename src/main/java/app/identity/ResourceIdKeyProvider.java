/*
 * Zero-argument callback that returns the StringKeys entry with id 176276, looked up by number
 * rather than by a named key.
 */
package app.identity;

import app.keys.StringKeys;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ResourceIdKeyProvider extends Lambda implements Function0 {
   public static final ResourceIdKeyProvider INSTANCE = new ResourceIdKeyProvider();

   public ResourceIdKeyProvider() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return StringKeys.keyOf(176276);
   }
}
