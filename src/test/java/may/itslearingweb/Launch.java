/*
 * Prints rather than asserts: after start it reports the page the WebView loaded, then either the
 * update dialog's title and message or the latest toast. MainTest reuses awaitUpdateCheck.
 */
package may.itslearingweb;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

// The start run: main as Android starts it, against the update server that -Dupdate.url names
@RunWith(RobolectricTestRunner.class)
public class Launch {
    // Until the update dialog or a toast shows, five seconds at most
    public static void awaitUpdateCheck() throws InterruptedException {
        // 250 rounds of 20 ms; each round idles the main looper, so results posted from the
        // background check get run.
        for (int i = 0; i < 250 && ShadowAlertDialog.getLatestAlertDialog() == null && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void start() throws InterruptedException {
        // setup runs create, start and resume, so onCreate has launched its background thread
        // before the wait begins.
        main activity = Robolectric.buildActivity(main.class).setup().get();
        awaitUpdateCheck();
        System.out.println("Page: " + shadowOf(activity.webView).getLastLoadedUrl());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null) {
            System.out.println(((TextView) dialog.findViewById(R.id.dialog_title)).getText());
            System.out.println(((TextView) dialog.findViewById(R.id.dialog_message)).getText());
        } else {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
