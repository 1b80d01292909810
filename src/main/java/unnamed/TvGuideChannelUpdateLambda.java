/*
 * No-argument function that asks the TV guide channels list fragment, reached through the holder,
 * to update the channel at the stored index. The boolean parameter is left at its default.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import live.channels.tv.tvguide.ui.TvGuideChannelsListFragment;

public final class TvGuideChannelUpdateLambda
  extends Lambda
  implements Function0 {
  public TvGuideChannelUpdateLambda(TvGuideChannelsHolder tvGuideChannelsHolder, int index) {
    super(0);
    this.outer = tvGuideChannelsHolder;
    this.index = index;
  }

  public final TvGuideChannelsHolder outer;
  public final int index;

  @Override
  public Object invoke() {
    // Under Kotlin's default-argument helper convention, mask 2 sets the bit for the second
    // parameter, so the placeholder false is replaced by that parameter's default.
    TvGuideChannelsListFragment.updateChannel$default(outer.fragment, index, false, 2);
    return Unit.INSTANCE;
  }
}
