package live.channels.tv.settings.ui.appearance;

import live.channels.tv.settings.ui.SettingsFragment;

/** The "playerClockPosition" screen of the settings tree. */
public final class PlayerClockPositionFragment extends SettingsFragment {
}
