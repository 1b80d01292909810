package live.channels.tv.settings.ui.appearance;

import live.channels.tv.settings.ui.SettingsFragment;

/** The "appearanceTvGuide" screen of the settings tree. */
public final class AppearanceTvGuideFragment extends SettingsFragment {
}
