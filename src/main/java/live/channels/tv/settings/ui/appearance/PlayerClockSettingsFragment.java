package live.channels.tv.settings.ui.appearance;

import live.channels.tv.settings.ui.SettingsFragment;

/** The "playerClock" screen of the settings tree. */
public final class PlayerClockSettingsFragment extends SettingsFragment {
}
