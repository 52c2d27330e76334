/*
 * The Recordings tab of the main screen: the recordings RecorderService runs, one RecordingItem
 * each. The list is read again on every UpdateEvent the service posts, and the rows are bound
 * again every second so their time and size follow the recording. The more button and a long
 * press open the RecordingMenu.
 */
package app.ui3

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ext.onItemClick
import app.menu.RecordingMenu
import app.ui.items.RecordingItem
import com.mikepenz.fastadapter.IAdapter
import com.ralrenor.R
import com.ralrenor.events.Bus
import com.ralrenor.events.UpdateEvent
import com.ralrenor.services.RecorderService
import fragments.EmptyStateListFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RecordingsFragment : EmptyStateListFragment<RecordingItem>() {

    private val handler = Handler(Looper.getMainLooper())

    private val ticker = object : Runnable {
        override fun run() {
            fastAdapter?.notifyAdapterDataSetChanged()
            handler.postDelayed(this, 1000)
        }
    }

    private fun refresh() {
        itemAdapter?.set(RecorderService.instance?.recordings.orEmpty().map { RecordingItem(it) })
        showContent(true)
    }

    private fun showRecordingMenu(item: RecordingItem, view: View) {
        RecordingMenu(item.recording, view).show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdate(event: UpdateEvent) {
        refresh()
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        fastAdapter?.onItemClick(R.id.buttonMore) { view, _, _, item ->
            showRecordingMenu(item, view)
        }
        setEmptyTextRes(R.string.no_recordings)

        Bus.registerLifecycle(this)
        refresh()
    }

    override fun onResume() {
        super.onResume()
        handler.post(ticker)
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(ticker)
    }

    override fun onLongClick(view: View, adapter: IAdapter<RecordingItem>, item: RecordingItem, position: Int): Boolean {
        showRecordingMenu(item, view)
        return true
    }
}
