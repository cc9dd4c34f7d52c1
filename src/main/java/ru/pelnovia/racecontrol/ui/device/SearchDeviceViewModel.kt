/*
 * Thin view model that forwards every call to the injected BluetoothHandler and exposes the
 * handler's device LiveData as is, so the device list lives in the handler, not here.
 */
package ru.pelnovia.racecontrol.ui.device

import android.bluetooth.BluetoothDevice

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import javax.inject.Inject

import ru.pelnovia.racecontrol.core.utils.BluetoothHandler

class SearchDeviceViewModel @Inject constructor(
    private val bHandler: BluetoothHandler
) : ViewModel(){
    val devicesData: LiveData<List<BluetoothDevice>> = bHandler.devicesData

    fun stopScan(){
        bHandler.stopScan()
    }

    fun addDevice(device: BluetoothDevice) = bHandler.addDevice(device)

    fun startDiscovery() = bHandler.startDiscovery(true)

    fun stopDiscovery() = bHandler.stopDiscovery()
}
