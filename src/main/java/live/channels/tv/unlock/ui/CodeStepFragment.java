/*
 * Base for a guided step with a single action whose description follows a LiveData answer string.
 * A subclass passes a title resource and the answer to watch. The guidance shows that title, and
 * once the view exists the answer is bound to the action through UnlockPremiumFragment.showAnswer.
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

abstract class CodeStepFragment extends GuidedStepSupportFragment {
    /**
     * Id of the only action; showAnswer finds the action by this id to update its description.
     */
    private static final long CODE = 0L;

    private final int title;
    private final LiveData<String> answer;

    CodeStepFragment(int title, LiveData<String> answer) {
        this.title = title;
        this.answer = answer;
    }

    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle savedInstanceState) {
        return new GuidanceStylist.Guidance(getString(title), getString(R.string.unlock_code_message), getString(R.string.unlock_premium), null);
    }

    @Override
    public void onCreateActions(List<GuidedAction> actions, Bundle savedInstanceState) {
        actions.add(new GuidedAction.Builder(getContext()).id(CODE).title(R.string.unlock_code).build());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UnlockPremiumFragment.showAnswer(this, CODE, answer);
    }
}
