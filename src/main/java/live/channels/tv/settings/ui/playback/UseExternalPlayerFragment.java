/*
 * A settings screen with no code of its own; SettingsFragment supplies everything.
 */
package live.channels.tv.settings.ui.playback;

import live.channels.tv.settings.ui.SettingsFragment;

public final class UseExternalPlayerFragment extends SettingsFragment {
}
