package app.android

/**
 * Puts [value] under [key] unless the key is already present or the value is null,
 * or empty while [skipEmpty] is set.
 */
fun MutableMap<String, String>.putIfNotBlank(
        key: String, value: String?, skipEmpty: Boolean) {
    // Already added.
    if (containsKey(key)) return
    if (value != null) {
        val filtered = when {
            !skipEmpty || value.length > 0 -> value
            else -> null
        }
        if (filtered != null) put(key, filtered)
    }
}
