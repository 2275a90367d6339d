/*
 * Resizes the first child of the activity's content frame to the window's visible height whenever
 * a global layout pass changes that height, so content is not covered by the soft keyboard. The
 * listener registered in init calls possiblyResizeChildOfContent, which compares the visible
 * display frame with the root view height and writes the result into the child's FrameLayout
 * layout params.
 */
package com.dortarix.kioskbrowser.helpers

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout

// Shrinks the content view while the soft keyboard is visible.
class AndroidBug5497Workaround(
    activity: Activity
) {
    /**
     * Last visible height acted on; starting at 0 makes the first layout pass with a nonzero
     * height resize the child.
     */
    var usableHeightPrevious = 0
    var usableHeightSansKeyboard = -1
    /**
     * The content view must already hold a child, so this object has to be built after the
     * activity's layout is set.
     */
    val mChildOfContent: View = (activity.findViewById<View>(android.R.id.content) as FrameLayout).getChildAt(0)
    val frameLayoutParams: FrameLayout.LayoutParams

    init {
        mChildOfContent.viewTreeObserver.addOnGlobalLayoutListener { possiblyResizeChildOfContent() }
        frameLayoutParams = mChildOfContent.layoutParams as FrameLayout.LayoutParams
    }

    private fun possiblyResizeChildOfContent() {
        val usableHeightNow = computeUsableHeight()
        if (usableHeightNow != usableHeightPrevious) {
            val usableHeightSansKeyboard = mChildOfContent.rootView.height
            val heightDifference = usableHeightSansKeyboard - usableHeightNow
            // A difference of more than a quarter of the screen means the keyboard is showing
            if (heightDifference > usableHeightSansKeyboard / 4) {
                // This equals usableHeightNow; e.g. root 2000 and visible 1200 give a difference
                // of 800, which exceeds 500, so the height becomes 1200.
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference
            } else {
                frameLayoutParams.height = usableHeightSansKeyboard
            }
            mChildOfContent.requestLayout()
            usableHeightPrevious = usableHeightNow
        }
    }

    private fun computeUsableHeight(): Int {
        val r = Rect()
        mChildOfContent.getWindowVisibleDisplayFrame(r)
        return r.bottom - r.top
    }
}
