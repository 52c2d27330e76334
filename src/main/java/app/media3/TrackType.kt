/*
 * Kinds of side track; MediaTrack2 parcels them by constant name.
 */
package app.media3

enum class TrackType { AUDIO, SUBTITLE }
