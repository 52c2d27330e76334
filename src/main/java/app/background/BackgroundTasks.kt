/*
 * The background work the process starts after the bootstrap, off the main thread. Nothing in the
 * tree names work of its own for it: the measurement SDK's start (issue 14) joins here.
 */
package app.background

object BackgroundTasks {

    fun start() {
    }
}
