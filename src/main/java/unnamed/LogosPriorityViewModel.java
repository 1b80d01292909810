/*
 * Holds a PlaylistPreferences store for one playlist, made when the view model is created.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

public final class LogosPriorityViewModel extends ViewModel {
    public final PlaylistPreferences settings;

    public LogosPriorityViewModel(long playlistId) {
        settings = new PlaylistPreferences(playlistId);
    }
}
