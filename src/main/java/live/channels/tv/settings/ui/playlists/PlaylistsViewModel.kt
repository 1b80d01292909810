/*
 * Holds the playlist list and failed-add notices for PlaylistsFragment; both are filled from the
 * IO dispatcher with postValue.
 */
package live.channels.tv.settings.ui.playlists

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import live.channels.tv.tvguide.ui.addPlaylistWithEpg
import unnamed.Playlist
import unnamed.PlaylistRepository
import java.io.IOException

class PlaylistsViewModel : ViewModel() {

    val playlists = MutableLiveData<List<Playlist>>()

    val failed = MutableLiveData<String>()

    fun load() {
        viewModelScope.launch(Dispatchers.IO) { playlists.postValue(PlaylistRepository.playlists()) }
    }

    fun add(location: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Only an IOException becomes a failure notice, and the list is posted again below
                // whether the add worked or not.
                addPlaylistWithEpg(location)
            } catch (e: IOException) {
                failed.postValue(location)
            }
            playlists.postValue(PlaylistRepository.playlists())
        }
    }
}
