package app.ext

import app.format.j_2

/**
 * Returns `true` if any pattern in this collection accepts [subject],
 * and `false` otherwise (also for an empty collection).
 *
 * @param subject The string to be matched against the patterns.
 */
fun Collection<j_2>.anyMatches(subject: String) = any { it.a(subject) }
