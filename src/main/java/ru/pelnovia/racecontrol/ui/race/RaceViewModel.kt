/*
 * Race screen view model that passes connection state, the pilot list, race mode, messages and
 * sounds from BluetoothHandler through as LiveData. Choosing a device saves it to preferences and
 * then connects. Starting a race resets pilot data and runs a 100 ms fixed-rate timer: a countdown
 * first, then the start command, then race time until the limit calls finishRace. The timer lives
 * in bluetoothHandler.timer, so a new start or a finish cancels the running one. Lap times come
 * from PilotTimeDao, as LiveData for the selected pilot and as a plain list for the text report.
 */
package ru.pelnovia.racecontrol.ui.race

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlin.concurrent.fixedRateTimer
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import ru.pelnovia.racecontrol.R
import ru.pelnovia.racecontrol.core.extensions.toTimeFormat
import ru.pelnovia.racecontrol.core.helpers.SingleLiveEvent
import ru.pelnovia.racecontrol.core.utils.BluetoothHandler
import ru.pelnovia.racecontrol.core.utils.NO_ID
import ru.pelnovia.racecontrol.data.entity.Pilot
import ru.pelnovia.racecontrol.data.entity.PilotTime
import ru.pelnovia.racecontrol.data.entity.RCDevice
import ru.pelnovia.racecontrol.data.model.BleStateCode
import ru.pelnovia.racecontrol.data.model.BleStatus
import ru.pelnovia.racecontrol.data.model.RaceMode
import ru.pelnovia.racecontrol.data.storage.IPreferences
import ru.pelnovia.racecontrol.data.storage.db.dao.PilotTimeDao
import timber.log.Timber

class RaceViewModel @Inject constructor(
    private val pref: IPreferences,
    private val bluetoothHandler: BluetoothHandler,
    private val timesDao: PilotTimeDao
) : ViewModel() {

    val rcDeviceData = MutableLiveData(pref.rcDevice)
    val deviceStateData = bluetoothHandler.deviceStateData
    val pilotsData: LiveData<List<Pilot>> = bluetoothHandler.pilotsData
    val messageData: SingleLiveEvent<String> = bluetoothHandler.messageData
    val raceModeData = bluetoothHandler.raceModeData
    /**
     * Each source recomputes the flag from its own new value and the other's current value,
     * because either can change alone. The button is enabled only while connected and not in
     * PREPARE_START, and the value stays null until one source emits.
     */
    val startButtonEnabledData = MediatorLiveData<Boolean>().apply {
        addSource(deviceStateData) {
            value = raceModeData.value != RaceMode.PREPARE_START && it.code == BleStateCode.CONNECTED
        }
        addSource(raceModeData) {
            value = it != RaceMode.PREPARE_START && deviceStateData.value?.code == BleStateCode.CONNECTED
        }
    }
    val timerData = MutableLiveData<String>()

    val soundData = bluetoothHandler.soundData
    val selectedPilotId = MutableLiveData<Int>()
    /**
     * switchMap observes only the DAO query for the latest selected id and drops the previous one.
     */
    val selectedRaceDetailData = Transformations.switchMap(selectedPilotId) {
        timesDao.getByPilotId(it)
    }

    /**
     * Сохраняет тестовое устройство в настройки и подключается к нему
     */
    fun setDevice() {
        val device = bluetoothHandler.testDevice
        setDevice(device)
    }

    /**
     * Preferences and rcDeviceData are updated before connect is called, so the choice is kept
     * even if connect throws.
     */
    fun setDevice(device: BluetoothDevice) {
        val rcDevice = RCDevice(device.address, device.name)
        pref.rcDevice = rcDevice
        rcDeviceData.value = rcDevice
        bluetoothHandler.connect(device)
    }

    /**
     * Подключается к устройству, сохранённому в настройках
     */
    fun connectToSavedDevice() {
        val device = rcDeviceData.value
        if (device != null) {
            bluetoothHandler.connect(device)
        }
    }

    fun getBoundReceiver(): BroadcastReceiver {
        return bluetoothHandler.bondStateReceiver
    }

    fun getReadyPilotCount(): Int {
        val list = pilotsData.value
        // Entries with id NO_ID are not counted as ready pilots, and a null list gives 0.
        return if (list != null) list.filter { it.id != NO_ID }.size else 0
    }

    fun sendCommand(byteArray: ByteArray) {
        // Sending runs in viewModelScope, so it is cancelled when the view model is cleared. A
        // failure is logged and never reaches the caller.
        viewModelScope.launch {
            try {
                bluetoothHandler.sendData(byteArray, false)
            } catch (e: Exception) {
                Timber.e(TAG, "sendCommand: error")
                Log.e(TAG, "sendCommand: error")
                e.printStackTrace()
            }
        }
    }

    fun sendCommand(command: String) {
        Timber.d("sendCommand: $command")
        Log.d(TAG, "sendCommand: $command")
        sendCommand(command.toByteArray())
    }

    fun finishRace() {
        Timber.d("finish race")
        bluetoothHandler.timer?.cancel()
        bluetoothHandler.setRaceMode(RaceMode.FINISH)
        bluetoothHandler.soundData.postValue(R.raw.timelimit)
        // The timer cancel, mode change and sound happen even when disconnected. Only the "f"
        // command needs a connection.
        if (bluetoothHandler.isConnected()) sendCommand("f")
    }

    fun isConnected(): Boolean {
        return bluetoothHandler.isConnected()
    }

    fun createReport(): String {
        val list = timesDao.getAllStatic()
        val byPilots = list.groupBy { it.pilotId }
        val builder = StringBuilder()
        // Groups follow the order in which groupBy first meets each pilotId. A pilot missing from
        // pilotsData prints its id and place as "null".
        for (pilot in byPilots) {
            val p = pilotsData.value?.find { it.id == pilot.key }
            builder.append("Пилот ${p?.id}\nМесто: ${p?.place}").append("\n")
            pilot.value.forEach {
                builder.append("Круг ${it.lap} время ${it.timeMillis.toLong().toTimeFormat()}")
                builder.append("\n")
            }
            builder.append("\n-------------\n")
        }
        return builder.toString()
    }

    fun clearPilots() {
        bluetoothHandler.clearPilots()
    }

    private fun startCountDownTimer(loops: Int, seconds: Long) {
        bluetoothHandler.timer?.cancel()
        val soundCountDown = 5000
        // countDown goes from 5000 down to 0 in 100 ms steps. Each whole second posts one digit
        // ("5", "4", …, "0"), so the countdown takes 51 ticks, about 5.1 s.
        var countDown = soundCountDown
        var time: Long = 0
        bluetoothHandler.setRaceMode(RaceMode.PREPARE_START)
        // setValue is used here, so startRace must be called on the main thread. Code inside the
        // timer runs on the timer's own thread and uses postValue.
        bluetoothHandler.soundData.value = R.raw.coundown_start
        // Каждые 100 мс: сначала обратный отсчёт до старта, затем отсчёт времени гонки
        bluetoothHandler.timer = fixedRateTimer("race_timer", period = 100) {
            if (countDown >= 0) {
                if (countDown % 1000 == 0) {
                    timerData.postValue((countDown/1000.0).roundToInt().toString())
                }
                countDown -= 100
            } else {
                // time is 0 only on the first race tick, so the start command is sent once. With
                // loops = 3 the bytes are [115, 3, 0, 114]. Larger loops values keep only the low
                // 8 bits, so 300 becomes 44.
                if (time == 0L) {
                    bluetoothHandler.setRaceMode(RaceMode.RACE)
                    val command = "s".toByteArray() +
                            loops.toByte() + 0.toByte() + "r".toByteArray()
                    Log.d(TAG, "start command text send")
                    Timber.d("start command text send")
                    command.forEach {
                        Log.d(TAG, "start command byte: $it")
                        Timber.d("start command byte: $it")
                    }
                    sendCommand(command)
                }
                time += 100
                timerData.postValue(time.toTimeFormat())
                // With seconds = 60 the race ends when time reaches 60000, after 600 ticks. The
                // timer cancels itself before finishRace cancels bluetoothHandler.timer again.
                if (time >= seconds * 1000) {
                    this.cancel()
                    finishRace()
                }
            }
        }
    }

    fun startRace(loops: Int, seconds: Int) {
        // Pilot data is reset before the countdown, so results from the previous race are not
        // shown during the new one.
        bluetoothHandler.resetPilotsData()
        startCountDownTimer(loops, seconds.toLong())
    }

    fun selectPilot(pilotId: Int) {
        selectedPilotId.value = pilotId
    }

    companion object {
        private const val TAG = "RaceViewModel"
    }
}
