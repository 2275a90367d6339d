/*
 * Lets page JavaScript control the app through a WebView bridge: the exit methods forward a fixed
 * action string to the callback given at construction, and the version getters return constants.
 */
package com.dortarix.kioskbrowser.webview.jsinterface;

import android.webkit.JavascriptInterface;

public class JsAppInterface {
    private ActionCallback actionCallback;

    public JsAppInterface(ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    @JavascriptInterface
    public void exitWithPin() {
        actionCallback.performAction("exitwithpin");
    }

    @JavascriptInterface
    public void exit() {
        actionCallback.performAction("exit");
    }

    @JavascriptInterface
    public String getVersion() {
        return "2.3.21";
    }

    @JavascriptInterface
    public int getVersionCode() {
        return 192032199;
    }

    /**
     * Receives "exitwithpin" or "exit" on the WebView's JavaScript bridge thread, not the UI
     * thread, so implementers must switch threads before touching views.
     */
    public interface ActionCallback {
        void performAction(String action);
    }
}
