/*
 * Coroutine body that passes a StartupCoroutine to kotlinx.coroutines.j_2.d in the given scope and
 * registers ClearRunningFlagOnError on the returned object through c1. Like StartupCoroutine, z
 * copies itself via i to capture the scope before H runs.
 */
package app.container;

import kotlinx.coroutines.CoroutineScope;

public final class StartupLauncher extends ep.i_2 implements kp.p_2 {
    public Object scope;
    public final AppComponent container;

    @Override
    public final Object z(Object obj, Object obj2) {
        return ((StartupLauncher) i((CoroutineScope) obj, (cp.d_2) obj2)).H(yo.a0_2.a);
    }

    public StartupLauncher(AppComponent appComponent, cp.d_2 continuation) {
        super(2, continuation);
        this.container = appComponent;
    }

    @Override
    public final cp.d_2 i(Object obj, cp.d_2 continuation) {
        StartupLauncher startupLauncher = new StartupLauncher(container, continuation);
        startupLauncher.scope = obj;
        return startupLauncher;
    }

    @Override
    public final Object H(Object obj) {
        dp.b_2.c();
        yo.r_2.b(obj);
        // The value of c1 is returned instead of yo.a0_2.a, so the caller receives whatever c1
        // yields.
        return kotlinx.coroutines.j_2.d((CoroutineScope) this.scope, null, null, new StartupCoroutine(container, null), 3, null).c1(new ClearRunningFlagOnError(container));
    }
}
