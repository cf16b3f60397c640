/*
 * Turns horizontal flings into WebView back and forward navigation, and declines mostly vertical
 * scrolls so other handlers get them.
 */
package callbacks;

import android.view.GestureDetector;
import android.view.MotionEvent;

import may.itslearingweb.main;

public final class SwipeNavigationListener extends GestureDetector.SimpleOnGestureListener {
    public final main activity;

    public SwipeNavigationListener(main activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        float deltaX = e2.getX() - e1.getX();
        float deltaY = e2.getY() - e1.getY();

        // A fling counts only if it is more horizontal than vertical and both its distance and its
        // horizontal speed exceed 200. For example, deltaX 250, deltaY 40 and velocityX 600 pass,
        // and since deltaX is positive (rightward) the WebView goes back.
        if (Math.abs(deltaX) <= Math.abs(deltaY) || Math.abs(deltaX) <= 200.0f || Math.abs(velocityX) <= 200.0f) {
            return false;
        }

        if (deltaX > 0.0f) {
            if (this.activity.webView.canGoBack()) {
                this.activity.webView.goBack();
            }
        } else {
            if (this.activity.webView.canGoForward()) {
                this.activity.webView.goForward();
            }
        }
        // Returns true for any accepted fling, even when there was no history to move through.
        return true;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (Math.abs(distanceY) > Math.abs(distanceX)) {
            return false;
        }

        return super.onScroll(e1, e2, distanceX, distanceY);
    }

}
