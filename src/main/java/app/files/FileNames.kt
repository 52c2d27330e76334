/*
 * The name a file is shown under: its name without the last extension, so a recording
 * "Clip.mp4.rec" shows as "Clip.mp4".
 */
package app.files

import java.io.File

object FileNames {
    fun displayName(file: File): String = file.nameWithoutExtension
}
