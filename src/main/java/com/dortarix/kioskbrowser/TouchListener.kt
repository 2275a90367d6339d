/*
 * For kind 0, touches are consumed, and so kept from the view, while the activity's
 * blockTouchEvents is true; other kinds let every touch through.
 */
package com.dortarix.kioskbrowser

import android.view.MotionEvent
import android.view.View

internal class TouchListener(private val kind: Int, private val payload: Any?) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                return (payload as MainActivity).blockTouchEvents;
            }
            else -> {
                return false
            }
        }
    }
}
