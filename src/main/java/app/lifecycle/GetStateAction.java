/*
 * Zero-argument action that returns owner.currentState(), which queries ActivityManager afresh on
 * every call rather than caching.
 */
package app.lifecycle;

import lp.m_2;

import kp.a_2;

public final class GetStateAction extends m_2 implements a_2 {
  public final ForegroundMonitor owner;

  public GetStateAction(ForegroundMonitor owner) {
    super(0);
    this.owner = owner;
  }

  @Override
  public final Object d() {
    return this.owner.currentState();
  }
}
