/*
 * Wraps the app's default SharedPreferences with typed getters, resource-keyed getters and
 * single-value writers. Every write goes through edit2, which opens a new editor, runs the block
 * and calls apply, so each put is a separate asynchronous commit. Objects are stored as JSON
 * through one lazily created Gson.
 */
package app.prefs

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.res.CommonApplication
import com.google.gson.Gson

object PreferenceStore {
    private val gson by lazy { Gson() }

    val preferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(CommonApplication.getInstance())

    val editor: SharedPreferences.Editor
        get() = preferences.edit()

    private val resolveString: (Int) -> String = { CommonApplication.getInstance().getString(it) }

    fun edit2(block: SharedPreferences.Editor.() -> Unit) {
        val editor = editor
        block(editor)
        editor.apply()
    }

    /**
     * The Res variants turn a string resource id into the key text first, so the key is whatever
     * that resource holds.
     */
    fun getIntRes(resId: Int, defValue: Int) =
        getInt2(resolveString(resId), defValue)

    fun getBooleanRes(resId: Int, defValue: Boolean) =
        getBoolean2(resolveString(resId), defValue)

    fun getStringRes(resId: Int, defValue: String?) =
        getString2(resolveString(resId), defValue)

    fun getLong2(key: String, defValue: Long) =
        preferences.getLong(key, defValue)

    fun getInt2(key: String, defValue: Int) =
        preferences.getInt(key, defValue)

    fun getBoolean2(key: String, defValue: Boolean) =
        preferences.getBoolean(key, defValue)

    fun getString2(key: String, defValue: String?) =
        preferences.getString(key, defValue)

    fun contains2(key: String) =
        preferences.contains(key)

    // Stores the value as JSON; a value that cannot be serialized is stored as null
    fun <T> putObject(key: String, value: T) {
        val json = value?.let {
            try {
                gson.toJson(it)
            } catch (e: Exception) {
                null
            }
        }
        // A null value, or one Gson cannot serialize, reaches putString as null, which
        // SharedPreferences treats as removing the key.
        putString(key, json)
    }

    fun <T> getObject(key: String, clazz: Class<T>) =
		getString2(key, null)
			?.let {
				try {
					// Malformed or mismatched JSON yields null, the same result as a missing key.
					gson.fromJson(it, clazz)
				} catch (e: Exception) {
					null
				}
			}

    fun putString(key: String, value: String?) =
        edit2 { putString(key, value) }

    fun putBoolean(key: String, value: Boolean) =
        edit2 { putBoolean(key, value) }

    fun remove(key: String) =
        edit2 { remove(key) }

    fun putLong(key: String, value: Long) =
        edit2 { putLong(key, value) }
}
