package live.channels.tv.settings.ui.appearance;

import android.os.Bundle;

import java.util.List;

import live.channels.tv.R;
import live.channels.tv.commons.ui.BaseGuidedStepFragment;

import unnamed.BuildersKt;
import unnamed.ContextCompat;
import unnamed.Dispatchers;
import unnamed.GuidanceStylist;
import unnamed.GuidedAction;
import unnamed.MainDispatcher;
import unnamed.ResetWatchTimeAction;

public final class ResetWatchTimeFragment extends BaseGuidedStepFragment {

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle savedInstanceState) {
        return new GuidanceStylist.Guidance(this.getString(R.string.settings_reset_watch_time_question), this.getString(R.string.settings_reset_watch_time_message), "", ContextCompat.getDrawable(this.requireContext(), R.drawable.ic_alert_white));
    }

    @Override
    public void onCreateActions(List<GuidedAction> actions, Bundle savedInstanceState) {
        // Ids 0 and 1 are what onGuidedActionClicked tests, so changing either id means changing
        // that check too.
        GuidedAction.Builder builder = (new GuidedAction.Builder(this.getContext())).id(0L);
        builder.title(R.string.reset);
        actions.add(builder.build());

        builder = (new GuidedAction.Builder(this.getContext())).id(1L);
        builder.title(R.string.cancel);
        actions.add(builder.build());
    }

    @Override
    public void onSetupDetails() {
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {
        long actionId = action.getId();
        // Only id 0 starts the reset; cancel and any other id fall straight through.
        if (actionId == 0L) {
            // mask 2: the start argument keeps its default
            BuildersKt.launch$default(MainDispatcher.INSTANCE, Dispatchers.getIO(), null, new ResetWatchTimeAction(null), 2, null);
        }

        // The superclass handler runs for every action, reset included, right after the launch
        // returns; the reset job is not awaited.
        super.onGuidedActionClicked(action);
    }
}
