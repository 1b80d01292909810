/*
 * Adapts the generic reordering screen to playlists: items come from the playlist repository, each
 * is labelled by its name, and a new order is saved as the list of playlist ids.
 */
package live.channels.tv.settings.ui.playlists;

import java.util.ArrayList;
import java.util.List;

import live.channels.tv.settings.ui.commons.PositionsFragment;

import unnamed.Playlist;
import unnamed.PlaylistPositionsLambda;
import unnamed.PlaylistRepository;

public final class PlaylistPositionsFragment extends PositionsFragment<Playlist> {
    @Override
    protected List<Playlist> loadItems() {
        return PlaylistRepository.INSTANCE.playlists();
    }

    @Override
    protected String label(Playlist playlist) {
        return playlist.getName();
    }

    @Override
    protected void storeOrder(List<Playlist> playlists) {
        // Ids keep the order of the list, so playlists B then A store the id of B followed by the
        // id of A.
        List<Long> ids = new ArrayList<>();
        for (Playlist playlist : playlists) {
            ids.add(playlist.getId());
        }
        PlaylistRepository.INSTANCE.setPlaylistPositions(ids);
    }

    @Override
    protected void onSelectionChanged() {
        new PlaylistPositionsLambda(this).invoke();
    }

    public void updateButtons(boolean idle) {
        showSelectionMode(idle);
    }
}
