/*
 * Robolectric tests for MainActivity's WebView screen: a fresh activity is launched before each
 * test, and its WebView is checked through the Robolectric shadow. The tests cover the first page
 * load with JavaScript on, links staying in the same view, the back key, the toasts of the two
 * header buttons, and which images are answered locally.
 */
package org.tallano.fx;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private WebView webView;
    private ShadowWebView shadow;

    @Before
    public void launch() {
        // setup() runs the activity through create, start and resume, so the first page load has
        // already happened when each test starts.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = activity.findViewById(R.id.webView1);
        shadow = shadowOf(webView);
    }

    @Test
    public void launchLoadsSiteWithJavaScript() {
        assertEquals("http://wap.fx678.com/", shadow.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void linkLoadsInSameWebView() {
        // A true result means the client handles the URL itself; the next line checks that it was
        // loaded into this same WebView.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "http://a/b"));
        assertEquals("http://a/b", shadow.getLastLoadedUrl());
    }

    @Test
    public void backKeyGoesBackOnlyWithHistory() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // A full down/up press with no history is expected to end the activity.
        activity.dispatchKeyEvent(back);
        activity.dispatchKeyEvent(KeyEvent.changeAction(back, KeyEvent.ACTION_UP));
        assertTrue(activity.isFinishing());
        // Two entries give the WebView a page to go back to, so the same key should call goBack
        // exactly once instead.
        shadow.pushEntryToHistory("http://a/");
        shadow.pushEntryToHistory("http://a/b");
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadow.getGoBackInvocations());
    }

    @Test
    public void exitButtonFinishes() {
        activity.findViewById(R.id.btLeft).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("退出", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void personalCentreButtonShowsToast() {
        activity.findViewById(R.id.btRight).performClick();
        assertEquals("点击个人中心", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void imagesAreServedFromAsset() {
        WebViewClient client = shadow.getWebViewClient();
        assertNotNull(client.shouldInterceptRequest(webView, "http://a/logo.png"));
        assertNotNull(client.shouldInterceptRequest(webView, "http://a/tuijian.png"));
        // Null lets the WebView fetch the image normally; only the two named images get a local
        // response.
        assertNull(client.shouldInterceptRequest(webView, "http://a/c.png"));
    }
}
