// Stand-in for a Material time-picker view (an AAR).
package com.google.android.material.timepicker;

import android.content.Context;
import android.view.View;

public class e_2 extends View {
    public e_2(Context context) {
        super(context);
    }

    public void m() {
        requestLayout();
    }
}
