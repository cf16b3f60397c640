/*
 * Reloads the activity's WebView on a long press and confirms with a short toast.
 */
package callbacks;

import android.view.View;
import android.widget.Toast;

import may.itslearingweb.main;

public final class ReloadLongClickListener implements View.OnLongClickListener {
    public final main activity;

    public ReloadLongClickListener(main activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.activity.webView.reload();
        Toast.makeText(this.activity, "The page is being reloaded", Toast.LENGTH_SHORT).show();
        // Returning true consumes the long click, so no further long-press handling runs.
        return true;
    }
}
