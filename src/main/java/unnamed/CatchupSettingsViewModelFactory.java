/*
 * Builds the catch-up settings view model for one playlist. When the view model provider calls
 * create, it reads the playlist id from the owning fragment's lazily resolved arguments.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Lazy;
import kotlin.reflect.KProperty;

import live.channels.tv.settings.ui.playlists.CatchupSettingsFragment;

public final class CatchupSettingsViewModelFactory implements ViewModelProvider.Factory {
  public CatchupSettingsViewModelFactory(OwnerFragmentHolder ownerFragmentHolder) {
    this.holder = ownerFragmentHolder;
  }

  /**
   * Holds the owning fragment. Its arguments are read inside create rather than in the
   * constructor, so they need not be ready when the factory is built.
   */
  public final OwnerFragmentHolder holder;

  @Override
  public <U extends ViewModel> U create(Class<U> modelClass) {
    Lazy args = this.holder.fragment.args;
    KProperty property = CatchupSettingsFragment.$$delegatedProperties[0];
    // getValue resolves the Lazy arguments on first access. Later calls return that same Arguments
    // object.
    long playlistId = ((CatchupSettingsFragment.Arguments) args.getValue()).playlistId;
    return (U) new CatchupSettingsViewModel(playlistId);
  }
}
