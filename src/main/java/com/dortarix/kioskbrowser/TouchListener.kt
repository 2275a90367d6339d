package com.dortarix.kioskbrowser

import android.view.MotionEvent
import android.view.View
import com.google.android.material.textfield.DropdownMenuEndIconDelegate

internal class TouchListener(private val classId: Int, private val payload: Any?) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (classId) {
            0 -> {
                return (payload as MainActivity).blockTouchEvents;
            }
            else -> {
                val dropdownMenuEndIconDelegate = payload as DropdownMenuEndIconDelegate;

                if (event.action == MotionEvent.ACTION_UP) {
                    // The popup stays marked dirty only if it was activated
                    // less than 300ms ago.
                    val diff = (System.currentTimeMillis()
                            - dropdownMenuEndIconDelegate.dropdownPopupActivatedAt)
                    if (diff < 0 || diff > 300) { // In the odd case of a negative diff we reset too.
                        dropdownMenuEndIconDelegate.dropdownPopupDirty = false
                    }
                    dropdownMenuEndIconDelegate.showHideDropdown()
                    dropdownMenuEndIconDelegate.dropdownPopupDirty = true
                    dropdownMenuEndIconDelegate.dropdownPopupActivatedAt = System.currentTimeMillis()
                }

                return false
            }
        }
    }
}
