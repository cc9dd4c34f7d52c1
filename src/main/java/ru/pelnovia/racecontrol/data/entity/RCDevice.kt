/*
 * Mutable pair of an address and an optional name describing one device.
 */
package ru.pelnovia.racecontrol.data.entity

data class RCDevice(
    var address: String,
    var name: String?
)
