/*
 * Holds a PlaylistSettingsFragment in one public final field, so the fragment can be handed on and
 * read later.
 */
package unnamed;

import live.channels.tv.settings.ui.playlists.PlaylistSettingsFragment;

public final class PlaylistSettingsHolder {
    public final PlaylistSettingsFragment fragment;

    public PlaylistSettingsHolder(PlaylistSettingsFragment fragment) {
        this.fragment = fragment;
    }
}
