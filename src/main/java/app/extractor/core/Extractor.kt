/*
 * Reads the media of a page on a known host.
 */
package app.extractor.core

import app.media3.Media

interface Extractor {
    fun canHandle(url: String): Boolean

    suspend fun extract(url: String, headers: Map<String, String>): List<Media>
}
