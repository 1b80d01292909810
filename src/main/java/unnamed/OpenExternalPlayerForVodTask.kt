/*
 * Looks up a channel by id on the IO dispatcher, then opens it in the fragment's player. A VOD
 * channel opens from the fetched object with the current view mode; any other opens by id.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import live.channels.tv.tvguide.ui.TvGuideChannelsListFragment

class OpenExternalPlayerForVodTask(
    private val fragment: TvGuideChannelsListFragment,
    private val channelId: Long,
    private val forceReload: Boolean,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val channel = withContext(Dispatchers.IO, ChannelFetchBlock(channelId))
        // If the caller's scope was cancelled during the lookup, nothing opens.
        if (!scope.isActive) return

        if (channel != null) {
            if (channel.isVod) {
                fragment.openPlayer(channel, fragment.viewMode, channel.number, forceReload)
            } else {
                fragment.openPlayerById(channelId, forceReload = forceReload)
            }
        }
    }
}
