/*
 * Creates process-wide scopes lazily and adds helpers that launch blocks into them.
 */
package app.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private val appScope by lazy { CoroutineScope(Dispatchers.IO) }

/**
 * MainScope runs on Dispatchers.Main with a SupervisorJob, so blocks passed to launchIo start on
 * the main thread.
 */
private val ioScopeInstance by lazy { MainScope() }

val applicationScope get() = appScope

val ioScope get() = ioScopeInstance

fun launchApp(block: suspend CoroutineScope.() -> Unit) = applicationScope.launch(block = block)

fun launchIo(block: suspend CoroutineScope.() -> Unit) = ioScope.launch(block = block)
