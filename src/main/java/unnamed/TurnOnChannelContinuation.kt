/*
 * Fetches a channel's info on the IO dispatcher and passes it to SearchFragment's playback,
 * choosing the overload by whether a source was given.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import live.channels.tv.search.ui.SearchFragment

suspend fun CoroutineScope.turnOnChannel(
            fragment: SearchFragment,
            target: Channel,
            source: PlaybackSource?,
            notify: Boolean,
        ) {
            val channelId = target.getId()
            val channelInfo =
                withContext(Dispatchers.IO) {
                    fetchChannelInfo(channelId)
                }
            // Playback is skipped if the scope was cancelled during the fetch or no info came
            // back.
            if (!isActive || channelInfo == null) return
            // Without a source, the overload that takes no source is used.
            if (source == null) {
                SearchFragment.playChannel(fragment, channelInfo, notify)
            } else {
                SearchFragment.playChannel(
                    fragment,
                    channelInfo,
                    source,
                    notify,
                )
            }
        }
