/*
 * Copies the app's bundled baseline profile asset into this package's folder under
 * misc/profiles/cur/0 as primary.prof. It acts only for kind 0 and only when that folder already
 * exists, never creating it; a missing asset or a failed write is skipped without a trace.
 * FontsAndProfilesTest shows the copy landing about five seconds after it is scheduled.
 */
package profiles;

import android.content.Context;
import android.os.Environment;
import android.os.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ProfileTask implements Runnable {
    public final Context context;
    public final int kind;

    public ProfileTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind != 0) {
            return;
        }
        File folder = new File(Environment.getDataDirectory(), "misc/profiles/cur/0/" + this.context.getPackageName());
        if (!folder.isDirectory()) {
            return;
        }
        try (InputStream profile = this.context.getAssets().open("dexopt/baseline.prof");
             OutputStream out = new FileOutputStream(new File(folder, "primary.prof"))) {
            FileUtils.copy(profile, out);
        } catch (IOException e) {
            // The app has no baseline profile
        }
    }
}
