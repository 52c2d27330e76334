/*
 * Copies a link through ClipboardHelper under the label "url" and reads it back from the same
 * application context. getText's result is turned into a string for the comparison.
 */
package util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ClipboardHelperTest {

    @Test
    fun copiedLinkIsPastedBack() {
        val context = RuntimeEnvironment.getApplication()
        ClipboardHelper.copyText(context, "url", "https://example.org/video.mp4")
        assertEquals("https://example.org/video.mp4", ClipboardHelper.getText(context).toString())
    }
}
