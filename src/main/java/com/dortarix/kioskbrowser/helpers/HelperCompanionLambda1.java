package com.dortarix.kioskbrowser.helpers;

import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class HelperCompanionLambda1 implements ValueCallback<String> {
    public final WebView view;
    public final String key;
    public final Function1 callback;

    public HelperCompanionLambda1(WebView view, String key, Function1 callback) {
        this.view = view;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void onReceiveValue(String value) {
        String quoted = value;
        WebView webView = this.view;
        String metaKey = this.key;
        Function1 resultCallback = this.callback;

        // Only read the meta tag's content when the first lookup returned something
        if (!TextUtils.isEmpty(quoted) && !Intrinsics.areEqual(quoted, "null")) {
            webView.evaluateJavascript("javascript:document.querySelector('meta[http-equiv=\"" + metaKey + "\"]').content", new UnquotingValueCallback(resultCallback));
        } else {
            resultCallback.invoke(null);
        }
    }
}
