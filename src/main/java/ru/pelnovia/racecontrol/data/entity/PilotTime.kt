package ru.pelnovia.racecontrol.data.entity

/**
 * timeMillis is an Int, so one lap time tops out near 24.8 days.
 */
data class PilotTime(
    val id: Long?,
    val lap: Int,
    val timeMillis: Int,
    val pilotId: Int
)
