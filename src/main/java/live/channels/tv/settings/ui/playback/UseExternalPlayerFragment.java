package live.channels.tv.settings.ui.playback;

import live.channels.tv.settings.ui.SettingsFragment;

/** The "useExternalPlayer" screen of the settings tree. */
public final class UseExternalPlayerFragment extends SettingsFragment {
}
