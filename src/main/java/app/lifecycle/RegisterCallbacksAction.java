/*
 * One-argument action that registers the owner's single ActivityLifecycleTracker on the given
 * Application. UnregisterCallbacksAction removes that same instance, which works because
 * lifecycleCallbacks is a final field.
 */
package app.lifecycle;

import android.app.Application;

import lp.m_2;

import kp.l_2;

import yo.a0_2;

public final class RegisterCallbacksAction extends m_2 implements l_2 {
  public final ForegroundMonitor owner;

  public RegisterCallbacksAction(ForegroundMonitor owner) {
    super(1);
    this.owner = owner;
  }

  @Override
  public final Object a(Object obj) {
    Application listener = (Application) obj;
    listener.registerActivityLifecycleCallbacks(this.owner.lifecycleCallbacks);
    return a0_2.a;
  }
}
