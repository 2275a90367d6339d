/*
 * Turns a WebView into the kiosk browser view. When the "allow_downloads" preference is on, blob:
 * URLs go to a JavaScript bridge and other URLs are queued with the system DownloadManager. Thin
 * wrappers map the kiosk's show, hide and destroy calls to WebView's resume, pause and destroy,
 * and let callers set clients, the user agent and viewport mode. setDefaultSettings applies a
 * fixed settings profile, and a stored input type can override what the soft keyboard receives.
 * getVersion reports the active WebView provider package and its version name.
 */
package com.dortarix.kioskbrowser.addon.webview;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.webkit.WebViewCompat;

import com.dortarix.kioskbrowser.addon.jsinterface.JsBlobDownloadInterface;
import android.webkit.WebViewClient;

import com.dortarix.kioskbrowser.webview.DialogUIClient;

public class KioskWebView extends WebView {
    /**
     * Created only when downloads are allowed; otherwise it stays null and no download listener is
     * installed, so the blob branch below can never reach a null field.
     */
    private JsBlobDownloadInterface jsBlobDownloadInterface;

    /**
     * -1 means no override; any other value replaces EditorInfo.inputType each time a keyboard
     * connection is created.
     */
    private int forceInputType = -1;

    public KioskWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        SharedPreferences sharedPref = PreferenceManager
                .getDefaultSharedPreferences(context);

        // Read once at construction and defaulting to true when absent, so changing the preference
        // later does not affect an existing view.
        boolean allowDownloads = sharedPref.getBoolean("allow_downloads", true);

        if (allowDownloads) {
            jsBlobDownloadInterface = new JsBlobDownloadInterface(this);
            // Page scripts reach this object as window.WebViewBlob, and the listener below also
            // calls it directly for blob downloads.
            addJavascriptInterface(jsBlobDownloadInterface, "WebViewBlob");

            setDownloadListener(new DownloadListener() {
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    // A blob: URL exists only inside the page, so DownloadManager cannot fetch it;
                    // the bridge object handles it instead.
                    if (url.startsWith("blob")) {
                        jsBlobDownloadInterface.handleDownloadStart(url, contentDisposition, mimetype);
                    } else {
                        String filename = URLUtil.guessFileName(url, contentDisposition, mimetype);
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                        request.allowScanningByMediaScanner();
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
                        DownloadManager dm = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                        dm.enqueue(request);

                        // The toast confirms only that the request was queued; completion is shown
                        // by the system notification requested above.
                        Toast.makeText(getContext(), "Downloading " + filename + "...", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    public KioskWebView(Context context) {
        this(context, null);
    }

    /**
     * Writes to the same WebSettings instance that getSettings returns, so the value applies to
     * later page loads too.
     */
    public void setUserAgentString(String userAgentString) {
        super.getSettings().setUserAgentString(userAgentString);
    }

    @Override
    public WebSettings getSettings() {
        return super.getSettings();
    }

    /**
     * These map to WebView's per-view onResume and onPause; the process-wide pauseTimers and
     * resumeTimers are not called.
     */
    public void onShow() {
        super.onResume();
    }

    public void onHide() {
        super.onPause();
    }

    /**
     * Builds a new wrapper on every call; it holds only a reference to this view.
     */
    public NavigationHistory getNavigationHistory() {
        return new NavigationHistory(this);
    }

    /**
     * WebView.destroy releases the view's internals, so the view must not be used after this call.
     */
    public void onDestroy() {
        super.destroy();
    }

    public void setResourceClient(WebViewClient client) {
        super.setWebViewClient(client);
    }

    /**
     * Not called by the constructor, so callers apply it explicitly. Scripts run but cannot open
     * windows, media may start without a user gesture, and file: pages can load files but cannot
     * read other file URLs or cross origins.
     */
    public void setDefaultSettings() {
        WebSettings settings = super.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportMultipleWindows(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        // Remote DevTools debugging follows the app's debuggable flag; the setting is static, so
        // it covers every WebView in the process.
        WebView.setWebContentsDebuggingEnabled((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        // setAcceptThirdPartyCookies exists only from Lollipop onward, so older releases skip it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(this, true);
        }
    }

    /**
     * Used together, the two flags make the page honour its viewport meta tag and start zoomed out
     * to fit the content width.
     */
    public void setUseWideViewPort(boolean value) {
        WebSettings settings = super.getSettings();
        settings.setLoadWithOverviewMode(value);
        settings.setUseWideViewPort(value);
    }

    /**
     * Returns "versionName (package)", or "N/A (package)" when that package is not installed. From
     * N onward the provider can vary, so the current package is queried; earlier releases use a
     * fixed package name.
     */
    public static String getVersion(Context context) {
        String packageName;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            packageName = getWebViewPackageName(context);
        } else {
            packageName = "com.google.android.webview";
        }

        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            return packageInfo.versionName + " (" + packageName + ")";
        } catch (PackageManager.NameNotFoundException e) {
            return "N/A (" + packageName + ")";
        }
    }

    private static String getWebViewPackageName(Context context) {
        // WebViewCompat returns null when no current provider package is found, and this method
        // passes that null on.
        PackageInfo webViewPackageInfo = WebViewCompat.getCurrentWebViewPackage(context);
        return (webViewPackageInfo == null) ? null : webViewPackageInfo.packageName;
    }

    public void setUIClient(DialogUIClient client) {
        super.setWebChromeClient(client);
    }

    /**
     * Pass -1 to return to WebView's own input type.
     */
    public void setForceInputType(int inputType) {
        forceInputType = inputType;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        if (forceInputType == -1) {
            return super.onCreateInputConnection(outAttrs);
        }
        // The super call runs first so WebView can fill outAttrs from the focused field; only
        // inputType is then overwritten. For example, TYPE_CLASS_NUMBER (2) gives a numeric
        // keyboard for every field, while imeOptions stay as WebView set them.
        InputConnection targetConn = super.onCreateInputConnection(outAttrs);
        // modify outAttrs accordingly
        outAttrs.inputType = forceInputType;
        return targetConn;
    }

    /**
     * Exposes only back navigation of the wrapped view, so holders cannot load pages or change
     * settings through it.
     */
    public static class NavigationHistory {
        private WebView webView;

        public NavigationHistory(WebView view) {
            webView = view;
        }

        public boolean canGoBack() {
            return webView.canGoBack();
        }

        public void navigateBack() {
            webView.goBack();
        }
    }
}
