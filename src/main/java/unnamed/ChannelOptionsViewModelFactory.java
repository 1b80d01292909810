/*
 * Builds the channel options view model from the owning fragment's arguments, whatever non-null
 * class the provider requests.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Lazy;
import kotlin.reflect.KProperty;

import live.channels.tv.settings.ui.channeloptions.ChannelOptionsActivity;
import live.channels.tv.settings.ui.channeloptions.ChannelOptionsFragment;

public final class ChannelOptionsViewModelFactory implements ViewModelProvider.Factory {
    public final ChannelOptionsOwnerHolder owner;

    public ChannelOptionsViewModelFactory(ChannelOptionsOwnerHolder ownerHolder) {
        this.owner = ownerHolder;
    }

    @Override
    public <U extends ViewModel> U create(Class<U> cls) {
        if (cls != null) {
            Lazy lazyArgs = this.owner.this$0.argsLazy;
            KProperty property = ChannelOptionsFragment.delegatedProperties[0];
            // getValue resolves the lazy Args on its first call and returns the same Args
            // afterwards; its channelId becomes the model's only constructor argument.
            long j = ((ChannelOptionsActivity.Args) lazyArgs.getValue()).channelId;
            return (U) new ChannelOptionsViewModel(j);
        }
        // A null class is rejected; throw null ensures the method cannot return normally even if
        // throwParameterIsNull does.
        NullChecks.throwParameterIsNull("modelClass");
        throw null;
    }
}
