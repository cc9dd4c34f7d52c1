package ru.pelnovia.racecontrol.data.storage

import ru.pelnovia.racecontrol.data.entity.RCDevice

/**
 * The app's stored settings; the chosen base device stays across starts.
 */
interface IPreferences {
    /**
     * Null means no device has been chosen. Setting null clears the saved choice.
     */
    var rcDevice: RCDevice?
}
