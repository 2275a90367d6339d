package com.dortarix.kioskbrowser

import com.dortarix.kioskbrowser.webview.jsinterface.JsAppInterface
import com.dortarix.kioskbrowser.webview.jsinterface.JsBroadcastReceiverInterface
import com.dortarix.kioskbrowser.webview.jsinterface.JsIntentInterface

/**
 * Serves as the callback for three JavaScript interfaces and relays each call through
 * runOnUiThread to the activity, either as a named action or as script to evaluate in the web
 * view.
 */
class WebViewBridge(private val activity: MainActivity) : JsAppInterface.ActionCallback,
    JsIntentInterface.ActionCallback, JsBroadcastReceiverInterface.ActionCallback {
    override fun performAction(value: String) {
        activity.runOnUiThread(JsActionRunnable(activity,value,1));
    }

    override fun runJavascriptOnUiThread(js: String) {
        activity.runOnUiThread(JsActionRunnable(activity, js, 0))
    }
}
