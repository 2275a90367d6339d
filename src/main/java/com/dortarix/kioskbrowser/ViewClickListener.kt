/*
 * Reacts to a click by kind: 0 hides the soft keyboard for the clicked view's window, using
 * payload as the context, and any other kind ends the test activity with an OK result carrying its
 * own starting intent back.
 */
package com.dortarix.kioskbrowser

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

internal class ViewClickListener(private val kind: Int, private val payload: Any?) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val ims = (payload as Context).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                ims.hideSoftInputFromWindow(view.windowToken, 0)
            }
            else -> {
                val activity = payload as IntentTestActivity
                activity.setResult(Activity.RESULT_OK, activity.intent)
                activity.finish()
            }
        }
    }
}
