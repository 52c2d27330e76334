/*
 * Inflates the drawer header through this wrapper's own lazily created LayoutInflater, writes the
 * formatted version into its subtitle and pads its top by the window inset.
 */
package app.ui2

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updatePadding
import app.res.VersionInfo
import com.ralrenor.R
import insets.WindowInsetsUtil
import ui.binding.DrawerHeaderBinding

class VersionContext(context: Context): ContextWrapper(context) {
    private val inflater by lazy { LayoutInflater.from(this) }

    fun createView(root: ViewGroup): DrawerHeaderBinding {
        val version = VersionInfo.getVersionName()
        // attachToRoot is false, so the caller must add headerBinding.root to root itself.
        val headerBinding = DrawerHeaderBinding.inflate(inflater, root, false)
        headerBinding.subtitle.text = getString(R.string.version, version)
        headerBinding.frameLayout.updatePadding(top = WindowInsetsUtil.topInset(this, true))

        return headerBinding
    }
}
