/*
 * The application context of the running test, for code that has no other way to it.
 */
package app.core;

import android.content.Context;

public final class AppContextHolder {
    public static volatile Context context;
}
