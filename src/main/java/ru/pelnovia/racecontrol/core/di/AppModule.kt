/*
 * Hilt module that provides app-wide storage objects as singletons: the preferences wrapper, a
 * Preferences DataStore and the application Context itself.
 */
package ru.pelnovia.racecontrol.core.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import ru.pelnovia.racecontrol.core.utils.PREFERENCES_NAME_LOOP
import ru.pelnovia.racecontrol.data.storage.IPreferences
import ru.pelnovia.racecontrol.data.storage.SharedPreferencesImpl

@Module
class AppModule {

    @Provides
    @Singleton
    fun providePreferences(@ApplicationContext appContext: Context): IPreferences {
        return SharedPreferencesImpl(appContext)
    }

    private val Context.prefsDataStore by preferencesDataStore(name = PREFERENCES_NAME_LOOP)

    @Provides
    @Singleton
    fun provideDataStore(@ApplicationContext app: Context): DataStore<Preferences> = app.prefsDataStore

    @Provides
    @Singleton
    fun provideContext(@ApplicationContext appContext: Context): Context = appContext
}
