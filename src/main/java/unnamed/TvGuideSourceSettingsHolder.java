package unnamed;

import live.channels.tv.settings.ui.tvguide.TvGuideSourceSettingsFragment;

/** Gives TvGuideSourceSettingsViewModelFactory the fragment whose arguments name the source. */
public final class TvGuideSourceSettingsHolder {
    public final TvGuideSourceSettingsFragment fragment;

    public TvGuideSourceSettingsHolder(TvGuideSourceSettingsFragment fragment) {
        this.fragment = fragment;
    }
}
