/*
 * Shared numeric and string constants, plus two DataStore string preference keys, so values stored
 * under them are read and written as strings.
 */
package ru.pelnovia.racecontrol.core.utils

import androidx.datastore.preferences.core.stringPreferencesKey

const val DEFAULT_PREPARE_SECONDS = 5
const val MAX_PILOT_COUNT = 4
const val NO_ID = -1
const val PLACE_LAST = 1_000
const val DEFAULT_READ_SOCKET_TIMEOUT = 300L
const val PREFERENCES_NAME_LOOP = "doctor_prefs"

val PREF_LOOPS = stringPreferencesKey("pref_loops")
val PREF_SECOND = stringPreferencesKey("pref_seconds")
