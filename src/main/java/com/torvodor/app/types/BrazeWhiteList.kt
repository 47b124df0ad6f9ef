package com.torvodor.app.types

import android.content.Context
import org.json.JSONObject
import unnamed.AppPreferences

/**
 * The events and user properties that may go to Braze, and its session timeout, from the list the
 * whitelist download stored. initComplete turns true once a list is stored.
 */
class BrazeWhiteList(context: Context) {
    private val json: JSONObject? = AppPreferences.getPreferences(context, false)?.getString(PREF_KEY, null)?.let { JSONObject(it) }

    val initComplete: Boolean get() = json != null
    val brazeTimeout: Int get() = json?.optInt("brazeTimeout", DEFAULT_TIMEOUT) ?: DEFAULT_TIMEOUT
    val brazeItemList: Map<String, Int>? get() = names("events")
    val brazeAllowedTraits: Map<String, Int>? get() = names("userProperties")

    private fun names(key: String): Map<String, Int>? {
        val array = json?.optJSONArray(key) ?: return null
        return (0 until array.length()).associate { array.getString(it) to it }
    }

    companion object {
        const val PREF_KEY = "braze_whitelist"
        const val DEFAULT_TIMEOUT = 10
    }
}
