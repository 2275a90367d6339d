/*
 * Makes the keyboard's editor action in a dialog field tap the dialog's positive button, returning
 * whether that click was handled.
 */
package com.dortarix.kioskbrowser

import android.view.KeyEvent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

class DialogEditorActionListener(private val dialog: AlertDialog): TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }
}
