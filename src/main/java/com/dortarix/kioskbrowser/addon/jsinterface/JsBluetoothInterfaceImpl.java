/*
 * Connects page scripts to a Bluetooth serial link and reports each result by building a
 * JavaScript call to a named callback function, then passing that source text to the
 * ActionCallback. connect opens an RFCOMM socket and keeps it in a single field, which write and
 * disconnect then reuse. The default target address is read once, in the constructor, from the
 * bt_device preference. setUuid can replace the service UUID before connecting. setEnabled blocks
 * the calling thread while it polls the adapter.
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

import java.io.IOException;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBluetoothInterfaceImpl {

    private static final String TAG = JsBluetoothInterfaceImpl.class.getSimpleName();
    private ActionCallback actionCallback;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Service UUID used to create the RFCOMM socket; setUuid replaces it and throws
     * IllegalArgumentException on malformed text.
     */
    private UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * The constructor always overwrites this initial value with the stored preference.
     */
    private String macFromSettings = "12:34:56:78:90:AB";
    /**
     * Holds the most recent socket from connect, even if its connect call then threw.
     */
    private BluetoothSocket socket;

    public JsBluetoothInterfaceImpl(Context context, ActionCallback actionCallback) {
        this.macFromSettings = PreferenceManager.getDefaultSharedPreferences(context).getString("bt_device", "");
        this.actionCallback = actionCallback;
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    public void setUuid(String newUuid) {
        this.uuid = UUID.fromString(newUuid);
    }

    public boolean isEnabled() {
        return bluetoothAdapter.isEnabled();
    }

    public void setEnabled(boolean enabled, String callback) {
        if (enabled) {
            boolean started = bluetoothAdapter.enable();
            // Waits at most 10 s for the adapter to come on
            long until = SystemClock.elapsedRealtime() + 10000;

            // Polls every 200 ms until the adapter reports enabled or 10 s pass, so there are at
            // most about 50 polls; it is skipped entirely when enable() returned false.
            while (started && !bluetoothAdapter.isEnabled() && SystemClock.elapsedRealtime() < until) {
                SystemClock.sleep(200);
            }
            // Checked again after the loop, so both a refused enable and a timeout end up
            // reporting an error.
            if (!bluetoothAdapter.isEnabled()) {
                callbackError(callback, "enabling failed");
                return;
            }
        } else {
            // Disabling is not waited on, so success ("enabled is false") is reported at once.
            bluetoothAdapter.disable();
        }

        callbackSuccess(callback, "enabled is " + enabled);
    }

    public void connect(String mac, String callback) {
        if (TextUtils.isEmpty(mac)) {
            mac = macFromSettings;
        }

        try {
            // Closes any earlier socket so only one connection is held at a time.
            if (socket != null) socket.close();
            // An invalid address makes getRemoteDevice throw IllegalArgumentException, which the
            // second catch reports as an error.
            BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(mac);
            socket = bluetoothDevice.createRfcommSocketToServiceRecord(uuid);
            socket.connect();
            callbackSuccess(callback, "connected to " + mac);
        } catch (IOException e) {
            e.printStackTrace();
            callbackError(callback, e.getMessage());
        } catch (IllegalArgumentException e) {
            callbackError(callback, e.getMessage());
        }
    }

    public void write(String data, String callback) {
        if (socket == null) {
            callbackError(callback, "not connected");
            return;
        }
        try {
            // getBytes() encodes with the platform default charset.
            socket.getOutputStream().write(data.getBytes());
            callbackSuccess(callback, "data sent");
        } catch (IOException e) {
            e.printStackTrace();
            callbackError(callback, e.getMessage());
        }
    }

    public void disconnect(String callback) {
        try {
            socket.close();
            callbackSuccess(callback, "disconnected");
        } catch (IOException e) {
            e.printStackTrace();
            callbackError(callback, e.getMessage());
        }
    }

    public String getPairedDevices() {
        Log.i(TAG, "getPairedDevices: called");
        Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();

        StringBuilder result = new StringBuilder();
        Log.i(TAG, "getPairedDevices: found " + (bondedDevices == null ? "NULL" : bondedDevices.size()) + " bonded devices");
        if (bondedDevices != null) {
            for (BluetoothDevice device : bondedDevices) {
                JSONObject json = new JSONObject();
                try {
                    json.put("address", device.getAddress());
                    json.put("name", device.getName());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                result.append(json.toString());
                result.append(",");
            }
        }
        // Drops the trailing comma before wrapping in brackets; two devices "a,b," become "[a,b]",
        // and no bonded devices give "[]".
        return result.length() == 0 ? "[]" : "[" + result.substring(0, result.length() - 1) + "]";
    }

    // Text is passed as an escaped JS string literal
    private void callbackSuccess(String callbackFn, String successText) {
        // The first argument false signals no error; for example ("cb", "data sent") produces
        // cb(false, "data sent");
        actionCallback.performAction(callbackFn + "(false, " + JSONObject.quote(String.valueOf(successText)) + ");");
    }

    private void callbackError(String callbackFn, String errorText) {
        // A null message becomes the text "null" through String.valueOf.
        String quoted = JSONObject.quote(String.valueOf(errorText));
        // The same quoted text is passed as both arguments, so the first argument is a non-false
        // value on error.
        actionCallback.performAction(callbackFn + "(" + quoted + ", " + quoted + ");");
    }

    public interface ActionCallback {
        void performAction(String js);
    }
}
