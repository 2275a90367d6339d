package com.dortarix.kioskbrowser

import android.webkit.ValueCallback

// The result of the evaluated script is ignored.
internal class JsValueCallback(private val classId: Int) : ValueCallback<String> {
    public override fun onReceiveValue(value: String?) {
        when(classId){
            else -> {
                val s = value;
            }
        }
    }
}
