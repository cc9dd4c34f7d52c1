package ru.pelnovia.racecontrol.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "pilots")
data class Pilot(
    @PrimaryKey(autoGenerate = true)
    val idDb: Long?,
    var id: Int,
    var loop: Int = 0,
    var place: Int = 1_000
) {

    /**
     * Restores the constructor defaults, place 1000 and loop 0.
     */
    fun resetData() {
        place = 1_000
        loop = 0
    }

    companion object {

        /**
         * Always returns four pilots with id -1 and no database id.
         */
        fun createEmpty(): List<Pilot> {
            val list = mutableListOf<Pilot>()
            IntRange(1, 4).forEach { i ->
                list.add(Pilot(null, -1))
            }

            return list
        }
    }
}
