package live.channels.tv.settings.ui.appearance;

import live.channels.tv.settings.ui.SettingsFragment;

/** The "appearanceGroups" screen of the settings tree. */
public final class AppearanceGroupsFragment extends SettingsFragment {
}
