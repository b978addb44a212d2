/*
 * Holds a nullable SharedPreferences and its editor; both start null and nothing here sets them.
 */
package com.elrodex.photo.frame.pic.editor.utils

import android.content.SharedPreferences

class SharedPreferenceManage {
    var sharedPref: SharedPreferences? = null
    var sharedPrefEditor: SharedPreferences.Editor? = null
}
