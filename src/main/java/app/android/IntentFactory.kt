/*
 * Builds explicit Intents aimed at a given class, from either a KClass or a Java Class, with the
 * given action set.
 */
package app.android

import android.content.Context
import android.content.Intent
import kotlin.reflect.KClass

fun KClass<*>.createIntentForKClass(context: Context, action: String): Intent =
        java.createIntent(context, action)

fun Class<*>.createIntent(context: Context, action: String): Intent =
        Intent(context, this).apply { this.action = action }
