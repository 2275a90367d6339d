package com.dortarix.kioskbrowser.helpers;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import kotlin.jvm.functions.Function1;

public final class UnquotingValueCallback implements ValueCallback {
    public final Function1 callback;

    public UnquotingValueCallback(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void onReceiveValue(Object value) {
        String quoted = (String) value;
        Function1 resultCallback = this.callback;
        String unquoted = null;

        // Strip the surrounding quotes of the JavaScript string result
        if (!TextUtils.isEmpty(quoted)) {
            int startIndex = 1;
            int endIndex = quoted.length() - 1;
            unquoted = quoted.substring(startIndex, endIndex);
        }

        resultCallback.invoke(unquoted);
    }
}
