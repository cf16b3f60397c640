/*
 * Moves a view to follow its own OverScroller: callers start a scroll on scroller, then call
 * continueSettling once per frame until it returns false.
 */
package dragging;

import android.view.View;
import android.widget.OverScroller;

public final class DragHelper {
    public final View view;
    public final OverScroller scroller;

    public DragHelper(View view) {
        this.view = view;
        this.scroller = new OverScroller(view.getContext());
    }

    public boolean continueSettling() {
        boolean scrolling = this.scroller.computeScrollOffset();
        this.view.offsetLeftAndRight(this.scroller.getCurrX() - this.view.getLeft());
        this.view.offsetTopAndBottom(this.scroller.getCurrY() - this.view.getTop());
        // On the step past the scroll's end, computeScrollOffset still returns true after jumping
        // to the final position, but isFinished is then true, so that step moves the view and
        // returns false.
        return scrolling && !this.scroller.isFinished();
    }
}
