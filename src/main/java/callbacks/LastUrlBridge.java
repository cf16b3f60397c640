/*
 * Exposes to page JavaScript the last URL saved by TrackingWebViewClient, or an empty string if no
 * page has finished loading yet.
 */
package callbacks;

import android.webkit.JavascriptInterface;

import may.itslearingweb.main;

public final class LastUrlBridge {
    public final main activity;

    public LastUrlBridge(main activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public String getLastVisitedUrl() {
        return this.activity.preferences.getString("last_visited_url", "");
    }
}
