package unnamed

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import live.channels.tv.tvguide.ui.TvGuideChannelsListFragment

/** Opens the channel chosen in the guide as it is stored now: VOD from what is read, live by its id. */
fun openChosenChannel(fragment: TvGuideChannelsListFragment, channelId: Long) =
    fragment.lifecycleScope.launch { OpenExternalPlayerForVodTask(fragment, channelId, false).invoke(this) }

/** Reads the channel on IO, then opens it with the guide's view mode (OpenExternalPlayerTask). */
fun TvGuideChannelsListFragment.openPlayerById(channelId: Long, forceReload: Boolean) =
    lifecycleScope.launch { OpenExternalPlayerTask(this@openPlayerById, channelId, forceReload).invoke(this) }
