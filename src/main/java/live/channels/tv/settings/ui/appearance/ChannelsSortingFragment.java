/*
 * A settings screen with no code of its own; SettingsFragment supplies everything.
 */
package live.channels.tv.settings.ui.appearance;

import live.channels.tv.settings.ui.SettingsFragment;

public final class ChannelsSortingFragment extends SettingsFragment {
}
