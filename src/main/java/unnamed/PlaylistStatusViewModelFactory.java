/*
 * ViewModel factory that builds a PlaylistStatusViewModel from the playlist in the owning
 * PlaylistStatusFragment's arguments and the id in its current state. The model is cast to the
 * requested type.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import live.channels.tv.settings.ui.playlists.PlaylistStatusFragment;

public final class PlaylistStatusViewModelFactory implements ViewModelProvider.Factory {
    public final PlaylistStatusOwner holder;

    public PlaylistStatusViewModelFactory(PlaylistStatusOwner _holder) {
        holder = _holder;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // A null class fails here, before the fragment's arguments or state are read.
        if (modelClass == null) {
            NullChecks.throwParameterIsNull("modelClass");
            throw null;
        }
        //noinspection unchecked
        return (T) new PlaylistStatusViewModel(PlaylistStatusFragment.getArgs(holder.this$0).playlist, holder.this$0.getState().id);
    }
}
