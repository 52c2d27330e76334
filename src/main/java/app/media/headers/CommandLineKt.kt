/*
 * Flattens arguments into argv strings and drops nameless ones; name icy with value 0 gives -icy,
 * 0, while a null or empty value adds only the flag.
 */
package app.media.headers

import app.media.args.CommandOption

fun List<CommandOption>.toCommandLineArgs(): List<String> {
    return ArrayList<String>().also { list ->
        filter { argument -> argument.name.isNotEmpty() }
            .forEach { argument ->
                list += "-${argument.name}"

                argument.value
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { list += it.toString() }
            }
    }
}
