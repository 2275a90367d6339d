/*
 * Closes whichever dialog it is attached to, for any button pressed.
 */
package com.dortarix.kioskbrowser

import android.content.DialogInterface

internal class DismissClickListener : DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
