/*
 * Creates a GroupPositionsViewModel for the group id held in GroupPositionsFragment.Args, read
 * through the producer's lazy args.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Lazy;
import kotlin.reflect.KProperty;

import live.channels.tv.settings.ui.commons.GroupPositionsFragment;

public final class GroupPositionsViewModelFactory implements ViewModelProvider.Factory {
    public final GroupPositionsFactoryProducer holder;
    
    public GroupPositionsViewModelFactory(GroupPositionsFactoryProducer holder) {
	this.holder = holder;
    }
    
    @Override
    public <U extends ViewModel> U create(Class<U> cls) {
	if (cls != null) {
	    Lazy args = holder.this$0.args;
	    KProperty property = GroupPositionsFragment.delegatedProperties[0];
	    long groupId = ((GroupPositionsFragment.Args) args.getValue()).groupId;
	    return (U) new GroupPositionsViewModel(groupId);
	}
	NullChecks.throwParameterIsNullException("modelClass");
	throw null;
    }
}
