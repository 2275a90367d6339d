package com.dortarix.kioskbrowser

// The activity's side of the page's DialogUIClient: 0 takes the page's progress, 3 its title
class DialogCallback(private val activity: MainActivity, private val kind: Int) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // Any kind but 0 is taken as a title; a value of another type throws ClassCastException
        when (kind) {
            0 -> ProgressUpdateLambda(activity).invoke(value as Int)
            else -> activity.title = value as String
        }
    }
}
