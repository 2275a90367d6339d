/*
 * Turns the web view's JavaScript dialogs and permission prompts into AlertDialogs, and passes
 * progress and title on to the supplied callbacks. Confirm, geolocation and page permission
 * requests all go through ask. ask shows a non-cancelable dialog whose OK or Cancel button reports
 * true or false.
 */
package com.dortarix.kioskbrowser.webview

import android.app.AlertDialog
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.WebView

// Shows the page's alert and confirm, and the permission requests that are not granted by themselves, as dialogs
class DialogUIClient(
    private val webView: KioskWebView,
    private val onProgress: (Any) -> Unit,
    private val onTitle: (Any) -> Unit
) : KioskWebUiClient(webView) {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        onProgress(newProgress)
    }

    override fun onReceivedTitle(view: KioskWebView, title: String) {
        onTitle(title)
    }

    override fun onJsAlert(view: KioskWebView, url: String, message: String, kioskJavascriptResult: KioskJavascriptResult): Boolean {
        // setCancelable(false) means the back key cannot close the alert, so only OK settles the
        // result.
        AlertDialog.Builder(view.context)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ -> kioskJavascriptResult.confirm() }
            .show()
        // true tells the web view this client shows the alert itself.
        return true
    }

    override fun onJsConfirm(view: KioskWebView, url: String, message: String, kioskJavascriptResult: KioskJavascriptResult): Boolean {
        ask(message) { if (it) kioskJavascriptResult.confirm() else kioskJavascriptResult.cancel() }
        return true
    }

    override fun onGeolocationPermissionRequest(origin: String, callback: GeolocationPermissions.Callback) {
        // The third argument false keeps the answer from being retained, so the same origin is
        // asked again on its next request.
        ask("$origin: location") { callback.invoke(origin, it, false) }
    }

    override fun onJsPermissionRequest(request: PermissionRequest) {
        // The message is the origin followed by the requested resource names joined with commas;
        // OK grants all of them together, Cancel denies the whole request.
        ask("${request.origin}: ${request.resources.joinToString()}") {
            if (it) request.grant(request.resources) else request.deny()
        }
    }

    private fun ask(message: String, answer: (Boolean) -> Unit) {
        // Uses the stored web view's context because the geolocation and permission callbacks
        // receive no view.
        AlertDialog.Builder(webView.context)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ -> answer(true) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> answer(false) }
            .show()
    }
}
