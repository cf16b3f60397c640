/*
 * Runs one of several unrelated jobs chosen by `kind`, and each job casts `target` to the type it
 * expects. Kind 0 fetches release data over HTTP, parses it, and hands either an update prompt or
 * an error toast back to the UI thread. Kind 1 builds emoji metadata from a fetched font and
 * reports it to a registered callback. The other kinds forward to lifecycle, time picker, side
 * sheet and text field helpers. A `kind` paired with the wrong `target` type fails with
 * ClassCastException at the cast.
 */
package callbacks;

import android.graphics.Typeface;

import androidx.emoji2.text.n_2;
import androidx.fragment.app.a_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.y;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.timepicker.e_2;

import dragging.DragHelper;

import emojiloading.MetadataCallback;

import emojimetadata.EmojiMetadata;

import fontfiles.FontFiles;

import fontrequest.FontResult;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.MappedByteBuffer;

import may.itslearingweb.main;

import org.json.JSONObject;

import textfield.ClearIconDelegate;
import textfield.DropdownIconDelegate;

import tracing.TraceSections;

import typefaces.TypefaceBuilder;

public final class BackgroundTask implements Runnable {
    /**
     * Receiver of the job; its runtime type must match what the chosen `kind` branch casts it to.
     */
    public final Object target;
    /**
     * Selects the branch in run(); any value outside 0 to 5 falls through to the dropdown icon
     * branch.
     */
    public final int kind;

    public BackgroundTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                main context = (main) this.target;
                HttpURLConnection connection = null;
                try {
                    // The endpoint can be overridden with the update.url system property. Both
                    // timeouts below are 1000 ms, so a slow server ends in the catch block instead
                    // of stalling the job.
                    URL url = new URL(System.getProperty("update.url", "https://updates.example/private/APK/api-releases.json"));
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    connection.setConnectTimeout(1000);
                    connection.setReadTimeout(1000);

                    connection.connect();

                    // Any status other than 200 is turned into an exception, so it takes the same
                    // error path as network and parse failures.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStreamReader reader = new InputStreamReader(connection.getInputStream());
                        StringBuilder response = new StringBuilder();
                        char[] buffer = new char[1024];
                        int bytesRead;
                        // Reads in 1024-char chunks and appends only the count actually read, so a
                        // final partial chunk of 300 chars adds 300 and not 1024.
                        while ((bytesRead = reader.read(buffer)) != -1) {
                            response.append(buffer, 0, bytesRead);
                        }

                        reader.close();

                        JSONObject json = new JSONObject(response.toString());
                        // Only the first entry of the releases array is used. A missing array, an
                        // empty array or a missing key throws JSONException and ends in the error
                        // toast.
                        JSONObject latestRelease = json.getJSONArray("releases").getJSONObject(0);
                        String lastRelease = latestRelease.getString("lastrelease");
                        String downloadUrl = latestRelease.getString("downloadUrl");
                        String websiteUrl = latestRelease.getString("websiteUrl");

                        // The version check and the dialog are posted to the UI thread because
                        // views may only be touched there.
                        context.runOnUiThread(new UpdateDialogTask(context, lastRelease, downloadUrl, websiteUrl, 0));
                    } else {
                        throw new Exception("HTTP error: " + connection.getResponseCode());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure is shown to the user as a toast through DeferredTask kind 0.
                    context.runOnUiThread(new DeferredTask(context, e, 0));
                } finally {
                    // Runs on success and failure alike; connection is still null only if building
                    // the URL or opening the connection threw.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                return;

            case 1:
                n_2 loader = (n_2) this.target;

                // Returns without loading when loader.h is null at this check, which is read while
                // holding the loader.d monitor.
                synchronized (loader.d) {
                    if (loader.h == null) {
                        return;
                    }
                }

                try {
                    FontResult fontResult = loader.b();
                    int resultCode = fontResult.resultCode;
                    if (resultCode == 2) {
                        synchronized (loader.d) {
                        }
                    }

                    // Any nonzero result code aborts here; the exception is caught below and
                    // routed to onFailed.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }

                    EmojiMetadata metadata;
                    try {
                        // Trace sections are nested, and each end() sits in a finally, so every
                        // begin stays paired with an end even when building or parsing throws.
                        TraceSections.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");

                        Typeface typeface = TypefaceBuilder.build(loader.a, new FontResult[]{fontResult}, 0);
                        MappedByteBuffer byteBuffer = FontFiles.map(loader.a, fontResult.uri);
                        // Both the typeface and the mapped buffer are required; if either is null,
                        // this is reported as a failure.
                        if (byteBuffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }

                        try {
                            TraceSections.begin("EmojiCompat.MetadataRepo.create");
                            metadata = new EmojiMetadata(typeface, MetadataCallback.readMetadata(byteBuffer));
                        } finally {
                            TraceSections.end();
                        }
                    } finally {
                        TraceSections.end();
                    }

                    // The callback is read again under the lock because it may have changed since
                    // the early check; if it is now null, the result is dropped.
                    synchronized (loader.d) {
                        MetadataCallback callback = loader.h;
                        if (callback != null) {
                            callback.onLoaded(metadata);
                        }
                    }
                    // loader.a() is called on both the success path and the failure path.
                    loader.a();
                } catch (Throwable throwable) {
                    synchronized (loader.d) {
                        MetadataCallback callback = loader.h;
                        if (callback != null) {
                            callback.onFailed(throwable);
                        }
                    }
                    loader.a();
                }
                return;

            case 2:
                y processOwner = (y) this.target;
                // ON_PAUSE is dispatched only when b is 0. Because c is set first, the check below
                // can dispatch ON_STOP in the same run when a is also 0, so pause always comes
                // before stop.
                if (processOwner.b == 0) {
                    processOwner.c = true;
                    processOwner.f.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (processOwner.a == 0 && processOwner.c) {
                    processOwner.f.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    processOwner.d = true;
                }
                return;

            case 3:
                e_2 timePickerView = (e_2) this.target;
                timePickerView.m();
                return;

            case 4:
                a_2 settlingTracker = (a_2) this.target;
                settlingTracker.c = false;

                SideSheetBehavior sideSheetBehavior = settlingTracker.e;
                DragHelper dragHelper = sideSheetBehavior.i;
                // While continueSettling() reports more movement, a(b) is called again; otherwise
                // r(b) is called only when h equals 2.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    settlingTracker.a(settlingTracker.b);
                } else if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.r(settlingTracker.b);
                }
                return;

            case 5:

                ClearIconDelegate clearIconDelegate = (ClearIconDelegate) this.target;
                clearIconDelegate.animateIcon(true);
                return;

            default:

                DropdownIconDelegate dropdownIconDelegate = (DropdownIconDelegate) this.target;
                // Both the icon's checked state and popupDirty mirror whether the popup is showing
                // at the moment this runs.
                boolean dropdownVisible = dropdownIconDelegate.autoCompleteTextView.isPopupShowing();
                dropdownIconDelegate.setIconChecked(dropdownVisible);
                dropdownIconDelegate.popupDirty = dropdownVisible;
                return;
        }
    }
}
