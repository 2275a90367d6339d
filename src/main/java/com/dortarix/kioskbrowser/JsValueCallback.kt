package com.dortarix.kioskbrowser

import android.webkit.ValueCallback

// The result of the evaluated script is ignored.
internal class JsValueCallback : ValueCallback<String> {
    /**
     * value may be null, and nothing reads it.
     */
    public override fun onReceiveValue(value: String?) {
    }
}
