/*
 * Shows a guided-step confirmation with a warning icon and two actions: Reset with id 0 and Cancel
 * with id 1. Choosing Reset launches ResetWatchTimeAction as a coroutine on the IO dispatcher in
 * GlobalScope, so that work is not bound to this fragment's lifecycle. Every click, whichever
 * action it is, then goes on to BaseGuidedStepFragment's own handling.
 */
package live.channels.tv.settings.ui.appearance;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import live.channels.tv.R;
import live.channels.tv.commons.ui.BaseGuidedStepFragment;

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
        // These ids are the values onGuidedActionClicked compares against, so changing one means
        // changing the other.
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
        if (actionId == 0L) {
            // This call returns without waiting, so the reset can still be running after the click
            // handling below has finished.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ResetWatchTimeAction(null));
        }

        // This runs for id 1 and any other id too, not only after a reset launch.
        super.onGuidedActionClicked(action);
    }
}
