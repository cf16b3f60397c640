/*
 * Marks an icon activated while its EditText shows plain text, that is, while its transformation
 * method is anything but a PasswordTransformationMethod; WidgetsTest shows a click switching
 * between null and the password method.
 */
package textfield;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import callbacks.DialogClickListener;

public final class PasswordToggleDelegate {
    public final EditText editText;
    public final View icon;

    public PasswordToggleDelegate(EditText editText, View icon) {
        this.editText = editText;
        this.icon = icon;
        this.icon.setOnClickListener(new DialogClickListener(3, this));
        this.refreshIcon();
    }

    public void refreshIcon() {
        this.icon.setActivated(!(this.editText.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
