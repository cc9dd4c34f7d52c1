/*
 * Persists a loop count and a seconds value as strings in a preferences DataStore and reads them
 * back as a flow of integer pairs, where defaults 1 and 120 fill missing keys.
 */
package ru.pelnovia.racecontrol.data.repo

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import ru.pelnovia.racecontrol.core.utils.PREF_LOOPS
import ru.pelnovia.racecontrol.core.utils.PREF_SECOND

class RaceInfoRepo(private val prefsDataStore: DataStore<Preferences>) {

    suspend fun saveRaceInfo(loops: Int, seconds: Int) {
        // One edit writes both keys atomically.
        prefsDataStore.edit { pref ->
            pref[PREF_LOOPS] = loops.toString()
            pref[PREF_SECOND] = seconds.toString()
        }
    }

    suspend fun getRaceInfo(): Flow<Pair<Int, Int>> = prefsDataStore.data
        .catch { exception ->
            if (exception is IOException) {
                // Read IOExceptions become empty preferences, yielding the defaults; other errors
                // propagate.
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }.map { prefs ->
            val loops = prefs[PREF_LOOPS] ?: "1"
            val seconds = prefs[PREF_SECOND] ?: "120"

            // A non-numeric stored string makes toInt throw.
            Pair(loops.toInt(), seconds.toInt())
        }
}
