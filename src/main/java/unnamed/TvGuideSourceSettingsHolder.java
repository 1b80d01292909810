/*
 * Holds a TvGuideSourceSettingsFragment in a public final field, set once by the constructor, so
 * it can be read later.
 */
package unnamed;

import live.channels.tv.settings.ui.tvguide.TvGuideSourceSettingsFragment;

public final class TvGuideSourceSettingsHolder {
    public final TvGuideSourceSettingsFragment fragment;

    public TvGuideSourceSettingsHolder(TvGuideSourceSettingsFragment fragment) {
        this.fragment = fragment;
    }
}
