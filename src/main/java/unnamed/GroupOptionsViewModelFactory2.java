/*
 * Builds the channels sorting view model from the channel group held in the owning fragment's
 * lazily resolved arguments, whatever non-null class is requested.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Lazy;
import kotlin.reflect.KProperty;

import live.channels.tv.settings.ui.groupoptions.ChannelsSortingFragment;
import live.channels.tv.settings.ui.groupoptions.GroupOptionsActivity;

public final class GroupOptionsViewModelFactory2 implements ViewModelProvider.Factory {
    public final OwnerFragmentHolder owner;

    public GroupOptionsViewModelFactory2(OwnerFragmentHolder ownerVar) {
        this.owner = ownerVar;
    }

    @Override
    public <U extends ViewModel> U create(Class<U> cls) {
        if (cls != null) {
            Lazy lazyArgs = this.owner.this$0.argsLazy;
            KProperty property = ChannelsSortingFragment.delegatedProperties[0];
            // The group comes from GroupOptionsActivity.Args, resolved on the first getValue call
            // and reused afterwards.
            ChannelGroupData channelGroupData = ((GroupOptionsActivity.Args) lazyArgs.getValue()).group;
            return (U) new ChannelsSortingViewModel(channelGroupData);
        }
        // A null class is rejected, and throw null ensures no normal return.
        NullChecks.throwParameterIsNull("modelClass");
        throw null;
    }
}
