/*
 * ViewModel factory that builds a GroupOptionsViewModel for the group held in the owning
 * GroupOptionsFragment's arguments. It returns the model as whatever type the caller requested.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import live.channels.tv.settings.ui.groupoptions.GroupOptionsFragment;

public final class GroupOptionsViewModelFactory implements ViewModelProvider.Factory {
    public final GroupOptionsOwner holder;
    
    public GroupOptionsViewModelFactory(GroupOptionsOwner _holder) {
        holder = _holder;
    }
    
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // A null class fails here, before the fragment's arguments are read.
        if (modelClass == null) {
            NullChecks.throwParameterIsNull("modelClass");
            throw null;
        }
        //noinspection unchecked
        return (T) new GroupOptionsViewModel(GroupOptionsFragment.getArgs(holder.this$0).group);
    }
}
