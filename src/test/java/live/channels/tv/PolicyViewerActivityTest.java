/*
 * Robolectric test that the policy viewer activity shows a single WebView loading its page. It
 * also checks that Back goes back in the page's history while there is any, and finishes the
 * activity once there is none. With two entries pushed on the shadow, the first Back goes back
 * once and leaves the activity open; the second finishes it, and the go-back count stays the same.
 */
package live.channels.tv;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.TestDataKt.press;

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
        // The WebView is the content view's only child.
        assertEquals(1, content.getChildCount());
        WebView webView = (WebView) content.getChildAt(0);
        ShadowWebView page = shadowOf(webView);
        // Only the start of the address is checked.
        assertTrue(page.getLastLoadedUrl().startsWith("https://sport-tv-guide.live/sportwidget/"));

        // The shadow keeps no history of its own.
        page.pushEntryToHistory(page.getLastLoadedUrl());
        page.pushEntryToHistory("https://sport-tv-guide.live/next");
        press(activity, KeyEvent.KEYCODE_BACK);
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        press(activity, KeyEvent.KEYCODE_BACK);
        // Still 1: with one entry left, Back finishes instead of going back.
        assertEquals(1, page.getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }
}
