package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope

/** Which channels the guide lists. */
enum class ViewMode {
    ALL,
    FAVORITES;

    companion object {
        @JvmStatic
        fun defaultMode(): ViewMode = ALL
    }
}

/** Playback of a past programme from the channel's archive (catch-up) rather than live. */
data class PlaybackSource(val program: Program)

/** The channel number typed on the remote, while it is being typed. */
object ChannelNumberSource {
    private val number = MutableLiveData<Int?>()

    fun numberLiveData(): LiveData<Int?> = number
}

/** Keeps the typed number observed, so that its value stays current while nothing else watches it. */
object ChannelNumberObserver : Observer<Int?> {
    override fun onChanged(value: Int?) {
    }
}

/** The channel with this id, read from the database, or null. */
fun fetchChannelInfo(channelId: Long): Channel? = PlaylistRepository.channel(channelId)

/** A block that reads the channel with this id, for withContext(Dispatchers.IO, ...). */
fun ChannelFetchBlock(channelId: Long): suspend CoroutineScope.() -> Channel? = { fetchChannelInfo(channelId) }
