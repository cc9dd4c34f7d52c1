/*
 * Room row in pilot_times holding one lap time in milliseconds for a pilot; Room generates id.
 */
package ru.pelnovia.racecontrol.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "pilot_times")
data class PilotTime(
    @PrimaryKey(autoGenerate = true)
    val id: Long?,
    val lap: Int,
    val timeMillis: Int,
    val pilotId: Int
)
