/*
 * Backs a preference screen's string field with the URL of the TV guide source linked to one
 * playlist. Reading looks the playlist up again by id and returns its source's URL, or the given
 * default when either is missing. Writing runs on an IO coroutine: it rewrites the linked source's
 * URL, or adds a new source and links it to the playlist. When loadGuide is set, that source is
 * then loaded, and a read failure is logged, not thrown.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException

class PlaylistTvgUrlViewModel(private val playlist: Playlist, private val loadGuide: Boolean) : ViewModel() {

    val settings = object : PreferenceDataStore() {
        // Every key gets the same value; the key itself is never read.
        override fun getString(key: String, defaultValue: String?): String? =
            PlaylistRepository.playlist(playlist.id)?.epgSourceId?.let(EpgRepository::source)?.url ?: defaultValue

        override fun putString(key: String, value: String?) {
            // A null value is stored as an empty URL.
            setUrl(value.orEmpty())
        }
    }

    private fun setUrl(url: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Read from the repository on each call, so a source linked by an earlier call is
            // updated rather than a second one added.
            val sourceId = PlaylistRepository.playlist(playlist.id)?.epgSourceId
            val id = if (sourceId != null) {
                EpgRepository.updateSource(sourceId, url)
                sourceId
            } else {
                EpgRepository.addSource(url).also { PlaylistRepository.setEpgSource(playlist.id, it) }
            }
            if (loadGuide) {
                try {
                    EpgRepository.loadSource(id)
                } catch (e: IOException) {
                    Log.w("PlaylistTvgUrl", "TV guide not read from $url", e)
                }
            }
        }
    }
}
