/*
 * One-argument action that removes the owner's lifecycleCallbacks from the given Application,
 * undoing RegisterCallbacksAction for that same Application object.
 */
package app.lifecycle;

import android.app.Application;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class UnregisterCallbacksAction extends Lambda implements Function1 {
  public final ForegroundMonitor owner;

  public UnregisterCallbacksAction(ForegroundMonitor owner) {
    super(1);
    this.owner = owner;
  }

  @Override
  public final Object invoke(Object obj) {
    Application listener = (Application) obj;
    listener.unregisterActivityLifecycleCallbacks(this.owner.lifecycleCallbacks);
    return Unit.INSTANCE;
  }
}
