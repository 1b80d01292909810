package unnamed;

import live.channels.tv.settings.ui.groupoptions.GroupOptionsActivity;

public final class GroupOptionsExternalPlayerFactory implements ModelProvider.Factory {
    public final OwnerFragmentHolder holder;
    
    public GroupOptionsExternalPlayerFactory(OwnerFragmentHolder _holder) {
        holder = _holder;
    }
    
    @Override
    public <T extends ViewModelBase> T create(Class<T> modelClass) {
        if (modelClass == null) {
            NullChecks.throwParameterIsNull("modelClass");
            throw null;
        }
        // args is lazy, so getValue resolves it here. The activity args must be readable when the
        // model is created.
        LazyValue args = holder.this$0.args;
        ChannelGroupData group = ((GroupOptionsActivity.GroupOptionsArgs) args.getValue()).group;
        //noinspection unchecked
        return (T) new GroupOptionsExternalPlayerViewModel(group);
    }
}
