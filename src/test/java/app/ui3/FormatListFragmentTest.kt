/*
 * Checks that FormatListFragment shows one row for each licence entry of the licences XML
 * resource, in name order. The test parses the XML itself to get the expected names. It then hosts
 * the fragment in a bare activity and lays out the list so that rows bind. Finally it compares the
 * adapter's count and the texts of the laid-out rows against the sorted names.
 */
package app.ui3

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ralrenor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.xmlpull.v1.XmlPullParser

@RunWith(RobolectricTestRunner::class)
class FormatListFragmentTest {

    @Test
    fun listsEveryLicenceOfTheXmlByName() {
        val names = mutableListOf<String>()
        RuntimeEnvironment.getApplication().resources.getXml(R.xml.licenses).run {
            while (next() != XmlPullParser.END_DOCUMENT) {
                // Only start tags named "license" count, and their "name" attribute, read without
                // a namespace, is the row text the list must show.
                if (eventType == XmlPullParser.START_TAG && name == "license") names += getAttributeValue(null, "name")
            }
        }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, FormatListFragment()).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.licenseList)
        list.measure(0, 0)
        // The tall fixed height lets as many rows bind as fit, so childCount is the number of
        // bound rows and not always every licence.
        list.layout(0, 0, 1000, 20000)

        assertTrue(names.size > 1)
        assertEquals(names.size, list.adapter!!.itemCount)
        val shown = (0 until list.childCount).map {
            list.getChildAt(it).findViewById<android.widget.TextView>(R.id.licenseName).text.toString()
        }
        // The bound rows must be the first names in sorted order: names [B, A, C] with two rows
        // laid out expect [A, B].
        assertEquals(names.sorted().take(shown.size), shown)
    }
}
