package live.channels.tv.settings.ui.playlists;

import live.channels.tv.settings.ui.SettingsFragment;

/** The "playlists" section of the settings tree, opened after the PIN. */
public final class PlaylistsFragment extends SettingsFragment {
    public PlaylistsFragment() {
        super("playlists");
    }
}
