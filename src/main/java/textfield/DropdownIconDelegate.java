/*
 * Opens and closes an AutoCompleteTextView's dropdown from an icon click or a touch on the field,
 * keeping the icon activated while the list is meant to be open. When popupDirty is set, the next
 * toggleDropdown only clears it and changes nothing, so exactly one toggle is skipped.
 */
package textfield;

import android.view.View;
import android.widget.AutoCompleteTextView;

import callbacks.DialogClickListener;
import callbacks.TouchHandler;

public final class DropdownIconDelegate {
    public final AutoCompleteTextView autoCompleteTextView;
    public final View icon;
    public boolean popupDirty;
    public long popupActivatedAt;

    public DropdownIconDelegate(AutoCompleteTextView autoCompleteTextView, View icon) {
        this.autoCompleteTextView = autoCompleteTextView;
        this.icon = icon;
        this.icon.setOnClickListener(new DialogClickListener(2, this));
        this.autoCompleteTextView.setOnTouchListener(new TouchHandler(1, this));
    }

    public void toggleDropdown() {
        if (this.popupDirty) {
            this.popupDirty = false;
            return;
        }
        boolean open = !this.autoCompleteTextView.isPopupShowing();
        if (open) {
            this.autoCompleteTextView.requestFocus();
            this.autoCompleteTextView.showDropDown();
        } else {
            this.autoCompleteTextView.dismissDropDown();
        }
        // open is decided before the call, so the icon follows the requested state rather than a
        // later isPopupShowing check.
        this.setIconChecked(open);
    }

    public void setIconChecked(boolean checked) {
        this.icon.setActivated(checked);
    }
}
