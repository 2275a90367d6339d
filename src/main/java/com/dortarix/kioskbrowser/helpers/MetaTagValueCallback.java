/*
 * The second step of a meta tag lookup. The first script's result decides whether a second script
 * reads the tag's content, which UnquotingValueCallback then hands to the caller's function;
 * otherwise the function gets null at once.
 */
package com.dortarix.kioskbrowser.helpers;

import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import kotlin.jvm.functions.Function1;

public final class MetaTagValueCallback implements ValueCallback<String> {
    public final WebView view;
    public final String key;
    public final Function1 callback;

    public MetaTagValueCallback(WebView view, String key, Function1 callback) {
        this.view = view;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void onReceiveValue(String value) {
        // Only read the meta tag's content when the first lookup returned something
        if (!TextUtils.isEmpty(value) && !"null".equals(value)) {
            view.evaluateJavascript("javascript:document.querySelector('meta[http-equiv=\"" + key + "\"]').content", new UnquotingValueCallback(callback));
        } else {
            // An empty result or the text null means the page has no such tag, so the caller
            // learns of it with null and no second script runs.
            callback.invoke(null);
        }
    }
}
