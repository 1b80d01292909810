package live.channels.tv.settings.ui.appearance;

import live.channels.tv.settings.ui.SettingsFragment;

/** The "groupsSorting" screen of the settings tree. */
public final class GroupsSortingFragment extends SettingsFragment {
}
