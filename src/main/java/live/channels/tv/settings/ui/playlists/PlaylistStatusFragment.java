/*
 * Builds in code a screen for one playlist with two entries: one titled with the playlist's URL
 * whose summary follows the view model's status, and an Update now entry that calls the view
 * model's update. getArgs and getState derive the playlist and its id from the fragment's
 * arguments through PlaylistSettingsFragment.
 */
package live.channels.tv.settings.ui.playlists;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import live.channels.tv.settings.ui.SettingsFragment;

import unnamed.Playlist;
import unnamed.PlaylistStatusOwner;
import unnamed.PlaylistStatusViewModel;
import unnamed.PlaylistStatusViewModelFactory;

public final class PlaylistStatusFragment extends SettingsFragment {
    public static final class Args {
        public final Playlist playlist;

        Args(Playlist playlist) {
            this.playlist = playlist;
        }
    }

    public static final class State {
        public final long id;

        State(long id) {
            this.id = id;
        }
    }

    public static Args getArgs(PlaylistStatusFragment fragment) {
        return new Args(PlaylistSettingsFragment.playlistOf(fragment));
    }

    public State getState() {
        return new State(PlaylistSettingsFragment.playlistIdOf(this));
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        PlaylistStatusViewModel model = new ViewModelProvider(this,
                new PlaylistStatusViewModelFactory(new PlaylistStatusOwner(this))).get(PlaylistStatusViewModel.class);
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(requireContext());
        screen.setTitle(model.getPlaylist().getName());
        // Its click does nothing; the entry is kept so that its summary can show the status
        // observed below.
        Preference status = addAction(screen, "status", model.getPlaylist().getUrl(), () -> { });
        addAction(screen, "update", "Update now", model::update);
        setPreferenceScreen(screen);
        // Observed with the fragment as owner, so each new status replaces the summary while the
        // fragment is started.
        model.getStatus().observe(this, status::setSummary);
    }
}
