/*
 * Robolectric tests of main: the remembered page, file chooser results, swipes and long press, and
 * the update check. The test object is also the HTTP handler behind update.url, answering every
 * request with a one-release JSON built from status and release. It is also the ValueCallback that
 * the file chooser answers. start and swipe drive the activity as a user would.
 */
package may.itslearingweb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.webkit.ValueCallback;
import android.widget.TextView;

import callbacks.LastUrlBridge;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainTest implements HttpHandler, ValueCallback<Uri[]> {
    public HttpServer server;
    /**
     * Read on each request, so a test sets them before start to choose the answer.
     */
    public int status = 200;
    public String release = "5.3";
    public Uri[] files;

    @Before
    public void serveReleases() throws IOException {
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        this.server.createContext("/", this);
        this.server.start();
        // Set before any activity starts, so its update check finds this server; stopServer clears
        // it again.
        System.setProperty("update.url", "http://127.0.0.1:" + this.server.getAddress().getPort() + "/api-releases.json");
    }

    @After
    public void stopServer() {
        this.server.stop(0);
        System.clearProperty("update.url");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        // The dialog's buttons open downloadUrl and websiteUrl from this body.
        byte[] body = ("{\"releases\":[{\"lastrelease\":\"" + this.release + "\",\"downloadUrl\":\"https://example.org/app.apk\",\"websiteUrl\":\"https://example.org/\"}]}").getBytes();
        exchange.sendResponseHeaders(this.status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    @Override
    public void onReceiveValue(Uri[] files) {
        this.files = files;
    }

    public static main start() {
        return Robolectric.buildActivity(main.class).setup().get();
    }

    /**
     * Down at (200, 200), a move at 50 ms and up at 100 ms at the end point, so only the end point
     * differs between swipes.
     */
    public static void swipe(main activity, float toX, float toY) {
        activity.webView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 200, 0));
        activity.webView.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, toX, toY, 0));
        activity.webView.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void opensLastVisitedPageElseStartPage() {
        main first = start();
        String page = "https://www.itslearning.com/course";
        assertEquals("https://www.itslearning.com/", shadowOf(first.webView).getLastLoadedUrl());

        // Calling onPageFinished directly records page as visited; the bridge then returns it and
        // the next start opens it.
        shadowOf(first.webView).getWebViewClient().onPageFinished(first.webView, page);
        assertEquals(page, ((LastUrlBridge) shadowOf(first.webView).getJavascriptInterface("Android")).getLastVisitedUrl());
        assertEquals(page, shadowOf(start().webView).getLastLoadedUrl());
    }

    @Test
    public void fileInputGetsPickedFileOrNull() {
        main activity = start();
        Uri picked = Uri.parse("content://media/picked.pdf");
        // The client starts a chooser with request code 1, the code that onActivityResult answers.
        shadowOf(activity.webView).getWebChromeClient().onShowFileChooser(activity.webView, this, null);
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, chooser.requestCode);
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, this.files);

        // The second chooser's cancel, with no data, delivers null and replaces the array from the
        // first pick.
        shadowOf(activity.webView).getWebChromeClient().onShowFileChooser(activity.webView, this, null);
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertNull(this.files);
    }

    @Test
    public void swipesGoBackAndForwardLongPressReloads() {
        main activity = start();
        ShadowWebView webView = shadowOf(activity.webView);
        webView.pushEntryToHistory("https://www.itslearning.com/a");
        webView.pushEntryToHistory("https://www.itslearning.com/b");
        // From (200, 200): 150 px right does not go back, nor does 300 right with 700 down; 300
        // right and level goes back, and 300 left goes forward.
        swipe(activity, 350, 200);
        swipe(activity, 500, 900);
        assertEquals(0, webView.getGoBackInvocations());
        swipe(activity, 500, 200);
        assertEquals(1, webView.getGoBackInvocations());
        swipe(activity, -100, 200);
        assertEquals(1, webView.getGoForwardInvocations());

        webView.getOnLongClickListener().onLongClick(activity.webView);
        assertEquals(1, webView.getReloadInvocations());
        assertEquals("The page is being reloaded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newerReleaseShowsUpdateDialog() throws InterruptedException {
        // The server's default 5.3 brings no dialog, as the last test shows, while 5.4 does.
        this.release = "5.4";
        main activity = start();
        Launch.awaitUpdateCheck();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("A new version (5.4) is available. Do you want to update now?", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        // The website button opens websiteUrl but keeps the dialog up; the update button opens the
        // APK link and closes it.
        dialog.findViewById(R.id.website_button).performClick();
        assertEquals(Uri.parse("https://example.org/"), shadowOf(activity).getNextStartedActivity().getData());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.update_button).performClick();
        assertEquals(Uri.parse("https://example.org/app.apk"), shadowOf(activity).getNextStartedActivity().getData());
        assertFalse(dialog.isShowing());

        // A new start checks again and shows a fresh dialog, this time closed by cancel.
        start();
        Launch.awaitUpdateCheck();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.cancel_button).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void currentReleaseShowsNothingServerErrorToasts() throws InterruptedException {
        start();
        Launch.awaitUpdateCheck();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(ShadowToast.getLatestToast());

        // With a 404 the check fails, and the toast carries the status.
        this.status = 404;
        start();
        Launch.awaitUpdateCheck();
        assertEquals("Failed to check for updates: HTTP error: 404", ShadowToast.getTextOfLatestToast());
    }
}
