/*
 * Forwards every Activity lifecycle callback, including the pre and post variants, to
 * ForegroundMonitor.refreshState, ignoring which activity fired and any Bundle.
 * RegisterCallbacksAction and UnregisterCallbacksAction register and unregister it on the
 * Application. Each call launches a separate asynchronous update, so one transition can start
 * several.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps no state beyond owner, so the same instance can be registered once and later unregistered
 * by reference.
 */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
  public final ForegroundMonitor owner;

  public ActivityLifecycleTracker(ForegroundMonitor owner) {
    this.owner = owner;
  }

  /**
   * On API 29 and higher the platform also calls the Pre and Post methods. Resuming one activity
   * therefore triggers onActivityPreResumed, onActivityResumed and onActivityPostResumed, which
   * gives three refreshes; older releases call only the plain methods.
   */
  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    this.owner.refreshState();
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    this.owner.refreshState();
  }

  @Override
  public void onActivityPaused(Activity activity) {
    this.owner.refreshState();
  }

  @Override
  public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
    this.owner.refreshState();
  }

  @Override
  public void onActivityPostDestroyed(Activity activity) {
    this.owner.refreshState();
  }

  @Override
  public void onActivityPostPaused(Activity activity) {
    this.owner.refreshState();
  }

  @Override
  public void onActivityPostResumed(Activity activity) {
    this.owner.refreshState();
  }

  /**
   * State-saving callbacks refresh too. Every refresh re-reads process importance from
   * ActivityManager, so the result never depends on which callback fired.
   */
  @Override
  public void onActivityPostSaveInstanceState(Activity activity, Bundle outState) {
    this.owner.refreshState();
  }

  @Override
  public void onActivityPostStarted(Activity activity) {
    this.owner.refreshState();
  }

  @Override
  public void onActivityPostStopped(Activity activity) {
    this.owner.refreshState();
  }

  @Override
  public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
    this.owner.refreshState();
  }

  @Override
  public void onActivityPreDestroyed(Activity activity) {
    this.owner.refreshState();
  }

  @Override
  public void onActivityPrePaused(Activity activity) {
    this.owner.refreshState();
  }

  @Override
  public void onActivityPreResumed(Activity activity) {
    this.owner.refreshState();
  }

  @Override
  public void onActivityPreSaveInstanceState(Activity activity, Bundle outState) {
    this.owner.refreshState();
  }

  @Override
  public void onActivityPreStarted(Activity activity) {
    this.owner.refreshState();
  }

  @Override
  public void onActivityPreStopped(Activity activity) {
    this.owner.refreshState();
  }

  @Override
  public void onActivityResumed(Activity activity) {
    this.owner.refreshState();
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    this.owner.refreshState();
  }

  @Override
  public void onActivityStarted(Activity activity) {
    this.owner.refreshState();
  }

  @Override
  public void onActivityStopped(Activity activity) {
    this.owner.refreshState();
  }
}
