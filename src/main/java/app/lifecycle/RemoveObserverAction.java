/*
 * Zero-argument action that, when d runs, removes its captured observer from the owner's observers
 * set and returns a0_2.a. Removing an observer that is absent leaves the set unchanged.
 */
package app.lifecycle;

import app.listeners.LocationListenerWrapper;

import lp.m_2;

import kp.a_2;

import yo.a0_2;

public final class RemoveObserverAction extends m_2 implements a_2 {
  public final ForegroundMonitor owner;
  public final LocationListenerWrapper observer;

  public RemoveObserverAction(ForegroundMonitor owner, LocationListenerWrapper observer) {
    super(0);
    this.owner = owner;
    this.observer = observer;
  }

  @Override
  public final Object d() {
    ForegroundMonitor owner = this.owner;
    LocationListenerWrapper observer = this.observer;
    owner.observers.remove(observer);
    return a0_2.a;
  }
}
