package unnamed;

import live.channels.tv.commons.ui.ProgramInfoFragment;

/** The programme info screen, for the factory of its view model. */
public final class ProgramInfoOwnerHolder {
    public final ProgramInfoFragment this$0;

    public ProgramInfoOwnerHolder(ProgramInfoFragment fragment) {
        this.this$0 = fragment;
    }
}
