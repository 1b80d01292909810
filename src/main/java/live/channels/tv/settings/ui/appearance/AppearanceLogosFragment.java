package live.channels.tv.settings.ui.appearance;

import live.channels.tv.settings.ui.SettingsFragment;

/** The "appearanceLogos" screen of the settings tree. */
public final class AppearanceLogosFragment extends SettingsFragment {
}
