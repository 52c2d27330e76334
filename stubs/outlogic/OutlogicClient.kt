/*
 * Stand-in for the Outlogic SDK, which no registry serves: hands out the id this installation has
 * with the vendor, made on first use and kept in the SDK's own preferences.
 */
package outlogic

import android.content.Context
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import java.util.UUID

object OutlogicClient {
    private const val PREFS = "outlogic"
    private const val KEY_ID = "id"

    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    fun fetchIdAsync(context: Context): Deferred<String?> = GlobalScope.async(Dispatchers.IO) {
        val prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        prefs.getString(KEY_ID, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(KEY_ID, it).apply()
        }
    }
}
