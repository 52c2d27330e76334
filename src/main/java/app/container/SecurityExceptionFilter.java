/*
 * Shared function that yields true only when its argument is a SecurityException or a subclass;
 * null and any other value give false.
 */
package app.container;

public final class SecurityExceptionFilter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final SecurityExceptionFilter INSTANCE = new SecurityExceptionFilter();

    public SecurityExceptionFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object th) {
        return th instanceof SecurityException;
    }
}
