/*
 * Adapts WebChromeClient callbacks for a KioskWebView. Title and dialog events are cast to
 * KioskWebView, with any JsResult wrapped, and handed to abstract methods that a subclass
 * implements. Permission and geolocation prompts depend on the default shared preference
 * "auto_accept_permissions". When it is true, or the key is absent, they are granted here;
 * otherwise they go to the abstract request handlers.
 */
package com.dortarix.kioskbrowser.webview;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.Arrays;

/*
 * @see: android.webkit.WebChromeClient
 */
public abstract class KioskWebUiClient extends WebChromeClient {

    private final KioskWebView view;
    private final Context context;

    /**
     * Keeps the given view for posting permission grants and takes its context for reading
     * preferences; page callbacks use the view argument they receive instead.
     */
    public KioskWebUiClient(KioskWebView webView) {
        view = webView;
        context = webView.getContext();
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // The cast requires this client to be installed only on a KioskWebView; any other WebView
        // raises ClassCastException.
        onReceivedTitle((KioskWebView) view, title);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, android.webkit.JsResult result) {
        super.onJsAlert(view, url, message, result);
        // The subclass's boolean is what WebView receives, so returning true means the subclass
        // must later call confirm or cancel on the wrapper.
        return onJsAlert((KioskWebView) view, url, message, new KioskJavascriptResult(result));
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, android.webkit.JsResult result) {
        super.onJsConfirm(view, url, message, result);
        return onJsConfirm((KioskWebView) view, url, message, new KioskJavascriptResult(result));
    }

    @Override
    public void onPermissionRequest(final PermissionRequest request) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Below Lollipop the request is neither granted nor forwarded.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            if (sharedPref.getBoolean("auto_accept_permissions", true)) {
                // The grant is queued on the view's message loop, so it runs after this callback
                // returns and grants every requested resource.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(KioskWebUiClient.class.getSimpleName(), "onPermissionRequest allow " + Arrays.toString(request.getResources()));
                        request.grant(request.getResources());
                    }
                });
            } else {
                onJsPermissionRequest(request);
            }
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        if (sharedPref.getBoolean("auto_accept_permissions", true)) {
            // Allows the origin, and the final true asks WebView to retain that decision.
            callback.invoke(origin, true, true);
        } else {
            onGeolocationPermissionRequest(origin, callback);
        }
    }

    public abstract boolean onJsConfirm(KioskWebView view, String url, String message, KioskJavascriptResult kioskJavascriptResult);

    public abstract boolean onJsAlert(KioskWebView view, String url, String message, KioskJavascriptResult kioskJavascriptResult);

    public abstract void onReceivedTitle(KioskWebView view, String title);

    public abstract void onGeolocationPermissionRequest(String origin, GeolocationPermissions.Callback callback);

    public abstract void onJsPermissionRequest(PermissionRequest request);

}
