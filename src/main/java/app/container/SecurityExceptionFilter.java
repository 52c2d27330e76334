/*
 * Shared function that yields true only when its argument is a SecurityException or a subclass;
 * null and any other value give false.
 */
package app.container;

public final class SecurityExceptionFilter extends lp.m_2 implements kp.l_2 {
    public static final SecurityExceptionFilter INSTANCE = new SecurityExceptionFilter();

    public SecurityExceptionFilter() {
        super(1);
    }

    @Override
    public final Object a(Object th) {
        return th instanceof SecurityException;
    }
}
