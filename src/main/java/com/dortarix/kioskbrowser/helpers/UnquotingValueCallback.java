/*
 * Adapts a Kotlin one-argument function to a WebView ValueCallback by dropping the first and last
 * characters of each string result before passing it on.
 */
package com.dortarix.kioskbrowser.helpers;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import kotlin.jvm.functions.Function1;

public final class UnquotingValueCallback implements ValueCallback<String> {
    public final Function1 callback;

    public UnquotingValueCallback(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void onReceiveValue(String quoted) {
        String unquoted = null;

        // Strip the surrounding quotes of the JavaScript string result
        if (!TextUtils.isEmpty(quoted)) {
            // For example, the 5-character result "abc" with its quotes becomes substring(1, 4),
            // which is abc; a null or empty input passes null on.
            unquoted = quoted.substring(1, quoted.length() - 1);
        }

        callback.invoke(unquoted);
    }
}
