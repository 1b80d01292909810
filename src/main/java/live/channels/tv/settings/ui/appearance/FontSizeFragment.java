package live.channels.tv.settings.ui.appearance;

import live.channels.tv.settings.ui.SettingsFragment;

/** The "fontSize" screen of the settings tree. */
public final class FontSizeFragment extends SettingsFragment {
}
