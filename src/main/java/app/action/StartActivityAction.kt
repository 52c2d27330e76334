/*
 * Wraps an ACTION_VIEW intent, optionally aimed at an activity class, and launches it either with
 * or without a result.
 */
package app.action

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.config.ConfigurableBase
import kotlin.reflect.KClass

class StartActivityAction(

) : ConfigurableBase() {

    /**
     * At -1 or any value not above zero, start uses plain startActivity.
     */
    private var requestCode = -1
    private var intent = Intent(Intent.ACTION_VIEW)

    /**
     * Pins the intent to the given activity class name within the context's package.
     */
    constructor(context: Context, cls: KClass<out Activity>) : this() {
        intent.setClassName(context, cls.java.name)
    }

    fun start(activity: Activity) {
        if (requestCode > 0) {
            activity.startActivityForResult(intent, requestCode)
        } else {
            activity.startActivity(intent)
        }
    }
}
