/*
 * Wraps a WebView JsResult so subclass callbacks can answer a page dialog by calling confirm or
 * cancel.
 */
package com.dortarix.kioskbrowser.webview;

import android.webkit.JsResult;

public class KioskJavascriptResult {

    JsResult impl;

    public KioskJavascriptResult(JsResult impl) {
        this.impl = impl;
    }

    public void confirm() {
        impl.confirm();
    }

    public void cancel() {
        impl.cancel();
    }
}
