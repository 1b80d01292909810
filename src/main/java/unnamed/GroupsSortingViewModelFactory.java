/*
 * Creates the groups sorting view model for a single group. It reads the group id from the owning
 * fragment's Lazy arguments each time the view model provider calls create.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Lazy;
import kotlin.reflect.KProperty;

import live.channels.tv.settings.ui.commons.GroupsSortingFragment;

public final class GroupsSortingViewModelFactory implements ViewModelProvider.Factory {
  public GroupsSortingViewModelFactory(OwnerFragmentHolder ownerFragmentHolder) {
    this.holder = ownerFragmentHolder;
  }

  /**
   * Gives access to the owning fragment. The Arguments are not read until create runs.
   */
  public final OwnerFragmentHolder holder;

  @Override
  public <U extends ViewModel> U create(Class<U> modelClass) {
    Lazy args = this.holder.fragment.args;
    KProperty property = GroupsSortingFragment.$$delegatedProperties[0];
    // Forces the Lazy on first use. Repeated create calls read the same groupId.
    long groupId = ((GroupsSortingFragment.Arguments) args.getValue()).groupId;
    return (U) new GroupsSortingViewModel(groupId);
  }
}
