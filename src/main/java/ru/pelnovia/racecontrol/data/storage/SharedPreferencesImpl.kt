/*
 * Keeps the chosen base device in a private SharedPreferences file as a JSON string, read and
 * written through a property delegate. Reading parses only non-empty text, so an empty string
 * yields null. Writing null, or any value the parser turns into null, stores the empty string,
 * which then reads back as no device.
 */
package ru.pelnovia.racecontrol.data.storage

import android.content.Context
import ru.pelnovia.racecontrol.core.utils.MoshiStringParser
import ru.pelnovia.racecontrol.data.delefates.PrefDelegate
import ru.pelnovia.racecontrol.data.entity.RCDevice

/**
 * IPreferences over SharedPreferences; the device is kept as JSON, an empty string when none.
 */
class SharedPreferencesImpl(context: Context) : IPreferences {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    private var rcDeviceJson: String by PrefDelegate("", preferences)

    override var rcDevice: RCDevice?
        get() = rcDeviceJson.takeIf { it.isNotEmpty() }?.let { MoshiStringParser.getAnyFromString<RCDevice>(it) }
        set(value) {
            rcDeviceJson = MoshiStringParser.convertAnyToString(value) ?: ""
        }

    companion object {
        private const val PREFERENCES_NAME = "race_control_prefs"
    }
}
