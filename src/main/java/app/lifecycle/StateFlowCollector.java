/*
 * Receives TrackingSnapshot values and hands each one to every observer's callback in
 * ForegroundMonitor.observers.
 */
package app.lifecycle;

import kotlinx.coroutines.h3_2;

import cp.d_2;

import dp.b_2;

import app.visibility.TrackingSnapshot;

import kotlinx.coroutines.flow.FlowCollector;

import app.listeners.LocationListenerWrapper;

import yo.a0_2;

public final class StateFlowCollector implements FlowCollector {
  public final ForegroundMonitor owner;

  public StateFlowCollector(ForegroundMonitor owner) {
    this.owner = owner;
  }

  @Override
  public final Object emit(Object obj, d_2 continuation) {
    ForegroundMonitor owner = this.owner;
    TrackingSnapshot observer = (TrackingSnapshot) obj;
    // The CopyOnWriteArraySet iterator walks a snapshot, so observers added or removed during this
    // loop do not affect the current pass.
    for (LocationListenerWrapper listener : owner.observers) {
      listener.callback.a(observer);
    }

    Object result = h3_2.a(continuation);
    // If h3_2.a returned b_2.c(), that value goes back unchanged; any other result is replaced by
    // a0_2.a.
    return result == b_2.c() ? result : a0_2.a;
  }
}
