/*
 * Whether the device is online, stored in the database by code (StyleFactory turns a code back
 * into its status).
 */
package app.status

sealed class LocalStatus(@JvmField val code: Int)

object LocalStatusOnline : LocalStatus(0)

object LocalStatusOffline : LocalStatus(1)

object LocalStatusUnknown : LocalStatus(2)
