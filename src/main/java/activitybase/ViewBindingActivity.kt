/*
 * Base activity that inflates its binding on first access and, on closeActivity, runs an
 * overridable hook before finishing.
 */
package activitybase

import androidx.appcompat.app.AppCompatActivity
import ui.binding.PlayerActivityBinding

abstract class ViewBindingActivity : AppCompatActivity() {

    protected val binding: PlayerActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        PlayerActivityBinding.inflate(layoutInflater)
    }

    fun closeActivity() {
        onBeforeClose()
        finish()
    }

    protected open fun onBeforeClose() {

    }
}
