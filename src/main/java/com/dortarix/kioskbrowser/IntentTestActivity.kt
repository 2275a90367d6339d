package com.dortarix.kioskbrowser

import android.os.Bundle
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity

// Answers an intent started from a page (Intent bridge) with its own extras when its button is pressed
class IntentTestActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Button(this).apply {
            text = "OK"
            setOnClickListener(ViewClickListener(5, this@IntentTestActivity))
        })
    }
}
