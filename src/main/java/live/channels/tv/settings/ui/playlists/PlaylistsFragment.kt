/*
 * Lists the playlists and lets the user add one, on the screen that SettingsFragment builds for
 * "playlists". Every resume asks the view model to load, and its playlists LiveData then drives a
 * full rebuild of the list category. Each entry opens PlaylistSettingsFragment with the playlist
 * id as argument. A failed add shows a toast naming the location that could not be read.
 */
package live.channels.tv.settings.ui.playlists

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import live.channels.tv.settings.ui.SettingsFragment

class PlaylistsFragment : SettingsFragment("playlists") {
    private lateinit var model: PlaylistsViewModel

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)
        model = ViewModelProvider(this)[PlaylistsViewModel::class.java]
        findPreference<Preference>("addPlaylist")!!.setOnPreferenceChangeListener { _, location ->
            model.add(location as String)
            // Returning false keeps the preference from storing the typed location; the view model
            // handles it instead.
            false
        }
        val list = findPreference<PreferenceCategory>("playlistList")!!
        model.playlists.observe(this) { playlists ->
            list.removeAll()
            for (playlist in playlists) {
                list.addPreference(Preference(requireContext()).apply {
                    key = "playlist_${playlist.id}"
                    title = playlist.name
                    summary = playlist.url
                    fragment = PlaylistSettingsFragment::class.java.name
                    extras.putLong(PlaylistSettingsFragment.ARG_PLAYLIST_ID, playlist.id)
                })
            }
        }
        model.failed.observe(this) { location ->
            Toast.makeText(requireContext(), "Cannot read $location", Toast.LENGTH_LONG).show()
        }
    }

    override fun onResume() {
        super.onResume()
        model.load()
    }
}
