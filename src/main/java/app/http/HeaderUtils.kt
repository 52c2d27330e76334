/*
 * Converts the number with toString and passes it with the name to hb.d.
 */
package app.http

import xo.a_2

fun putNumber(hb: a_2.o_2, name: String, number: Number) {
    hb.d(name, number.toString())
}
