package live.channels.tv.settings.ui.appearance;

import live.channels.tv.settings.ui.SettingsFragment;

/** The "infoPanel" screen of the settings tree. */
public final class InfoPanelSettingsFragment extends SettingsFragment {
}
