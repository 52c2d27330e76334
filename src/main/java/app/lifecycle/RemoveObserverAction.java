/*
 * Zero-argument action that, when invoked, removes its captured observer from the owner's observers
 * set and returns Unit.INSTANCE. Removing an observer that is absent leaves the set unchanged.
 */
package app.lifecycle;

import app.listeners.LocationListenerWrapper;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class RemoveObserverAction extends Lambda implements Function0 {
  public final ForegroundMonitor owner;
  public final LocationListenerWrapper observer;

  public RemoveObserverAction(ForegroundMonitor owner, LocationListenerWrapper observer) {
    super(0);
    this.owner = owner;
    this.observer = observer;
  }

  @Override
  public final Object invoke() {
    ForegroundMonitor owner = this.owner;
    LocationListenerWrapper observer = this.observer;
    owner.observers.remove(observer);
    return Unit.INSTANCE;
  }
}
