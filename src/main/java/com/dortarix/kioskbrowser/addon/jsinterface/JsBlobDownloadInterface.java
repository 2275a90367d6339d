/*
 * Saves blob: URLs from the page into the public Downloads folder. handleDownloadStart injects a
 * script that fetches the blob in the page, reads it as a data URL and passes it to
 * WebViewBlob.getBase64FromBlobData, so data only arrives if this object is exposed to the page
 * under that name. That method decodes the payload and writes it under a free name chosen by
 * getFileName. downloadBlobUrl lets page script start the same flow with its own file name.
 */
package com.dortarix.kioskbrowser.addon.jsinterface;

import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.commons.text.StringEscapeUtils;

public class JsBlobDownloadInterface {
    private final WebView webView;

    public JsBlobDownloadInterface(WebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public void getBase64FromBlobData(String filename, String base64Data) {
        // A data URL has the form "data:<type>;base64,<payload>"; skipping past the 8-character
        // ";base64," marker leaves just the payload for Base64.decode.
        String pureBase64Encoded = base64Data.substring(base64Data.indexOf(";base64,") + 8);
        byte[] dataBytes = Base64.decode(pureBase64Encoded, Base64.DEFAULT);

        // getName() keeps only the last path segment, so a name with directory parts still lands
        // directly in Downloads; getFileName then avoids reusing an existing file's name.
        File file = getFileName(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), new File(filename).getName()));
        Toast.makeText(webView.getContext(), "Downloading " + filename + "...", Toast.LENGTH_SHORT).show();
        Log.d("WebViewBlob", "save to " + file);

        try (FileOutputStream outputStream = new FileOutputStream(file, false)) {
            outputStream.write(dataBytes);
            outputStream.flush();
            Toast.makeText(webView.getContext(), "Download completed", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(webView.getContext(), "Failed to download blob - " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @JavascriptInterface
    public void downloadBlobUrl(final String filename, final String url) {
        // JavascriptInterface calls arrive off the UI thread, while WebView.loadUrl must run on
        // it, so the work is posted to the view.
        webView.post(new Runnable() {
            @Override
            public void run() {
                handleDownloadStart(url, null, null, filename);
            }
        });
    }

    public void handleDownloadStart(String url, String contentDisposition, String mimeType) {
        handleDownloadStart(url, contentDisposition, mimeType, null);
    }

    public void handleDownloadStart(String url, String contentDisposition, String mimeType, String filename) {
        // Only blob URLs are handled; any other URL is ignored here.
        if (url.startsWith("blob")) {
            if (filename == null) {
                filename = URLUtil.guessFileName(url, contentDisposition, mimeType);
            }
            // The script runs in the current page, where the blob URL resolves; escapeEcmaScript
            // keeps quotes or backslashes in the URL or name from ending the single-quoted JS
            // strings early. Fetch errors are only logged to the page console.
            String js = "javascript: "
                    + "fetch('" + StringEscapeUtils.escapeEcmaScript(url) + "', { method: 'GET'})"
                    .concat(".then((response) => response.blob())")
                    .concat(".then((blob) => {")
                    .concat("   var reader = new FileReader();")
                    .concat("   reader.readAsDataURL(blob);")
                    .concat("   reader.onloadend = function() {")
                    .concat("       WebViewBlob.getBase64FromBlobData('" + StringEscapeUtils.escapeEcmaScript(filename) + "', reader.result);")
                    .concat("   };")
                    .concat("}).catch((err) => {")
                    .concat("   console.log('err:', err);")
                    .concat("});");
            webView.loadUrl(js);
        }
    }

    /**
     * Recurses until the name is free, bumping the number before the extension: "5.txt" parses as
     * 5 and becomes "6.txt"; "report.pdf" has no trailing digits and becomes "report1.pdf", and if
     * that exists the trailing "1" is split off and bumped, giving "report2.pdf".
     */
    private File getFileName(File file) {
        if (file.exists()) {
            String filename = file.getName();
            String filenameCopy = file.getName().substring(0, filename.length() - getExtension(filename).length());
            String numberText = "";
            try {
                filenameCopy = "" + (Integer.parseInt(filenameCopy)+1);
                return getFileName(new File(file.getParent() + "/" + filenameCopy + getExtension(file.getName())));
            }catch (Exception e){
                for(int i = filenameCopy.length() - 1; i>=0; i--){
                    if(!Character.isDigit(filenameCopy.charAt(i))){
                        numberText = filenameCopy.substring(i + 1);
                        filenameCopy = filenameCopy.substring(0, i + 1);
                        break;
                    }
                }
                if(numberText.length() > 0){
                    filenameCopy += (Integer.parseInt(numberText) + 1);
                }else{
                    filenameCopy += "1";
                }
                return getFileName(new File(file.getParent() + "/" + filenameCopy + getExtension(file.getName())));
            }
        }
        return file;
    }

    private String getExtension(String filename) {
        int dot = filename.lastIndexOf(".");
        return dot < 0 ? "" : filename.substring(dot);
    }
}
