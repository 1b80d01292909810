/*
 * ViewModel factory that resolves the owner's lazily held GroupOptionsActivity.Args. It builds a
 * GroupOptionsExternalPlayerViewModel for the channel group in those args and casts it to the
 * requested type.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Lazy;

import live.channels.tv.settings.ui.groupoptions.GroupOptionsActivity;

public final class GroupOptionsExternalPlayerFactory implements ViewModelProvider.Factory {
    public final OwnerFragmentHolder holder;
    
    public GroupOptionsExternalPlayerFactory(OwnerFragmentHolder _holder) {
        holder = _holder;
    }
    
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass == null) {
            NullChecks.throwParameterIsNull("modelClass");
            throw null;
        }
        // getValue resolves the lazy args on first use, so the args must be available by the time
        // the ViewModel is first created.
        Lazy args = holder.this$0.args;
        ChannelGroupData group = ((GroupOptionsActivity.Args) args.getValue()).group;
        //noinspection unchecked
        return (T) new GroupOptionsExternalPlayerViewModel(group);
    }
}
