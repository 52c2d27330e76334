/*
 * Names where a Media came from; Media parcels it by constant name.
 */
package app.media3

enum class MediaSource { HOST, STORAGE, WEB }
