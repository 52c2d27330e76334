/*
 * Whether the app is seen in the foreground: ConnectionEvent while one of its processes has
 * foreground importance, Background otherwise.
 */
package app.visibility

sealed class TrackingSnapshot

object ConnectionEvent : TrackingSnapshot()

object Background : TrackingSnapshot()
