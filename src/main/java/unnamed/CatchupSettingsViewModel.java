package unnamed;

import androidx.lifecycle.ViewModel;

/** A playlist's catch-up settings (type and time offset). */
public final class CatchupSettingsViewModel extends ViewModel {
    public final PlaylistPreferences settings;

    public CatchupSettingsViewModel(long playlistId) {
        settings = new PlaylistPreferences(playlistId);
    }
}
