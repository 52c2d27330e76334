/*
 * Player control view that lets callers attach a click listener to its aspect-ratio button.
 */
package com.ralrenor.player

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageButton
import com.ralrenor.R
import com.google.android.exoplayer2.ui.StyledPlayerControlView

internal class PlayerControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : StyledPlayerControlView(context, attrs, defStyleAttr) {

    /**
     * The lookup is lazy, so the button is found in the inflated layout on first use.
     */
    private val buttonAspectRatio by lazy { findViewById<ImageButton>(R.id.exo_aspect_ratio) }

    fun setAspectRationButtonListener(listener: OnClickListener?) {
        buttonAspectRatio.setOnClickListener(listener)
    }
}
