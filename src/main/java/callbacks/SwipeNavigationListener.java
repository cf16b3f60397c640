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
    public final boolean onFling(MotionEvent motionEvent1, MotionEvent motionEvent2, float velocityXValue, float velocityYValue) {
        float deltaX = motionEvent2.getX() - motionEvent1.getX();
        float diffY = motionEvent2.getY() - motionEvent1.getY();

        if (Math.abs(deltaX) <= Math.abs(diffY) || Math.abs(deltaX) <= 200.0f || Math.abs(velocityXValue) <= 200.0f) {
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
