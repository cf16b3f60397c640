/*
 * A font Uri with its fetch result code; TypefaceBuilder only builds from entries whose code is 0.
 */
package fontrequest;

import android.net.Uri;

public final class FontResult {
    public final Uri uri;
    public final int resultCode;

    public FontResult(Uri uri, int resultCode) {
        this.uri = uri;
        this.resultCode = resultCode;
    }
}
