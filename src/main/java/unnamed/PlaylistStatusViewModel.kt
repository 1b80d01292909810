package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.io.IOException

/** A playlist's status: what it holds now; update reads its source again. */
class PlaylistStatusViewModel(val playlist: Playlist, private val playlistId: Long) : ViewModel() {
    // Work started here ends with the view model (viewModelScope is not visible to Kotlin in this build).
    private val scope = MainScope().also { scope -> addCloseable { scope.cancel() } }

    val status = MutableLiveData<String>()

    init {
        showStatus()
    }

    fun update() {
        scope.launch(Dispatchers.IO) {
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
        val channels = groups.sumOf { PlaylistRepository.channels(it.id).size }
        status.postValue("${groups.size} groups, $channels channels")
    }
}
