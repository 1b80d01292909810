/*
 * Shows the channels of the playing channel's group in a focusable grid inside the player host.
 * loadChannels reads the group on the IO dispatcher, submits it, selects the playing channel and
 * may focus the grid. Each selection change asks the host's programs fragment to show that
 * channel. Up and down keys go to ChannelsGridFocus, and a click builds a selection for the host's
 * player and hides the channels. Every host call is skipped when the parent is not a
 * PlayerHostFragment.
 */
package live.channels.tv.player.ui.channels

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ar.tvplayer.core.ui.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import live.channels.tv.R
import live.channels.tv.commons.ui.view.CustomVerticalGridView
import live.channels.tv.player.ui.PlayerHostFragment
import unnamed.*

class PlayerChannelsListFragment : BaseFragment(R.layout.fragment_player_channels) {
    // Rows keep their identity by channel id, and are redrawn only when the number, name or
    // favourite flag differ; changes to other fields leave a bound row as it is.
    class ItemCallback : DiffUtil.ItemCallback<Channel>() {
        override fun areItemsTheSame(oldItem: Channel, newItem: Channel) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Channel, newItem: Channel) =
            oldItem.number == newItem.number && oldItem.name == newItem.name && oldItem.favorite == newItem.favorite
    }

    private val callback = ItemCallback()
    private val adapter = ChannelsAdapter()
    // Null when the parent is not a PlayerHostFragment, so each host call below turns into a
    // no-op.
    private val host: PlayerHostFragment? get() = parentFragment as? PlayerHostFragment
    private val grid: CustomVerticalGridView? get() = findCachedViewById(R.id.vgvChannels) as CustomVerticalGridView?

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout must hold vgvChannels, or this throws.
        val grid = grid!!
        grid.adapter = adapter
        // Only key-down events are offered to onKey; key-up and repeats of other keys pass through
        // to the grid.
        grid.setOnKeyInterceptListener { event -> event.action == KeyEvent.ACTION_DOWN && onKey(event) }
        grid.setOnChildViewHolderSelectedListener(object : OnChildViewHolderSelectedListener() {
            override fun onChildViewHolderSelected(parent: RecyclerView, child: RecyclerView.ViewHolder?, position: Int, subposition: Int) {
                // getOrNull keeps a stale or no-position index from throwing, so nothing is shown
                // for it.
                adapter.currentList.getOrNull(position)?.let { host?.programsFragment?.showChannel(it) }
            }
        })
    }

    // Returning true consumes the key so the grid's own up and down handling does not also move
    // the selection.
    private fun onKey(event: KeyEvent): Boolean {
        when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_DOWN -> ChannelsGridFocus(0, this, event).invoke()
            KeyEvent.KEYCODE_DPAD_UP -> ChannelsGridFocus(1, this, event).invoke()
            else -> return false
        }
        return true
    }

    fun refresh() {
        // Runs in the view's lifecycle scope, so the work is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { updateChannels(this@PlayerChannelsListFragment) }
    }

    suspend fun loadChannels() {
        // Without a playing channel the list is left unchanged.
        val playing = host?.playerFragment?.channelSelection?.channelId ?: return
        val channels = withContext(Dispatchers.IO) {
            // An unknown channel id gives an empty list rather than null.
            PlaylistRepository.channel(playing)?.let { PlaylistRepository.channels(it.groupId) }.orEmpty()
        }
        // The callback runs once the new list is committed, so the position lookups below see the
        // submitted list.
        adapter.submitList(channels) {
            adapter.notifyItemRangeChanged(0, channels.size) // the numbers may have been switched on or off
            // If the playing channel is absent, indexOfFirst gives -1 and maxOf turns it into 0,
            // the first row.
            grid?.selectedPosition = maxOf(0, channels.indexOfFirst { it.id == playing })
            // The grid only takes focus while the programs panel is not showing, so focus is not
            // pulled away from it.
            if (host?.programsFragment?.view?.visibility != View.VISIBLE) grid?.requestFocus()
        }
    }

    // Null when there is no grid or its selected position falls outside the current list.
    fun selectedChannel(): Channel? = grid?.let { adapter.currentList.getOrNull(it.selectedPosition) }

    private fun onItemClicked(channel: Channel?) {
        channel ?: return
        val group = ChannelGroupData(channel.playlistId, channel.groupId)
        // The selection carries no playback source, only the channel and its playlist group.
        host?.playerFragment?.playSelection(PlayerState.Selection(channel.id, group, null))
        host?.hideChannels()
    }

    private inner class ChannelsAdapter : ListAdapter<Channel, RecyclerView.ViewHolder>(callback) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(rowView(parent)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // With the numbers option on, the row reads number, two spaces and name, for example
            // "5  News".
            val channel = getItem(position)
            (holder.itemView as TextView).text =
                (if (ChannelOptions.isOn("channels_list_numbers")) "${channel.number}  " else "") + channel.name
            // bindingAdapterPosition is read at click time, so it reflects moves made after this
            // row was bound.
            holder.itemView.setOnClickListener { view ->
                PlayerChannelsItemClickListener(this@PlayerChannelsListFragment, callback)
                    .onItemClick(view.parent as ViewGroup, view, holder.bindingAdapterPosition, channel.id)
            }
        }
    }

    companion object {
        @JvmStatic
        fun onItemClicked(fragment: PlayerChannelsListFragment, channel: Channel?, mask: Int) =
            fragment.onItemClicked(if (mask and 1 != 0) fragment.selectedChannel() else channel)

        /**
         * A padded, focusable text row shared by the player's channel and programme lists and by
         * search.
         */
        fun rowView(parent: ViewGroup) = TextView(parent.context).apply {
            // Converts 8 dp to pixels; at density 2.0 the padding is 16 px on every side.
            val padding = (8 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            // Focusable so D-pad navigation can land on the row.
            isFocusable = true
            setBackgroundResource(R.drawable.bg_guide_item)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
