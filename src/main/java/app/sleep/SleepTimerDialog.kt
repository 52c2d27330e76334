/*
 * A dialog that reads a number from a text input and publishes it as a fragment result under a
 * fixed key, so another fragment can receive it as a Long through listen. The input callback
 * parses the text and sends it through sendTimerResult. The stop button's callback always sends 0
 * through that same path, so both actions reach one listener.
 */
package app.sleep

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResult
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.ralrenor.R
import ui.items.BaseAdapterFragment

class SleepTimerDialog : BaseAdapterFragment() {

    companion object {
        private val RESULT_KEY = "TimerDialog"
        private val EXTRA_VALUE = "value"

        /**
         * Registers through the activity's fragment manager with the activity as the lifecycle
         * owner; a result bundle without the value key is read as 0.
         */
        fun listen(fragment: FragmentActivity, listener: (Long) -> Unit) {
            fragment.supportFragmentManager.setFragmentResultListener(
                RESULT_KEY,
                fragment
            ) { requestKey, result ->
                listener.invoke(result.getLong(EXTRA_VALUE, 0))
            }
        }

    }

    private fun sendTimerResult(value: Long) {
        setFragmentResult(
            RESULT_KEY,
            bundleOf(EXTRA_VALUE to value)
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): MaterialDialog {
        return super.onCreateDialog(savedInstanceState)
            .run {
                // Text that parses to zero and digits too large for a Long, such as
                // 99999999999999999999, also send 0, so the listener receives the same value as
                // from the stop callback.
                input(
                    hintRes = R.string.time_in_minutes,
                    inputType = 2,
                    callback = { _, charSeq ->
                        // Input that is not a number counts as 0
                        val parsedValue = charSeq.toString().toLongOrNull() ?: 0L

                        sendTimerResult(parsedValue)
                    }
                )

            }
            .negativeButton(
                R.string.stop,
                null,
                {

                    sendTimerResult(0)
                }
            )
            .positiveButton(
                R.string.start,
            )
            .title(
                R.string.sleep_timer,
            )

    }

}
