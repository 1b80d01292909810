/*
 * Click handler that runs handleSelection on the TV guide channels list with false and a callback.
 * The nested action calls completeSelection on the same fragment, so completion happens only if
 * and when handleSelection invokes it.
 */
package unnamed;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import live.channels.tv.tvguide.ui.TvGuideChannelsListFragment;

public final class TvGuideChannelsClickListener2 implements View.OnClickListener {
    public final TvGuideChannelsListFragment fragment;

    public TvGuideChannelsClickListener2(TvGuideChannelsListFragment tvGuideChannelsListFragment) {
        this.fragment = tvGuideChannelsListFragment;
    }

    @Override
    public final void onClick(View view) {
        // The local class reaches the fragment through the enclosing listener instance.
        final class ClickAction extends Lambda implements Function0 {
            public ClickAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                TvGuideChannelsListFragment.completeSelection(TvGuideChannelsClickListener2.this.fragment);
                return Unit.INSTANCE;
            }
        }
        TvGuideChannelsListFragment tvGuideChannelsListFragment = this.fragment;
        TvGuideChannelsListFragment.handleSelection(tvGuideChannelsListFragment, false, new ClickAction());
    }
}
