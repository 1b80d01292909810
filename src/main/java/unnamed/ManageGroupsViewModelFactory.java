package unnamed;

import live.channels.tv.settings.ui.commons.ManageGroupsFragment;

/**
 * Builds a ManageGroupsViewModel for whatever class is requested, using the group from the
 * fragment's args.
 */
public final class ManageGroupsViewModelFactory implements ViewModelProvider.Factory {
    public final ViewModelFactoryProducer holder;
    
    public ManageGroupsViewModelFactory(ViewModelFactoryProducer holder) {
	this.holder = holder;
    }
    
    @Override
    public <U extends ViewModel> U create(Class<U> cls) {
	if (cls != null) {
	    return (U) new ManageGroupsViewModel(ManageGroupsFragment.getArgs(holder.this$0).group);
	}
	Intrinsics.throwParameterIsNullException("modelClass");
	throw null;
    }
}
