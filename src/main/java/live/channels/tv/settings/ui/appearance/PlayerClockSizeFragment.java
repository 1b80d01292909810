package live.channels.tv.settings.ui.appearance;

import live.channels.tv.settings.ui.SettingsFragment;

/** The "playerClockSize" screen of the settings tree. */
public final class PlayerClockSizeFragment extends SettingsFragment {
}
