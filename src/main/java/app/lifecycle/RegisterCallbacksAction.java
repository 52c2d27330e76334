/*
 * One-argument action that registers the owner's single ActivityLifecycleTracker on the given
 * Application. UnregisterCallbacksAction removes that same instance, which works because
 * lifecycleCallbacks is a final field.
 */
package app.lifecycle;

import android.app.Application;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class RegisterCallbacksAction extends Lambda implements Function1 {
  public final ForegroundMonitor owner;

  public RegisterCallbacksAction(ForegroundMonitor owner) {
    super(1);
    this.owner = owner;
  }

  @Override
  public final Object invoke(Object obj) {
    Application listener = (Application) obj;
    listener.registerActivityLifecycleCallbacks(this.owner.lifecycleCallbacks);
    return Unit.INSTANCE;
  }
}
