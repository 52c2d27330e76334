/*
 * Pairs a glyph character with the icon font that draws it.
 */
package app.icons

interface Icon {
	val character: Char
	val font: IconFont
}
