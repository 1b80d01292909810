package live.channels.tv.settings.ui.appearance;

import live.channels.tv.settings.ui.SettingsFragment;

/** The "channelsList" screen of the settings tree. */
public final class ChannelsListSettingsFragment extends SettingsFragment {
}
