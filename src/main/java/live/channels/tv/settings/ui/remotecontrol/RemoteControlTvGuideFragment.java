package live.channels.tv.settings.ui.remotecontrol;

import live.channels.tv.settings.ui.SettingsFragment;

/** The "remoteControlTvGuide" screen of the settings tree. */
public final class RemoteControlTvGuideFragment extends SettingsFragment {
}
