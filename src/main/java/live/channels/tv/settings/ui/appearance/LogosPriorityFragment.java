package live.channels.tv.settings.ui.appearance;

import live.channels.tv.settings.ui.SettingsFragment;

/** The "logosPriority" screen of the settings tree. */
public final class LogosPriorityFragment extends SettingsFragment {
}
