/*
 * Dialog fragment base that builds its MaterialDialog from requireContext() and createConfig(), which subclasses
 * may override.
 */
package ui.items

import android.os.Bundle
import com.afollestad.materialdialogs.MaterialDialog

abstract class BaseAdapterFragment: BaseDialogFragment() {
    /**
     * Создать конфигурацию
     */
    protected open fun createConfig() = MaterialDialog.DEFAULT_BEHAVIOR

    override fun onCreateDialog(savedInstanceState: Bundle?): MaterialDialog {
        return MaterialDialog(requireContext(), createConfig())
    }
}
