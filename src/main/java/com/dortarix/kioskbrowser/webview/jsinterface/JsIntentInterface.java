/*
 * Lets page script launch an activity by intent action and receive its result. start records
 * requestCode and callbackFn, then calls startActivityForResult. The host must pass its activity
 * results to handleActivityResult, which calls the page function with the request code and the
 * result extras as a JSON string.
 */
package com.dortarix.kioskbrowser.webview.jsinterface;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.dortarix.kioskbrowser.HelperKt;

import java.util.Iterator;

import org.apache.commons.text.StringEscapeUtils;
import org.json.JSONObject;

public class JsIntentInterface {

    private static final String TAG = JsIntentInterface.class.getSimpleName();
    /**
     * Only the latest start's callback and request code are kept, so a result for an earlier
     * request is then ignored.
     */
    public String callbackFn;
    public int requestCode;
    private Activity activity;
    public ActionCallback actionCallback;

    public JsIntentInterface(Activity activity, ActionCallback actionCallback) {
        this.activity = activity;
        this.actionCallback = actionCallback;
    }

    @JavascriptInterface
    public void start(String action, int requestCode, String callbackFn) {
        this.requestCode = requestCode;
        this.callbackFn = callbackFn;
        Intent intent = new Intent(action);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        activity.startActivityForResult(intent, requestCode);
    }

    @JavascriptInterface
    public void start(String action, int requestCode, String extrasJsonString, String callbackFn) {
        this.requestCode = requestCode;
        this.callbackFn = callbackFn;
        Intent intent = new Intent(action);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            JSONObject extrasJson = new JSONObject(extrasJsonString);
            Iterator<String> keys = extrasJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Every value is stored as a String extra, whatever its JSON type.
                intent.putExtra(key, extrasJson.getString(key));
            }
        } catch (Exception ignored) {}
        activity.startActivityForResult(intent, requestCode);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.i(TAG, "handleActivityResult: requestCode=" + requestCode + " (should be " + this.requestCode + "), resultCode=" + resultCode);
        // Results with another code, or with any result code other than RESULT_OK, return false
        // and the page callback is not called.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            JSONObject extrasJson = HelperKt.getExtrasJson(intent);
            actionCallback.runJavascriptOnUiThread(callbackFn + "(" + requestCode + ", '" + StringEscapeUtils.escapeEcmaScript(extrasJson.toString()) + "');");
            return true;
        } else {
            return false;
        }
    }

    public interface ActionCallback {
        void runJavascriptOnUiThread(String js);
    }
}
