/*
 * Launches an activity on behalf of a page script and later reports its result back as JavaScript.
 * start stores the request code and callback name in fields, so only the most recent request is
 * tracked. The host must forward activity results to handleActivityResult, which returns true only
 * when it consumed one. Results other than RESULT_OK with the matching code produce no callback.
 */
package com.dortarix.kioskbrowser.addon.jsinterface;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class JsIntentInterfaceImpl {

    private final static String TAG = JsIntentInterfaceImpl.class.getSimpleName();
    private int requestCode;
    private String callbackFn;
    private ActionCallback actionCallback;
    private Activity activity;

    public JsIntentInterfaceImpl(Activity activity, ActionCallback actionCallback) {
        this.activity = activity;
        this.actionCallback = actionCallback;
    }

    public void start(String action, int requestCode, String callback) {
        this.requestCode = requestCode;
        this.callbackFn = callback;
        Intent intent = new Intent(action);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        activity.startActivityForResult(intent, requestCode);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "handleActivityResult: requestCode=" + requestCode + " (should be " + this.requestCode + "), resultCode=" + resultCode);
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            JSONObject json = new JSONObject();
            Bundle extras = data == null ? null : data.getExtras();
            try {
                if (extras != null) {
                    for (String key : extras.keySet()) {
                        // If a put fails, the remaining keys are skipped, but the callback still
                        // fires with what was collected; for example, extras {"SCAN": "abc"} with
                        // code 5 give cb(5, "{\"SCAN\":\"abc\"}");
                        json.put(key, extras.get(key));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Result JSON is passed as an escaped JS string literal
            actionCallback.performAction(callbackFn + "(" + requestCode + ", " + JSONObject.quote(json.toString()) + ");");
            return true;
        }
        return false;
    }

    public interface ActionCallback {
        void performAction(String js);
    }
}
