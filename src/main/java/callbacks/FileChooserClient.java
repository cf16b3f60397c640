/*
 * Answers WebView file input requests by storing the page's callback on the activity and opening a
 * system chooser for any openable file type, using request code 1.
 */
package callbacks;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import may.itslearingweb.main;

public final class FileChooserClient extends WebChromeClient {
    public final main activity;

    public FileChooserClient(main activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        this.activity.fileCallback = filePathCallback;

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");

        this.activity.startActivityForResult(Intent.createChooser(intent, "Choose File"), 1);
        // Returning true tells WebView that the app now owns the callback and will invoke it
        // later.
        return true;
    }
}
