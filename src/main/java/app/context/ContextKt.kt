/*
 * Keeps one process-wide Context in a private top-level variable. A context is stored only after
 * isLeakingContext follows any ContextWrapper chain and rejects Activity, Service, BackupAgent and
 * unresolvable contexts.
 */
package app.context

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.app.Service
import android.app.backup.BackupAgent
import android.content.Context
import android.content.ContextWrapper

@SuppressLint("StaticFieldLeak")
private var appContext: Context? = null

fun setAppContext(context: Context) {
    require(!isLeakingContext(context)) { "The passed Context($context) would leak memory!" }

    appContext = context
}

fun getAppContext(): Context? = appContext

// Unwraps ContextWrappers until a component type decides whether keeping the context statically may leak.
fun isLeakingContext(context: Context): Boolean {
    return when {
        context is Application -> false
        context is Activity || context is Service || context is BackupAgent -> true
        // The identity check stops recursion on a wrapper whose base is itself; such a wrapper
        // falls to the next branch and counts as leaking.
        context is ContextWrapper && context.baseContext !== context -> isLeakingContext(context.baseContext)
        context is ContextWrapper -> true
        context.applicationContext == null -> true
        else -> false
    }
}
