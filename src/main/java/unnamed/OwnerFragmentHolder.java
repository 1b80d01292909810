package unnamed;

import live.channels.tv.settings.ui.ArgsSettingsFragment;

/**
 * Gives a view-model factory the settings screen whose arguments it reads; the factories read the screen as
 * fragment or as this$0, so both name the same one.
 */
public final class OwnerFragmentHolder {
    public final ArgsSettingsFragment fragment;
    public final ArgsSettingsFragment this$0;

    public OwnerFragmentHolder(ArgsSettingsFragment fragment) {
        this.fragment = fragment;
        this.this$0 = fragment;
    }
}
