/*
 * Bridges blob downloads between page JavaScript and device storage. handleDownloadStart injects
 * script that fetches a blob URL in the page, reads it as a data URL and calls
 * getBase64FromBlobData through the WebViewBlob interface. That method decodes the base64 payload
 * and writes it into the public Downloads directory under a name made unique by getFileName.
 * downloadBlobUrl lets page script start the same flow with a file name it chooses.
 */
package com.dortarix.kioskbrowser.webview.jsinterface

import android.os.Environment
import android.util.Base64
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import android.webkit.WebView
import android.widget.Toast

import java.io.File
import java.io.FileOutputStream

import org.apache.commons.text.StringEscapeUtils

class JsBlobDownloadInterface(private val webView: WebView) {
    companion object {
        // Returns a file that does not exist yet by incrementing the numeric part of the name
        @JvmStatic
        fun getFileName(file: File): File =
                when {
                    file.exists() -> {
                        // Without a dot the whole name is kept and the extension is empty.
                        var name = file.name.substringBeforeLast(".")
                        val extension = file.name.substring(name.length)
                        var numberText = ""

                        try {
                            // A purely numeric name is incremented, e.g. 3.pdf becomes 4.pdf, and
                            // the recursion checks the new name again.
                            name = "${name.toInt().inc()}"
                            getFileName(
                                    File(file.parent + "/" + name + extension)
                            )
                        } catch (e: Exception) {
                            // Otherwise trailing digits are split off: report7.pdf gives name
                            // report and numberText 7, so the next try is report8.pdf, while
                            // report.pdf has no digits and becomes report1.pdf.
                            run loop@ {
                                // If every character is a digit, as with a number too large for
                                // toInt, the loop never returns, numberText stays empty and 1 is
                                // appended.
                                for (index in name.length - 1 downTo 0) {
                                    if (Character.isDigit(name[index])) {
                                        continue
                                    } else {
                                        numberText = name.substring(index + 1)
                                        name = name.substring(0, index + 1)
                                        return@loop
                                    }
                                }
                            }

                            name = if (numberText.isNotEmpty()) {
                                name + "${numberText.toInt().inc()}"
                            } else {
                                name + "1"
                            }

                            getFileName(
                                    File(file.parent + "/" + name + extension)
                            )
                        }
                    }
                    else -> file
                }
    }
    @JavascriptInterface
    fun downloadBlobUrl(filename: String, url: String) {
        // JavascriptInterface methods run on a background thread, while loadUrl in
        // handleDownloadStart must run on the WebView's UI thread.
        webView.post {
            handleDownloadStart(url, null, null, filename)
        }
    }
    @JavascriptInterface
    fun getBase64FromBlobData(filename: String, base64Data: String) {
        // 8 is the length of ";base64,", so contentFrom is the first index of the payload in a
        // data URL such as data:application/pdf;base64,....
        val contentFrom = base64Data.indexOf(";base64,", ignoreCase = false) + 8
        // Only the last path segment of the page-supplied name is kept, so the file is placed
        // directly in Downloads.
        val convertFile = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), File(filename).name)
        val saveFile = getFileName(convertFile)

        val data = Base64.decode(base64Data.substring(contentFrom), Base64.DEFAULT)
        Toast.makeText(webView.context,"Downloading $filename...", Toast.LENGTH_SHORT).show()

        saveFile.let {
            Log.d("WebViewBlob", "save to $it")

            try {
                // false truncates rather than appends, although getFileName has already chosen a
                // name that did not exist.
                val fos = FileOutputStream(it, false)
                fos.use {
                    fos.write(data)
                    fos.flush()
                }

                Toast.makeText(webView.context,"Download completed", Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                // Write failures are only shown to the user; nothing is returned or thrown back to
                // the page.
                Toast.makeText(webView.context,"Failed to download blob - ${e.message}", Toast.LENGTH_LONG).show()
            }
        }
    }
    fun handleDownloadStart(url: String, contentDisposition: String?, mimetype: String?, filename: String?) {
        when {
            // Only blob URLs are handled; any other URL does nothing here.
            url.startsWith("blob") -> {
                // Reads the blob in the page and hands it back as base64 through the JS interface
                val js = "javascript: " +
                        "fetch('${StringEscapeUtils.escapeEcmaScript(url)}', { method: 'GET'}).then((response) => response.blob()).then((blob) => { " +
                        "  var reader = new FileReader(); " +
                        "  reader.readAsDataURL(blob); " +
                        "  reader.onloadend = function() { " +
                        "      WebViewBlob.getBase64FromBlobData('${StringEscapeUtils.escapeEcmaScript(filename ?: URLUtil.guessFileName(url, contentDisposition, mimetype))}', reader.result); " +
                        "  };" +
                        "}).catch((err) => { " +
                        "  console.log('err:', err);" +
                        "});"

                // The javascript: prefix makes loadUrl run the script in the current page, and
                // escapeEcmaScript keeps the URL and file name inside their quoted string
                // literals.
                webView.loadUrl(js)
            }
        }
    }
}
