/*
 * Looks up a field declared on a KClass by name through Java reflection, and throws
 * NoSuchFieldException if it is absent.
 */
package app.android

import java.lang.reflect.Field
import kotlin.reflect.KClass

@Throws(NoSuchFieldException::class)
fun KClass<*>.getDeclaredFieldOf(name: String): Field =
        java.getDeclaredField(name)
