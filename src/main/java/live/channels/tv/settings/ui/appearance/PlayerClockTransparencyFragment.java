package live.channels.tv.settings.ui.appearance;

import live.channels.tv.settings.ui.SettingsFragment;

/** The "playerClockTransparency" screen of the settings tree. */
public final class PlayerClockTransparencyFragment extends SettingsFragment {
}
