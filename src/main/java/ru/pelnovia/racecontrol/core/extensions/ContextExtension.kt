/*
 * Context helpers for app settings kept in SharedPreferences and for sharing a file through the
 * app's FileProvider. The sound and clear-data flags live in the conf file and default to true.
 * The logging flag has its own file and defaults to false. shareFile turns a File into a content
 * URI, grants every possible receiver access to it and opens a share chooser.
 */
package ru.pelnovia.racecontrol.core.extensions

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import java.io.File

private const val PREF_SOUND = "play_sound"        // boolean
private const val PREF_CLEAR_DATA = "clear_data"        // boolean
private const val CONF_NAME = "conf"
private const val PREF_LOG_ENABLED = "log_to_file2"        // boolean

fun Context.isRaceSoundEnabled(): Boolean {
    return getSharedPreferences(CONF_NAME, Context.MODE_PRIVATE)
        .getBoolean(PREF_SOUND, true)
}

fun Context.setRaceSoundEnabled(value: Boolean) {
    // apply writes to disk asynchronously, but a read right after it already sees the new value in
    // memory.
    return getSharedPreferences(CONF_NAME, Context.MODE_PRIVATE)
        .edit()
        .putBoolean(PREF_SOUND, value)
        .apply()
}

fun Context.isClearData(): Boolean {
    return getSharedPreferences(CONF_NAME, Context.MODE_PRIVATE)
        .getBoolean(PREF_CLEAR_DATA, true)
}

fun Context.setClearData(value: Boolean) {
    return getSharedPreferences(CONF_NAME, Context.MODE_PRIVATE)
        .edit()
        .putBoolean(PREF_CLEAR_DATA, value)
        .apply()
}

/**
 * The logging flag is read from the file named by PREF_LOG_ENABLED under the key PREF_CLEAR_DATA,
 * so it is kept apart from the clear-data flag stored in conf.
 */
fun Context.isLogEnabled(): Boolean {
    return getSharedPreferences(PREF_LOG_ENABLED, Context.MODE_PRIVATE)
        .getBoolean(PREF_CLEAR_DATA, false)
}

fun Context.setLogEnabled(value: Boolean) {
    return getSharedPreferences(PREF_LOG_ENABLED, Context.MODE_PRIVATE)
        .edit()
        .putBoolean(PREF_CLEAR_DATA, value)
        .apply()
}


fun Context.getUriFromFile(file: File): Uri? {
    return try {
        FileProvider.getUriForFile(
            this,
            "ru.pelnovia.racecontrol.fileprovider",
            file
        )
    } catch (e: Exception) {
        // Only failures whose message mentions the XML metadata loader are turned into an Error
        // with a clearer text; any other exception is rethrown unchanged.
        if (e.message?.contains("ProviderInfo.loadXmlMetaData") == true) {
            throw Error("FileProvider is not set or doesn't have needed permissions")
        } else {
            throw e
        }
    }
}

fun Fragment.shareFile(file: File) {
    val contentUri = requireContext().getUriFromFile(file) ?: return

    val shareIntent = Intent()
    shareIntent.action = Intent.ACTION_SEND
    shareIntent.type = "plain/text"
    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
    shareIntent.putExtra(Intent.EXTRA_SUBJECT, file.name)
    shareIntent.putExtra(Intent.EXTRA_TEXT, file.name)
    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

    val chooserIntent = Intent.createChooser(shareIntent, "Share File")
    val resInfoList = requireContext().packageManager
        .queryIntentActivities(chooserIntent, PackageManager.MATCH_DEFAULT_ONLY)

    // Grants read and write access on the URI to every package that can handle the chooser, in
    // addition to the read flag set on the intent.
    for (resolveInfo in resInfoList) {
        val packageName = resolveInfo.activityInfo.packageName
        requireContext().grantUriPermission(
            packageName,
            contentUri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )
    }
    startActivity(chooserIntent)
}
