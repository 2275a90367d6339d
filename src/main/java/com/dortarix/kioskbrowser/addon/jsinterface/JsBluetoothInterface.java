/*
 * Lets page script drive a classic Bluetooth serial link: switch the adapter on or off, open an
 * RFCOMM socket, send text, close it and list paired devices. A single socket field is shared, so
 * write needs a successful connect first. Most methods answer by passing ActionCallback a call to
 * the page function named in callback, with false as the first argument on success and the message
 * as the first argument on error.
 */
package com.dortarix.kioskbrowser.addon.jsinterface;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBluetoothInterface {

    private static final String TAG = JsBluetoothInterface.class.getSimpleName();
    /**
     * Service UUID used when connect creates the socket; setUuid replaces it for later
     * connections.
     */
    private UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private String macFromSettings = "12:34:56:78:90:AB";
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothSocket socket;
    private ActionCallback actionCallback;

    public JsBluetoothInterface(Context context, ActionCallback actionCallback) {
        // The saved "bt_device" preference, or "" if unset, is the address connect uses when the
        // page passes none.
        macFromSettings = PreferenceManager.getDefaultSharedPreferences(context).getString("bt_device", "");
        this.actionCallback = actionCallback;
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    @JavascriptInterface
    public void setUuid(String uuidString){
        uuid = UUID.fromString(uuidString);
    }

    @JavascriptInterface
    public boolean isEnabled() {
        return bluetoothAdapter.isEnabled();
    }

    @JavascriptInterface
    public void setEnabled(boolean enabled, String callback) {
        if (enabled) {
            boolean started = bluetoothAdapter.enable();
            // Waits at most 10 s for the adapter to come on
            long until = SystemClock.elapsedRealtime() + 10000;
            // Polls every 200 ms; if enable() returned false the loop is skipped, and the check
            // below reports failure at once unless the adapter was already on.
            while (started && !bluetoothAdapter.isEnabled() && SystemClock.elapsedRealtime() < until) {
                SystemClock.sleep(200);
            }
            if (!bluetoothAdapter.isEnabled()) {
                callbackError(callback, "enabling failed");
                return;
            }
        } else {
            // Disabling neither waits nor checks the result, so success is reported straight away.
            bluetoothAdapter.disable();
        }
        callbackSuccess(callback, "enabled is " + enabled);
    }

    @JavascriptInterface
    public void connect(String mac, String callback) {
        if (TextUtils.isEmpty(mac)) mac = macFromSettings;
        try {
            // An existing socket is closed before a new one replaces it, so only one connection is
            // held.
            if (socket != null) socket.close();
            // getRemoteDevice throws IllegalArgumentException for a malformed address, which is
            // caught below and reported as an error.
            BluetoothDevice device = bluetoothAdapter.getRemoteDevice(mac);
            socket = device.createRfcommSocketToServiceRecord(uuid);
            // Blocks the calling thread until the link is up or fails with IOException.
            socket.connect();
            callbackSuccess(callback, "connected to " + mac);
        } catch (IOException e) {
            e.printStackTrace();
            callbackError(callback, e.getMessage());
        } catch (IllegalArgumentException e) {
            callbackError(callback, e.getMessage());
        }

    }

    @JavascriptInterface
    public void write(String data, String callback) {
        if (socket == null) {
            callbackError(callback, "not connected");
            return;
        }
        try {
            OutputStream os = socket.getOutputStream();
            // Text is encoded with the platform default charset and sent as-is, with no terminator
            // added.
            os.write(data.getBytes());
            callbackSuccess(callback, "data sent");
        } catch (IOException e) {
            e.printStackTrace();
            callbackError(callback, e.getMessage());
        }
    }

    @JavascriptInterface
    public void disconnect(String callback) {
        try {
            socket.close();
            callbackSuccess(callback, "disconnected");
        } catch (IOException e) {
            e.printStackTrace();
            callbackError(callback, e.getMessage());
        }
    }

    @JavascriptInterface
    public String getPairedDevices() {
        Log.i(TAG, "getPairedDevices: called");
        Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
        StringBuilder bondedDevicesJson = new StringBuilder();
        Log.i(TAG, "getPairedDevices: found " + (bondedDevices == null ? "NULL" : bondedDevices.size()) + " bonded devices");

        if (bondedDevices != null) {
            for (BluetoothDevice device : bondedDevices) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("address", device.getAddress());
                    obj.put("name", device.getName());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Each object is followed by a comma and the final one is cut off below, so two
                // devices give "[{...},{...}]" while none, or a null set, give "[]".
                bondedDevicesJson.append(obj.toString());
                bondedDevicesJson.append(",");
            }
        }

        if (bondedDevicesJson.length() == 0) return "[]";
        return "[" + bondedDevicesJson.substring(0, bondedDevicesJson.length() - 1) + "]";
    }

    private void callbackSuccess(String callback, String response) {
        actionCallback.performAction(callback + "(false, " + JSONObject.quote(response) + ");");
    }

    private void callbackError(String callback, String response) {
        // Errors pass the quoted message as both arguments, so the first argument is a string
        // rather than false.
        actionCallback.performAction(callback + "(" + JSONObject.quote(response) + ", " + JSONObject.quote(response) + ");");
    }

    public interface ActionCallback {
        void performAction(String action);
    }
}
