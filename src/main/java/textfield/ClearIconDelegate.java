/*
 * Shows an icon only while its EditText holds text; the constructor installs the icon's click
 * listener, which empties the field in WidgetsTest, and sets the first visibility.
 */
package textfield;

import android.view.View;
import android.widget.EditText;

import callbacks.DialogClickListener;

public final class ClearIconDelegate {
    public final EditText editText;
    public final View icon;

    public ClearIconDelegate(EditText editText, View icon) {
        this.editText = editText;
        this.icon = icon;
        this.icon.setOnClickListener(new DialogClickListener(1, this));
        this.refreshIcon();
    }

    public void refreshIcon() {
        this.animateIcon(this.editText.length() > 0);
    }

    public void animateIcon(boolean show) {
        // GONE, so the hidden icon also frees its space.
        this.icon.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
