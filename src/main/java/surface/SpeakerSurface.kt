/*
 * Stored-int surface of the speaker table's bit column. value is the value written to the column
 * and the index SpeakerDaoImpl reads it back from.
 */
package surface

sealed class SpeakerSurface(@JvmField val value: Int)

object SpeakerSurfaceSmall : SpeakerSurface(0)
object SpeakerSurfaceLarge : SpeakerSurface(1)
