/*
 * Robolectric tests for the text-field icon delegates, DragHelper with the side-sheet tracker, and
 * several BackgroundTask kinds, run over the stub library classes. Tasks run directly on the test
 * thread, so their effects can be checked as soon as run returns. The side-sheet test instead
 * sleeps the clock and runs one main-looper task at a time, and the dropdown test waits real time.
 */
package callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.fragment.app.a_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.y;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.timepicker.e_2;

import dragging.DragHelper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import textfield.ClearIconDelegate;
import textfield.DropdownIconDelegate;
import textfield.PasswordToggleDelegate;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    public final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void processLifecyclePausesThenStops() {
        // Only a differs between the two runs, so the two end states come from its value alone.
        y owner = new y();
        owner.a = 1;
        new BackgroundTask(2, owner).run();
        assertEquals(Lifecycle.State.STARTED, owner.f.state);
        assertTrue(owner.c);
        assertFalse(owner.d);

        owner.a = 0;
        new BackgroundTask(2, owner).run();
        assertEquals(Lifecycle.State.CREATED, owner.f.state);
        assertTrue(owner.d);
    }

    @Test
    public void timePickerAsksForLayout() {
        e_2 view = new e_2(this.context);
        // Layout clears the request left over from construction, so any pending request afterwards
        // can only come from the task.
        view.layout(0, 0, 10, 10);
        new BackgroundTask(3, view).run();
        assertTrue(view.isLayoutRequested());
    }

    @Test
    public void sideSheetSettlesToTarget() {
        View sheet = new View(this.context);
        SideSheetBehavior behavior = new SideSheetBehavior();
        behavior.i = new DragHelper(sheet);
        behavior.i.scroller.startScroll(0, 0, 100, 0, 1000);
        behavior.h = 2;
        a_2 tracker = new a_2(behavior);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());

        // Queues one settling step toward state 3; c stays true while a step is queued, so
        // repeated calls queue no more.
        tracker.a(3);
        // 500 of the 1000 ms have passed, so the sheet is part way along and the step has queued
        // another one.
        SystemClock.sleep(500);
        looper.runOneTask();
        assertTrue(sheet.getLeft() > 0 && sheet.getLeft() < 100);
        assertTrue(tracker.c);

        // At 1100 ms the scroll is past its end, so this step lands the sheet at 100, moves the
        // behavior to state 3 and queues nothing more.
        SystemClock.sleep(600);
        looper.runOneTask();
        assertEquals(100, sheet.getLeft());
        assertEquals(3, behavior.h);
        assertFalse(tracker.c);
    }

    @Test
    public void clearIconFollowsTextAndClears() {
        EditText field = new EditText(this.context);
        field.setText("query");
        View icon = new View(this.context);
        ClearIconDelegate delegate = new ClearIconDelegate(field, icon);
        assertEquals(View.VISIBLE, icon.getVisibility());

        icon.performClick();
        assertEquals(0, field.length());
        assertEquals(View.GONE, icon.getVisibility());
        // Kind 5 shows the icon again while the field is still empty, so that task does not look
        // at the text.
        new BackgroundTask(5, delegate).run();
        assertEquals(View.VISIBLE, icon.getVisibility());
    }

    public static void tap(View field) {
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void dropdownIconTogglesPopup() throws InterruptedException {
        // The field sits in a resumed activity, and the looper is idled so that it is attached
        // before its popup is shown.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AutoCompleteTextView field = new AutoCompleteTextView(activity);
        field.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[]{"Maths", "Music"}));
        activity.setContentView(field);
        shadowOf(Looper.getMainLooper()).idle();
        View icon = new View(activity);
        DropdownIconDelegate delegate = new DropdownIconDelegate(field, icon);

        icon.performClick();
        assertTrue(field.isPopupShowing());
        assertTrue(icon.isActivated());
        tap(field);
        assertFalse(field.isPopupShowing());
        assertFalse(icon.isActivated());
        // A tap straight after the close leaves the list shut; after 301 ms of real time, a tap
        // opens it again.
        tap(field);
        assertFalse(field.isPopupShowing());
        Thread.sleep(301);
        tap(field);
        assertTrue(field.isPopupShowing());

        field.dismissDropDown();
        // The popup is closed outside the delegate; kind 6 then brings the icon back in line and
        // leaves popupDirty false.
        new BackgroundTask(6, delegate).run();
        assertFalse(icon.isActivated());
        assertFalse(delegate.popupDirty);
    }

    @Test
    public void passwordToggleShowsAndHides() {
        EditText field = new EditText(this.context);
        field.setText("secret");
        field.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The cursor at 3 is checked after each toggle, showing that changing the transformation
        // method keeps the selection.
        field.setSelection(3);
        View icon = new View(this.context);
        new PasswordToggleDelegate(field, icon);

        icon.performClick();
        // Showing the text sets the transformation method to null rather than to another method.
        assertNull(field.getTransformationMethod());
        assertTrue(icon.isActivated());
        assertEquals(3, field.getSelectionEnd());
        icon.performClick();
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertFalse(icon.isActivated());
        assertEquals(3, field.getSelectionEnd());
    }
}
