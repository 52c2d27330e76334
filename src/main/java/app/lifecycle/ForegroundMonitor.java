/*
 * Tracks whether any running app process reports foreground importance and shares the answer as a
 * TrackingSnapshot: ConnectionEvent when one does, Background otherwise. Lifecycle callbacks call
 * refreshState, which launches a StateUpdater asynchronously, and StateFlowCollector passes
 * snapshots to the registered observers. stateFlow starts with the state computed at construction.
 */
package app.lifecycle;

import android.app.ActivityManager;
import android.content.Context;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import coroutine.CoroutineHub;

import locator.HubLocator;

import app.listeners.LocationListenerWrapper;

import app.visibility.Background;

import app.visibility.ConnectionEvent;

import app.visibility.TrackingSnapshot;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlinx.coroutines.flow.StateFlowKt;

import kotlinx.coroutines.sync.Mutex;

import kotlinx.coroutines.sync.MutexKt;

public final class ForegroundMonitor {
  public final Context context;
  /**
   * Copy-on-write set, so StateFlowCollector can iterate it while RemoveObserverAction removes
   * entries; an equal observer is held only once.
   */
  public final CopyOnWriteArraySet<LocationListenerWrapper> observers;
  public final MutableStateFlow<TrackingSnapshot> stateFlow;
  public final ActivityLifecycleTracker lifecycleCallbacks;
  public final Mutex mutex;
  public final RegisterCallbacksAction registerAction;
  public final UnregisterCallbacksAction unregisterAction;


  public ForegroundMonitor(Context context) {
    this.context = context;
    this.observers = new CopyOnWriteArraySet<>();
    // context must be assigned before this line because currentState reads it; the flow's first
    // value is whatever state holds at construction.
    this.stateFlow = StateFlowKt.MutableStateFlow(this.currentState());
    this.lifecycleCallbacks = this.createLifecycleCallbacks();
    this.mutex = MutexKt.Mutex(false);
    this.registerAction = new RegisterCallbacksAction(this);
    this.unregisterAction = new UnregisterCallbacksAction(this);
  }

  public final ActivityLifecycleTracker createLifecycleCallbacks() {
    return new ActivityLifecycleTracker(this);
  }

  public final TrackingSnapshot currentState() {
    boolean z = false;
    Object systemService = this.context.getApplicationContext().getSystemService("activity");
    // A missing ActivityManager, a null process list or an empty one all yield Background.
    ActivityManager manager = systemService instanceof ActivityManager ? (ActivityManager) systemService : null;
    if (manager != null) {
      List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = manager.getRunningAppProcesses();
      if (runningAppProcesses != null) {
        boolean anyForeground = false;
        if (!runningAppProcesses.isEmpty()) {
          Iterator<ActivityManager.RunningAppProcessInfo> it = runningAppProcesses.iterator();
          // The loop stops at the first foreground process, so importances 200 then 100 give
          // ConnectionEvent after two steps.
          while (it.hasNext()) {
            if (it.next().importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
              anyForeground = true;
              break;
            }
          }
        }
        if (anyForeground) {
          z = true;
        }
      }
    }
    return z ? ConnectionEvent.INSTANCE : Background.INSTANCE;
  }

  public final void refreshState() {
    // Returns at once without waiting. Each call starts a new StateUpdater for this monitor, so a
    // burst of lifecycle callbacks starts a burst of updates.
    CoroutineHub.launch(HubLocator.getHub(), null, new StateUpdater(this), 3);
  }


}
