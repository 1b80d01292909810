/*
 * A settings screen with no code of its own; SettingsFragment supplies everything.
 */
package live.channels.tv.settings.ui.parentalcontrols;

import live.channels.tv.settings.ui.SettingsFragment;

public final class DontRequirePinAfterUnlockingFragment extends SettingsFragment {
}
