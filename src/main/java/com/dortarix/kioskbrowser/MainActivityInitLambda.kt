package com.dortarix.kioskbrowser

import com.dortarix.configreceiver.MergedPreferenceManager

class MainActivityInitLambda(private val activity: MainActivity) : () -> MergedPreferenceManager {
    override fun invoke() = MergedPreferenceManager(activity)
}
