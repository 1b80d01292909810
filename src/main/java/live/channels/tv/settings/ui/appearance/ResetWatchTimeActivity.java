/*
 * Hosts the reset-watch-time confirmation as a leanback guided step that fills the activity's
 * content view.
 */
package live.channels.tv.settings.ui.appearance;

import android.os.Bundle;

import androidx.leanback.app.GuidedStepSupportFragment;

import unnamed.BaseActivity;

public final class ResetWatchTimeActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // A restored state means the fragment was already recreated, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            GuidedStepSupportFragment.addAsRoot(this, new ResetWatchTimeFragment(), android.R.id.content);
        }
    }

}
