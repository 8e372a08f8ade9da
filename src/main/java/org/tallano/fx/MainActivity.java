/*
 * Shows a mobile web site in a WebView, keeps links inside that view, and serves a bundled asset
 * in place of two images the page requests. Startup drops session cookies and clears cache and
 * history before the first load. Back walks the WebView history before leaving, and two view
 * handlers close the activity or show a toast.
 */
package org.tallano.fx;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

public class MainActivity extends Activity {

	private WebView webview;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().startSync();
		CookieManager.getInstance().removeSessionCookie();

		webview = findViewById(R.id.webView1);
		// 清缓存
		webview.clearCache(true);
		webview.clearHistory();
		WebSettings ws = webview.getSettings();
		ws.setJavaScriptEnabled(true);// 启用JavaScript
		webview.loadUrl("http://wap.fx678.com/");
		webview.setWebViewClient(new HelloWebViewClient());

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed only while the WebView has history; otherwise the default handling
		// finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
			webview.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

	public void BtLeft(View view) {
		finish();
		Toast.makeText(MainActivity.this, "退出", 1000).show();
	}

	public void BtRight(View v) {
		Toast.makeText(this, "点击个人中心", 1000).show();
	}

	private class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view,

		String url) {

			// Null lets the WebView fetch the request normally, so only URLs containing the two
			// image names get the asset.
			WebResourceResponse response = null;

			if (url.contains("logo.png")) {

				try {

					InputStream localCopy = getAssets().open("2.png");

					response = new WebResourceResponse("image/png",

					"UTF-8", localCopy);

				} catch (IOException e) {

					// On failure the response stays null, so the image loads from the network
					// instead.
					e.printStackTrace();

				}

			}
			if (url.contains("tuijian.png")) {

				try {

					InputStream localCopy = getAssets().open("2.png");

					response = new WebResourceResponse("image/png",

							"UTF-8", localCopy);

				} catch (IOException e) {

					e.printStackTrace();

				}

			}

			return response;

		}

	}

}
