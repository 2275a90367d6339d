package com.dortarix.kioskbrowser

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.util.TypedValue
import android.view.View
import android.webkit.WebView

import com.dortarix.configreceiver.MergedPreferenceManager
import com.dortarix.kioskbrowser.helpers.MetaTagValueCallback
import com.dortarix.kioskbrowser.helpers.SoundCompletionListener
import com.dortarix.kioskhelper.helper.Tools

import org.json.JSONObject

// Players that are playing; each releases itself when done (SoundCompletionListener)
@JvmField
var instanceCount = 0

private var statusbarBlocker: View? = null

// Plays the sound res/raw/<name>
fun playSound(context: Context, name: String) {
    // When create returns null, nothing plays and nothing is counted
    val player = MediaPlayer.create(context, context.resources.getIdentifier(name, "raw", context.packageName)) ?: return
    // Counted before start; SoundCompletionListener takes it off again on completion
    instanceCount++
    player.setOnCompletionListener(SoundCompletionListener())
    player.start()
}

// The number of "%s" fields in a format
fun countFields(format: String?): Int = format?.split("%s")?.size?.minus(1) ?: 0

// A prefix or suffix setting as the text it stands for
fun convertValue(value: String?): String = when (value) {
    "\\n" -> "\n"
    "\\t" -> "\t"
    "space" -> " "
    else -> value ?: ""
}

// Whether the keys pressed are the pattern
fun isMatch(keyCodes: List<String>, pattern: Array<String>): Boolean = keyCodes == pattern.toList()

fun getHomeUrl(preferences: MergedPreferenceManager): String = preferences.homeUrl

// The colour of a theme attribute, or the default
fun getColor(context: Context, attr: Int, default: Int): Int {
    val value = TypedValue()
    // resolveRefs is true, so an attribute that points to another resource resolves to its final
    // value
    return if (context.theme.resolveAttribute(attr, value, true)) value.data else default
}

fun setBlockStatusbar(activity: Activity, block: Boolean) {
    // A second block while one is in place is ignored, so at most one blocker view exists
    if (block && statusbarBlocker == null) {
        statusbarBlocker = Tools.blockStatusBarView(activity, -2)
    } else if (!block) {
        // Unblocking when nothing is blocked only clears the field
        statusbarBlocker?.let { Tools.unblockStatusBarView(activity, it) }
        statusbarBlocker = null
    }
}

// The extras of an intent as JSON
fun getExtrasJson(intent: Intent?): JSONObject {
    val json = JSONObject()
    // A null intent or one without extras gives {}
    intent?.extras?.let { extras -> extras.keySet().forEach { json.put(it, JSONObject.wrap(extras.get(it))) } }
    return json
}

// The bytes as upper-case hex, joined by the separator
fun ByteArray.asString(separator: String): String = joinToString(separator) { "%02X".format(it) }

// Reads the content of the page's <meta http-equiv="key">; null when the page has none
fun WebView.queryMetaValue(key: String, callback: (String?) -> Unit) {
    // This first script only looks the element up; a missing one comes back as the string null
    evaluateJavascript("javascript:document.querySelector('meta[http-equiv=\"$key\"]')", MetaTagValueCallback(this, key, callback))
}
