package live.channels.tv.unlock.ui;

import android.os.Bundle;
import android.view.View;

import ar.tvplayer.core.util.CommonUtilsKt;

import live.channels.tv.R;

import unnamed.UnlockManager;

/** The subscription step: shows this device's subscription code, or why there is none. */
public final class SubscriptionFragment extends CodeStepFragment {
    /** While set, UnlockPremiumActivity keeps BACK on this step: the subscription server has not answered yet. */
    boolean consumesBack;

    public SubscriptionFragment() {
        super(R.string.unlock_subscribe, UnlockManager.subscriptionAnswer);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request runs only while unlock is required, and the answer has no value until it has answered.
        consumesBack = CommonUtilsKt.isUnlockRequired() && UnlockManager.subscriptionAnswer.getValue() == null;
        UnlockManager.subscriptionAnswer.observe(getViewLifecycleOwner(), answer -> consumesBack = false);
    }
}
