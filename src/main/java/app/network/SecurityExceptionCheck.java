/*
 * Predicate over a Throwable that yields true for SecurityException or any subclass of it, and
 * false for anything else, null included.
 */
package app.network;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SecurityExceptionCheck extends Lambda implements Function1 {

    public final static SecurityExceptionCheck INSTANCE = new SecurityExceptionCheck();

    public SecurityExceptionCheck() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return Boolean.valueOf((Throwable) obj instanceof SecurityException);
    }
}
