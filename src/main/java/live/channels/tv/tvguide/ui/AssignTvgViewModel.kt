/*
 * Loads one playlist channel and the guide channel ids for its source, and saves a chosen guide id
 * for that channel. Work runs in a private main-thread scope with a supervisor job, and repository
 * calls move to the IO dispatcher. The scope is cancelled when the view model is cleared.
 */
package live.channels.tv.tvguide.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.Channel
import unnamed.PlaylistRepository
import unnamed.ProgramRepository
import unnamed.Resource

class AssignTvgViewModel : ViewModel() {
    @JvmField
    val assignTvgChannels = MutableLiveData<Resource.Snapshot<List<String>>>()
    var channel: Channel? = null
        private set
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    override fun onCleared() = scope.cancel()

    fun load(channelId: Long) {
        // Any value, even LOADING, means a load has already started, so repeat calls do nothing.
        if (assignTvgChannels.value != null) return
        assignTvgChannels.value = Resource.Snapshot(Resource.Status.LOADING, null, null)
        scope.launch {
            val (channel, ids) = withContext(Dispatchers.IO) {
                val channel = PlaylistRepository.channel(channelId)
                channel to ProgramRepository.epgChannelIds(channel?.sourceId())
            }
            // Set before SUCCESS is published, so observers of assignTvgChannels already see the
            // channel.
            this@AssignTvgViewModel.channel = channel
            assignTvgChannels.value = Resource.Snapshot(Resource.Status.SUCCESS, ids, null)
        }
    }

    fun assign(epgId: String, onDone: () -> Unit) {
        // Does nothing until a channel has been loaded.
        val channel = channel ?: return
        scope.launch {
            withContext(Dispatchers.IO) { PlaylistRepository.setEpgId(channel.id, epgId) }
            onDone()
        }
    }
}
