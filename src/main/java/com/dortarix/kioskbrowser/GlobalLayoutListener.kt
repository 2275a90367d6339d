package com.dortarix.kioskbrowser

import android.graphics.Rect
import android.view.ViewTreeObserver
import com.dortarix.kioskbrowser.helpers.AndroidBug5497Workaround

/**
 * kind 0 needs a MainActivity payload. Any other kind needs an AndroidBug5497Workaround.
 */
internal class GlobalLayoutListener(private val kind: Int, private val payload: Any?) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when(kind){
            0 -> {
                // r will be populated with the coordinates of the area that is still visible.
                val r = Rect()
                val mainActivity = payload as MainActivity
                mainActivity.window.decorView.getWindowVisibleDisplayFrame(r)
                val screenHeight: Int = mainActivity.window.decorView.rootView.height

                // r.bottom is the position above soft keypad or device button.
                // If keypad is shown, the r.bottom is smaller than that before.
                val keypadHeight = screenHeight - r.bottom

                // Example: on a 2000 px screen, a keypad taller than 300 px counts as open.
                if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                    // keyboard is opened
                    mainActivity.hideSystemUI();
                }
            }
            else -> {
                val workaround = payload as AndroidBug5497Workaround

                // -1 means not yet measured. The full height is taken only once the child has been
                // laid out with a non-zero height.
                if (workaround.usableHeightSansKeyboard == -1) {
                    if (workaround.mChildOfContent!!.height > 0) {
                        workaround.usableHeightSansKeyboard = workaround.mChildOfContent!!.height
                    }
                }

                val visibleFrameReference = Rect()

                workaround.mChildOfContent!!.getWindowVisibleDisplayFrame(visibleFrameReference)
                val usableHeightNow =  visibleFrameReference.bottom - visibleFrameReference.top

                // Skipping unchanged heights avoids another requestLayout when nothing moved.
                if (usableHeightNow != workaround.usableHeightPrevious) {
                    val usableHeightSansKeyboard = workaround.usableHeightSansKeyboard
                    val heightDifference = usableHeightSansKeyboard - usableHeightNow
                    // Example: a full height of 1600 and a visible height of 1000 differ by 600,
                    // which is above 400, so the frame is set to 1000.
                    if (heightDifference > usableHeightSansKeyboard / 4) {
                        // keyboard probably just became visible
                        workaround.frameLayoutParams!!.height = usableHeightSansKeyboard - heightDifference
                    } else {
                        // keyboard probably just became hidden
                        workaround.frameLayoutParams!!.height = usableHeightSansKeyboard;
                    }
                    workaround.mChildOfContent!!.requestLayout()
                    workaround.usableHeightPrevious = usableHeightNow
                }
            }
        }
    }
}
