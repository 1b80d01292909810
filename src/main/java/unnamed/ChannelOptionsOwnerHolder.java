/*
 * Wraps one ChannelOptionsFragment, exposed as the public final field this$0.
 */
package unnamed;

import live.channels.tv.settings.ui.channeloptions.ChannelOptionsFragment;

public final class ChannelOptionsOwnerHolder {
    public final ChannelOptionsFragment this$0;

    public ChannelOptionsOwnerHolder(ChannelOptionsFragment fragment) {
        this.this$0 = fragment;
    }
}
