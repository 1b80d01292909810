package live.channels.tv.settings.ui.appearance;

import live.channels.tv.settings.ui.SettingsFragment;

/** The "channelsSorting" screen of the settings tree. */
public final class ChannelsSortingFragment extends SettingsFragment {
}
