package unnamed;

import live.channels.tv.settings.ui.groupoptions.ChannelsSortingFragment;
import live.channels.tv.settings.ui.groupoptions.GroupOptionsActivity;

public final class GroupOptionsViewModelFactory2 implements ModelProvider.Factory {
    public final OwnerFragmentHolder owner;

    public GroupOptionsViewModelFactory2(OwnerFragmentHolder ownerVar) {
        this.owner = ownerVar;
    }

    @Override
    public <U extends BaseViewModel> U create(Class<U> cls) {
        // Whatever non-null class is requested, a ChannelsSortingViewModel is built. The trailing
        // throw null ends the null branch without a value.
        if (cls != null) {
            LazyValue lazyArgs = this.owner.this$0.argsLazy;
            PropertyRef property = ChannelsSortingFragment.delegatedProperties[0];
            // The channel group always comes from the activity's arguments.
            ChannelGroupData channelGroupData = ((GroupOptionsActivity.GroupOptionsArgs) lazyArgs.getValue()).channelGroupData;
            return (U) new ChannelsSortingViewModel(channelGroupData);
        }
        NullChecks.throwParameterIsNull("modelClass");
        throw null;
    }
}
