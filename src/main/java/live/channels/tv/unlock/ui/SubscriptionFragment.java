package live.channels.tv.unlock.ui;

import android.os.Bundle;
import android.view.View;

import ar.tvplayer.core.util.CommonUtilsKt;

import live.channels.tv.R;

import unnamed.UnlockManager;

public final class SubscriptionFragment extends CodeStepFragment {
    /** While set, UnlockPremiumActivity keeps BACK on this step: the server has not answered yet. */
    boolean consumesBack;

    public SubscriptionFragment() {
        super(R.string.unlock_subscribe, UnlockManager.subscriptionAnswer);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request runs only while unlock is required; the answer has no value until the server answers.
        consumesBack = CommonUtilsKt.isUnlockRequired() && UnlockManager.subscriptionAnswer.getValue() == null;
        UnlockManager.subscriptionAnswer.observe(getViewLifecycleOwner(), answer -> consumesBack = false);
    }
}
