/*
 * Carries one deferred action to the main thread: kinds 0 and 2 run value as script in the
 * activity's web view, kind 1 hands it to performAction, and any other kind shows it as a short
 * snackbar.
 */
package com.dortarix.kioskbrowser

import android.util.Log
import com.google.android.material.snackbar.Snackbar

internal class JsActionRunnable(private val activity: MainActivity, private val value: String, private val kind: Int) :
    Runnable {
        /**
         * Same as the primary constructor with the first two arguments swapped.
         */
        constructor(value: String, activity: MainActivity, kind: Int) : this(activity, value, kind)

        override public fun run() {
            when(kind){
                0 -> {
                    Log.i("JsIntentInterface", "run: javascript:"+value);
                    activity.webView.evaluateJavascript("javascript:"+value, JsValueCallback());
                }
                1 -> {
                    activity.performAction(value)
                }
                2 -> {
                    Log.i("JsBroadcastInterface", "run: javascript:"+value);
                    activity.webView.evaluateJavascript("javascript:"+value, JsValueCallback());
                }
                else -> {
                    Snackbar.make(activity.webView, value, Snackbar.LENGTH_SHORT).show()
                }
            }
        }
    }
