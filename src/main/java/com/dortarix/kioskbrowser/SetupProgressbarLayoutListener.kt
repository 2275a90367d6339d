/*
 * Places the progress bar 10 pixels above the content area once layout has run, then unregisters
 * itself so this happens only on the first layout pass.
 */
package com.dortarix.kioskbrowser

import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout

class SetupProgressbarLayoutListener(private val decorView: FrameLayout, private val activity: MainActivity) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val content = decorView.findViewById<View>(android.R.id.content)
        activity.progressBar.y = content.y-10
        activity.progressBar.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
