package live.channels.tv.settings.ui.parentalcontrols;

import live.channels.tv.settings.ui.SettingsFragment;

/** The "pinInputMethod" screen of the settings tree. */
public final class PinInputMethodFragment extends SettingsFragment {
}
