/*
 * One-argument action that removes the owner's lifecycleCallbacks from the given Application,
 * undoing RegisterCallbacksAction for that same Application object.
 */
package app.lifecycle;

import android.app.Application;

import lp.m_2;

import kp.l_2;

import yo.a0_2;

public final class UnregisterCallbacksAction extends m_2 implements l_2 {
  public final ForegroundMonitor owner;

  public UnregisterCallbacksAction(ForegroundMonitor owner) {
    super(1);
    this.owner = owner;
  }

  @Override
  public final Object a(Object obj) {
    Application listener = (Application) obj;
    listener.unregisterActivityLifecycleCallbacks(this.owner.lifecycleCallbacks);
    return a0_2.a;
  }
}
