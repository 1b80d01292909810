package live.channels.tv.settings.ui.playback;

import live.channels.tv.settings.ui.SettingsFragment;

/** The "amlogicFix" screen of the settings tree. */
public final class AmlogicFixFragment extends SettingsFragment {
}
