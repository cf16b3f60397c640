/*
 * Robolectric tests for loading emoji metadata from a font file, the delayed baseline-profile copy
 * and the font callback, each running a task object directly on the test thread. load runs a
 * loader over a Uri with a Recorder or with no callback. font writes a minimal OpenType file, so
 * readMetadata has a real meta table to search. The profile test stages an APK that holds the
 * asset, then advances the main looper to show the copy waits about five seconds.
 */
package callbacks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import androidx.emoji2.text.n_2;

import emojiloading.MetadataCallback;

import emojimetadata.EmojiMetadata;

import fontcallbacks.FontCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FontsAndProfilesTest {
    /**
     * Keeps whatever each callback passes, so a field left null shows that its callback never ran.
     */
    public static final class Recorder extends MetadataCallback implements FontCallback {
        public EmojiMetadata metadata;
        public Throwable failure;
        public Typeface typeface;

        @Override
        public void onLoaded(EmojiMetadata metadata) {
            this.metadata = metadata;
        }

        @Override
        public void onFailed(Throwable throwable) {
            this.failure = throwable;
        }

        @Override
        public void onFontRetrieved(Typeface typeface) {
            this.typeface = typeface;
        }
    }

    // An OpenType file whose only table is a meta table with one data map
    public static Uri font(int tag, byte[] data) throws IOException {
        // A 12-byte header, a 16-byte table record, a 16-byte meta header and a 12-byte map add up
        // to 56, followed by the data, so 5 data bytes make a 61-byte file.
        ByteBuffer font = ByteBuffer.allocate(56 + data.length);
        font.putInt(0x00010000).putShort((short) 1).putShort((short) 16).putInt(0);
        font.putInt(MetadataCallback.META_TAG).putInt(0).putInt(28).putInt(28 + data.length);
        font.putInt(1).putInt(0).putInt(0).putInt(1);
        // The map's offset 28 counts from the meta table, which itself starts at 28, so the data
        // begins at byte 56, right after the header bytes.
        font.putInt(tag).putInt(28).putInt(data.length).put(data);
        File file = File.createTempFile("emoji", ".ttf");
        Files.write(file.toPath(), font.array());
        return Uri.fromFile(file);
    }

    public static Recorder load(Uri uri, boolean withCallback) {
        n_2 loader = new n_2(RuntimeEnvironment.getApplication(), uri);
        Recorder recorder = new Recorder();
        loader.h = withCallback ? recorder : null;
        // Runs on this thread, so the callback has already fired when run returns.
        new BackgroundTask(1, loader).run();
        // The loader clears its callback at the end of every load.
        assertNull(loader.h);
        return recorder;
    }

    @Test
    public void loaderHandsEmojiMetadataOrFailure() throws IOException {
        byte[] data = {4, 3, 2, 1, 0};
        Recorder loaded = load(font(MetadataCallback.EMJI_TAG, data), true);
        assertNotNull(loaded.metadata.typeface);
        // ByteBuffer equality compares the remaining bytes, so the slice must hold exactly these
        // five bytes, starting at position 0.
        assertEquals(ByteBuffer.wrap(data), loaded.metadata.data);

        // A map tag other than EMJI_TAG makes readMetadata throw, and onFailed receives that
        // IOException.
        assertTrue(load(font(0x44617461, data), true).failure instanceof IOException);
        assertEquals("fetchFonts result is not OK. (1)", load(Uri.fromFile(new File("/missing.ttf")), true).failure.getMessage());

        Recorder dropped = load(font(MetadataCallback.EMJI_TAG, data), false);
        assertNull(dropped.metadata);
        assertNull(dropped.failure);
    }

    @Test
    public void profileInstallCopiesBaselineProfileLater() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File folder = new File(Environment.getDataDirectory(), "misc/profiles/cur/0/" + app.getPackageName());
        File installed = new File(folder, "primary.prof");
        // Created here because ProfileTask does nothing when the folder is missing; the test app
        // has no asset yet, so the first run writes nothing.
        folder.mkdirs();
        installed.delete();

        new profiles.ProfileTask(app, 0).run();
        assertFalse(installed.exists());

        byte[] profile = {'p', 'r', 'o', 0};
        File apk = File.createTempFile("profile", ".apk");
        // An APK is a zip, so the assets/ entry becomes an asset once its path is added to the
        // AssetManager.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/dexopt/baseline.prof"));
            zip.write(profile);
        }
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        new DeferredTask(null, new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        }, 1).run();

        // 4999 ms is just short of the delay, so there is no copy yet; one more second passes 5000
        // ms and the file appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
        assertFalse(installed.exists());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1001));
        assertArrayEquals(profile, Files.readAllBytes(installed.toPath()));
    }

    @Test
    public void fontCallbackGetsTypeface() {
        Recorder recorder = new Recorder();
        new DeferredTask(recorder, Typeface.MONOSPACE, 2).run();
        assertSame(Typeface.MONOSPACE, recorder.typeface);
    }
}
