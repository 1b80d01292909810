/*
 * Holds a PlaylistTvgUrlFragment in a public final field named this$0, set once by the
 * constructor.
 */
package unnamed;

import live.channels.tv.settings.ui.playlists.PlaylistTvgUrlFragment;

public final class PlaylistTvgUrlOwnerHolder {
    public final PlaylistTvgUrlFragment this$0;

    public PlaylistTvgUrlOwnerHolder(PlaylistTvgUrlFragment fragment) {
        this.this$0 = fragment;
    }
}
