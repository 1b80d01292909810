package unnamed;

import live.channels.tv.settings.ui.playlists.PlaylistSettingsFragment;

/** Gives PlaylistSettingsViewModelFactory the fragment whose arguments name the playlist. */
public final class PlaylistSettingsHolder {
    public final PlaylistSettingsFragment fragment;

    public PlaylistSettingsHolder(PlaylistSettingsFragment fragment) {
        this.fragment = fragment;
    }
}
