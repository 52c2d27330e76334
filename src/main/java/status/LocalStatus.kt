/*
 * Stored-int status of the mute table's pinch column. value is the value written to the column
 * and the position StyleFactory.forIndex reads it back from.
 */
package status

sealed class LocalStatus(@JvmField val value: Int)

object FirstStatus : LocalStatus(0)
object SecondStatus : LocalStatus(1)
object ThirdStatus : LocalStatus(2)
