package live.channels.tv.settings.ui.parentalcontrols;

import live.channels.tv.settings.ui.SettingsFragment;

/** The "parentalControls" section of the settings tree, opened after the PIN. */
public final class ParentalControlsSettingsFragment extends SettingsFragment {
    public ParentalControlsSettingsFragment() {
        super("parentalControls");
    }
}
