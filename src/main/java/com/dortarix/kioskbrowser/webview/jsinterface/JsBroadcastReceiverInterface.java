/*
 * Lets page script subscribe to Android broadcasts by action name. register keeps at most one
 * receiver per action in broadcastList, registers it on the activity, and each delivery calls the
 * page function named by callbackFn through ActionCallback with the action and the extras as a
 * JSON string. Receivers stay registered on the activity until unregister or unregisterAll removes
 * them from both the activity and the map.
 */
package com.dortarix.kioskbrowser.webview.jsinterface;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.dortarix.kioskbrowser.HelperKt;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.text.StringEscapeUtils;
import org.json.JSONObject;

public class JsBroadcastReceiverInterface {
    private static final String TAG = JsBroadcastReceiverInterface.class.getSimpleName();
    /**
     * Synchronized because bridge calls and receiver callbacks arrive on different threads; the
     * key is the action, the value its registered receiver.
     */
    private final Map<String, BroadcastReceiver> broadcastList = Collections.synchronizedMap(new HashMap<>());
    private final Activity activity;
    private final ActionCallback actionCallback;

    public JsBroadcastReceiverInterface(Activity activity, ActionCallback actionCallback) {
        this.activity = activity;
        this.actionCallback = actionCallback;
    }

    /**
     * Subscribe to a new broadcast.
     *
     * @param callbackFn callback function. Use window['callbackFn'](broadcast, extras) to return
     */
    @JavascriptInterface
    public void register(final String action, final String callbackFn) {
        // Re-registering an action first unregisters the old receiver, so the new callback
        // replaces it instead of both firing.
        if (broadcastList.containsKey(action)) {
            BroadcastReceiver receiver = broadcastList.get(action);
            activity.unregisterReceiver(receiver);
            Log.d(TAG, "unregisterReceiver for " + action);
        }
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The map check drops an intent whose action was unregistered in the meantime.
                if (intent != null && broadcastList.containsKey(
                        intent.getAction())) {
                    JSONObject extrasJson = HelperKt.getExtrasJson(intent);
                    // Both values are escaped for single-quoted JS strings; extras arrive as JSON
                    // text, so the page must parse the second argument itself.
                    actionCallback.runJavascriptOnUiThread(callbackFn + "('" +
                            StringEscapeUtils.escapeEcmaScript(intent.getAction()) + "', '" +
                            StringEscapeUtils.escapeEcmaScript(extrasJson.toString()) + "');");
                }
            }
        };
        broadcastList.put(action, receiver);
        IntentFilter filter = new IntentFilter(action);
        activity.registerReceiver(receiver, filter);
        Log.d(TAG, "registerReceiver for " + action);
    }

    /**
     * Unsubscribe from a broadcast.
     */
    @JavascriptInterface
    public void unregister(String action) {
        if (broadcastList.containsKey(action)) {
            BroadcastReceiver receiver = broadcastList.get(action);
            activity.unregisterReceiver(receiver);
            Log.d(TAG, "unregisterReceiver for " + action);
        }
        // Removing an action that is not present does nothing, so repeated calls are fine.
        broadcastList.remove(action);
    }

    /**
     * Unsubscribe from all broadcasts
     */
    @JavascriptInterface
    public void unregisterAll() {
        for (String action: broadcastList.keySet()) {
            BroadcastReceiver receiver = broadcastList.get(action);
            activity.unregisterReceiver(receiver);
            Log.d(TAG, "unregisterReceiver for " + action);
        }
        broadcastList.clear();
    }

    public interface ActionCallback {
        void runJavascriptOnUiThread(String js);
    }
}
