/*
 * View model that gives a catch-up settings screen the PlaylistPreferences of the playlist chosen
 * at construction.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

public final class CatchupSettingsViewModel extends ViewModel {
    public final PlaylistPreferences settings;

    public CatchupSettingsViewModel(long playlistId) {
        settings = new PlaylistPreferences(playlistId);
    }
}
