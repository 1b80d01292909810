/*
 * Looks up the playlist by id from PlaylistRepository once, when the view model is built, and
 * keeps it.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

public final class PlaylistSettingsViewModel extends ViewModel {
    public final Playlist playlist;

    public PlaylistSettingsViewModel(long playlistId) {
        playlist = PlaylistRepository.INSTANCE.playlist(playlistId);
    }
}
