package com.dortarix.kioskbrowser

import android.view.MotionEvent
import android.view.View

internal class TouchListener(private val classId: Int, private val payload: Any?) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (classId) {
            0 -> {
                return (payload as MainActivity).blockTouchEvents;
            }
            else -> {
                return false
            }
        }
    }
}
