package com.dortarix.kioskbrowser

import android.util.Log
import com.google.android.material.snackbar.Snackbar

internal class JsActionRunnable(private val activity: MainActivity, private val value: String, private val classId: Int) :
    Runnable {
        constructor(value: String, activity: MainActivity, classId: Int) : this(activity, value, classId)

        override public fun run() {
            when(classId){
                0 -> {
                    Log.i("JsIntentInterface", "run: javascript:"+value);
                    activity.webView.evaluateJavascript("javascript:"+value, JsValueCallback(0));
                }
                1 -> {
                    activity.performAction(value)
                }
                2 -> {
                    Log.i("JsBroadcastInterface", "run: javascript:"+value);
                    activity.webView.evaluateJavascript("javascript:"+value, JsValueCallback(1));
                }
                else -> {
                    Snackbar.make(activity.webView, value, Snackbar.LENGTH_SHORT).show()
                }
            }
        }
    }
