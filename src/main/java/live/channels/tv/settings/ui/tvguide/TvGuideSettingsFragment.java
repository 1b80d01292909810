package live.channels.tv.settings.ui.tvguide;

import live.channels.tv.settings.ui.SettingsFragment;

/** The "tvGuide" section of the settings tree, opened after the PIN. */
public final class TvGuideSettingsFragment extends SettingsFragment {
    public TvGuideSettingsFragment() {
        super("tvGuide");
    }
}
