package ru.pelnovia.racecontrol.data.model

//ENUM для кодов состояния BLE
enum class BleStateCode() {
    /**
     * Each constant is one state reported to the UI; NONE and CUSTOM are plain members like the
     * rest.
     */
    ERROR, BLE_ENABLED, BLE_DISABLED, SCANNING, SCAN_FAILED, CONNECTING, DISCONNECTING, CONNECTED,
    DISCONNECTED, BOUNDED, BOUNDING,CUSTOM, NONE
}
