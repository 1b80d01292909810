/*
 * Publishes a one-line summary of a playlist's group and channel counts as LiveData text. The
 * summary is posted once on creation and again after each successful reload started by update. A
 * reload that throws IOException posts a line naming the playlist's URL instead.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException

class PlaylistStatusViewModel(val playlist: Playlist, private val playlistId: Long) : ViewModel() {

    val status = MutableLiveData<String>()

    init {
        showStatus()
    }

    fun update() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                PlaylistRepository.reloadPlaylist(playlistId)
                showStatus()
            } catch (e: IOException) {
                status.postValue("Cannot read ${playlist.url}")
            }
        }
    }

    private fun showStatus() {
        val groups = PlaylistRepository.groups(playlistId)
        // Channels are counted group by group, so groups holding 10, 5 and 0 channels give "3
        // groups, 15 channels".
        val channels = groups.sumOf { PlaylistRepository.channels(it.id).size }
        // postValue, since update calls this from an IO coroutine and not the main thread.
        status.postValue("${groups.size} groups, $channels channels")
    }
}
