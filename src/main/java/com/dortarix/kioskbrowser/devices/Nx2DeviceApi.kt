/*
 * Controls the scanner device through broadcast intents, on top of AnysendDeviceApi. initialize
 * switches the scan engine to broadcast output, optionally silences its beeps and registers a
 * ScanReceiver; deinitialize sends the opposite values and unregisters it. Scan results travel
 * from the SCANRESULT broadcast through ScanReceiver into the scanner callback, while empty
 * results trigger a failure sound instead. Trigger keys, scan start/stop and the navigation bar
 * are also set by broadcasts whose effect is never read back. navbarState and nfcEnabled only
 * remember the last requested values.
 */
package com.dortarix.kioskbrowser.devices

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.UserManager
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.KeyEvent

import androidx.core.content.ContextCompat

import com.dortarix.kioskbrowser.MainActivity
import com.dortarix.kioskbrowser.playSound

class Nx2DeviceApi(context: Context, scannerCallback: DeviceApi.ScannerCallback) : AnysendDeviceApi(context, scannerCallback) {

    /**
     * Holds the last value passed to setNavigationBarHide, and is false until that is first
     * called.
     */
    var navbarState = false
    /**
     * A plain flag behind isNfcEnabled and setNfcEnabled; changing it sends nothing to the device.
     */
    @JvmField
    var nfcEnabled = false
    /**
     * Set by initialize and used by deinitialize to unregister the receiver.
     */
    private var scanReceiver: ScanReceiver? = null

    override fun deinitialize() {
        super.deinitialize()
        val pref = PreferenceManager.getDefaultSharedPreferences(context)
        val userManager = context.getSystemService(UserManager::class.java)
        var overwriteBeep:Boolean

        var intent = Intent("android.intent.action.BARCODEOUTPUT")
        // Sends the opposite of initialize: output mode 0 and failure broadcasts off.
        intent.putExtra("android.intent.action.BARCODEOUTPUT",0)
        context.sendBroadcast(intent)
        intent = Intent("android.intent.action.FAILUREBROADCAST")
        intent.putExtra("android.intent.action.FAILUREBROADCAST",false)
        context.sendBroadcast(intent)
        val restrictions = userManager?.getApplicationRestrictions(context.packageName)
        // A managed app restriction, when present, overrides the shared preference; with neither
        // set, the flag defaults to true.
        overwriteBeep = if(restrictions!=null&&restrictions.containsKey("scan_overwrite_beep")){
            restrictions.getBoolean("scan_overwrite_beep")
        }else{
            pref.getBoolean("scan_overwrite_beep",true)
        }
        // Re-enables the beeps that initialize turns off under the same flag, which is read afresh
        // here.
        if(overwriteBeep) {
            //Enable Beep
            intent = Intent("android.intent.action.BEEP")
            intent.putExtra("android.intent.action.BEEP",true)
            context.sendBroadcast(intent)
            //Enable Failed Beep
            intent = Intent("android.intent.action.FAILUREBEEP")
            intent.putExtra("android.intent.action.FAILUREBEEP",true)
            context.sendBroadcast(intent)
        }
        // This is null only if initialize never ran on this instance.
        if (scanReceiver != null) {
            context.unregisterReceiver(scanReceiver)
        }
    }

    override fun doScan(event: KeyEvent): Int {
        // Any superclass result other than 2 is returned unchanged; only 2 falls through to the
        // headset-hook check.
        val anysendIntercept = super.doScan(event)
        if (anysendIntercept != 2) return anysendIntercept

        // Only the first press counts. A held HEADSETHOOK key repeats with repeatCount 1, 2, … and
        // yields 0, as does any other key.
        return if (event.keyCode == KeyEvent.KEYCODE_HEADSETHOOK && event.repeatCount == 0) 1 else 0
    }

    override fun initialize() {
        super.initialize()
        val pref = PreferenceManager.getDefaultSharedPreferences(context)
        val userManager = context.getSystemService(UserManager::class.java)
        var overwriteBeep:Boolean

        //Enable broadcast scanning
        var intent: Intent = Intent("android.intent.action.BARCODESCAN")
        intent.putExtra("android.intent.action.BARCODESCAN",true)
        context.sendBroadcast(intent)

        // Output mode 1 and failure broadcasts on; deinitialize later sends 0 and false.
        intent = Intent("android.intent.action.BARCODEOUTPUT")
        intent.putExtra("android.intent.action.BARCODEOUTPUT",1)
        context.sendBroadcast(intent)

        intent = Intent("android.intent.action.FAILUREBROADCAST")
        intent.putExtra("android.intent.action.FAILUREBROADCAST",true)
        context.sendBroadcast(intent)

        // Uses the same precedence as deinitialize: restriction first, then preference, then true.
        val restrictions = userManager?.getApplicationRestrictions(context.packageName)
        overwriteBeep = if(restrictions!=null&&restrictions.containsKey("scan_overwrite_beep")){
            restrictions.getBoolean("scan_overwrite_beep")
        }else{
            pref.getBoolean("scan_overwrite_beep",true)
        }
        if(overwriteBeep) {
            //Disable Beep
            intent = Intent("android.intent.action.BEEP")
            intent.putExtra("android.intent.action.BEEP",false)
            context.sendBroadcast(intent)
            //Disable Failed Beep
            intent = Intent("android.intent.action.FAILUREBEEP")
            intent.putExtra("android.intent.action.FAILUREBEEP",false)
            context.sendBroadcast(intent)
        }
        scanReceiver = ScanReceiver(this)
        // Registered as exported, with SCANRESULT as the only action in its filter.
        ContextCompat.registerReceiver(context, scanReceiver!!, IntentFilter("android.intent.action.SCANRESULT"), ContextCompat.RECEIVER_EXPORTED)
    }

    fun setTriggerEnabled(keyCode: Int, value: Int) {
        val intent = Intent("android.intent.action.scankeyConfig")
        intent.putExtra("KEYCODE", keyCode)
        intent.putExtra("value", value) // 1 for disable, 0 enable
        context.sendBroadcast(intent)
    }

    override fun setTriggerEnabled(state: Boolean) {
        // The mapping is inverted: true (enable) becomes 0 and false becomes 1, and the value is
        // sent for each of F9, F10 and F11.
        val value = if (!state) 1 else 0
        setTriggerEnabled(KeyEvent.KEYCODE_F9, value)
        setTriggerEnabled(KeyEvent.KEYCODE_F10, value)
        setTriggerEnabled(KeyEvent.KEYCODE_F11, value)
    }

    override fun getNavigationBarHide() = navbarState

    override fun isNfcEnabled() = nfcEnabled

    override fun setNavigationBarHide(state: Boolean) {
        var intent = Intent("android.intent.action.USERDEFINE")
        // Both extras carry the inverse, so hiding (true) sends false for the navigation bar and
        // for status bar expansion.
        intent.putExtra("set_NavigationBar", !state)
        context.sendBroadcast(intent)
        intent = Intent("com.dortarix.statusbar.expand.enable")
        intent.putExtra("enable", !state)
        context.sendBroadcast(intent)
        // Recorded without any confirmation from the device.
        navbarState = state
    }

    override fun setNfcEnabled(state: Boolean) {
        nfcEnabled = state
    }

    override fun setScannerTriggerOn(state: Int) {
        // 0 stops and 1 starts scanning; any other value returns without a broadcast.
        val intent = when (state) {
            0 -> Intent("android.intent.action.BARCODESTOPSCAN")
            1 -> Intent("android.intent.action.BARCODESTARTSCAN")
            else -> return
        }
        context.sendBroadcast(intent)
    }

    // 4: Anysend's results (AnysendDeviceApi), else the scan engine's
    class ScanReceiver(private val kind: Int, private val deviceApi: DeviceApi) : BroadcastReceiver() {
        /**
         * kind 0 selects the scan-engine branch in onReceive.
         */
        constructor(deviceApi: Nx2DeviceApi) : this(0, deviceApi)

        override fun onReceive(context: Context, intent: Intent) {
            val scanResult: String?
            val scanType: String?

            if (kind == 4) {
                // Only RESULT broadcasts whose device extra is 2 are forwarded, and they carry no
                // scan type.
                if ("com.dortarix.anysend.RESULT" == intent.action && intent.getIntExtra("device", -1) == 2) {
                    deviceApi.scannerCallback.onScanResult(intent.getStringExtra("string"), null)
                }
                return
            }

            if ("android.intent.action.SCANRESULT" == intent.action) {
                scanResult = intent.getStringExtra("value")
                // A missing or empty value counts as a failed scan. The callback is used as a
                // MainActivity to play the failure sound and clear triggerOn, and nothing is
                // forwarded.
                if (TextUtils.isEmpty(scanResult))
                {
                    (deviceApi.scannerCallback as MainActivity).apply {
                        playSound(this, "scanfailure_sound")
                        triggerOn = false
                    }
                }else {
                    // The type defaults to 0 when absent and is passed on as text, so a type of 8
                    // becomes "8".
                    scanType =
                        (if (intent.hasExtra("type")) intent.getIntExtra(
                            "type",
                            0
                        ) else 0).toString()
                    deviceApi.scannerCallback.onScanResult(scanResult, scanType)
                }
            }
        }
    }
}
