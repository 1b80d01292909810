/*
 * Hosts the premium unlock screen. On a first start it puts UnlockPremiumFragment in the content
 * frame as the root guided step. When unlocking is required, it also starts an activation request
 * and a subscription request, each only if its code is still empty. Back presses go to the
 * fragment on screen first, and reach the default dispatcher only when that fragment does not take
 * them.
 */
package live.channels.tv.unlock.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.leanback.app.GuidedStepSupportFragment;

import ar.tvplayer.core.util.CommonUtilsKt;

import unnamed.ActivateRequest;
import unnamed.SubscribeRequest;
import unnamed.UnlockManager;
import unnamed.BaseActivity;

public final class UnlockPremiumActivity extends BaseActivity {
    @Override
    public void onBackPressed() {
        // The fragment in android.R.id.content is the guided step now on screen, because addAsRoot
        // placed the first step in that container.
        final Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        boolean consumesBack = false;
        
        // A SubscriptionFragment decides through its consumesBack flag. An ActivationFragment
        // always gets onBackRequested, and the press stops there.
        if (fragment instanceof SubscriptionFragment) {
            consumesBack = ((SubscriptionFragment) fragment).consumesBack;
        } else if (fragment instanceof ActivationFragment) {
            ((ActivationFragment) fragment).onBackRequested();
            consumesBack = true;
        }
        
        if (!consumesBack) {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This block runs only when there is no saved state. A recreated activity does not add a
        // second root fragment or start the requests again.
        if (savedInstanceState == null) {
            GuidedStepSupportFragment.addAsRoot(this, new UnlockPremiumFragment(), android.R.id.content);
    
            if (CommonUtilsKt.isUnlockRequired()) {
                // Each request starts only while its code is empty, so a code the manager already
                // holds is not requested again.
                if (UnlockManager.activationCode.length() == 0) {
                    UnlockManager.INSTANCE.start(new ActivateRequest(null));
                }
    
                if (UnlockManager.subscriptionCode.length() == 0) {
                    UnlockManager.INSTANCE.start(new SubscribeRequest(null));
                }
            }
        }
    }
}
