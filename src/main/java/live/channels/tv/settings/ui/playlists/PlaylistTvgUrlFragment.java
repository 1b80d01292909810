/*
 * Builds in code a screen with one text entry, keyed tvgUrl, for the TV guide address of one
 * playlist. argsOf looks the playlist up from the arguments, and the entry's value is kept in the
 * view model's data store.
 */
package live.channels.tv.settings.ui.playlists;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceScreen;

import live.channels.tv.settings.ui.SettingsFragment;

import unnamed.Playlist;
import unnamed.PlaylistTvgUrlOwnerHolder;
import unnamed.PlaylistTvgUrlViewModel;
import unnamed.PlaylistTvgUrlViewModelFactory;

public final class PlaylistTvgUrlFragment extends SettingsFragment {
    public static final class Args {
        public final Playlist playlist;

        Args(Playlist playlist) {
            this.playlist = playlist;
        }
    }

    public static Args argsOf(PlaylistTvgUrlFragment fragment) {
        return new Args(PlaylistSettingsFragment.playlistOf(fragment));
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        PlaylistTvgUrlViewModel model = new ViewModelProvider(this,
                new PlaylistTvgUrlViewModelFactory(new PlaylistTvgUrlOwnerHolder(this))).get(PlaylistTvgUrlViewModel.class);
        // Installed before the screen and its entry are created, so the entry reads and writes
        // through this store.
        getPreferenceManager().setPreferenceDataStore(model.getSettings());
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(requireContext());
        screen.setTitle("TV guide URL");
        addTextEntry(screen, "tvgUrl", "TV guide URL");
        setPreferenceScreen(screen);
    }
}
