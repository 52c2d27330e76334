/*
 * One ffmpeg command-line option: its name without the dash and an optional value.
 */
package app.media.args

data class CommandOption(val name: String, val value: String?)
