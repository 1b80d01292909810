/*
 * Builds the TV guide source settings view model for one source. It reads sourceId from the
 * fragment's Lazy arguments, which the holder exposes, whenever the view model provider calls
 * create.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Lazy;
import kotlin.reflect.KProperty;

import live.channels.tv.settings.ui.tvguide.TvGuideSourceSettingsFragment;

public final class TvGuideSourceSettingsViewModelFactory implements ViewModelProvider.Factory {
  public TvGuideSourceSettingsViewModelFactory(TvGuideSourceSettingsHolder tvGuideSourceSettingsHolder) {
    this.holder = tvGuideSourceSettingsHolder;
  }

  /**
   * Lets create reach the settings fragment and its arguments.
   */
  public final TvGuideSourceSettingsHolder holder;

  @Override
  public <U extends ViewModel> U create(Class<U> modelClass) {
    Lazy args = this.holder.fragment.args;
    KProperty property = TvGuideSourceSettingsFragment.$$delegatedProperties[0];
    // getValue forces the Lazy on first access. After that, every create reads the same sourceId.
    long sourceId = ((TvGuideSourceSettingsFragment.Arguments) args.getValue()).sourceId;
    return (U) new TvGuideSourceSettingsViewModel(sourceId);
  }
}
