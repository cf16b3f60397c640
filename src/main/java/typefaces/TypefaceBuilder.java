/*
 * Builds a Typeface in the given style from the first font with result code 0, opening its Uri
 * read-only. An empty array, no such font, or any failure on that font gives null, and later fonts
 * are never tried.
 */
package typefaces;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

import fontrequest.FontResult;

public final class TypefaceBuilder {
    public static Typeface build(Context context, FontResult[] fonts, int style) {
        for (FontResult font : fonts) {
            if (font.resultCode == 0) {
                try (ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(font.uri, "r")) {
                    return Typeface.create(new Typeface.Builder(descriptor.getFileDescriptor()).build(), style);
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }
}
