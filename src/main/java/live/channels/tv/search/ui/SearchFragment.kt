/*
 * Searches channels and programmes for the entered text, showing channel matches in a horizontal
 * grid and programme matches in a vertical list. Choosing a programme loads the channels that
 * carry its EPG id into a third list and shows its title. Every row click first records the item
 * and its holder in clicked and clickedHolder, and the static handlers in the companion then read
 * them to play a channel, open the programme's channels or show a favourite menu. Clicks are
 * dropped while the enter transition runs. A recorded programme that has ended lets a channel
 * start from catch-up when its playlist allows it.
 */
package live.channels.tv.search.ui

import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.TextView
import androidx.activity.addCallback
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Transition
import ar.tvplayer.core.ui.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import live.channels.tv.R
import live.channels.tv.player.ui.channels.PlayerChannelsListFragment
import live.channels.tv.player.ui.channels.PlayerProgramsFragment
import unnamed.AppContainer
import unnamed.Channel
import unnamed.ChannelFavoriteMenuListener
import unnamed.ChannelGroupData
import unnamed.ItemClickListener
import unnamed.PlaybackSource
import unnamed.PlaylistRepository
import unnamed.ProgramRepository
import unnamed.SearchChannelsUpdateAction
import unnamed.SearchChannelsUpdateLambda
import unnamed.SearchItem
import unnamed.SearchItemClickListener
import unnamed.SearchItemClickListener2
import unnamed.SearchItemLongClickListener
import unnamed.SearchLayoutChangeListener
import unnamed.SearchTransitionListener
import unnamed.turnOnChannel

class SearchFragment : BaseFragment(R.layout.fragment_search) {
    /** Set while the enter transition runs; clicks wait for it. */
    @JvmField var transitionRunning = false
    private val channelsAdapter = ChannelsAdapter(this)
    private val programsAdapter = SearchAdapter(this)
    private val channelsHolder = ChannelsHolder(this)
    /**
     * The programme whose channels were last shown; onItemClicked reads it to choose a catch-up
     * source.
     */
    private var program: SearchItem? = null
    private var clicked: Any? = null
    private var clickedHolder: SearchState.Holder? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (enterTransition as? Transition)?.addListener(SearchTransitionListener(this))
        (findView(R.id.hgvChannels) as HorizontalGridView).adapter = channelsAdapter
        (findView(R.id.vgvPrograms) as VerticalGridView).adapter = programsAdapter
        (findView(R.id.vgvChannelsForPrograms) as VerticalGridView).adapter = channelsHolder.adapter
        val query = findView(R.id.etSearch) as EditText
        // Fires on the keyboard's action key, searching the trimmed text; returning true keeps the
        // event from going further.
        query.setOnEditorActionListener { field, _, _ ->
            search(field.text.toString().trim())
            true
        }
        query.requestFocus()
        // Back pops this fragment; the callback is removed with the view lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { parentFragmentManager.popBackStack() }
    }

    private fun search(query: String) {
        // Text that is empty after trimming starts no search, and earlier results stay.
        if (query.isEmpty()) return
        viewLifecycleOwner.lifecycleScope.launch {
            // Both queries run in one IO block, so the lists update together after both finish.
            val (channels, programs) = withContext(Dispatchers.IO) {
                PlaylistRepository.searchChannels(query) to ProgramRepository.search(query).map(::SearchItem)
            }
            SearchChannelsUpdateAction(this@SearchFragment, channelsAdapter, channels).invoke()
            programsAdapter.results = programs
            // A full rebind, since the results list is replaced wholesale.
            programsAdapter.notifyDataSetChanged()
        }
    }

    private fun showChannelsOf(item: SearchItem) {
        // Recorded before loading, so a click on one of its channels can use it for catch-up.
        program = item
        viewLifecycleOwner.lifecycleScope.launch {
            val channels = withContext(Dispatchers.IO) { PlaylistRepository.channelsWithEpgId(item.program.epgId) }
            SearchChannelsUpdateLambda(this@SearchFragment, channelsHolder, channels).invoke()
            (findView(R.id.tvProgramTitle) as TextView).text = item.toString()
            val grid = findView(R.id.vgvChannelsForPrograms)
            // The focus request on the channel list is handed to a layout-change listener on the
            // container rather than made at once.
            findView(R.id.layoutChannelsAndPrograms).addOnLayoutChangeListener(
                SearchLayoutChangeListener({ grid.requestFocus() }, item),
            )
        }
    }

    /** Plays the channel as it is stored now (TurnOnChannelContinuation), from the source where one is given. */
    private fun updateChannel(channel: Channel, source: PlaybackSource?, forceReload: Boolean) {
        // Uses the fragment's scope rather than the view's, so the work is not tied to the view's
        // lifetime.
        lifecycleScope.launch { turnOnChannel(this@SearchFragment, channel, source, forceReload) }
    }

    private fun play(channel: Channel, source: PlaybackSource?, forceReload: Boolean) {
        val group = ChannelGroupData(channel.playlistId, channel.groupId)
        AppContainer.navigator.openChannel(activity, channel.id, group, source, forceReload)
        // Search is popped once the channel has been opened.
        parentFragmentManager.popBackStack()
    }

    /**
     * Base adapter for the three lists: subclasses supply rows through items(), and rows hand
     * clicks to the shared click and longClick listeners.
     */
    abstract class SearchState(@JvmField val `this$0`: SearchFragment) : RecyclerView.Adapter<SearchState.Holder>() {
        var click: ItemClickListener? = null
        var longClick: ItemClickListener? = null

        abstract fun items(): List<Any>

        /**
         * Read from items() on each call, so swapping the backing list and notifying is enough to
         * update.
         */
        override fun getItemCount() = items().size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val row = PlayerChannelsListFragment.rowView(parent)
            // Rows in the horizontal grid wrap their width instead of filling the parent as
            // rowView sets them.
            if (parent is HorizontalGridView) row.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            return Holder(this, row)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items()[position]
            (holder.itemView as TextView).text = if (item is Channel) item.name else item.toString()
            holder.itemView.setOnClickListener { row -> onRow(holder, item, click, row) }
            // With no long-click listener this returns false, so the long press is not consumed.
            holder.itemView.setOnLongClickListener { row -> longClick != null && onRow(holder, item, longClick, row) }
        }

        private fun onRow(holder: Holder, item: Any, listener: ItemClickListener?, row: View): Boolean {
            // While the transition runs the click is not recorded or passed on.
            if (`this$0`.transitionRunning) return false
            // clicked and clickedHolder must be set before the listener runs, since the companion
            // handlers read them.
            `this$0`.clicked = item
            `this$0`.clickedHolder = holder
            listener?.onItemClick(row.parent as ViewGroup, row, holder.bindingAdapterPosition, holder.itemId)
            return true
        }

        fun clear() = notifyDataSetChanged()

        class Holder(@JvmField val `this$1`: SearchState, view: View) : RecyclerView.ViewHolder(view)

        fun interface Handler {
            fun handle(item: SearchItem)
        }
    }

    open class SearchAdapter(fragment: SearchFragment) : SearchState(fragment) {
        /**
         * Programme results shown in the vertical list.
         */
        var results: List<Any> = emptyList()

        init {
            click = SearchItemClickListener(fragment, this)
        }

        override fun items() = results
    }

    open class ResultsAdapter(fragment: SearchFragment) : SearchAdapter(fragment) {
        @JvmField var channels: List<Any> = emptyList()

        init {
            // Adds the long-click listener on top of the click listener set by SearchAdapter.
            longClick = SearchItemLongClickListener(fragment, this)
        }

        /**
         * Rows come from channels, not from the inherited results.
         */
        override fun items() = channels
    }

    class ChannelsAdapter(fragment: SearchFragment) : ResultsAdapter(fragment)

    class ChannelsHolder(fragment: SearchFragment) {
        @JvmField var channels: List<Any> = emptyList()
        /**
         * This adapter reads the holder's channels list, so updating that list and notifying
         * refreshes it.
         */
        @JvmField val adapter: ResultsAdapter = object : ResultsAdapter(fragment) {
            override fun items() = this@ChannelsHolder.channels
        }

        init {
            // Runs after the adapter is built, so it replaces the click listener that
            // SearchAdapter set.
            adapter.click = SearchItemClickListener2(fragment, this)
        }
    }

    companion object {
        private const val MENU_FAVORITE = 1
        private const val MENU_UPDATE = 2

        @JvmStatic
        fun onItemSelected(fragment: SearchFragment) {
            // A channel plays with no source and no forced reload, a programme opens its channel
            // list, and anything else is ignored.
            when (val item = fragment.clicked) {
                is Channel -> fragment.updateChannel(item, null, false)
                is SearchItem -> fragment.showChannelsOf(item)
            }
        }

        @JvmStatic
        fun onItemClicked(fragment: SearchFragment) {
            val channel = fragment.clicked as? Channel ?: return
            val program = fragment.program?.program
            // Only a recorded programme whose stop is at or before now counts as past.
            val past = program != null && program.stop <= System.currentTimeMillis()
            val catchup = past && PlayerProgramsFragment.catchupAllowed(channel.playlistId)
            // With no recorded programme, a future one, or catch-up off for the playlist, the
            // channel plays with no source.
            fragment.updateChannel(channel, if (catchup) PlaybackSource(program!!) else null, false)
        }

        @JvmStatic
        fun showItemMenu(fragment: SearchFragment) {
            // Needs both a recorded row and a clicked channel, or no menu appears.
            val holder = fragment.clickedHolder ?: return
            val channel = fragment.clicked as? Channel ?: return
            val popup = PopupMenu(fragment.requireContext(), holder.itemView)
            // The label follows the channel's current flag, so it offers removal for favourites
            // and adding otherwise.
            val favorite = if (channel.favorite) R.string.player_remove_favorite else R.string.player_add_favorite
            popup.menu.add(Menu.NONE, MENU_FAVORITE, 0, favorite)
            popup.menu.add(Menu.NONE, MENU_UPDATE, 1, R.string.search_update_channel)
            popup.setOnMenuItemClickListener(ChannelFavoriteMenuListener(holder, MENU_FAVORITE, channel, MENU_UPDATE))
            popup.show()
        }

        @JvmStatic
        fun updateChannel(fragment: SearchFragment, channel: Channel, source: PlaybackSource?, forceReload: Boolean, mask: Int) =
            fragment.updateChannel(channel, if (mask and 2 != 0) null else source, forceReload)

        @JvmStatic
        fun playChannel(fragment: SearchFragment, channel: Channel, forceReload: Boolean) =
            fragment.play(channel, null, forceReload)

        @JvmStatic
        fun playChannel(fragment: SearchFragment, channel: Channel, source: PlaybackSource, forceReload: Boolean) =
            fragment.play(channel, source, forceReload)
    }
}
