/*
 * Creates typefaces by family name in normal style, by font resource through the application
 * instance, and for the sans-serif-medium family.
 */
package util

import android.graphics.Typeface
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat
import app.res.CommonApplication

object TypefaceHelper {
    fun createTypeface(familyName: String): Typeface = Typeface.create(familyName, Typeface.NORMAL)

    fun loadTypeface(@FontRes resId: Int): Typeface? = ResourcesCompat.getFont(CommonApplication.getInstance(), resId)

    fun mediumTypeface(): Typeface = createTypeface("sans-serif-medium")
}
