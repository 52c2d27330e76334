/*
 * Converts the number with toString and passes it with the name to hb.addHeader.
 */
package app.http

import fi.iki.elonen.NanoHTTPD.Response

fun putNumber(hb: Response, name: String, number: Number) {
    hb.addHeader(name, number.toString())
}
