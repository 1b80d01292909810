package unnamed;

import live.channels.tv.settings.ui.OptionsFragment;

/**
 * Gives a view-model factory the options screen whose arguments it reads; the factories read the screen as
 * fragment or as this$0, so both name the same one.
 */
public final class OwnerFragmentHolder {
    public final OptionsFragment fragment;
    public final OptionsFragment this$0;

    public OwnerFragmentHolder(OptionsFragment fragment) {
        this.fragment = fragment;
        this.this$0 = fragment;
    }
}
