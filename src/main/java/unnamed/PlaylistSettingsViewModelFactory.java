/*
 * Creates the playlist settings view model for one playlist, using the playlistId taken from the
 * fragment's Lazy arguments, which the holder reaches. The arguments are read again on every
 * create call.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Lazy;
import kotlin.reflect.KProperty;

import live.channels.tv.settings.ui.playlists.PlaylistSettingsFragment;

public final class PlaylistSettingsViewModelFactory implements ViewModelProvider.Factory {
  public PlaylistSettingsViewModelFactory(PlaylistSettingsHolder navigationHolder) {
    this.holder = navigationHolder;
  }

  /**
   * Reaches the settings fragment whose arguments supply the playlist id.
   */
  public final PlaylistSettingsHolder holder;

  @Override
  public <U extends ViewModel> U create(Class<U> modelClass) {
    Lazy args = holder.fragment.args;
    KProperty property = PlaylistSettingsFragment.$$delegatedProperties[0];
    // getValue forces the Lazy on first access, then returns the cached Arguments.
    long playlistId = ((PlaylistSettingsFragment.Arguments) args.getValue()).playlistId;
    return (U) new PlaylistSettingsViewModel(playlistId);
  }
}
