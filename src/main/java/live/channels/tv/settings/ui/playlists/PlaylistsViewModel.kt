package live.channels.tv.settings.ui.playlists

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.Playlist
import unnamed.PlaylistRepository
import java.io.IOException

/** The playlists, and adding one from an M3U file path or URL off the main thread. */
class PlaylistsViewModel : ViewModel() {

    val playlists = MutableLiveData<List<Playlist>>()

    /** The location of the last playlist that could not be read. */
    val failed = MutableLiveData<String>()

    fun load() {
        viewModelScope.launch(Dispatchers.IO) { playlists.postValue(PlaylistRepository.playlists()) }
    }

    fun add(location: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The playlist is named after its file, without the extension.
                PlaylistRepository.addPlaylist(location.trimEnd('/').substringAfterLast('/').substringBeforeLast('.'), location)
            } catch (e: IOException) {
                failed.postValue(location)
            }
            playlists.postValue(PlaylistRepository.playlists())
        }
    }
}
