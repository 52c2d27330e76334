/*
 * Extends Toolbar to set the title in a medium typeface from every constructor and to let callers
 * show or hide the action menu. Toolbar keeps both the title view and the menu view in private
 * fields, so the code reaches them by reflecting on Toolbar itself. Any reflection failure becomes
 * null and the call does nothing. If the title view does not exist when the typeface is applied,
 * the typeface is not kept for later.
 */
package com.ralrenor.widgets

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.FontRes
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.annotation.Keep
import app.android.getDeclaredFieldOf
import util.TypefaceHelper

@Keep
class MaterialToolbar : Toolbar {

    constructor(context: Context) : super(context) {
        setTitleTypeface(TypefaceHelper.mediumTypeface())
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setTitleTypeface(TypefaceHelper.mediumTypeface())
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setTitleTypeface(TypefaceHelper.mediumTypeface())
    }

    // Toolbar keeps its menu and title views private, so they are read via reflection.
    private fun getMenuView(): ActionMenuView? {
        return try {
            // The lookup is made on Toolbar, where the field is declared, not on this subclass.
            val mMenuView = Toolbar::class.getDeclaredFieldOf("mMenuView").let {
                it.isAccessible = true
                it.get(this)
            }

            // Yields null if the field holds something other than an ActionMenuView.
            mMenuView as? ActionMenuView
        } catch (e: Exception) {
            null
        }
    }

    fun setMenuVisible(visible: Boolean) {
        // Has no effect when the menu view cannot be reached.
        getMenuView()?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setTitleTypeface(@FontRes typefaceResId: Int) {
        setTitleTypeface(TypefaceHelper.loadTypeface(typefaceResId))
    }

    fun setTitleTypeface(typeface: Typeface?) {
        val mTitleTextView = try {
            Toolbar::class.getDeclaredFieldOf("mTitleTextView").let {
                it.isAccessible = true
                it.get(this)
            }
        } catch (e: Exception) {
            null
        }

        // A null or non-TextView field value leaves the title unchanged.
        if (mTitleTextView != null && mTitleTextView is TextView) {
            mTitleTextView.typeface = typeface
        }
    }
}
