/*
 * Opens a fixed URL with an ACTION_VIEW intent so another app handles it, then dismisses the
 * dialog the button belongs to. UpdateDialogTask uses it for the download button.
 */
package callbacks;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import may.itslearingweb.main;

public final class OpenUrlClickListener implements View.OnClickListener {
    public final main activity;
    public final String url;
    public final AlertDialog dialog;

    public OpenUrlClickListener(main activity, String url, AlertDialog dialog) {
        this.activity = activity;
        this.url = url;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.url)));
        this.dialog.dismiss();
    }
}
