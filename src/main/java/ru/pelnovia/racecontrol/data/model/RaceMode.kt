/*
 * Enumerates four race modes, declared in order REG_PILOT, PREPARE_START, RACE, FINISH.
 */
package ru.pelnovia.racecontrol.data.model

enum class RaceMode {
    REG_PILOT,
    PREPARE_START,
    RACE,
    FINISH
}
