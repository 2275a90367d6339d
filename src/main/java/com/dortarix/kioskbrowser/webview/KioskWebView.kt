/*
 * WebView subclass that can override the keyboard input type, and that decides at construction,
 * from managed restrictions or preferences, whether to handle downloads. When downloads are
 * allowed, blob URLs go to JsBlobDownloadInterface, which reads them inside the page. Other URLs
 * are queued with the system DownloadManager into the public Downloads directory. The remaining
 * methods are thin wrappers over WebView settings and script evaluation.
 */
package com.dortarix.kioskbrowser.webview

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.os.UserManager
import android.preference.PreferenceManager
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.webkit.URLUtil
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import com.dortarix.kioskbrowser.webview.jsinterface.JsBlobDownloadInterface

class KioskWebView(context: Context, attributeSet: AttributeSet?) : WebView(
    context, attributeSet
) {
    /**
     * -1 keeps the input type the page's editor asks for; any other value replaces it on each new
     * input connection.
     */
    var forceInputType = -1

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val connection = if (forceInputType == -1) {
            super.onCreateInputConnection(outAttrs)
        } else {
            // The forced type is written after super has filled outAttrs, so it overwrites the
            // type the WebView chose.
            super.onCreateInputConnection(outAttrs).also {
                outAttrs.inputType = forceInputType
            }
        }
        return connection
    }

    init {
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val userManager = context.getSystemService(UserManager::class.java)
        val appRestrictions = userManager?.getApplicationRestrictions(context.packageName)
        // Managed app restrictions take precedence over the local preference
        val allowDownloadsChecked = when {
            appRestrictions?.containsKey("allow_downloads") == true -> {
                appRestrictions.getBoolean("allow_downloads")
            }
            else -> defaultSharedPreferences.getBoolean("allow_downloads", true)
        }
        if (allowDownloadsChecked) {
            val jsBlobDownloadInterface = JsBlobDownloadInterface(this)
            // Exposed to page scripts as WebViewBlob; the script injected by handleDownloadStart
            // calls back through this name.
            addJavascriptInterface(jsBlobDownloadInterface, "WebViewBlob")
            setDownloadListener { url: String?, _: String?, contentDisposition: String?, mimetype: String?, _: Long ->
                if (url!!.startsWith("blob")) {
                    // No file name is passed, so handleDownloadStart guesses one from the URL,
                    // content disposition and MIME type.
                    jsBlobDownloadInterface.handleDownloadStart(url, contentDisposition, mimetype, null)
                } else {
                    val fileName = URLUtil.guessFileName(url, contentDisposition, mimetype)
                    DownloadManager.Request(Uri.parse(url)).apply {
                        allowScanningByMediaScanner()
                        setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                        setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
                        (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(this)
                    }
                    Toast.makeText(context, "Downloading $fileName...", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
    fun setResourceClient(client: WebViewClient) {
        setWebViewClient(client)
    }
    fun setUseWideViewPort(use: Boolean) {
        val webSettings: WebSettings = settings
        // Both flags take the same value, so the page is laid out at its wide viewport and zoomed
        // out to fit the screen.
        webSettings.loadWithOverviewMode = use
        webSettings.useWideViewPort = use
    }
    fun setUserAgentString(userAgent: String?) {
        settings.userAgentString = userAgent
    }
    fun runJavascriptOnUiThread(js: String) {
        // post queues the call on the view's UI thread, so this can be called from any thread.
        post { evaluateJavascript(js, null) }
    }
}
