/*
 * Backs a property of SharedPreferencesImpl with a SharedPreferences entry keyed by the property's
 * name. provideDelegate runs where the property is declared and returns a read-write delegate that
 * shares one cached value. A read goes to preferences only while that cache is null; a write
 * commits through an edit block and then fills the cache. The default value's runtime type picks
 * the getter and the written value's type picks the setter, and strings pass through CipherUtils
 * when useEncrypt is set.
 */
package ru.pelnovia.racecontrol.data.delefates

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import ru.pelnovia.racecontrol.core.utils.CipherUtils
import ru.pelnovia.racecontrol.data.storage.SharedPreferencesImpl

/**
 * A delegate that keeps a property as a Shared Preferences value
 */
@Suppress("UNCHECKED_CAST")
internal class PrefDelegate<T>(
    private val defaultValue: T,
    private val preferences: SharedPreferences,
    private val useEncrypt: Boolean = false
) {

    /**
     * Cache shared by getValue and setValue; null means the value has not been read or written
     * yet.
     */
    private var storedValue: T? = null

    operator fun provideDelegate(
        thisRef: SharedPreferencesImpl,
        prop: KProperty<*>
    ): ReadWriteProperty<SharedPreferencesImpl, T> {
        val key = prop.name

        return object : ReadWriteProperty<SharedPreferencesImpl, T> {
            override fun getValue(thisRef: SharedPreferencesImpl, property: KProperty<*>): T {
                // Once a value is loaded, later reads skip preferences; the type check looks at
                // defaultValue, so a null default falls to the error branch.
                if (storedValue == null) {
                    when (defaultValue) {
                        is String -> storedValue = if (useEncrypt) {
                            // With useEncrypt, a missing key returns defaultValue, which is then
                            // passed through decode as well.
                            preferences.getString(key, defaultValue)
                                ?.let { encryptedValue ->
                                    CipherUtils.decode(encryptedValue)
                                }
                        } else {
                            preferences.getString(key, defaultValue)
                        } as T?

                        is Int -> storedValue = preferences.getInt(key, defaultValue) as T?

                        is Boolean -> storedValue = preferences.getBoolean(key, defaultValue) as T?

                        is Long -> storedValue = preferences.getLong(key, defaultValue) as T?

                        is Float -> storedValue = preferences.getFloat(key, defaultValue) as T?

                        else -> error("This type can not be stored into Preferences")
                    }
                }

                return storedValue!!
            }

            override fun setValue(thisRef: SharedPreferencesImpl, property: KProperty<*>, value: T) {
                preferences.edit {
                    when (value) {
                        is String -> putString(key, if (useEncrypt) CipherUtils.encode(value) else value)
                        is Int -> putInt(key, value)
                        is Boolean -> putBoolean(key, value)
                        is Long -> putLong(key, value)
                        is Float -> putFloat(key, value)
                        else -> error("Only primitive types can be stored into Preferences")
                    }
                }

                // Cached only after the edit block, so the next getValue returns this value
                // without reading preferences.
                storedValue = value
            }
        }
    }
}
