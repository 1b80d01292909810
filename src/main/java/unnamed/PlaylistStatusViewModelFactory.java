package unnamed;

import live.channels.tv.settings.ui.playlists.PlaylistStatusFragment;

public final class PlaylistStatusViewModelFactory implements ModelProvider.Factory {
    public final PlaylistStatusOwner holder;

    public PlaylistStatusViewModelFactory(PlaylistStatusOwner _holder) {
        holder = _holder;
    }

    @Override
    public <T extends ViewModelBase> T create(Class<T> modelClass) {
        if (modelClass == null) {
            NullChecks.throwParameterIsNull("modelClass");
            throw null;
        }
        //noinspection unchecked
        return (T) new PlaylistStatusViewModel(PlaylistStatusFragment.getArgs(holder.this$0).playlist, holder.this$0.getState().id);
    }
}
