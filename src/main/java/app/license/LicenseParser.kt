/*
 * Reads a licenses XML resource into License objects. parseLicenses walks the whole document and
 * hands each license start tag to parseLicense, which consumes events up to the matching end tag.
 * Any unexpected tag or missing data raises XmlPullParserException with the line number.
 */
package app.license

import android.content.res.XmlResourceParser
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

object LicenseParser {
    private fun parseLicense(parser: XmlResourceParser): License {
        var description: String? = null
        val licenseName = parser.getAttributeValue(null, "name")

        var eventType = parser.next()
        // Reads until the first end tag and keeps only the last text event, so the parser ends on
        // that end tag.
        while (eventType != XmlPullParser.END_TAG) {
            if (eventType == XmlPullParser.TEXT) {
                description = parser.text
            }
            eventType = parser.next()
        }

        val name = parser.name
        // Throws when the name attribute or the text is missing, or when the tag that closed the
        // text is not "license".
        if (licenseName == null || description == null || name != "license") {
            throw XmlPullParserException("Error in xml at line: ${parser.lineNumber}")
        }
        return License(licenseName, description)
    }

    fun parseLicenses(parser: XmlResourceParser): List<License> {
        val items = mutableListOf<License>()

        var eventType = parser.eventType
        // Starts from the parser's current event rather than advancing first, so a parser
        // positioned on the root tag still sees it.
        while (eventType != XmlPullParser.END_DOCUMENT) {
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    when (parser.name) {
                        "licenses" -> {
                        }

                        "license" -> {
                            items.add(parseLicense(parser))
                        }

                        else -> throw XmlPullParserException("Error in xml at line: ${parser.lineNumber}")
                    }
                }
            }
            eventType = parser.next()
        }

        // The parser is closed only after the loop reaches the end of the document.
        parser.close()
        return items
    }
}
