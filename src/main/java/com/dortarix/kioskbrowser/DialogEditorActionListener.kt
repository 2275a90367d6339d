package com.dortarix.kioskbrowser

import android.view.KeyEvent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

class DialogEditorActionListener(private val dialog: AlertDialog, private val classId: Int): TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return when (classId) {
            0 -> {
                {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
                }
            }
            else -> {
                {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
                }
            }
        }()
    }
}
