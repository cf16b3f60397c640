/*
 * Runs one of three small follow-up actions chosen by `kind`, casting `target` and `payload` to
 * what that action needs: a toast for a failed update check, a randomly delayed ProfileTask on the
 * main looper, or delivery of a Typeface to a FontCallback.
 */
package callbacks;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import fontcallbacks.FontCallback;

import java.util.Random;

import may.itslearingweb.main;

import profiles.HandlerFactory;
import profiles.ProfileTask;

public final class DeferredTask implements Runnable {
    public final Object target;
    public final Object payload;
    public final int kind;

    public DeferredTask(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                main context = (main) this.target;
                Exception e = (Exception) this.payload;

                // Shows the exception message; a null message appears as the text null.
                Toast.makeText(context, "Failed to check for updates: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                return;

            case 1:
                Handler mainHandler = HandlerFactory.createAsync(Looper.getMainLooper());
                Random random = new Random();
                // nextInt(1000) yields 0 to 999, so the task runs 5000 to 5999 ms later; for
                // example, 437 gives 5437 ms.
                int delay = random.nextInt(1000);
                mainHandler.postDelayed(new ProfileTask((Context) this.payload, 0), delay + 5000);
                return;

            default:
                FontCallback fontCallback = (FontCallback) this.target;
                fontCallback.onFontRetrieved((Typeface) this.payload);
                return;
        }
    }
}
