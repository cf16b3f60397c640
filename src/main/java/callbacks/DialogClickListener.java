/*
 * Routes a view click to one of four actions chosen by `kind`: dismissing an AlertDialog, clearing
 * a text field, toggling a dropdown, or switching a field between masked and plain password
 * display. `target` must be the type the matching branch casts it to.
 */
package callbacks;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import textfield.ClearIconDelegate;
import textfield.DropdownIconDelegate;
import textfield.PasswordToggleDelegate;

public final class DialogClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((AlertDialog) this.target).dismiss();
                return;

            case 1:
                ClearIconDelegate clearIconDelegate = (ClearIconDelegate) this.target;
                // Does nothing when the delegate has no edit text. Otherwise the icon is refreshed
                // after clearing so it matches the now empty field.
                if (clearIconDelegate.editText != null) {
                    Editable text = clearIconDelegate.editText.getText();
                    if (text != null) text.clear();
                    clearIconDelegate.refreshIcon();
                }
                return;

            case 2:
                DropdownIconDelegate dropdownIconDelegate = (DropdownIconDelegate) this.target;
                dropdownIconDelegate.toggleDropdown();
                return;

            default:
                PasswordToggleDelegate passwordToggleDelegate = (PasswordToggleDelegate) this.target;
                if (passwordToggleDelegate.editText != null) {
                    // The selection end is saved before the transformation method is swapped and
                    // restored afterwards, so the cursor keeps its place. getSelectionEnd returns
                    // -1 when there is no selection, so only non-negative values are restored.
                    int cursorPosition = passwordToggleDelegate.editText.getSelectionEnd();
                    // A masked field becomes plain text; any other state, including no
                    // transformation at all, becomes masked.
                    if (passwordToggleDelegate.editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        passwordToggleDelegate.editText.setTransformationMethod(null);
                    } else {
                        passwordToggleDelegate.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }

                    if (cursorPosition >= 0) {
                        passwordToggleDelegate.editText.setSelection(cursorPosition);
                    }
                    passwordToggleDelegate.refreshIcon();
                }
                return;
        }
    }
}
