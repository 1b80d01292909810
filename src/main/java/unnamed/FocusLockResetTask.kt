/*
 * Clears the holder's focus lock after 500 ms; cancelling the coroutine during the wait leaves it
 * locked.
 */
package unnamed

import kotlinx.coroutines.delay
import live.channels.tv.tvguide.ui.TvGuideChannelsListFragment

class FocusLockResetTask(
    private val holder: TvGuideChannelsListFragment.ChannelsAdapter.ViewHolder,
) {

    suspend operator fun invoke() {
        delay(500)
        holder.focusLocked = false
    }
}
