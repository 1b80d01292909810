/*
 * Creates a PlaylistTvgUrlViewModel for the playlist in the owning fragment's arguments, always
 * passing true as the second argument, whatever non-null class is requested.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import live.channels.tv.settings.ui.playlists.PlaylistTvgUrlFragment;

public final class PlaylistTvgUrlViewModelFactory implements ViewModelProvider.Factory {
    public final PlaylistTvgUrlOwnerHolder owner;

    public PlaylistTvgUrlViewModelFactory(PlaylistTvgUrlOwnerHolder ownerHolder) {
        this.owner = ownerHolder;
    }

    @Override
    public <U extends ViewModel> U create(Class<U> cls) {
        if (cls != null) {
            return (U) new PlaylistTvgUrlViewModel(PlaylistTvgUrlFragment.argsOf(this.owner.this$0).playlist, true);
        }
        // A null class is rejected; throw null prevents a normal return.
        NullChecks.throwParameterIsNull("modelClass");
        throw null;
    }
}
