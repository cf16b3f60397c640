/*
 * Keeps every navigation inside the WebView and saves each finished page's URL in the activity
 * preferences, where LastUrlBridge reads it back.
 */
package callbacks;

import android.content.SharedPreferences;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import may.itslearingweb.main;

public final class TrackingWebViewClient extends WebViewClient {
    public final main activity;

    public TrackingWebViewClient(main activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // false lets the WebView load the URL itself instead of handing it to another app.
        return false;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        SharedPreferences.Editor editor = this.activity.preferences.edit();
        editor.putString("last_visited_url", url);
        // apply writes asynchronously, so saving does not block the UI thread.
        editor.apply();
    }
}
