package unnamed;

import live.channels.tv.settings.ui.channeloptions.ChannelOptionsActivity;
import live.channels.tv.settings.ui.channeloptions.ChannelOptionsFragment;

public final class ChannelOptionsViewModelFactory implements ModelProvider.Factory {
    public final ChannelOptionsOwnerHolder owner;

    public ChannelOptionsViewModelFactory(ChannelOptionsOwnerHolder ownerHolder) {
        this.owner = ownerHolder;
    }

    @Override
    public <U extends BaseViewModel> U create(Class<U> cls) {
        // A ChannelOptionsViewModel for the channel id in the activity's arguments is built
        // whatever class is requested. Only a null class is rejected.
        if (cls != null) {
            LazyValue lazyArgs = this.owner.this$0.argsLazy;
            PropertyRef property = ChannelOptionsFragment.delegatedProperties[0];
            long j = ((ChannelOptionsActivity.Args) lazyArgs.getValue()).channelId;
            return (U) new ChannelOptionsViewModel(j);
        }
        NullChecks.throwParameterIsNull("modelClass");
        throw null;
    }
}
