/*
 * Kinds of side track; SideTrack parcels them by constant name.
 */
package app.media3

enum class TrackType { AUDIO, SUBTITLE }
