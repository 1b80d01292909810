/*
 * Holds a PlaylistStatusFragment in a public final field named this$0, set once by the
 * constructor.
 */
package unnamed;

import live.channels.tv.settings.ui.playlists.PlaylistStatusFragment;

public final class PlaylistStatusOwner {
    public final PlaylistStatusFragment this$0;

    public PlaylistStatusOwner(PlaylistStatusFragment fragment) {
        this.this$0 = fragment;
    }
}
