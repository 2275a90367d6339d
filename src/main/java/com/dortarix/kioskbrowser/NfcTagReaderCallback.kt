package com.dortarix.kioskbrowser

import android.nfc.NfcAdapter
import android.nfc.Tag
import android.util.Log

/**
 * A callback to be invoked when an NFC card is scanned while Reader Mode is enabled.
 *
 * @see NfcAdapter.enableReaderMode
 */
class NfcTagReaderCallback(private val activity: MainActivity) : NfcAdapter.ReaderCallback {

    override fun onTagDiscovered(tag: Tag?) {
        Log.i("handleTag", "ReaderMode got tag $tag")
        // Tags are ignored when null or when deviceApi reports NFC disabled.
        if (tag == null || !activity.deviceApi.isNfcEnabled()) {
            return
        }
        // The tag reader callback runs in a separate thread, so we need to
        // switch back to the main thread to interact with the UI
        activity.webView.post(MainActivityRunnable(activity, 0, tag))
    }

}
