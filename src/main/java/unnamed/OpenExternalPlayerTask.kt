/*
 * Looks up a channel by id on the IO dispatcher and, if one is found, opens it in the fragment's
 * player with the current view mode and the channel's own number.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import live.channels.tv.tvguide.ui.TvGuideChannelsListFragment

class OpenExternalPlayerTask(
    private val fragment: TvGuideChannelsListFragment,
    private val channelId: Long,
    private val forceReload: Boolean,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val channel = withContext(Dispatchers.IO, ChannelFetchBlock(channelId))
        // A cancelled scope stops the open even when the lookup succeeded.
        if (!scope.isActive) return

        if (channel != null) {
            fragment.openPlayer(
                channel,
                fragment.viewMode,
                channel.number,
                forceReload,
            )
        }
    }
}
