/*
 * Wraps one load from the owning Prefetcher's source as a suspendable one-argument callback, so
 * that a ticker flow can run it on each tick. Each invoke makes a fresh copy bound to the caller's
 * continuation and runs it straight through to the load.
 */
package app.prefetch;

import coroutine.Continuation;

import intrinsics.CoroutineSingletons;

import suspending.SuspendLambda;

import functions.Callback2;

import stdlib.ResultChecker;
import stdlib.Unit;

public final class PrefetchLambda extends SuspendLambda implements Callback2 {
   public final Prefetcher owner;

   public PrefetchLambda(Prefetcher owner, Continuation completion) {
      super(1, completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      CoroutineSingletons.suspended();
      // If the resume value carries a failure, it is rethrown here before any load is attempted.
      ResultChecker.throwOnFailure($result);
      return this.owner.source.load();
   }

   @Override
   public final Object invoke(Object continuation) {
      return ((PrefetchLambda)this.create((Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   public final Continuation create(Continuation completion) {
      return new PrefetchLambda(this.owner, completion);
   }
}
