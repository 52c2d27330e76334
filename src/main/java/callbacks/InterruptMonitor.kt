/*
 * Tells a running request whether its download was paused, cancelled or removed meanwhile.
 */
package callbacks

interface InterruptMonitor {
    val isInterrupted: Boolean
}
