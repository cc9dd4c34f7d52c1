package ru.pelnovia.racecontrol.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import ru.pelnovia.racecontrol.core.utils.MAX_PILOT_COUNT
import ru.pelnovia.racecontrol.core.utils.NO_ID
import ru.pelnovia.racecontrol.core.utils.PLACE_LAST

@Entity(tableName = "pilots")
data class Pilot(
    @PrimaryKey(autoGenerate = true)
    val idDb: Long?,
    var id: Int,
    var loop: Int = 0,
    var place: Int = PLACE_LAST
) {

    /**
     * Restores the constructor defaults, place PLACE_LAST and loop 0.
     */
    fun resetData() {
        place = PLACE_LAST
        loop = 0
    }

    companion object {

        /**
         * Always returns MAX_PILOT_COUNT pilots with id NO_ID and no database id.
         */
        fun createEmpty(): List<Pilot> {
            val list = mutableListOf<Pilot>()
            IntRange(1, MAX_PILOT_COUNT).forEach {
                list.add(Pilot(null, NO_ID))
            }

            return list
        }
    }
}
