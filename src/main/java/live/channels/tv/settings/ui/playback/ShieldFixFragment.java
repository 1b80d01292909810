package live.channels.tv.settings.ui.playback;

import live.channels.tv.settings.ui.SettingsFragment;

/** The "shieldFix" screen of the settings tree. */
public final class ShieldFixFragment extends SettingsFragment {
}
