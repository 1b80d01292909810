/*
 * Launches a player-opening task in a TV guide fragment's lifecycleScope, so the task is cancelled
 * once that lifecycle is destroyed.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import live.channels.tv.tvguide.ui.TvGuideChannelsListFragment

/**
 * Always passes false for forceReload.
 */
fun openChosenChannel(fragment: TvGuideChannelsListFragment, channelId: Long) =
    fragment.lifecycleScope.launch { OpenExternalPlayerForVodTask(fragment, channelId, false).invoke(this) }

fun TvGuideChannelsListFragment.openPlayerById(channelId: Long, forceReload: Boolean) =
    lifecycleScope.launch { OpenExternalPlayerTask(this@openPlayerById, channelId, forceReload).invoke(this) }
