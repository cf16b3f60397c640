// Stand-in for Material's side-sheet settling tracker (an AAR): posts its settling step on the main looper.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;

import callbacks.BackgroundTask;

import com.google.android.material.sidesheet.SideSheetBehavior;

public class a_2 {
    public final SideSheetBehavior e;
    public int b;
    public boolean c;

    public a_2(SideSheetBehavior behavior) {
        this.e = behavior;
    }

    public void a(int state) {
        this.b = state;
        if (!this.c) {
            // Posts through a main-looper Handler, unlike Material's tracker, which posts the step
            // on the sheet view's next animation frame.
            new Handler(Looper.getMainLooper()).post(new BackgroundTask(4, this));
            this.c = true;
        }
    }
}
