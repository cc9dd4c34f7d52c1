/*
 * Room queries over the pilots table. Most lookups come in two forms: one returns LiveData, which
 * emits again whenever the table changes, and one named Static returns its result once. Both
 * insert methods replace a row whose key already exists rather than failing. idDb is the row key
 * used by getById, while id is the transponder id used by getByPilotId.
 */
package ru.pelnovia.racecontrol.data.storage.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import ru.pelnovia.racecontrol.core.utils.NO_ID
import ru.pelnovia.racecontrol.data.entity.Pilot

@Dao
interface PilotDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(pilot: Pilot): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(repositories: List<Pilot>)

    @Delete
    fun delete(vararg pilots: Pilot)

    @Update
    fun update(pilot: Pilot)

    /**
     * Deletes every pilot row; pilot_times is a separate table and is left as it is.
     */
    @Query("DELETE FROM pilots")
    fun clearAll()

    /**
     * An empty slot is a pilot whose id is still NO_ID.
     */
    @Query("SELECT * FROM pilots WHERE id=:id LIMIT 1")
    fun getFirstEmptyPilot(id: Int = NO_ID): Pilot?

    @Query("SELECT * FROM pilots WHERE idDb=:id")
    fun getById(id: Long): LiveData<Pilot>

    @Query("SELECT * FROM pilots WHERE idDb=:id")
    fun getByIdStatic(id: Long): Pilot?

    @Query("SELECT * FROM pilots ORDER BY place ASC")
    fun getAll(): LiveData<List<Pilot>>

    /**
     * Sorted by place ascending, the same order getAll gives the LiveData observers.
     */
    @Query("SELECT * FROM pilots ORDER BY place ASC")
    fun getAllStatic(): List<Pilot>

    @Query("SELECT * FROM pilots WHERE id=:id LIMIT 1")
    fun getByPilotId(id: Int): LiveData<Pilot>

    /**
     * LIMIT 1 returns just the first row when several pilots share an id; null when none match.
     */
    @Query("SELECT * FROM pilots WHERE id=:id LIMIT 1")
    fun getByPilotIdStatic(id: Int): Pilot?
}
