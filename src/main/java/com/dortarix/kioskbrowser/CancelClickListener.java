/*
 * Serves as a dialog button listener whose action depends on kind. It finishes the
 * SettingsActivity and dismisses the dialog, cancels an HttpAuthHandler, or finishes any other
 * Activity.
 */
package com.dortarix.kioskbrowser;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;

public final class CancelClickListener implements DialogInterface.OnClickListener {

    // 0: cancel of the settings PIN dialog, 1: cancel of an HTTP auth request, otherwise finish the activity
    public final int kind;
    /**
     * Cast on click to the type that kind selects, so a mismatched pair throws ClassCastException.
     */
    public final Object target;

    public CancelClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                settingsActivity.finish();
                dialog.dismiss();
                return;
            case 1:
                HttpAuthHandler handler = (HttpAuthHandler) this.target;
                handler.cancel();
                return;
            default:
                Activity activity = (Activity) this.target;
                activity.finish();
                return;
        }
    }
}
