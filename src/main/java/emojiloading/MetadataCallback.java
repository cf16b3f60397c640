/*
 * Receives the outcome of an emoji metadata load through onLoaded or onFailed, and finds that
 * metadata in a memory-mapped OpenType font. readMetadata searches the table directory for the
 * META_TAG table, then that table's data maps for EMJI_TAG, and returns a buffer over just that
 * map's bytes.
 */
package emojiloading;

import emojimetadata.EmojiMetadata;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;

public abstract class MetadataCallback {
    public static final int META_TAG = 0x6D657461;
    public static final int EMJI_TAG = 0x456D6A69;

    public abstract void onLoaded(EmojiMetadata metadata);

    public abstract void onFailed(Throwable throwable);

    // The OpenType table directory, then the meta table's data maps; offsets are from the start of the meta table
    public static ByteBuffer readMetadata(MappedByteBuffer font) throws IOException {
        int tableCount = font.getShort(4) & 0xFFFF;
        for (int i = 0; i < tableCount; i++) {
            // The directory header takes 12 bytes and each record 16 (tag, checksum, offset,
            // length), so record 1 starts at 28 and its offset sits at record + 8.
            int record = 12 + 16 * i;
            if (font.getInt(record) == META_TAG) {
                int meta = font.getInt(record + 8);
                int mapCount = font.getInt(meta + 12);
                for (int j = 0; j < mapCount; j++) {
                    int map = meta + 16 + 12 * j;
                    if (font.getInt(map) == EMJI_TAG) {
                        // duplicate shares the mapped bytes but has its own position and limit, so
                        // font is left unchanged; slice then makes index 0 the first data byte.
                        ByteBuffer data = font.duplicate();
                        data.position(meta + font.getInt(map + 4));
                        data.limit(data.position() + font.getInt(map + 8));
                        return data.slice();
                    }
                }
            }
        }
        throw new IOException("Cannot read metadata.");
    }
}
