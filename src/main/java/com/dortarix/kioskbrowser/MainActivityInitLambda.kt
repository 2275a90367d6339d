/*
 * Two function objects for MainActivity: one builds a new MergedPreferenceManager for the activity
 * on each call, and the other looks up the activity's KioskWebView by its id.
 */
package com.dortarix.kioskbrowser

import com.dortarix.configreceiver.MergedPreferenceManager
import com.dortarix.kioskbrowser.webview.KioskWebView

class MainActivityInitLambda(private val activity: MainActivity) : () -> MergedPreferenceManager {
    override fun invoke() = MergedPreferenceManager(activity)
}

class MainActivityWebViewLambda(private val activity: MainActivity) : () -> KioskWebView {
    override fun invoke() = activity.findViewById<KioskWebView>(R.id.webview)
}
