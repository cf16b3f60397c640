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
                ClearIconDelegate autocompModule = (ClearIconDelegate) this.target;
                if (autocompModule.editText != null) {
                    Editable text_oldautocomp = autocompModule.editText.getText();
                    if (text_oldautocomp != null) text_oldautocomp.clear();
                    autocompModule.refreshIcon();
                }
                return;

            case 2:
                DropdownIconDelegate autocompModule1 = (DropdownIconDelegate) this.target;
                autocompModule1.toggleDropdown();
                return;

            default:
                PasswordToggleDelegate googleModule = (PasswordToggleDelegate) this.target;
                if (googleModule.editText != null) {
                    int cursorPosition = googleModule.editText.getSelectionEnd();
                    if (googleModule.editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        googleModule.editText.setTransformationMethod(null);
                    } else {
                        googleModule.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }

                    if (cursorPosition >= 0) {
                        googleModule.editText.setSelection(cursorPosition);
                    }
                    googleModule.refreshIcon();
                }
                return;
        }
    }
}
