/*
 * Lists stored videos and keeps them current. One stored observer is given to the repository
 * LiveData in onCreate and again in onDestroy. Each list the observer receives is mapped to
 * VideoItem objects, handed to the item adapter and followed by showContent. Taps open the media,
 * long presses and the more button open a menu, and the filter search view forwards query text to
 * the item adapter.
 */
package fragments

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.action2.ActivityLauncher
import app.dao.VideoRepository
import app.database.database
import app.ext.onItemClick
import app.menu.VideoMenu
import app.theme.AppTheme
import app.theme.ThemeManager
import app.ui.items.VideoItem
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.ralrenor.R
import com.ralrenor.widgets.SearchActionView
import ui.items2.ListItemLabelProvider
import video.VideoFile

abstract class VideosFragment : EmptyStateListFragment<VideoItem>(), SearchView.OnQueryTextListener {
    /**
     * Resolved lazily on first access, which happens when onCreate touches videosLiveData.
     */
    private val viewModel: VideoRepository by lazy { database.videoRepository() }

    private val videosLiveData: LiveData<List<VideoFile>> by lazy {
        viewModel.observeAll()
    }

    /**
     * Kept in a field so onDestroy passes the same instance that onCreate used.
     */
    private val videosObserver = Observer<List<VideoFile>> { videos ->
        onVideosChanged(videos)
    }

    /**
     * Read only in onCreate, so a theme change after creation does not swap the image.
     */
    private val emptyDrawableRes: Int
        get() = if (ThemeManager.currentTheme == AppTheme.DARK) {
            R.drawable.image_no_videos_dark
        } else {
            R.drawable.image_no_videos_light
        }

    private fun onVideosChanged(videos: List<VideoFile>) {
        updateVideos(videos)
        // Every emission, including an empty list, switches from the status view to the content
        // with animation.
        showContent(true)
    }

    private fun updateVideos(videos: List<VideoFile>) {
        itemAdapter?.set(
            videos.map { VideoItem(it) }
        )
    }

    private fun showVideoMenu(item: VideoItem, view: View) {
        VideoMenu(item.video, view).show()
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(requireContext())
    }

    override fun onAdapterCreated(adapter: FastAdapter<VideoItem>, itemAdapter: ItemAdapter<VideoItem>) {
        super.onAdapterCreated(adapter, itemAdapter)

        // Runs inside super.onCreate, before this class's onCreate body, so the label provider is
        // in place before any videos arrive.
        itemAdapter.itemFilter.filterPredicate = ListItemLabelProvider()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // fastAdapter is already non-null here because super.onCreate built it.
        fastAdapter?.onItemClick(R.id.buttonMore) { view, _, _, item ->
            showVideoMenu(item, view)
        }

        setEmptyImageRes(emptyDrawableRes)
        setEmptyTextRes(R.string.no_videos)

        setHasOptionsMenu(true)

        videosLiveData.observeForever(videosObserver)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.fragment_videos, menu)
    }

    override fun onDestroy() {
        super.onDestroy()

        videosLiveData.removeObserver(videosObserver)
    }

    override fun onClick(view: View, adapter: IAdapter<VideoItem>, item: VideoItem, position: Int): Boolean {
        // Returns true even when no activity is attached and nothing opens.
        activity?.let { ActivityLauncher.openMedia(it, item.media) }
        return true
    }

    override fun onLongClick(view: View, adapter: IAdapter<VideoItem>, item: VideoItem, position: Int): Boolean {
        showVideoMenu(item, view)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        val filterItem = menu.findItem(R.id.itemFilter)
        // The as? cast yields null for a missing item or another view type, and both following
        // calls are then skipped.
        val searchActionView = filterItem?.actionView as? SearchActionView

        searchActionView?.attachToMenu(menu, filterItem)
        searchActionView?.setOnQueryTextListener(this)
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Each text change, possibly null, goes straight to the item adapter.
        itemAdapter?.filter(newText)
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Returning false leaves the submit action to SearchView's default behaviour.
        return false
    }
}
