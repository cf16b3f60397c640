/*
 * Opens its URL with an ACTION_VIEW intent on click. Unlike OpenUrlClickListener, it leaves any
 * dialog it sits in open.
 */
package callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import may.itslearingweb.main;

public final class ViewUrlClickListener implements View.OnClickListener {
    public final main activity;
    public final String url;

    public ViewUrlClickListener(main activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.url)));
    }
}
