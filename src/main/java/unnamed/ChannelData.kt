/*
 * Small channel types: the view mode with ALL as its default, a playback source that wraps a
 * program, the typed channel number exposed as read-only LiveData, and a block that loads a
 * channel by id from PlaylistRepository.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope

enum class ViewMode {
    ALL,
    FAVORITES;

    companion object {
        @JvmStatic
        fun defaultMode(): ViewMode = ALL
    }
}

data class PlaybackSource(val program: Program)

object ChannelNumberSource {
    private val number = MutableLiveData<Int?>()

    fun numberLiveData(): LiveData<Int?> = number
}

/** Keeps the typed number observed, so that its value stays current while nothing else watches it. */
object ChannelNumberObserver : Observer<Int?> {
    override fun onChanged(value: Int?) {
    }
}

fun fetchChannelInfo(channelId: Long): Channel? = PlaylistRepository.channel(channelId)

/**
 * Each call returns a new suspend block, and that block reads the channel when it runs, not when
 * it is created.
 */
fun ChannelFetchBlock(channelId: Long): suspend CoroutineScope.() -> Channel? = { fetchChannelInfo(channelId) }
