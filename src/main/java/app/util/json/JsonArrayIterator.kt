/*
 * Walks a JSONArray by index, casting each opt result to T unchecked.
 */
package app.util.json

import org.json.JSONArray

class JsonArrayIterator<T>(private val array: JSONArray) : Iterator<T> {

    private var index = 0

    override fun hasNext(): Boolean = index < array.length()

    @Suppress("UNCHECKED_CAST")
    override fun next(): T = array.opt(index++) as T
}
