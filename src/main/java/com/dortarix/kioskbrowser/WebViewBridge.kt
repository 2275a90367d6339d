package com.dortarix.kioskbrowser

class WebViewBridge(private val activity: MainActivity) {
    fun performAction(value: String) {
        activity.runOnUiThread(JsActionRunnable(activity,value,1));
    }
}
