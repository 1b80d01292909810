/*
 * Holds a ProgramInfoFragment in a public final field named this$0, set once by the constructor.
 */
package unnamed;

import live.channels.tv.commons.ui.ProgramInfoFragment;

public final class ProgramInfoOwnerHolder {
    public final ProgramInfoFragment this$0;

    public ProgramInfoOwnerHolder(ProgramInfoFragment fragment) {
        this.this$0 = fragment;
    }
}
