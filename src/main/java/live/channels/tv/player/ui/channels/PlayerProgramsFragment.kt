/*
 * Lists a channel's programmes in a side panel that starts hidden, with a date row before each
 * local day. showChannel records the channel, and the view model's programsData is turned into
 * date and programme rows, with the grid starting on the first programme not yet ended. Running
 * programmes get a live icon and ended ones a history icon when the playlist allows catch-up.
 * playSelected plays the selected row live or from catch-up and hides the channels. Up and down
 * keys skip date rows, and Back hides the panel.
 */
package live.channels.tv.player.ui.channels

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.format.DateUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ar.tvplayer.core.ui.BaseFragment
import kotlinx.coroutines.launch
import live.channels.tv.R
import live.channels.tv.commons.ui.view.CustomVerticalGridView
import live.channels.tv.player.ui.PlayerHostFragment
import unnamed.*
import java.util.TimeZone

class PlayerProgramsFragment : BaseFragment(R.layout.fragment_player_programs) {
    enum class ItemType { DATE, PROGRAM }

    /**
     * A DATE item has a null program, and its time is the start of the first programme of that
     * day.
     */
    class ProgramItem(@JvmField val type: ItemType, val program: Program?, val time: Long)

    class ItemCallback : DiffUtil.ItemCallback<ProgramItem>() {
        /**
         * Identity is type plus time, so a date row and the programme after it are told apart by
         * type even though they share a start time.
         */
        override fun areItemsTheSame(oldItem: ProgramItem, newItem: ProgramItem) =
            oldItem.type == newItem.type && oldItem.time == newItem.time

        override fun areContentsTheSame(oldItem: ProgramItem, newItem: ProgramItem) = oldItem.program == newItem.program
    }

    class ProgramPresenter(val fragment: PlayerProgramsFragment) {
        class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

        /**
         * Both icons are built only on first use, and each is built once per presenter.
         */
        private val historyIcon = lazy(PlayerProgramsFragmentProgramPresenter1(0, this))
        private val liveIcon = lazy(PlayerProgramsFragmentProgramPresenter1(1, this))

        fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(PlayerChannelsListFragment.rowView(parent))

        fun onBindViewHolder(holder: ViewHolder, item: ProgramItem) {
            val program = item.program
            val now = System.currentTimeMillis()
            val context = holder.text.context
            /**
             * A date row shows weekday and date; a programme row shows its start time, two spaces,
             * then the title.
             */
            holder.text.text = if (program == null) {
                DateUtils.formatDateTime(context, item.time, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_WEEKDAY)
            } else {
                "${DateUtils.formatDateTime(context, program.start, DateUtils.FORMAT_SHOW_TIME)}  ${program.title}"
            }
            val icon = when {
                program == null -> null
                // A programme is live when now falls in [start, stop): one running 10:00 to 11:00
                // is live at 10:30 but not at 11:00.
                program.start <= now && now < program.stop -> liveIcon.value
                // Ended programmes get the history icon only when the shown channel's playlist
                // allows catch-up; future ones get none.
                program.stop <= now && fragment.catchupAllowed() -> historyIcon.value
                else -> null
            }
            holder.text.setCompoundDrawablesWithIntrinsicBounds(icon as Drawable?, null, null, null)
        }
    }

    class ProgramsAdapter(fragment: PlayerProgramsFragment, callback: ItemCallback = ItemCallback()) :
        ListAdapter<ProgramItem, ProgramPresenter.ViewHolder>(callback) {
        @JvmField
        var programs: List<ProgramItem> = emptyList()
        private val presenter = ProgramPresenter(fragment)
        private val selectable = PlayerProgramsVisibilityPredicate(fragment, this)
        private val playListener = PlayerProgramsItemClickListener(fragment, callback)
        private val hideListener = PlayerProgramsItemListener(fragment, this)

        override fun onCurrentListChanged(previousList: List<ProgramItem>, currentList: List<ProgramItem>) {
            programs = currentList
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = presenter.onCreateViewHolder(parent)

        override fun onBindViewHolder(holder: ProgramPresenter.ViewHolder, position: Int) {
            presenter.onBindViewHolder(holder, getItem(position))
            // Focusability comes from the per-position predicate, so rows it rejects cannot be
            // reached with the D-pad.
            holder.itemView.isFocusable = selectable.invoke(position) as Boolean
            // The play listener runs before the hide listener, both with the row's current adapter
            // position and no item id.
            holder.itemView.setOnClickListener { view ->
                val grid = view.parent as ViewGroup
                playListener.onItemClick(grid, view, holder.bindingAdapterPosition, RecyclerView.NO_ID)
                hideListener.onItemClick(grid, view, holder.bindingAdapterPosition, RecyclerView.NO_ID)
            }
        }
    }

    /**
     * Scoped to this fragment, so the loaded programmes survive configuration changes but not the
     * fragment.
     */
    private val viewModel by lazy { ViewModelProvider(this)[PlayerProgramsViewModel::class.java] }
    private val adapter by lazy { ProgramsAdapter(this) }
    private var channel: Channel? = null
    private val host: PlayerHostFragment? get() = parentFragment as? PlayerHostFragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The panel starts hidden; setPlayerProgramsVisible shows it.
        view.visibility = View.GONE
        val grid = findCachedViewById(R.id.vgvPrograms) as CustomVerticalGridView
        grid.adapter = adapter
        grid.setOnKeyInterceptListener { event ->
            event.action == KeyEvent.ACTION_DOWN && when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_DOWN -> true.also { move(PlayerProgramsFragment1(0, this, event), grid) }
                KeyEvent.KEYCODE_DPAD_UP -> true.also { move(PlayerProgramsFragment1(1, this, event), grid) }
                // Back is consumed here to close the panel instead of leaving the screen.
                KeyEvent.KEYCODE_BACK -> true.also { setPlayerProgramsVisible(false) }
                else -> false
            }
        }
        viewModel.programsData.observe(viewLifecycleOwner) { data ->
            val items = items(data.programs)
            val now = System.currentTimeMillis()
            adapter.submitList(items) {
                // Starts on the first programme whose stop is after now, which is the one running
                // or the next one; if all have ended, -1 becomes row 0.
                grid.selectedPosition = maxOf(0, items.indexOfFirst { it.program?.let { p -> p.stop > now } == true })
                // Focus is taken only while the panel is showing.
                if (view.visibility == View.VISIBLE) grid.requestFocus()
            }
        }
    }

    /** A date row takes no focus: a move that lands on one goes on to the programme beyond it. */
    private fun move(step: PlayerProgramsFragment1, grid: CustomVerticalGridView) {
        step.invoke()
        // One extra step is enough because items never places two date rows next to each other.
        if (adapter.programs.getOrNull(grid.selectedPosition)?.type == ItemType.DATE) step.invoke()
    }

    fun showChannel(channel: Channel) {
        // Stored before the update is launched; loadPrograms and catchupAllowed read it.
        this.channel = channel
        viewLifecycleOwner.lifecycleScope.launch { updatePrograms(this@PlayerProgramsFragment) }
    }

    fun loadPrograms(forceReload: Boolean = false) {
        // Does nothing until a channel has been shown.
        val channel = channel ?: return
        viewModel.loadPrograms(channel.number, channel, withDelay = true, forceReload = forceReload)
    }

    fun setPlayerProgramsVisible(visible: Boolean) {
        val view = view ?: return
        view.visibility = if (visible) View.VISIBLE else View.GONE
        // The host's keepVisible follows the panel's visibility.
        host?.keepVisible = visible
        if (visible) findCachedViewById(R.id.vgvPrograms)?.requestFocus()
    }

    /**
     * False while no channel has been shown.
     */
    fun catchupAllowed(): Boolean = channel?.let { catchupAllowed(it.playlistId) } ?: false

    private fun playSelected() {
        val grid = findView(R.id.vgvPrograms) as CustomVerticalGridView? ?: return
        // A selected date row has no programme, so nothing plays.
        val program = adapter.programs.getOrNull(grid.selectedPosition)?.program ?: return
        val channel = channel ?: return
        val now = System.currentTimeMillis()
        // Running programmes play with no source, and ended ones play from their catch-up source;
        // future programmes, or ended ones without catch-up, return without playing.
        val source = when {
            program.start <= now && now < program.stop -> null
            program.stop <= now && catchupAllowed() -> PlaybackSource(program)
            else -> return
        }
        val group = ChannelGroupData(channel.playlistId, channel.groupId)
        host?.playerFragment?.playSelection(PlayerState.Selection(channel.id, group, source))
        // The channels are hidden only after a selection has been handed to the player.
        host?.hideChannels()
    }

    private fun items(programs: List<Program>): List<ProgramItem> {
        val items = ArrayList<ProgramItem>()
        // Long.MIN_VALUE matches no real day, so the first programme always gets a date row; an
        // empty input gives an empty list.
        var day = Long.MIN_VALUE
        for (program in programs) {
            // Adding the zone offset makes days split at local midnight: at UTC+3 a programme
            // starting 22:30 UTC counts as 01:30 on the next local day.
            val programDay = (program.start + TimeZone.getDefault().getOffset(program.start)) / DateUtils.DAY_IN_MILLIS
            // A date row is added each time the local day differs from the previous programme's
            // day.
            if (programDay != day) {
                items += ProgramItem(ItemType.DATE, null, program.start)
                day = programDay
            }
            items += ProgramItem(ItemType.PROGRAM, program, program.start)
        }
        return items
    }

    companion object {
        const val CATCHUP_TYPE = "catchup_type"

        @JvmStatic
        fun catchupAllowed(playlistId: Long) = PlaylistPreferences(playlistId).getString(CATCHUP_TYPE, "off") != "off"

        @JvmStatic
        fun onProgramClicked(fragment: PlayerProgramsFragment) = fragment.playSelected()
    }
}
