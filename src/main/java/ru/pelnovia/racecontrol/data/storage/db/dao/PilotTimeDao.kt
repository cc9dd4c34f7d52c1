/*
 * Room queries over the pilot_times table: inserts that fail on a duplicate key, a full wipe, and
 * reads of one pilot's laps as LiveData or of all rows at once.
 */
package ru.pelnovia.racecontrol.data.storage.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import ru.pelnovia.racecontrol.data.entity.PilotTime

@Dao
interface PilotTimeDao {
    @Insert
    fun insert(time: PilotTime): Long

    @Query("DELETE FROM pilot_times")
    fun clearAll()

    @Query("SELECT * FROM pilot_times WHERE pilotId=:id")
    fun getByPilotId(id: Int): LiveData<List<PilotTime>>

    @Query("SELECT * FROM pilot_times")
    fun getAllStatic(): List<PilotTime>
}
