// Stand-in for AndroidX emoji2's font-provider loader: opens the font's Uri through the ContentResolver.
package androidx.emoji2.text;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import emojiloading.MetadataCallback;

import fontrequest.FontResult;

import java.io.IOException;

public class n_2 {
    public final Context a;
    public final Uri uri;
    public final Object d = new Object();
    public MetadataCallback h;

    public n_2(Context context, Uri uri) {
        this.a = context;
        this.uri = uri;
    }

    /**
     * This stub only opens the Uri, reporting code 0 when it opens and 1 when that throws;
     * emoji2's loader instead fetches fonts from a font provider for its FontRequest.
     */
    public FontResult b() {
        try (ParcelFileDescriptor descriptor = this.a.getContentResolver().openFileDescriptor(this.uri, "r")) {
            return new FontResult(this.uri, 0);
        } catch (IOException e) {
            return new FontResult(this.uri, 1);
        }
    }

    public void a() {
        synchronized (this.d) {
            this.h = null;
        }
    }
}
