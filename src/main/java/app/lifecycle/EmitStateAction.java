/*
 * One-argument action that casts its argument to TrackingSnapshot and passes it to emitter.offer; any
 * other argument type throws ClassCastException.
 */
package app.lifecycle;

import kotlinx.coroutines.channels.ProducerScope;

import app.visibility.TrackingSnapshot;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class EmitStateAction extends Lambda implements Function1 {
  public final ProducerScope emitter;

  public EmitStateAction(ProducerScope emitter) {
    super(1);
    this.emitter = emitter;
  }

  @Override
  public final Object invoke(Object obj) {
    TrackingSnapshot observer = (TrackingSnapshot) obj;
    this.emitter.offer(observer);
    return Unit.INSTANCE;
  }
}
