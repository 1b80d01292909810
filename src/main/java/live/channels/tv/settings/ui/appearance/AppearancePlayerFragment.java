package live.channels.tv.settings.ui.appearance;

import live.channels.tv.settings.ui.SettingsFragment;

/** The "appearancePlayer" screen of the settings tree. */
public final class AppearancePlayerFragment extends SettingsFragment {
}
