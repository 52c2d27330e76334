/*
 * Adapts ExceptionFilter.shouldSuppressException to a one-argument callback so it can be handed to
 * ExecutorFactory. invoke casts its argument to Throwable, so any other argument fails with
 * ClassCastException.
 */
package app.identity;

import app.peldaza.ExceptionFilter;

import functions.Callback2;

import runtime.FunctionReference;

public final class ExceptionSuppressionFunction extends FunctionReference implements Callback2 {
   public ExceptionSuppressionFunction(ExceptionFilter filter) {
      super(1, filter, ExceptionFilter.class, "shouldSuppressException", "shouldSuppressException(Ljava/lang/Throwable;)Z", 0);
   }

   @Override
   public final Object invoke(Object p1) {
      Throwable error = (Throwable)p1;
      return ExceptionFilter.shouldSuppressException(error);
   }
}
