package live.channels.tv.settings.ui.playback;

import live.channels.tv.settings.ui.SettingsFragment;

/** The "videoDecoderPriority" screen of the settings tree. */
public final class VideoDecoderPriorityFragment extends SettingsFragment {
}
