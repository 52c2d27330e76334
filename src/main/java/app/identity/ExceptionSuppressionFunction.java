/*
 * Adapts ExceptionFilter.shouldSuppressException to a one-argument callback so it can be handed to
 * ExecutorFactory. invoke casts its argument to Throwable, so any other argument fails with
 * ClassCastException.
 */
package app.identity;

import app.peldaza.ExceptionFilter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ExceptionSuppressionFunction extends FunctionReferenceImpl implements Function1 {
   public ExceptionSuppressionFunction(ExceptionFilter filter) {
      super(1, filter, ExceptionFilter.class, "shouldSuppressException", "shouldSuppressException(Ljava/lang/Throwable;)Z", 0);
   }

   @Override
   public final Object invoke(Object p1) {
      return ExceptionFilter.shouldSuppressException((Throwable)p1);
   }
}
