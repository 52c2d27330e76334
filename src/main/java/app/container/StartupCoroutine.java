/*
 * Coroutine body that, given a CoroutineScope, hands eleven state loaders to
 * kotlinx.coroutines.j_2.d, all with that same scope. z first makes a fresh copy through i, which
 * stores the scope, and then runs H on that copy. StartupLauncher passes this body to j_2.d and
 * attaches ClearRunningFlagOnError to the object that comes back.
 */
package app.container;

import kotlinx.coroutines.CoroutineScope;

public final class StartupCoroutine extends ep.i_2 implements kp.p_2 {
    /**
     * Only i assigns this, on the copy it returns; an instance built straight from the constructor
     * still has null here, and H would cast that null as the scope.
     */
    public Object scope;
    public final AppComponent container;

    @Override
    public final Object z(Object obj, Object obj2) {
        return ((StartupCoroutine) i((CoroutineScope) obj, (cp.d_2) obj2)).H(yo.a0_2.a);
    }

    public StartupCoroutine(AppComponent appComponent, cp.d_2 continuation) {
        super(2, continuation);
        this.container = appComponent;
    }

    @Override
    public final cp.d_2 i(Object obj, cp.d_2 continuation) {
        // A new instance per call keeps each run's scope on its own object instead of overwriting
        // this one.
        StartupCoroutine startupCoroutine = new StartupCoroutine(container, continuation);
        startupCoroutine.scope = obj;
        return startupCoroutine;
    }

    @Override
    public final Object H(Object obj) {
        dp.b_2.c();
        yo.r_2.b(obj);
        // Every loader gets the same container and a null continuation, and they are passed to
        // j_2.d in the order written below.
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        kotlinx.coroutines.j_2.d(coroutineScope, null, null, new ConnectionStateLoader(this.container, null), 3, null);
        kotlinx.coroutines.j_2.d(coroutineScope, null, null, new SettingsStateLoader(this.container, null), 3, null);
        kotlinx.coroutines.j_2.d(coroutineScope, null, null, new ScanRequestLoader(this.container, null), 3, null);
        kotlinx.coroutines.j_2.d(coroutineScope, null, null, new PermissionStateLoader(this.container, null), 3, null);
        kotlinx.coroutines.j_2.d(coroutineScope, null, null, new LocationStateLoader(this.container, null), 3, null);
        kotlinx.coroutines.j_2.d(coroutineScope, null, null, new WifiStateLoader(this.container, null), 3, null);
        kotlinx.coroutines.j_2.d(coroutineScope, null, null, new SensorStateLoader(this.container, null), 3, null);
        kotlinx.coroutines.j_2.d(coroutineScope, null, null, new NetworkStateLoader(this.container, null), 3, null);
        kotlinx.coroutines.j_2.d(coroutineScope, null, null, new BatteryStateLoader(this.container, null), 3, null);
        kotlinx.coroutines.j_2.d(coroutineScope, null, null, new StorageStateLoader(this.container, null), 3, null);
        kotlinx.coroutines.j_2.d(coroutineScope, null, null, new StartupStateLoader(this.container, null), 3, null);
        return yo.a0_2.a;
    }
}
