package unnamed;

import androidx.lifecycle.ViewModel;

import java.util.List;

public final class PlaylistSettingsViewModel extends ViewModel {
    public final Playlist playlist;
    public final List<ChannelGroup> groups;

    public PlaylistSettingsViewModel(long playlistId) {
        playlist = PlaylistRepository.INSTANCE.playlist(playlistId);
        groups = PlaylistRepository.INSTANCE.groups(playlistId);
    }
}
