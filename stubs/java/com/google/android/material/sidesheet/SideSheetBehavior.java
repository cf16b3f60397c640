// Stand-in for Material's SideSheetBehavior (an AAR): its drag helper and state.
package com.google.android.material.sidesheet;

import dragging.DragHelper;

/**
 * Extends nothing here, whereas Material's SideSheetBehavior is a CoordinatorLayout.Behavior
 * generic over its view.
 */
public class SideSheetBehavior {
    public DragHelper i;
    public int h;

    public void r(int state) {
        this.h = state;
    }
}
