/*
 * Ignores its argument and resets container.running to false; StartupLauncher registers it through
 * c1 on the StartupCoroutine job.
 */
package app.container;

public final class ClearRunningFlagOnError extends lp.m_2 implements kp.l_2 {
    public final AppComponent container;

    @Override
    public final Object a(Object obj) {
        container.running.set(false);
        return yo.a0_2.a;
    }

    public ClearRunningFlagOnError(AppComponent container) {
        super(1);
        this.container = container;
    }
}
