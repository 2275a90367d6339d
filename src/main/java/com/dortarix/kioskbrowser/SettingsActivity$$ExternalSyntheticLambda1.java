package com.dortarix.kioskbrowser;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsActivity$$ExternalSyntheticLambda1 implements DialogInterface.OnClickListener {

    // 0: cancel of the settings PIN dialog, 1: cancel of an HTTP auth request, otherwise finish the activity
    public final int kind;
    public final Object target;

    public SettingsActivity$$ExternalSyntheticLambda1(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                settingsActivity.finish();
                dialog.dismiss();
                return;
            case 1:
                HttpAuthHandler handler = (HttpAuthHandler) this.target;
                Intrinsics.checkNotNullParameter(handler, "$handler");
                handler.cancel();
                return;
            default:
                Activity activity = (Activity) this.target;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                activity.finish();
                return;
        }
    }
}
