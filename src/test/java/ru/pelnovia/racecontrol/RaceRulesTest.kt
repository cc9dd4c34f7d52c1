/*
 * Checks the race rules under Robolectric: transponder ids, results and lap frames from the base
 * station turned into pilot rows and a report, the countdown and mode sequence of RaceViewModel,
 * and stored settings. Frame tests send bytes through RaceControlTestSupport after a connected
 * launch, then poll the visible pilot rows instead of reading internal state. The preference tests
 * hand the three private properties at the end to PrefDelegate only as property references.
 */
package ru.pelnovia.racecontrol

import android.content.Context
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.pelnovia.racecontrol.core.extensions.calculateIdTransporder
import ru.pelnovia.racecontrol.core.extensions.toTimeFormat
import ru.pelnovia.racecontrol.data.delefates.PrefDelegate
import ru.pelnovia.racecontrol.data.entity.RCDevice
import ru.pelnovia.racecontrol.data.model.RaceMode
import ru.pelnovia.racecontrol.data.storage.SharedPreferencesImpl
import ru.pelnovia.racecontrol.ui.race.RaceViewModel

/** The rules the jobs rest on: the base station's frames, the countdown, the stored settings. */
@RunWith(RobolectricTestRunner::class)
class RaceRulesTest : RaceControlTestSupport() {

    @Test
    fun transponderIdBytesAreUnsignedLowByteFirst() {
        // The first pair decodes as 0x10 * 256 + 0x80 = 4224, so the low byte comes first. If 0x80
        // were read as signed -128, the result would be 3968.
        val frame = byteArrayOf(0x80.toByte(), 0x10, 0xFF.toByte(), 0xFF.toByte())
        assertEquals(4224, frame.calculateIdTransporder(0, 1))
        // Two 0xFF bytes giving 65535 rather than a negative number confirms both bytes are
        // unsigned.
        assertEquals(65535, frame.calculateIdTransporder(2, 3))
    }

    @Test
    fun resultsFrameGivesEachPilotPlaceAndLapTimesAsDifferences() {
        launchConnected()
        registerPilot(1, 0)
        registerPilot(2, 0)
        // Pilot 2: first, three laps; pilot 1: second, no laps.
        baseSends("RES:", 2, 0, 1, 3, time(10_000), time(25_000), time(45_500), 1, 0, 2, 0)
        // Column 0 of a row is the pilot id and column 2 is the place, so this waits until pilot 2
        // is first and pilot 1 is second.
        waitUntil { pilotRows().take(2).map { it[0] to it[2] } == listOf("2" to "1", "1" to "2") }
        val report = ViewModelProvider(activity)[RaceViewModel::class.java].createReport()
        // The frame carries cumulative times 10000, 25000 and 45500, while the report shows
        // differences of 15000 and 20500. Pilot 1, who has no laps, does not appear in the report.
        assertEquals(
            "Пилот 2\nМесто: 1\nКруг 1 время 00:10:000\nКруг 2 время 00:15:000\nКруг 3 время 00:20:500\n\n-------------\n",
            report
        )

        // A frame longer than 512 bytes: two pilots with 64 laps each.
        fun laps() = (1..64).fold(ByteArray(0)) { acc, lap -> acc + time(lap * 1_000) }
        baseSends("RES:", 1, 0, 1, 64, laps(), 2, 0, 2, 64, laps())
        // The second frame reverses the places, so pilot 1's row now shows place 1.
        waitUntil { pilotRows().take(2).map { it[0] to it[2] } == listOf("1" to "1", "2" to "2") }
    }

    @Test
    fun lapsOfAnUnknownPilotAndUnknownFramesChangeNothing() {
        launchConnected()
        registerPilot(1, 0)
        baseSends("PILOT:", 9, 0, 4)
        // Each pause gives the app time to process the frame, so that a wrongly accepted lap or
        // unknown frame would already show before the next step.
        Thread.sleep(700)
        baseSends("HELLO")
        Thread.sleep(700)
        baseSends("PILOT:", 1, 0, 1)
        waitUntil { listOf("1", "Круг 1", "-") in pilotRows() }
        // Only the first of the four rows shows a lap. Pilot 9's lap 4 appears nowhere.
        assertEquals(listOf("Круг 1", "Круг -", "Круг -", "Круг -"), pilotRows().map { it[1] })
    }

    @Test
    fun countdownRunsFiveToZeroThenRacesUntilTheTime() {
        launch()
        val viewModel = ViewModelProvider(activity)[RaceViewModel::class.java]
        val ticks = mutableListOf<String>()
        val modes = mutableListOf<RaceMode>()
        viewModel.timerData.observeForever(Observer { ticks += it })
        // Because observeForever delivers the current value at once, the initial REG_PILOT is
        // recorded before startRace runs.
        viewModel.raceModeData.observeForever(Observer { modes += it })
        viewModel.startRace(2, 1)
        waitUntil { modes.last() == RaceMode.FINISH }
        assertEquals(listOf("5", "4", "3", "2", "1"), ticks.take(5))
        // The last timer tick reads as one second in the minutes:seconds:millis format.
        assertEquals("00:01:000", ticks.last())
        assertEquals(listOf(RaceMode.REG_PILOT, RaceMode.PREPARE_START, RaceMode.RACE, RaceMode.FINISH), modes)
    }

    @Test
    fun preferenceDelegateEncodesCachesAndRefusesOtherTypes() {
        val prefs = app.getSharedPreferences("test", Context.MODE_PRIVATE)
        val owner = SharedPreferencesImpl(app)
        PrefDelegate("", prefs, useEncrypt = true).provideDelegate(owner, ::secret).setValue(owner, ::secret, "ключ")
        // The stored string differs from the plain value and sits under the property's name. A
        // fresh delegate decodes it back.
        assertEquals("0LrQu9GO0Yc=", prefs.getString("secret", null))
        assertEquals("ключ", PrefDelegate("", prefs, useEncrypt = true).provideDelegate(owner, ::secret).getValue(owner, ::secret))

        val count = PrefDelegate(1, prefs).provideDelegate(owner, ::count)
        assertEquals(1, count.getValue(owner, ::count))
        prefs.edit().putInt("count", 5).commit()
        // After the first read, the delegate keeps returning its cached 1 even though the stored
        // value changed to 5.
        assertEquals(1, count.getValue(owner, ::count))

        val list = PrefDelegate(listOf(1), prefs).provideDelegate(owner, ::list)
        // A List default is not a supported type, so reading it throws.
        assertThrows(IllegalStateException::class.java) { list.getValue(owner, ::list) }
    }

    @Test
    fun chosenDeviceIsStoredAndCleared() {
        val prefs = SharedPreferencesImpl(app)
        assertNull(prefs.rcDevice)
        prefs.rcDevice = RCDevice(BASE_ADDRESS, null)
        // Reading through a new SharedPreferencesImpl shows the device is persisted, not kept in
        // the instance. Setting null removes it.
        assertEquals(RCDevice(BASE_ADDRESS, null), SharedPreferencesImpl(app).rcDevice)
        prefs.rcDevice = null
        assertNull(SharedPreferencesImpl(app).rcDevice)
    }

    @Test
    fun lapTimesFormatAsMinutesSecondsMillis() {
        assertEquals("02:05:042", 3_725_042L.toTimeFormat())
        // 3_725_042 ms is 62 min 5 s 42 ms. Minutes wrap at 60, giving 02. A negative value
        // formats like its magnitude.
        assertEquals("00:00:999", (-999L).toTimeFormat())
    }

    /**
     * Their names serve as preference keys, for example "secret" and "count".
     */
    private var secret = ""
    private var count = 0
    private var list = listOf<Int>()
}
