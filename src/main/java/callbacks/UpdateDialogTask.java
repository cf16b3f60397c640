/*
 * Shows an update prompt in two steps selected by `kind`. Kind 0 decides whether the fetched
 * version needs a prompt; kind 1 inflates a custom dialog showing that version, with buttons to
 * download, dismiss or visit the website. BackgroundTask creates kind 0 with the values parsed
 * from the release data, and kind 0 re-posts itself as kind 1 with the same values.
 */
package callbacks;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import may.itslearingweb.R;
import may.itslearingweb.main;

public final class UpdateDialogTask implements Runnable {
    public final main activity;
    public final String version;
    public final String downloadUrl;
    public final String websiteUrl;
    public final int kind;

    public UpdateDialogTask(main activity, String version, String downloadUrl, String websiteUrl, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.version = version;
        this.downloadUrl = downloadUrl;
        this.websiteUrl = websiteUrl;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Prompt only when the latest published release differs from "5.3"
                if (!"5.3".equals(this.version)) {
                    // runOnUiThread runs the action immediately when already on the UI thread, so
                    // this normally builds the dialog straight away.
                    this.activity.runOnUiThread(new UpdateDialogTask(this.activity, this.version, this.downloadUrl, this.websiteUrl, 1));
                }
                return;

            default:
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                LayoutInflater inflater = LayoutInflater.from(this.activity);
                // Inflated with no parent; the dialog supplies the container once setView attaches
                // the view.
                View dialogView = inflater.inflate(R.layout.alert_dialog, null);
                builder.setView(dialogView);

                ImageView iconView = dialogView.findViewById(R.id.dialog_icon);
                TextView titleView = dialogView.findViewById(R.id.dialog_title);
                TextView messageView = dialogView.findViewById(R.id.dialog_message);
                Button updateButton = dialogView.findViewById(R.id.update_button);
                Button cancelButton = dialogView.findViewById(R.id.cancel_button);
                Button websiteButton = dialogView.findViewById(R.id.website_button);

                iconView.setImageResource(android.R.drawable.ic_dialog_info);
                titleView.setText("Update Available");
                messageView.setText("A new version (" + this.version + ") is available. Do you want to update now?");

                // The dialog is created before the listeners are attached because the download and
                // cancel listeners need it in order to dismiss it.
                AlertDialog dialog = builder.create();

                updateButton.setOnClickListener(new OpenUrlClickListener(this.activity, this.downloadUrl, dialog));
                cancelButton.setOnClickListener(new DialogClickListener(0, dialog));
                // The website button opens the site without dismissing, so the prompt stays open.
                websiteButton.setOnClickListener(new ViewUrlClickListener(this.activity, this.websiteUrl));
                dialog.show();
                return;
        }
    }
}
