package live.channels.tv.settings.ui.playback;

import live.channels.tv.settings.ui.SettingsFragment;

/** The "audioDecoderPriority" screen of the settings tree. */
public final class AudioDecoderPriorityFragment extends SettingsFragment {
}
