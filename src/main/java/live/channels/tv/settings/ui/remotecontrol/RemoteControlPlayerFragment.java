package live.channels.tv.settings.ui.remotecontrol;

import live.channels.tv.settings.ui.SettingsFragment;

/** The "remoteControlPlayer" screen of the settings tree. */
public final class RemoteControlPlayerFragment extends SettingsFragment {
}
