/*
 * Extends the seek bar preference with value formatting: an optional ValueFormatter, falling back
 * to the plain number, plus an optional unit suffix read from XML attributes. The formatted text
 * is handed to the superclass when the initial value is set and on every progress change. An
 * internal change listener handles the progress changes and also forwards each event to
 * userSeekBarListener.
 */
package com.ralrenor.preferences.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import com.ralrenor.R

class SeekBarPreference : net.xpece.android.support.preference.SeekBarPreference {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Only the constructors that receive attributes read the unit suffix and install the
        // internal listener; the context-only constructor does neither.
        if (attrs != null) initAttributes(context, attrs)
    }

    private var unitSuffix: String? = null
    private var userSeekBarListener: SeekBar.OnSeekBarChangeListener? = null
    private var valueFormatter: ValueFormatter? = null

    private fun formatValue(value: Int): String {
        // For example, value 50 with suffix "%" and no formatter gives "50%", and a formatter that
        // returns null also falls back to the number.
        var formattedValue = valueFormatter?.format(this, value) ?: value.toString()
        unitSuffix?.let {
            formattedValue += it
        }
        return formattedValue
    }

    @SuppressLint("Recycle")
    private fun initAttributes(context: Context, attrs: AttributeSet) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.UnitSeekBarPreference)
        unitSuffix = a.getString(R.styleable.UnitSeekBarPreference_unit)
        a.recycle()
        showSeekBarValue = true
        // The listener is already initialized here because property initializers run before the
        // secondary constructor body.
        super.setOnSeekBarChangeListener(seekBarChangeListener)
    }

    private fun updateSummary() {
        if (isShowSeekBarValue()) setInfo(formatValue(value))
    }

    override fun onSetInitialValue(restorePersistedValue: Boolean, defaultValue: Any?) {
        super.onSetInitialValue(restorePersistedValue, defaultValue)
        updateSummary()
    }

    fun interface ValueFormatter {
        fun format(sbp: SeekBarPreference, value: Int): String?
    }

    private val seekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(bar: SeekBar, i: Int, z: Boolean) {
            userSeekBarListener?.onProgressChanged(bar, i, z)
            setInfo(formatValue(i))
        }

        override fun onStartTrackingTouch(bar: SeekBar) {
            userSeekBarListener?.onStartTrackingTouch(bar)
        }

        override fun onStopTrackingTouch(bar: SeekBar) {
            userSeekBarListener?.onStopTrackingTouch(bar)
        }
    }

}
