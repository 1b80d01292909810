/*
 * A settings screen that only passes "tvGuide" to the SettingsFragment constructor.
 */
package live.channels.tv.settings.ui.tvguide;

import live.channels.tv.settings.ui.SettingsFragment;

public final class TvGuideSettingsFragment extends SettingsFragment {
    public TvGuideSettingsFragment() {
        super("tvGuide");
    }
}
