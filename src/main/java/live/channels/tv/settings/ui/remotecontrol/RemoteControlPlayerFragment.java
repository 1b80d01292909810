/*
 * A settings screen that adds nothing to what SettingsFragment provides.
 */
package live.channels.tv.settings.ui.remotecontrol;

import live.channels.tv.settings.ui.SettingsFragment;

public final class RemoteControlPlayerFragment extends SettingsFragment {
}
