/*
 * Connects the app to a race-timing base over Bluetooth and turns what the base sends into stored
 * pilots and lap times. Devices found by BLE scan go into a LiveData list, and addDevice is public
 * for other sources such as classic discovery. connect runs connectDevice on a background
 * coroutine. If the device is not bonded, connectDevice asks for bonding and stops, and
 * bondStateReceiver calls it again once the bond exists. After the RFCOMM socket opens,
 * sendData("1", true) enters listen, which polls the socket, parses prefixed messages and writes
 * to the DAOs until the link ends. The socket and its streams are shared by connectDevice, listen,
 * sendData and listenData, and connection status, race mode, messages and sounds go out through
 * LiveData.
 */
package ru.pelnovia.racecontrol.core.utils

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Timer
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.pelnovia.racecontrol.R
import ru.pelnovia.racecontrol.core.extensions.calculateIdTransporder
import ru.pelnovia.racecontrol.core.extensions.isLogEnabled
import ru.pelnovia.racecontrol.core.helpers.Bytes
import ru.pelnovia.racecontrol.core.helpers.SingleLiveEvent
import ru.pelnovia.racecontrol.data.entity.Pilot
import ru.pelnovia.racecontrol.data.entity.PilotTime
import ru.pelnovia.racecontrol.data.entity.RCDevice
import ru.pelnovia.racecontrol.data.model.BleStateCode
import ru.pelnovia.racecontrol.data.model.BleStatus
import ru.pelnovia.racecontrol.data.model.RaceMode
import ru.pelnovia.racecontrol.data.storage.db.dao.PilotDao
import ru.pelnovia.racecontrol.data.storage.db.dao.PilotTimeDao
import timber.log.Timber

/**
 * The DAOs are called directly, not through a coroutine. This happens from init on the
 * constructing thread and from listen on the IO dispatcher.
 */
class BluetoothHandler(
    private val context: Context,
    private val timesDao: PilotTimeDao,
    private val pilotsDao: PilotDao
) {

    /**
     * Looked up once at construction.
     */
    private val adapter: BluetoothAdapter =
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager)
            .adapter

    // Read on each use: the adapter gives no scanner while Bluetooth is off.
    private val scanner get() = adapter.bluetoothLeScanner

    /**
     * Written only by addDevice, and emptied when a scan or discovery starts with clearOldResults.
     */
    private val _devicesData = MutableLiveData<List<BluetoothDevice>>()
    val devicesData: LiveData<List<BluetoothDevice>> = _devicesData

    /**
     * Background code updates this with postValue, while bondStateReceiver sets value directly on
     * the receiver's thread.
     */
    private val _deviceStateData =
        MutableLiveData(BleStatus.fromCode(BleStateCode.DISCONNECTED))
    val deviceStateData: LiveData<BleStatus> = _deviceStateData

    /**
     * Assigned in init after clearPilots, so it reads the table as it is after that reset.
     */
    val pilotsData: LiveData<List<Pilot>>

    /**
     * One-shot text for the UI. addPilot posts here when no empty pilot slot is left.
     */
    val messageData = SingleLiveEvent<String>()

    /**
     * Changed only through setRaceMode; finishRace moves it to FINISH.
     */
    private val _raceModeData = MutableLiveData(RaceMode.REG_PILOT)
    val raceModeData: LiveData<RaceMode> = _raceModeData

    /**
     * Carries raw resource ids: ding for each lap report and timelimit when the race finishes.
     */
    val soundData = SingleLiveEvent<Int>()

    /**
     * isConnected checks isInitialized before use. listen, sendData and listenData assume
     * connectDevice has already set the socket and both streams, and reaching them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var socket: BluetoothSocket

    private lateinit var outputStream: OutputStream
    private lateinit var inputStream: InputStream

    // UUID для подключения по SPP
    private val uuid: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")

    /**
     * Public so a race timer can be attached from outside; finishRace only cancels it.
     */
    var timer: Timer? = null

    // флаг для логирования
    private val isLogToFile: Boolean = context.isLogEnabled()

    /**
     * Runs after the property initializers above, so clearPilots can already use the DAOs.
     */
    init {
        // при инициализации сбрасываем список найденных пилотов
        clearPilots()

        pilotsData = pilotsDao.getAll()
    }

    /**
     * getRemoteDevice only builds a device object for the fixed address and does not check that
     * the device is reachable.
     */
    val testDevice: BluetoothDevice
        get() = adapter.getRemoteDevice("00:21:13:00:93:67")

    /**
     * A set removes duplicates, so a device reported many times appears once; BluetoothDevice
     * equality compares addresses. The list is written with setValue, so callers must run on the
     * main thread.
     */
    fun addDevice(device: BluetoothDevice) {
        val list = mutableSetOf<BluetoothDevice>()
        if (_devicesData.value != null) list.addAll(devicesData.value!!)
        list.add(device)
        _devicesData.value = list.toList()
    }

    /**
     * Reports every advertisement at once (report delay 0, all matches), with low latency and
     * aggressive matching. One match needs only one advertisement.
     */
    fun startScanning(clearOldResults: Boolean = false) {
        if (clearOldResults) {
            _devicesData.value = listOf()
        }

        val settings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
            .setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
            .setNumOfMatches(ScanSettings.MATCH_NUM_ONE_ADVERTISEMENT)
            .setReportDelay(0)
            .build()
        // A filter with no criteria matches every advertising device.
        val filters = listOf(ScanFilter.Builder().build())

        scanner.startScan(filters, settings, scanCallback)
    }

    /**
     * stopScan needs the same callback object that was passed to startScan.
     */
    fun stopScan() {
        scanner.stopScan(scanCallback)
    }

    /**
     * A running inquiry is cancelled first, so each call restarts discovery from the beginning.
     */
    fun startDiscovery(clearOldResults: Boolean = false) {
        if (clearOldResults) {
            _devicesData.value = listOf()
        }

        if (adapter.isDiscovering) {
            adapter.cancelDiscovery()
        }
        adapter.startDiscovery()
    }

    fun stopDiscovery() {
        if (adapter.isDiscovering) adapter.cancelDiscovery()
    }

    /**
     * Only single results are handled; a null result is skipped.
     */
    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            super.onScanResult(callbackType, result)
            result?.let { addDevice(it.device) }
        }
    }

    /**
     * Fire-and-forget: the outcome shows only through deviceStateData. Once connected, the
     * coroutine stays alive inside listen until the link ends.
     */
    fun connect(bluetoothDevice: BluetoothDevice) {
        GlobalScope.launch { connectDevice(bluetoothDevice) }
    }

    /**
     * Resolves the saved address to a device object and connects the same way as the overload
     * above.
     */
    fun connect(rcDevice: RCDevice) {
        val bluetoothDevice = adapter.getRemoteDevice(rcDevice.address)
        GlobalScope.launch { connectDevice(bluetoothDevice) }
    }

    fun isConnected(): Boolean {
        return if (::socket.isInitialized) socket.isConnected
        else false
    }

    /**
     * Pilots are cleared and reseeded with the empty pilot from Pilot.createEmpty(), then all lap
     * times are deleted.
     */
    fun clearPilots() {
        pilotsDao.clearAll()

        // create empty pilot
        pilotsDao.insertAll((Pilot.createEmpty()))

        timesDao.clearAll()
    }

    /**
     * Works as a toggle: if a socket is connected, it is closed and DISCONNECTED is posted without
     * connecting to the given device. Otherwise it checks bonding and then connects on the IO
     * dispatcher. A successful connect does not return here until listen ends, because sendData is
     * called with startListen = true.
     */
    suspend fun connectDevice(device: BluetoothDevice) {
        // An active inquiry slows RFCOMM connection setup, so discovery is stopped before
        // connecting.
        adapter.cancelDiscovery()

        if (isConnected()) {
            try {
                socket.close()
                _deviceStateData.postValue(BleStatus.fromCode(BleStateCode.DISCONNECTED))
            } catch (ex: Exception) {
                ex.printStackTrace()
                val errorMessage = "Ошибка. ${ex.message}"
                _deviceStateData.postValue(
                    BleStatus(
                        errorMessage,
                        BleStateCode.ERROR
                    )
                )
            }
            return
        } else _deviceStateData.postValue(BleStatus.fromCode(BleStateCode.CONNECTING))

        // BOND_NONE starts bonding and returns, and bondStateReceiver calls connectDevice again
        // once bonded. BOND_BONDING only reports the state and returns.
        when (device.bondState) {
            BluetoothDevice.BOND_NONE -> {
                device.createBond()
                return
            }
            BluetoothDevice.BOND_BONDING -> {
                _deviceStateData.postValue(BleStatus.fromCode(BleStateCode.BOUNDING))
                return
            }
            BluetoothDevice.BOND_BONDED -> _deviceStateData.postValue(
                BleStatus(
                    "Устройства связаны, соединение",
                    BleStateCode.CONNECTING
                )
            )
        }

        // A new socket is created on every attempt, and connect() blocks, which is why this runs
        // on the IO dispatcher.
        withContext(Dispatchers.IO) {
            socket = device.createRfcommSocketToServiceRecord(uuid)
            try {
                if (socket.isConnected) {
                    socket.close()
                }
                socket.connect()

                outputStream = socket.outputStream
                inputStream = socket.inputStream

                log("connected status = ${socket.isConnected}")
                if (socket.isConnected) _deviceStateData.postValue(BleStatus.fromCode(BleStateCode.CONNECTED))

                // Sends "1" and then stays in listen on this coroutine. An IOException from the
                // write lands in the catch below.
                sendData("1".toByteArray(), true)

            } catch (ex: IOException) {
                val errorMessage = "Ошибка соединения. ${ex.message}"
                _deviceStateData.postValue(
                    BleStatus(
                        errorMessage,
                        BleStateCode.ERROR
                    )
                )
                ex.printStackTrace()
                // runCatching keeps a failure while closing from replacing the connection error
                // already reported.
                runCatching { socket.close() }
            }
        }
    }

    /**
     * Gives the transponder id to the first empty pilot row. The empty-slot check comes before the
     * duplicate check, so once all slots are full even a known id produces the "all pilots added"
     * message. A known id with free slots is only logged.
     */
    private fun addPilot(id: Int) {

        var emptyPilot = pilotsDao.getFirstEmptyPilot()
        if (emptyPilot == null) {
            Log.d(TAG, "addPilot: not have empty places")
            if (isLogToFile) Timber.d("addPilot: not have empty places")
            messageData.postValue("Все пилоты уже добавлены")
            return
        } else if (pilotsDao.getByPilotIdStatic(id) != null) {
            Log.d(TAG, "Пилот с таким id уже добавлен")
            if (isLogToFile) Timber.d("Пилот с таким id[$id] уже добавлен")
            return
        }

        emptyPilot.id = id

        pilotsDao.update(emptyPilot)

        Log.d(TAG, "Пилот $id добавлен")
        if (isLogToFile) Timber.d("Пилот $id добавлен")
    }

    /**
     * Sends "f" with startListen = false. It is called from inside listen, and true would start a
     * second listen loop nested in the first.
     */
    private suspend fun finishRace() {
        timer?.cancel()
        setRaceMode(RaceMode.FINISH)
        soundData.postValue(R.raw.timelimit)
        if (isConnected()) {
            log("send command \"f\" to device")
            sendData("f".toByteArray(), false)
        }
    }

    /**
     * Keeps the pilot rows but resets each one through resetData, then deletes every lap time.
     */
    fun resetPilotsData() {
        pilotsDao.getAllStatic().forEach {
            it.resetData()
            pilotsDao.update(it)
        }
        timesDao.clearAll()
    }

    /**
     * Replaces the lap count with the value reported by the base; it does not add to it. An
     * unknown id is logged and ignored.
     */
    private fun setLapToPilot(id: Int, laps: Int) {

        val pilot = pilotsDao.getByPilotIdStatic(id)

        // если пилот не найден, выводим ошибку
        if (pilot == null) {
            Log.e(TAG, "setLapToPilot: pilot $id not found")
            if (isLogToFile) Timber.e("setLapToPilot: pilot $id not found")
            return
        } else {
            pilot.loop = laps
            pilotsDao.update(pilot)
            log("Пилот $id круг $laps")
        }

    }

    /**
     * The id is used only in the log lines; the PilotTime already carries its pilotId.
     */
    private fun addTimesToPilot(id: Int, time: PilotTime) {
        timesDao.insert(time)
        Log.d(TAG, "Пилоту $id добавлен результат $time")
        if (isLogToFile) Timber.d("Пилоту $id добавлен результат $time")
    }

    /**
     * Stores the finishing place from a RES: record. An unknown id is logged and ignored.
     */
    private fun setPlaceToPilot(id: Int, place: Int) {

        val pilot = pilotsDao.getByPilotIdStatic(id)

        // если пилот не найден, выводим ошибку
        if (pilot == null) {
            Log.e(TAG, "setPlaceToPilot: pilot $id not found")
            if (isLogToFile) Timber.e("setPlaceToPilot: pilot $id not found")
            return
        } else {
            pilot.place = place
            pilotsDao.update(pilot)
            log("Пилот $id занял $place место")
        }

    }

    /**
     * The check reads value, which shows a postValue only after the main thread applies it. Two
     * quick calls with the same new mode can therefore both pass the check.
     */
    fun setRaceMode(raceMode: RaceMode) {
        if (_raceModeData.value == raceMode) return
        _raceModeData.postValue(raceMode)
        if (isLogToFile) Timber.i("set race mod $raceMode")
    }

    private fun log(message: String) {
        Log.d(TAG, message)
        if (isLogToFile) Timber.d(message)
    }

    /**
     * Polls instead of blocking: when no bytes are available it waits DEFAULT_READ_SOCKET_TIMEOUT.
     * Each read chunk is decoded and checked against every prefix with startsWith, so a chunk is
     * handled as one message. The loop ends when the socket reports disconnected or when any
     * exception is caught below.
     */
    private suspend fun listen() {
        coroutineScope {
            withContext(Dispatchers.IO) {

                // Starts at 512 bytes and grows to fit a larger available() count; it never
                // shrinks.
                var inputBuffer = ByteArray(512)
                var available: Int
                var len : Int
                var id = 0

                try {
                    while (true) {
                        if (!socket.isConnected) break

                        available = inputStream.available()
                        if (available == 0) {
                            delay(DEFAULT_READ_SOCKET_TIMEOUT)
                            continue
                        }
                        log("listen: available=$available")
                        if (available > inputBuffer.size) inputBuffer = ByteArray(available)
                        len = inputStream.read(inputBuffer)
                        log("listen: length = $len")

                        // A read of -1 at end of stream makes this constructor throw. That
                        // exception lands in the catch below and ends the loop.
                        val message = String(inputBuffer, 0, len)
                        log("listen: from device: $message")

                        // The two bytes after "ID:" (indexes 3 and 4) are the transponder id. They
                        // go back in a three-byte reply, "y" plus those two raw bytes, before the
                        // pilot is stored.
                        if (message.startsWith(COMMAND_ID)) {
                            // it's pilot ID answer
                            id = inputBuffer.calculateIdTransporder(3, 4)
                            log("listen: id=$id")
                            val data = "y".toByteArray() + inputBuffer[3] + inputBuffer[4]
                            sendData(data, false)
                            addPilot(id)
                        }

                        // Started and Finished confirmations are only logged.
                        if (message.startsWith(COMMAND_STARED_RACE)) {
                            log("listen: race started confirmed")
                        }
                        if (message.startsWith(COMMAND_FINISHED_RACE)) {
                            log("listen: race finish confirmed")
                        }

                        if (message.startsWith(COMMAND_ALL_FINISH)) {
                            log("listen: all finished")
                            finishRace()
                        }

                        // "PILOT:" is six bytes, so the id is at indexes 6 and 7 and the lap count
                        // at 8. The count is a signed byte, so 0x81 arrives as -127.
                        if (message.startsWith(COMMAND_PILOT)) {
                            log("listen: pilot new loop")
                            id = inputBuffer.calculateIdTransporder(6, 7)
                            val loops = inputBuffer[8]
                            log("listen: pilot id=$id laps=$loops")
                            setLapToPilot(id, loops.toInt())
                            soundData.postValue(R.raw.ding)
                        }
                        if (message.startsWith(COMMAND_PILOTS_DATA)) {
                            var pilotData = 4
                            log("listen: receive pilots data")
                            // The RES: payload begins after four bytes. Each pilot takes a 4-byte
                            // header (two id bytes, place, lap count) followed by laps × 4 bytes
                            // of times. The buffer grows to what available() reports, and the
                            // loop is bounded by the length actually read.
                            while (pilotData < len) {
                                id = inputBuffer.calculateIdTransporder(pilotData, pilotData + 1)
                                log("listen: pilot id=$id")
                                // place and laps are signed bytes. A laps value above 127 becomes
                                // negative, which leaves the 1..laps range empty.
                                val place = inputBuffer[pilotData + 2]
                                log("listen: place=$place")
                                val laps = inputBuffer[pilotData + 3]
                                log("listen: laps=$laps")
                                pilotData += 4

                                // if laps equal zero, loops is empty
                                // cycle start with one, if laps equal zero, loops won't execute
                                var rawTimePrev = 0
                                for (j in 1..laps) {
                                    // Little-endian 32-bit value, lowest byte first: bytes 10 27
                                    // 00 00 (hex) give 0x2710 = 10000. Values are cumulative, so
                                    // raw times 10000 then 22000 are stored as laps of 10000 and
                                    // 12000.
                                    val rawTime =
                                        (((((inputBuffer[pilotData + 3].toInt() and 0xFF shl 8) +
                                                (inputBuffer[pilotData + 2].toInt() and 0xFF)) shl 8) +
                                                (inputBuffer[pilotData + 1].toInt() and 0xFF)) shl 8) +
                                                (inputBuffer[pilotData].toInt() and 0xFF)

                                    log("listen: raw time = $rawTime rawTimePrev = $rawTimePrev")
                                    val timeResult = rawTime - rawTimePrev
                                    log("calculated lapTime = $timeResult")
                                    val lapTime = PilotTime(
                                        id = null,
                                        lap = j,
                                        timeMillis = timeResult,
                                        pilotId = id
                                    )
                                    addTimesToPilot(id, lapTime)

                                    // Moves past the four bytes of this time to the next time, or
                                    // to the next pilot header after the last lap.
                                    ++pilotData
                                    ++pilotData
                                    ++pilotData
                                    ++pilotData
                                    rawTimePrev = rawTime
                                }
                                // The place is stored after all of this pilot's lap times.
                                setPlaceToPilot(id, place.toInt())
                            }
                        }
                        delay(DEFAULT_READ_SOCKET_TIMEOUT)
                    }
                } catch (ex: Exception) {
                    Log.e(TAG, "listen: error", ex)
                    if (isLogToFile) Timber.e(ex, "listen: error")
                    ex.printStackTrace()
                    // The link is gone: the socket is closed so that the base can be connected again.
                    runCatching { socket.close() }
                    _deviceStateData.postValue(BleStatus.fromCode(BleStateCode.DISCONNECTED))
                }
            }
        }
    }

    /**
     * Reads until startBytes appears, dropping everything before it. Finding startBytes again
     * starts the collection over. The result runs from the start marker to the end of the first
     * untilBytes found within one read chunk. There is no timeout: the loop runs until that end
     * marker arrives.
     */
    private suspend fun listenData(
        startBytes: ByteArray,
        untilBytes: ByteArray
    ): ByteArray {
        var resultBytes = ByteArray(0)

        withContext(Dispatchers.IO) {

            var start = false
            while (true) {
                val availableBytes = inputStream.available()

                // if not available bytes read, delay 300ms and continue
                if (availableBytes == 0) {
                    delay(DEFAULT_READ_SOCKET_TIMEOUT)
                    continue
                }

                // read currently available bytes
                var buffer = ByteArray(availableBytes)
                inputStream.read(buffer)

                // find start bytes
                val startByteIndex = Bytes.indexOf(buffer, startBytes)
                if (startByteIndex != -1) {
                    start = true

                    // if founded, reset readed bytes and get bytes from start position
                    resultBytes = ByteArray(0)
                    // Keeps the chunk from the start marker to its end, so the marker itself is
                    // part of the result.
                    buffer = buffer.sliceArray(startByteIndex..availableBytes - 1)
                } else if (!start) continue

                // find until bytes
                val untilByteIndex = Bytes.indexOf(buffer, untilBytes)
                if (untilByteIndex != -1) {

                    // if founded, add bytes to buffer
                    resultBytes = Bytes.concat(resultBytes, buffer.sliceArray(0..untilByteIndex + untilBytes.size - 1))

                    return@withContext
                } else {

                    // if not found, add only bytes
                    resultBytes = Bytes.concat(resultBytes, buffer)
                }
                delay(DEFAULT_READ_SOCKET_TIMEOUT)
            }
        }

        return resultBytes
    }

    /**
     * With startListen = true, this suspends inside listen until the connection ends, so the
     * caller does not get control back while the link is up.
     */
    suspend fun sendData(data: ByteArray, startListen: Boolean) {
        coroutineScope {
            withContext(Dispatchers.IO) {
                outputStream.write(data)
                if (startListen) listen()
            }
        }
    }

    /**
     * Handles bond-change broadcasts and finishes the path begun by createBond in connectDevice.
     * On BONDED it calls connectDevice again, which then passes the bond check. It sets value
     * directly, which relies on onReceive running on the main thread.
     */
    val bondStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action

            // From API 33 (TIRAMISU), the typed getParcelableExtra replaces the deprecated untyped
            // call used below.
            val device: BluetoothDevice? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent?.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
            }

            // All three must be present before the broadcast is handled.
            if (intent == null || device == null || action == null) return

            if (action == BluetoothDevice.ACTION_BOND_STATE_CHANGED) {
                val bondState =
                    intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR)
                val previousBondState =
                    intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, -1)

                when (bondState) {
                    BluetoothDevice.BOND_BONDING -> {
                        _deviceStateData.value = BleStatus.fromCode(BleStateCode.BOUNDING)
                    }
                    BluetoothDevice.BOND_BONDED -> {
                        _deviceStateData.value = BleStatus(
                            "Устройства сопряжены, соединение", BleStateCode.CONNECTING
                        )
                        GlobalScope.launch {
                            connectDevice(device)
                        }
                    }
                    // BOND_NONE is reported as a failed pairing.
                    BluetoothDevice.BOND_NONE -> {
                        _deviceStateData.value = BleStatus(
                            "Не удалось связать устройства", BleStateCode.ERROR
                        )
                    }
                }
            }
        }
    }

    /**
     * Prefixes are matched with startsWith against the start of each decoded read chunk in listen.
     */
    companion object {
        private const val TAG = "BluetoothHandler"

        private const val COMMAND_ID = "ID:"
        private const val COMMAND_PILOT = "PILOT:"
        private const val COMMAND_PILOTS_DATA = "RES:"

        private const val COMMAND_STARED_RACE = "Started"
        private const val COMMAND_FINISHED_RACE = "Finished"
        private const val COMMAND_ALL_FINISH = "ALLFINISH"
    }

}
