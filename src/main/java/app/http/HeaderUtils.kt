/*
 * Converts the number with toString and passes it with the name to hb.addHeader.
 */
package app.http

import fi.iki.elonen.NanoHTTPD

object HeaderUtils {
    fun putNumber(hb: NanoHTTPD.Response, name: String, number: Number) {
        hb.addHeader(name, number.toString())
    }
}
