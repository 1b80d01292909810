/*
 * Creates a ManageGroupsViewModel for the group stored in the owning ManageGroupsFragment's args.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import live.channels.tv.settings.ui.commons.ManageGroupsFragment;

public final class ManageGroupsViewModelFactory implements ViewModelProvider.Factory {
    public final ViewModelFactoryProducer holder;
    
    public ManageGroupsViewModelFactory(ViewModelFactoryProducer holder) {
	this.holder = holder;
    }
    
    @Override
    public <U extends ViewModel> U create(Class<U> cls) {
	// Any non-null requested class gets this view model through an unchecked cast; a null class
	// throws.
	if (cls != null) {
	    return (U) new ManageGroupsViewModel(ManageGroupsFragment.getArgs(holder.this$0).group);
	}
	NullChecks.throwParameterIsNullException("modelClass");
	throw null;
    }
}
