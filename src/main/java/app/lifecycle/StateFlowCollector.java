/*
 * Receives TrackingSnapshot values and hands each one to every observer's callback in
 * ForegroundMonitor.observers.
 */
package app.lifecycle;

import kotlinx.coroutines.YieldKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import app.visibility.TrackingSnapshot;

import kotlinx.coroutines.flow.FlowCollector;

import app.listeners.LocationListenerWrapper;

import kotlin.Unit;

public final class StateFlowCollector implements FlowCollector {
  public final ForegroundMonitor owner;

  public StateFlowCollector(ForegroundMonitor owner) {
    this.owner = owner;
  }

  @Override
  public final Object emit(Object obj, Continuation continuation) {
    ForegroundMonitor owner = this.owner;
    TrackingSnapshot observer = (TrackingSnapshot) obj;
    // The CopyOnWriteArraySet iterator walks a snapshot, so observers added or removed during this
    // loop do not affect the current pass.
    for (LocationListenerWrapper listener : owner.observers) {
      listener.callback.invoke(observer);
    }

    Object result = YieldKt.yield(continuation);
    // If yield returned COROUTINE_SUSPENDED, that value goes back unchanged; any other result is
    // replaced by Unit.INSTANCE.
    return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
  }
}
