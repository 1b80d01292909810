package live.channels.tv.settings.ui.playback;

import live.channels.tv.settings.ui.SettingsFragment;

/** The "playerBufferSize" screen of the settings tree. */
public final class PlayerBufferSizeFragment extends SettingsFragment {
}
