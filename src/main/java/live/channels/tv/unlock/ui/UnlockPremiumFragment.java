/*
 * First unlock step, offering activation and subscription as two actions whose descriptions follow
 * the matching answers in UnlockManager. Clicking an action pushes the matching code step through
 * the parent fragment manager. showAnswer is shared with those steps to bind an answer to an
 * action.
 */
package live.channels.tv.unlock.ui;

import android.os.Bundle;
import android.view.View;

import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;
import androidx.lifecycle.LiveData;

import java.util.List;

import live.channels.tv.R;

import unnamed.UnlockManager;

public final class UnlockPremiumFragment extends GuidedStepSupportFragment {
    private static final long ACTIVATE = 0L;
    private static final long SUBSCRIBE = 1L;

    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle savedInstanceState) {
        return new GuidanceStylist.Guidance(getString(R.string.unlock_premium), getString(R.string.unlock_premium_locked), "", null);
    }

    @Override
    public void onCreateActions(List<GuidedAction> actions, Bundle savedInstanceState) {
        actions.add(new GuidedAction.Builder(getContext()).id(ACTIVATE).title(R.string.unlock_activate).build());
        actions.add(new GuidedAction.Builder(getContext()).id(SUBSCRIBE).title(R.string.unlock_subscribe).build());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showAnswer(this, ACTIVATE, UnlockManager.activationAnswer);
        showAnswer(this, SUBSCRIBE, UnlockManager.subscriptionAnswer);
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {
        // Any action id other than ACTIVATE opens the subscription step.
        add(getParentFragmentManager(), action.getId() == ACTIVATE ? new ActivationFragment() : new SubscriptionFragment());
    }

    /**
     * The observer is tied to the view lifecycle, so this must be called from onViewCreated or
     * later, and updates stop when the view is destroyed. The action with actionId must already be
     * in the step's list.
     */
    static void showAnswer(GuidedStepSupportFragment step, long actionId, LiveData<String> answer) {
        answer.observe(step.getViewLifecycleOwner(), text -> {
            step.findActionById(actionId).setDescription(text);
            // Setting the description alone does not redraw the row; notifying its position does.
            step.notifyActionChanged(step.findActionPositionById(actionId));
        });
    }
}
