package live.channels.tv.unlock.ui;

import live.channels.tv.R;

import unnamed.UnlockManager;

/** The activation step: shows this device's activation code, or why there is none. */
public final class ActivationFragment extends CodeStepFragment {
    public ActivationFragment() {
        super(R.string.unlock_activate, UnlockManager.activationAnswer);
    }

    /** UnlockPremiumActivity hands every BACK here and takes it as handled: the step returns to the first one. */
    void onBackRequested() {
        getParentFragmentManager().popBackStack();
    }
}
