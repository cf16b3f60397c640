/*
 * Pairs a loaded emoji Typeface with the metadata bytes read from its font, as handed to onLoaded.
 */
package emojimetadata;

import android.graphics.Typeface;

import java.nio.ByteBuffer;

public final class EmojiMetadata {
    public final Typeface typeface;
    public final ByteBuffer data;

    public EmojiMetadata(Typeface typeface, ByteBuffer data) {
        this.typeface = typeface;
        this.data = data;
    }
}
