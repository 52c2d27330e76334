/*
 * One-argument action that casts its argument to TrackingSnapshot and passes it to emitter.b; any
 * other argument type throws ClassCastException.
 */
package app.lifecycle;

import hs.t_2;

import app.visibility.TrackingSnapshot;

import lp.m_2;

import kp.l_2;

import yo.a0_2;

public final class EmitStateAction extends m_2 implements l_2 {
  public final t_2 emitter;

  public EmitStateAction(t_2 emitter) {
    super(1);
    this.emitter = emitter;
  }

  @Override
  public final Object a(Object obj) {
    TrackingSnapshot observer = (TrackingSnapshot) obj;
    this.emitter.b(observer);
    return a0_2.a;
  }
}
