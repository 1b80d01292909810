package live.channels.tv.settings.ui.playback;

import live.channels.tv.settings.ui.SettingsFragment;

/** The "autoFrameRate" screen of the settings tree. */
public final class AutoFrameRateFragment extends SettingsFragment {
}
