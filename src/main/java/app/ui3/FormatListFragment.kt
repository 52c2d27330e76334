/*
 * Lists the licences of the libraries the app uses, read from the licences XML resource and sorted
 * by name.
 */
package app.ui3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.license.LicenseAdapter
import app.license.LicenseParser
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.ralrenor.R

class FormatListFragment : Fragment() {

    /**
     * The list is a RecyclerView built in code instead of an inflated layout; the licenseList id
     * lets the framework save and restore its scroll state.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            id = R.id.licenseList
            layoutManager = LinearLayoutManager(inflater.context)
            val items = ItemAdapter<LicenseAdapter>()
            // Licences are parsed from the XML resource, sorted by their natural ordering and
            // wrapped one LicenseAdapter each.
            items.add(LicenseParser.parseLicenses(resources.getXml(R.xml.licenses)).sorted().map(::LicenseAdapter))
            adapter = FastAdapter.with(items)
        }

    /**
     * The title is set on every resume so it returns when the fragment comes back; nothing happens
     * without an AppCompatActivity or action bar.
     */
    override fun onResume() {
        super.onResume()
        (activity as? AppCompatActivity)?.supportActionBar?.setTitle(R.string.help_licenses)
    }
}
