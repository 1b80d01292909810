/*
 * Serves a TV guide channel list with programme rows, logos, focus locks and channel actions,
 * running all work on the fragment's view lifecycle scope so it stops with the view. Rows are
 * cached by channel id. The first request for a row starts one load and returns null. When the
 * load ends, on the main dispatcher, the row is stored and the update step runs for the requested
 * list index, so the next request is answered from the cache. clear cancels pending loads and
 * empties both maps, so rows load again.
 */
package unnamed

import android.graphics.BitmapFactory
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import live.channels.tv.commons.ui.ProgramInfoFragment
import live.channels.tv.tvguide.ui.TvGuideChannelsListFragment
import live.channels.tv.tvguide.ui.TvGuideFragment
import live.channels.tv.tvguide.ui.TvGuideChannelsListFragment.ProgramItem

/**
 * At most this many programmes, the running one first, fill a channel's row.
 */
private const val ROW_PROGRAMS = 4

class TvGuideChannelsHolder(@JvmField val fragment: TvGuideChannelsListFragment) {
    /**
     * A channel without an EPG id stores an empty list, so it is not loaded again.
     */
    private val programs = HashMap<Long, List<ProgramItem>>()
    /**
     * Loads in flight by channel id, so repeated requests for one row start a single load.
     */
    private val loads = HashMap<Long, Job>()
    /**
     * A getter, read on each use, so work goes to the current view's lifecycle; reading it while
     * there is no view throws.
     */
    private val scope: CoroutineScope get() = fragment.viewLifecycleOwner.lifecycleScope

    fun programsOf(channel: Channel, index: Int): List<ProgramItem>? {
        programs[channel.id]?.let { return it }
        if (channel.id !in loads) {
            // Dispatched, not run at once: the row is asked while the list lays out, and must not change then.
            loads[channel.id] = scope.launch(Dispatchers.Main) {
                programs[channel.id] = withContext(Dispatchers.IO) { read(channel, System.currentTimeMillis()) }
                // The entry goes once the row is stored, so later calls are answered by the cache
                // check above.
                loads.remove(channel.id)
                // The index is the one the first request gave.
                TvGuideChannelUpdateLambda(this@TvGuideChannelsHolder, index).invoke()
            }
        }
        return null
    }

    fun clear() {
        // A cancelled load never reaches its store step, so no row cleared here comes back.
        loads.values.forEach { it.cancel() }
        loads.clear()
        programs.clear()
    }

    fun loadTitle(holder: TvGuideChannelsListFragment.ProgramViewHolder, item: ProgramItem): Job =
        scope.launch { updateProgramTitle(holder, kotlin.jvm.internal.Ref.ObjectRef(), item) }

    fun lockFocus(holder: TvGuideChannelsListFragment.ChannelsAdapter.ViewHolder) {
        holder.focusLocked = true
        scope.launch { FocusLockResetTask(holder)() }
    }

    fun selectLast(withDelay: Boolean) {
        scope.launch { SelectLastChannelTask(fragment, withDelay)() }
    }

    @Suppress("UNCHECKED_CAST")
    fun toggleFavorite(channel: Channel) {
        scope.launch {
            val toggle = FavoriteToggleCoroutine(channel.id, !channel.favorite, null)
            // Waits on IO for the toggle to finish, so the toast and the view model update come
            // after the change.
            withContext(Dispatchers.IO, toggle as suspend CoroutineScope.() -> Any?)
            val message = if (channel.favorite) R.string.tv_guide_channel_removed_from_favorites
            else R.string.tv_guide_channel_added_to_favorites
            Toast.makeText(fragment.requireContext(), fragment.getString(message, channel.name), Toast.LENGTH_SHORT).show()
            fragment.viewModel.update()
        }
    }

    fun showProgram(channel: Channel) {
        scope.launch {
            val program = withContext(Dispatchers.IO) { ProgramRepository.onAir(channel) }
            val guide = fragment.requireParentFragment() as TvGuideFragment
            // With nothing on air the channel is opened; otherwise the guide is hidden and
            // programme info added over it on the back stack, so Back shows the guide again.
            if (program == null) openChosenChannel(fragment, channel.id)
            else guide.hide(guide.parentFragmentManager.beginTransaction())
                .add(R.id.container, ProgramInfoFragment.newInstance(program)).addToBackStack(null).commit()
        }
    }

    fun loadLogo(view: ImageView, channel: Channel) {
        // Cleared and tagged before loading, so a reused view shows no old logo and a load
        // finished for an earlier channel fails the tag check below.
        view.setImageDrawable(null)
        view.tag = channel
        scope.launch {
            val logo = withContext(Dispatchers.IO) {
                // The guide's icon is tried only when the playlist's logo option is "tv_guide";
                // otherwise, or without one, the channel's own logo is used, and a read or decode
                // failure gives null.
                val icon = channel.epgId?.takeIf { ChannelOptions.logosPriority(channel.playlistId) == "tv_guide" }
                    ?.let { EpgRepository.icon(it, channel.sourceId()) }
                (icon ?: channel.logo)?.let { runCatching { openSource(it).use(BitmapFactory::decodeStream) }.getOrNull() }
            }
            // Identity check on the tag; a null bitmap leaves the view empty.
            if (view.tag === channel) view.setImageBitmap(logo)
        }
    }

    private fun read(channel: Channel, now: Long): List<ProgramItem> {
        val epgId = channel.epgId ?: return emptyList()
        // Minutes to ms: with 60 minutes and now 21:30, an entry ending 21:00 ends 22:00 shifted
        // and still shows.
        val offset = ChannelOptions.tvGuideTimeOffset(channel.id) * 60_000L
        // Each item keeps the shifted start with its offset, so ProgramStart can give back the
        // guide's own start as time - offset.
        return ProgramRepository.getCachedPrograms(epgId, channel.sourceId()).orEmpty()
            .filter { it.stop + offset > now }
            .take(ROW_PROGRAMS)
            .map { ProgramItem(ProgramStart(epgId, channel.sourceId(), it.start + offset, offset), it.stop + offset) }
    }
}
