/*
 * Shows one WebView as the whole screen and loads a fixed page on create. The back key steps back
 * through the WebView's history until none is left, then falls through to the activity's default
 * handling.
 */
package live.channels.tv.settings.ui.about;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.BaseActivity;

public final class PolicyViewerActivity extends BaseActivity {
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      View childAt = null;
      ViewGroup rootView = findViewById(android.R.id.content);
      if (rootView != null) {
         childAt = rootView.getChildAt(0);
      }
      // The first child of the content view is the WebView set in onCreate; anything else gives
      // null and normal key handling.
      WebView webview = childAt instanceof WebView ? ((WebView) childAt) : null;
      if (keyCode != KeyEvent.KEYCODE_BACK || webview == null || !webview.canGoBack()) {
         return super.onKeyDown(keyCode, event);
      }
      webview.goBack();
      return true;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      WebView wv = new WebView(this);
      this.setContentView(wv);
      // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
      // another app.
      wv.setWebViewClient(new WebViewClient());
      wv.loadUrl("https://sport-tv-guide.live/sportwidget/WIDGET_ID?time_zone=US%2FEastern&fc=1&time12=1&sports=22,19,5,4,7,40,39,12,41&bg=707070&bgs=0000ff&grp=1&sd=0&lng=1");
   }
}
