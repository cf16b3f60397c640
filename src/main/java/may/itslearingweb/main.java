/*
 * Shows a WebView as the whole screen: onCreate turns on JavaScript, installs the page clients,
 * the bridge named Android and the gesture, touch and long-click handlers, opens the last saved
 * URL and starts a background thread. onActivityResult passes a file pick for request 1 back to
 * the page.
 */
package may.itslearingweb;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import callbacks.BackgroundTask;
import callbacks.FileChooserClient;
import callbacks.LastUrlBridge;
import callbacks.ReloadLongClickListener;
import callbacks.SwipeNavigationListener;
import callbacks.TouchHandler;
import callbacks.TrackingWebViewClient;

public class main extends Activity {
    public SharedPreferences preferences;
    public WebView webView;
    public GestureDetector gestureDetector;
    /**
     * Pending page callback for a file pick; onActivityResult answers it once.
     */
    public ValueCallback<Uri[]> fileCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getPreferences gives a file private to this activity, where the last visited URL is
        // kept.
        this.preferences = getPreferences(MODE_PRIVATE);
        this.webView = new WebView(this);
        setContentView(this.webView);

        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new TrackingWebViewClient(this));
        this.webView.setWebChromeClient(new FileChooserClient(this));
        this.webView.addJavascriptInterface(new LastUrlBridge(this), "Android");
        this.gestureDetector = new GestureDetector(this, new SwipeNavigationListener(this));
        this.webView.setOnTouchListener(new TouchHandler(0, this));
        this.webView.setOnLongClickListener(new ReloadLongClickListener(this));
        // With nothing saved yet, the start page opens.
        this.webView.loadUrl(this.preferences.getString("last_visited_url", "https://www.itslearning.com/"));

        new Thread(new BackgroundTask(0, this)).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && this.fileCallback != null) {
            // Any result other than RESULT_OK answers null, so the page's file input is not left
            // waiting.
            this.fileCallback.onReceiveValue(resultCode == RESULT_OK ? new Uri[]{data.getData()} : null);
            // Cleared so a later result cannot answer the same callback twice.
            this.fileCallback = null;
        }
    }
}
