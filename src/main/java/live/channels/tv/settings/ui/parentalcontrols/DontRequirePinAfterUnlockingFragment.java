package live.channels.tv.settings.ui.parentalcontrols;

import live.channels.tv.settings.ui.SettingsFragment;

/** The "dontRequirePinAfterUnlocking" screen of the settings tree. */
public final class DontRequirePinAfterUnlockingFragment extends SettingsFragment {
}
