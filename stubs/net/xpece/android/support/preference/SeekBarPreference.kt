/*
 * Stand-in for the seek bar preference of xpece's support-preference, which no registry serves.
 * AndroidX's SeekBarPreference does the work; this adds the members the app calls: an info text
 * shown in place of the bare value, and a listener told of every change of the bar.
 */
package net.xpece.android.support.preference

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import android.widget.TextView
import androidx.preference.PreferenceViewHolder
import androidx.preference.R

open class SeekBarPreference : androidx.preference.SeekBarPreference {

    constructor(context: Context) : super(context)

    // A subclass handing on no style (0) still gets the seek bar's layout, as the library did.
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        super(context, attrs, if (defStyleAttr == 0) R.attr.seekBarPreferenceStyle else defStyleAttr)

    private var info: CharSequence? = null
    private var infoView: TextView? = null
    private var listener: SeekBar.OnSeekBarChangeListener? = null
    private var trackingTouch = false

    fun getInfo(): CharSequence? = info

    /** Shown instead of the bar's value while not null. */
    fun setInfo(info: CharSequence?) {
        this.info = info
        infoView?.let { view -> info?.let { view.text = it } }
    }

    fun isShowSeekBarValue(): Boolean = showSeekBarValue

    fun setOnSeekBarChangeListener(listener: SeekBar.OnSeekBarChangeListener?) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        infoView = holder.findViewById(R.id.seekbar_value) as? TextView
        setInfo(info)
        val seekBar = holder.findViewById(R.id.seekbar) as? SeekBar ?: return
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser && !trackingTouch) sync(bar)
                listener?.onProgressChanged(bar, progress + min, fromUser)
            }

            override fun onStartTrackingTouch(bar: SeekBar) {
                trackingTouch = true
                listener?.onStartTrackingTouch(bar)
            }

            override fun onStopTrackingTouch(bar: SeekBar) {
                trackingTouch = false
                sync(bar)
                listener?.onStopTrackingTouch(bar)
            }
        })
    }

    /** Stores the bar's value when the change listener accepts it, else puts the bar back. */
    private fun sync(bar: SeekBar) {
        val newValue = bar.progress + min
        if (newValue == value) return
        if (callChangeListener(newValue)) value = newValue else bar.progress = value - min
    }
}
