package live.channels.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import live.channels.tv.settings.ui.about.PolicyViewerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PolicyViewerActivityTest {
    @Test
    public void showsThePageAndBackWalksItsHistoryBeforeLeaving() {
        PolicyViewerActivity activity = Robolectric.buildActivity(PolicyViewerActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        WebView webView = (WebView) content.getChildAt(0);
        ShadowWebView page = shadowOf(webView);
        assertTrue(page.getLastLoadedUrl().startsWith("https://sport-tv-guide.live/sportwidget/"));

        // The shadow keeps no history: the loaded page, then one opened from it.
        page.pushEntryToHistory(page.getLastLoadedUrl());
        page.pushEntryToHistory("https://sport-tv-guide.live/next");
        pressBack(activity);
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        pressBack(activity);
        assertEquals(1, page.getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    private static void pressBack(PolicyViewerActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
