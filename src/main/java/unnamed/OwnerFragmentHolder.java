package unnamed;

import live.channels.tv.settings.ui.ArgsSettingsFragment;

/** The factories read the screen as fragment or as this$0; both name the same one. */
public final class OwnerFragmentHolder {
    public final ArgsSettingsFragment fragment;
    public final ArgsSettingsFragment this$0;

    public OwnerFragmentHolder(ArgsSettingsFragment fragment) {
        this.fragment = fragment;
        this.this$0 = fragment;
    }
}
