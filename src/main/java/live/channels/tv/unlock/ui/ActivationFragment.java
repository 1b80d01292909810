/*
 * Code step for activation: it shows the activation answer, and a back request pops it off the
 * parent's back stack.
 */
package live.channels.tv.unlock.ui;

import live.channels.tv.R;

import unnamed.UnlockManager;

public final class ActivationFragment extends CodeStepFragment {
    public ActivationFragment() {
        super(R.string.unlock_activate, UnlockManager.activationAnswer);
    }

    void onBackRequested() {
        getParentFragmentManager().popBackStack();
    }
}
