/*
 * Drives the page lifecycle of MainActivity's WebView, showing the progress bar when a page starts
 * and hiding it when loading finishes or the home URL fails. Errors become inline HTML error pages
 * only for the configured home URL. The error code and URL it records on the activity let
 * onPageFinished tell a failed URL apart from a real page. After a real page loads, scan and NFC
 * navigation targets are read from its meta tags into the activity. HTTP auth is asked for through
 * a dialog, and non-network links are kept out of the WebView.
 */
package com.dortarix.kioskbrowser

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.webkit.HttpAuthHandler
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText

import com.dortarix.configreceiver.MergedPreferenceManager

class MainActivityWebViewClient(private val activity: MainActivity, private val preferences: MergedPreferenceManager) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        Log.i("Main", "Finished loading $url")
        // Ending on about:blank while homeUrl is something else is treated as a failed home load,
        // and the page is replaced by a hint to check the URL setting.
        if ("about:blank" == url && preferences.homeUrl != url) {
            Log.w("Main", "Finished loading $url but expected ${preferences.homeUrl}")
            view.loadData(
                "<h1>Error</h1>Error loading \"<u>${preferences.homeUrl}</u>\"<br /><br />" +
                        "Please check your URL settings!<br><i>(Make sure to use http(s):// in your settings as needed)</i>",
                "text/html", null
            )
        }
        activity.progressBar.visibility = View.GONE
        // Only real pages count. Empty URLs, about:blank, the URL that last failed and inline
        // data:text/html pages are skipped, so lastErrorCode stays set and the scan and NFC events
        // keep their previous values.
        if (url.isNotEmpty() && "about:blank" != url && url != activity.lastErrorUrl && !url.startsWith("data:text/html")) {
            activity.lastErrorCode = 0
            // read scan & nfc event from meta tag
            view.queryMetaValue("ScannerNavigate") { activity.scanOnSuccessEvent = it }
            view.queryMetaValue("NfcNavigate") { activity.nfcOnSuccessEvent = it }
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        activity.progressBar.visibility = View.VISIBLE
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        // The whole request URL string must equal homeUrl, so errors on subresources or other
        // pages keep the WebView's default handling.
        if (request.url.toString() == preferences.homeUrl) {
            activity.progressBar.visibility = View.GONE
            activity.lastErrorCode = error.errorCode
            // Recorded so that the later onPageFinished for this same URL neither resets
            // lastErrorCode nor reads meta tags.
            activity.lastErrorUrl = request.url.toString()
            view.loadData(
                "<h1>Error ${activity.lastErrorCode}</h1>Error loading <a href=\"${activity.lastErrorUrl}\">${activity.lastErrorUrl}</a><br /><br />${error.description}",
                "text/html", null
            )
        }
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        super.onReceivedHttpError(view, request, errorResponse)
        // Follows the same home-URL-only rule as onReceivedError, but lastErrorCode and
        // lastErrorUrl are left unchanged.
        if (request.url.toString() == preferences.homeUrl) {
            activity.progressBar.visibility = View.GONE
            view.loadData(
                "<h1>HTTP Error ${errorResponse.statusCode}</h1>Error loading <a href=\"${request.url}\">${request.url}</a><br /><br />${errorResponse.reasonPhrase}",
                "text/html", null
            )
        }
    }

    override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String, realm: String) {
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_http_auth, null)
        AlertDialog.Builder(activity)
            .setTitle("HTTP AUTH - $host")
            .setMessage(realm)
            .setView(dialogView)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                handler.proceed(
                    dialogView.findViewById<EditText>(R.id.dialog_http_auth_username).text.toString(),
                    dialogView.findViewById<EditText>(R.id.dialog_http_auth_password).text.toString()
                )
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> handler.cancel() }
            .show()
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // isNetworkUrl holds for http and https, so a link such as tel: or mailto: lands here.
        // Returning true keeps the WebView from loading it, whether or not another app gets it.
        if (!URLUtil.isNetworkUrl(request.url.toString())) {
            // With non_network_links on (the default), the link is handed to another app via
            // ACTION_VIEW. If no app can handle it, the failure is only logged.
            if (preferences.getBoolean("non_network_links", true)) {
                val intent = Intent(Intent.ACTION_VIEW, request.url)
                try {
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Log.w("Main", "No app opens ${request.url}")
                }
            }
            return true
        }
        return super.shouldOverrideUrlLoading(view, request)
    }
}
