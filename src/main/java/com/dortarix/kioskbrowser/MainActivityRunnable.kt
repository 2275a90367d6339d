/*
 * Turns a scanned NFC tag into browser input on the main thread. Kind 0 is the only handled kind;
 * first must be the activity and second the tag. The tag id becomes hex text, which then either
 * fills a success URL template that is loaded, or, lacking one, is typed into the web view key by
 * key with an optional prefix and suffix from preferences.
 */
package com.dortarix.kioskbrowser

import android.nfc.Tag
import android.util.Log
import android.view.KeyCharacterMap

internal class MainActivityRunnable(private val first: Any?, private val kind: Int, private val second: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val mainActivity = first as MainActivity
                val tag = second as Tag
                // Read the tag id as an upper-case hex string
                val id = tag.id
                val builder = StringBuilder(id.size * 2)
                for (b in id) {
                    // Masking after toInt undoes sign extension: byte -1 gives 0xf0 shr 4 = 15 and
                    // then 15, so it prints as FF.
                    builder.append("0123456789ABCDEF"[(b.toInt() and 0xf0) shr 4])
                    builder.append("0123456789ABCDEF"[b.toInt() and 0xf])
                }
                val hexdump = builder.toString()
                var output = hexdump.trim()
                Log.i("handleTag", "have " + output)
                // An empty id yields no sound and no action.
                if (output.length != 0) {
                    // We got a tag report, let the user know
                    playSound(mainActivity, "scansuccess_sound")
                    val nfcOnSuccessEvent = mainActivity.nfcOnSuccessEvent
                    if (nfcOnSuccessEvent != null && nfcOnSuccessEvent.length != 0 && countFields(
                            mainActivity.nfcOnSuccessEvent
                        ) == 1
                    ) {
                        // Open the success URL with the tag id filled in
                        val url = mainActivity.nfcOnSuccessEvent!!.format(output)
                        mainActivity.webView.loadUrl(url)
                    } else {
                        // Got a tag scan, prepare it for injection as keyboard input to the browser
                        var keyMap = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD)
                        var prefix = mainActivity.preferences.getString("nfc_prefix", "-")
                        // A dash is the stored value meaning no prefix; the same holds for the
                        // suffix below.
                        if ("-" != prefix) {
                            // set prefix
                            prefix = convertValue(prefix)
                            output = "$prefix$output"
                        }
                        var suffix = mainActivity.preferences.getString("nfc_suffix", "-")
                        if ("-" != suffix) {
                            // set suffix
                            suffix = convertValue(suffix)
                            output = "$output$suffix"
                        }
                        // getEvents returns null when some character cannot be produced with the
                        // virtual keyboard map, in which case nothing is typed.
                        val events = keyMap.getEvents(output.toCharArray())
                        events?.let {
                            for (event in it) {
                                mainActivity.webView.dispatchKeyEvent(event)
                            }
                        }

                    }
                }
            }
        }
    }
}
