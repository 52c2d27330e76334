/*
 * Zero-argument callback that returns the StringKeys entry with id 176276, looked up by number
 * rather than by a named key.
 */
package app.identity;

import strings.StringKeys;

import functions.Callback;

import runtime.Lambda;

public final class ResourceIdKeyProvider extends Lambda implements Callback {
   public static final ResourceIdKeyProvider INSTANCE = new ResourceIdKeyProvider();

   public ResourceIdKeyProvider() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return StringKeys.byId(176276);
   }
}
