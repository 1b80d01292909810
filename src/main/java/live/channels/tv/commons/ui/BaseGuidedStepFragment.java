package live.channels.tv.commons.ui;

import android.os.Bundle;
import android.view.View;

import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidedAction;

/** The app's guided steps: each action ends the step, which finishes the activity of a root step. */
public abstract class BaseGuidedStepFragment extends GuidedStepSupportFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onSetupDetails();
    }

    /** Called once the step's views exist, for a step that shows more than its guidance and actions. */
    public void onSetupDetails() {
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {
        finishGuidedStepSupportFragments();
    }
}
