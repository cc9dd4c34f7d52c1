/*
 * Room database holding the Pilot and PilotTime entities, with one DAO for each. The version must
 * be raised whenever either entity's columns change.
 */
package ru.pelnovia.racecontrol.data.storage.db

import androidx.room.Database
import androidx.room.RoomDatabase
import ru.pelnovia.racecontrol.data.entity.Pilot
import ru.pelnovia.racecontrol.data.entity.PilotTime
import ru.pelnovia.racecontrol.data.storage.db.dao.PilotDao
import ru.pelnovia.racecontrol.data.storage.db.dao.PilotTimeDao

@Database(entities = [Pilot::class, PilotTime::class], version = 6, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract val pilotTimeDao: PilotTimeDao
    abstract val pilotDao: PilotDao
}
