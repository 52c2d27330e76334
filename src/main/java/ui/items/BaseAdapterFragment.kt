/*
 * Dialog fragment base that builds its c_2 dialog from Y2() and createConfig(), which subclasses
 * may override.
 */
package ui.items

import android.os.Bundle
import r1.c_2

abstract class BaseAdapterFragment: BaseDialogFragment() {
    /**
     * Создать конфигурацию
     */
    protected open fun createConfig() = c_2.t.a()

    override fun onCreateDialog(savedInstanceState: Bundle?): c_2 {
        return c_2(Y2(), createConfig())
    }
}
