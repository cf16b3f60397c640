/*
 * Dispatches touch events by `kind`. Kind 0 feeds them to the activity's gesture detector; any
 * other kind treats a finger lift as a dropdown toggle and records when it happened.
 */
package callbacks;

import android.view.MotionEvent;
import android.view.View;

import may.itslearingweb.main;

import textfield.DropdownIconDelegate;

public final class TouchHandler implements View.OnTouchListener {
    public final Object target;
    public final int kind;

    public TouchHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                return((main) this.target).gestureDetector.onTouchEvent(motionEvent);

            default:
                DropdownIconDelegate dropdownIconDelegate = (DropdownIconDelegate) this.target;
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    long timeDiff = System.currentTimeMillis() - dropdownIconDelegate.popupActivatedAt;
                    // The flag is cleared unless the last activation was at most 300 ms ago
                    if (!(timeDiff >= 0 && timeDiff <= 300)) {
                        dropdownIconDelegate.popupDirty = false;
                    }

                    // After each toggle popupDirty is set and the timestamp renewed. A lift within
                    // 300 ms keeps the flag; a lift 400 ms later, or after the clock moved
                    // backwards, clears it first.
                    dropdownIconDelegate.toggleDropdown();

                    dropdownIconDelegate.popupDirty = true;
                    dropdownIconDelegate.popupActivatedAt = System.currentTimeMillis();
                }

                // Returns false, so the view still receives the event for its own handling.
                return false;
        }
    }
}
