/*
 * Reads settings in two levels: a key present in the app's managed restrictions Bundle wins,
 * otherwise the default SharedPreferences value or the caller's default is returned.
 */
package com.dortarix.configreceiver

import android.content.Context
import android.os.Bundle
import android.os.UserManager
import android.preference.PreferenceManager

// The app's settings: a managed app restriction wins over the app's own default SharedPreferences
class MergedPreferenceManager(private val context: Context) {
    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

    private val restrictions: Bundle
        get() = context.getSystemService(UserManager::class.java)?.getApplicationRestrictions(context.packageName) ?: Bundle()

    val homeUrl: String
        get() = getString("home_url", "about:demo") ?: "about:demo"

    fun getBoolean(key: String, default: Boolean): Boolean =
        restrictions.let { if (it.containsKey(key)) it.getBoolean(key) else preferences.getBoolean(key, default) }

    fun getString(key: String, default: String?): String? =
        restrictions.let { if (it.containsKey(key)) it.getString(key) else preferences.getString(key, default) }

    fun getInt(key: String, default: Int): Int =
        restrictions.let { if (it.containsKey(key)) it.getInt(key) else preferences.getInt(key, default) }
}
