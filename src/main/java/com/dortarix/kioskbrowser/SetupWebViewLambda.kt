package com.dortarix.kioskbrowser

class SetupWebViewLambda(private val activity: MainActivity) : (String) -> Unit {
    override fun invoke(value: String) {
        // Posting runs onScanResult on the UI thread even when the value arrives on another
        // thread.
        activity.webView.post(ScanPostRunnable(activity, value))
    }
}

// Shows the loading progress in the progress bar
class ProgressUpdateLambda(private val activity: MainActivity) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        activity.progressBar.progress = progress
    }
}

// Hands a scanned value to the activity as a scan result
class ScanPostRunnable(private val activity: MainActivity, private val value: String) : Runnable {
    override fun run() {
        activity.onScanResult(value, null)
    }
}
