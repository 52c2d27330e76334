package app.ext


/**
 * Returns `true` if any pattern in this collection accepts [subject],
 * and `false` otherwise (also for an empty collection).
 *
 * @param subject The string to be matched against the patterns.
 */
fun Collection<Regex>.anyMatches(subject: String) = any { it.containsMatchIn(subject) }
