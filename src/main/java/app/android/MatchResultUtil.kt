package app.android

/** Returns the value of the group at [index], or null if that group took no part in the match. */
fun MatchResult.getGroupValue(index: Int) =
        groups[index]?.value
