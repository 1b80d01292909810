/*
 * Base for Leanback guided-step screens. Subclasses fill in details once the view exists by
 * overriding onSetupDetails, and by default any action click closes the whole guided-step flow.
 */
package live.channels.tv.commons.ui;

import android.os.Bundle;
import android.view.View;

import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidedAction;

public abstract class BaseGuidedStepFragment extends GuidedStepSupportFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onSetupDetails();
    }

    /**
     * Runs after super.onViewCreated, so the guided views are already built when it is called.
     */
    public void onSetupDetails() {
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {
        finishGuidedStepSupportFragments();
    }
}
