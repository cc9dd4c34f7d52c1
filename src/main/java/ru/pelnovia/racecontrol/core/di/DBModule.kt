/*
 * Builds the Room database race.db once and gives Hilt its two DAOs, plus a BluetoothHandler built
 * on them, all as singletons, so every injection site shares the same database and handler.
 */
package ru.pelnovia.racecontrol.core.di

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import ru.pelnovia.racecontrol.core.utils.BluetoothHandler
import ru.pelnovia.racecontrol.data.storage.db.AppDatabase
import ru.pelnovia.racecontrol.data.storage.db.dao.PilotDao
import ru.pelnovia.racecontrol.data.storage.db.dao.PilotTimeDao

@Module
class DBModule {

    @Singleton
    @Provides
    internal fun provideAppDatabase(@ApplicationContext appContext: Context): AppDatabase {
        return Room.databaseBuilder(
            appContext.applicationContext,
            AppDatabase::class.java, "race.db"
        )
            .fallbackToDestructiveMigration()
            .allowMainThreadQueries()
            .build()
    }

    @Singleton
    @Provides
    internal fun provideRaceDao(appDatabase: AppDatabase): PilotTimeDao {
        return appDatabase.pilotTimeDao
    }

    @Singleton
    @Provides
    internal fun providePilotDao(appDatabase: AppDatabase): PilotDao {
        return appDatabase.pilotDao
    }

    @Singleton
    @Provides
    fun provideBluetoothHandler(
        @ApplicationContext appContext: Context,
        timesDao: PilotTimeDao,
        pilotDao: PilotDao
    ): BluetoothHandler {
        return BluetoothHandler(appContext, timesDao, pilotDao)
    }
}
