/*
 * Creates the use-external-player view model from the id in the owning fragment's arguments. The
 * id is fetched through the fragment's static getArgs each time the view model provider calls
 * create.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import live.channels.tv.settings.ui.channeloptions.UseExternalPlayerFragment;

public final class UseExternalPlayerViewModelFactory implements ViewModelProvider.Factory {
  public UseExternalPlayerViewModelFactory(OwnerFragmentHolder ownerFragmentHolder) {
    this.holder = ownerFragmentHolder;
  }

  public final OwnerFragmentHolder holder;

  @Override
  public <U extends ViewModel> U create(Class<U> modelClass) {
    // The requested class is not inspected, so the same view model type is returned for any class
    // asked for.
    return (U) new UseExternalPlayerViewModel(UseExternalPlayerFragment.getArgs(this.holder.fragment).id);
  }
}
