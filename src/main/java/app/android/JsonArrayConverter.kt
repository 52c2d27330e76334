package app.android

import app.util.json.JsonArrayIterator
import org.json.JSONArray

/** Returns the elements of this array as a [Sequence]. */
inline fun <reified T> JSONArray.asSequence(): Sequence<T> =
        asIterable<T>().asSequence()

inline fun <reified T> JSONArray.asIterable(): JsonArrayIterator<T> =
        JsonArrayIterator(this)
