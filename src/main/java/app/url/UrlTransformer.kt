/*
 * Rewrites the media URLs of one CDN into a form that can be fetched on its own.
 */
package app.url

interface UrlTransformer {
    fun isCdnUrl(url: String): Boolean

    fun parse(url: String): String
}
