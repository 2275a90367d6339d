/*
 * Handles the positive button of two dialogs, chosen by kind: 0 checks a typed PIN against the
 * stored one before closing the activity, and any other kind passes typed credentials to a pending
 * HTTP auth request. payload and view must match the kind, since both are cast without checks.
 */
package com.dortarix.kioskbrowser

import android.content.DialogInterface
import android.view.View
import android.webkit.HttpAuthHandler
import android.widget.EditText
import com.google.android.material.snackbar.Snackbar

internal class DialogOnClickListener(private val view: View, private val payload: Any?, private val kind: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val enteredPin = (view as EditText).text.toString();
                val mainActivity = payload as MainActivity
                // The saved pin preference falls back to the default from resources, so a match is
                // possible before any pin is set.
                if(enteredPin == mainActivity.preferences.getString("pin", mainActivity.getString(R.string.pref_default_pin))){
                    mainActivity.finish();
                }else{
                    val webView = mainActivity.webView
                    Snackbar.make(webView, webView.resources.getText(R.string.message_wrong_pin), Snackbar.LENGTH_SHORT).show();
                    dialogInterface.dismiss();
                }
            }
            else -> {
                val handler = payload as HttpAuthHandler;
                handler.proceed(view.findViewById<EditText>(R.id.editUsername).text.toString(),view.findViewById<EditText>(R.id.editPassword).text.toString());
            }
        }
    }
}
