package live.channels.tv.ui;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import live.channels.tv.R;
import live.channels.tv.tvguide.ui.TvGuideFragment;

import unnamed.BaseActivity;

/**
 * The app's start: the TV guide, in R.id.container. On a device that is not a TV, a screen that says the app
 * does not run there.
 */
public final class MainActivity extends BaseActivity {
    private static final String TV_GUIDE = "tvGuide";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            // The UI mode type of the configuration, which is what UiModeManager reports as its mode type.
            int modeType = getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (modeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                transaction.add(R.id.container, new TvGuideFragment(), TV_GUIDE);
            } else {
                transaction.add(R.id.container, new DeviceNotSupportedFragment());
            }
            transaction.commit();
        }
    }

    public TvGuideFragment getTvGuideFragment() {
        return (TvGuideFragment) getSupportFragmentManager().findFragmentByTag(TV_GUIDE);
    }

    /** Shows the guide on its channels (over the player in overlay mode), and selects the last channel again. */
    public void showTvGuide(boolean overlayMode, boolean animate) {
        TvGuideFragment guide = getTvGuideFragment();
        if (guide != null) {
            setTvGuideVisible(true);
            guide.showMode(TvGuideFragment.TvGuideMode.CHANNELS, overlayMode, animate);
            guide.channelsList().selectLastChannel(true);
        }
    }

    public void showTvGuideGroups() {
        TvGuideFragment guide = getTvGuideFragment();
        if (guide != null) {
            setTvGuideVisible(true);
            guide.showMode(TvGuideFragment.TvGuideMode.GROUPS, null, true);
        }
    }

    public void setTvGuideVisible(boolean visible) {
        TvGuideFragment guide = getTvGuideFragment();
        if (guide == null || guide.isHidden() != visible) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        (visible ? transaction.show(guide) : guide.hide(transaction)).commitNow();
    }
}
