package unnamed;

import androidx.lifecycle.ViewModel;

/** Which logos a playlist's channels show first: the playlist's or the TV guide's. */
public final class LogosPriorityViewModel extends ViewModel {
    public final PlaylistPreferences settings;

    public LogosPriorityViewModel(long playlistId) {
        settings = new PlaylistPreferences(playlistId);
    }
}
