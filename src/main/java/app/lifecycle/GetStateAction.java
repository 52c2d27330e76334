/*
 * Zero-argument action that returns owner.currentState(), which queries ActivityManager afresh on
 * every call rather than caching.
 */
package app.lifecycle;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class GetStateAction extends Lambda implements Function0 {
  public final ForegroundMonitor owner;

  public GetStateAction(ForegroundMonitor owner) {
    super(0);
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
    return this.owner.currentState();
  }
}
