/*
 * Robolectric tests that drive the real MainActivity through each user task: choosing and
 * connecting a base station, registering transponders, running and finishing a race, and reading
 * lap times. They also cover settings, clearing, sharing and log export. Each test starts from the
 * support class's prepared Bluetooth state, feeds base-station frames into the shadow socket, and
 * checks both the screen and the bytes the app writes back. Results that depend on the link or the
 * race timer are awaited with waitUntil rather than asserted at once, because those run off the
 * main thread.
 */
package ru.pelnovia.racecontrol

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.pelnovia.racecontrol.core.extensions.isClearData
import ru.pelnovia.racecontrol.core.extensions.isLogEnabled
import ru.pelnovia.racecontrol.core.extensions.isRaceSoundEnabled
import ru.pelnovia.racecontrol.core.extensions.setLogEnabled
import ru.pelnovia.racecontrol.data.entity.RCDevice
import ru.pelnovia.racecontrol.data.repo.RaceInfoRepo
import ru.pelnovia.racecontrol.data.storage.SharedPreferencesImpl
import ru.pelnovia.racecontrol.ui.race.RaceViewModel

/** One test a job, each through the app as it starts and joins itself. */
@RunWith(RobolectricTestRunner::class)
class RaceJobsTest : RaceControlTestSupport() {

    @Test
    fun startShowsTheRaceScreenWithEmptySlots() {
        launch()
        assertEquals("v. 1.0 от 11.12.2023", text(R.id.tvVersion))
        assertEquals("Старт", text(R.id.btnStart))
        // A fresh start shows four empty pilot slots, each with dashes for id and place and no lap
        // number.
        assertEquals(List(4) { listOf("-", "Круг -", "-") }, pilotRows())
    }

    @Test
    fun choosingABaseAsksPermissionsListsDevicesSavesTheChoiceAndConnects() {
        val permissions = arrayOf(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        // Denying all three permissions first makes the scan button go through the runtime request
        // rather than straight to the scan dialog.
        shadowOf(app).denyPermissions(*permissions)
        launch()
        click(R.id.btnScan)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(permissions.toList(), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(*permissions)
        // Robolectric does not answer the request itself, so the grant is delivered to the
        // activity by hand.
        activity.onRequestPermissionsResult(
            request.requestCode, permissions, IntArray(3) { PackageManager.PERMISSION_GRANTED }
        )
        waitUntil { dialog("tg_scan") != null }
        // A discovery broadcast for the base must add it to the open scan dialog's list with its
        // name and address.
        app.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, base))
        waitUntil { "RC base" in screenTexts() && BASE_ADDRESS in screenTexts() }

        dialog("tg_scan")!!.requireView().requireViewById<RecyclerView>(R.id.rvDivices).getChildAt(0).performClick()
        // Picking the device both closes the dialog and connects, which shows up as the connect
        // command "1" on the link.
        waitUntil { sent() == "1" && dialog("tg_scan") == null }
        assertEquals("RC base($BASE_ADDRESS)", text(R.id.edDevice))
        // The choice is persisted through SharedPreferencesImpl, the same store launchConnected
        // writes to.
        assertEquals(RCDevice(BASE_ADDRESS, "RC base"), SharedPreferencesImpl(app).rcDevice)

        // A new screen reads the saved base again.
        controller.pause().stop().destroy()
        // The activity was destroyed, so showing the base again proves it is read back from
        // preferences rather than kept in memory.
        launch()
        assertEquals("RC base($BASE_ADDRESS)", text(R.id.edDevice))
    }

    @Test
    fun searchWorksWhenBluetoothIsTurnedOnAfterStart() {
        // With Bluetooth off and BLE scanning not always available, the scan button must first ask
        // to enable Bluetooth; RESULT_OK after enabling it must still open the scan dialog.
        shadowOf(adapter).setBleScanAlwaysAvailable(false)
        shadowOf(adapter).setEnabled(false)
        launch()
        click(R.id.btnScan)
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(adapter).setEnabled(true)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        waitUntil { dialog("tg_scan") != null }
        (dialog("tg_scan") as DialogFragment).dismiss()
        // Dismissing the dialog must remove it from the fragment manager without errors.
        waitUntil { dialog("tg_scan") == null }
    }

    @Test
    fun connectsAndDisconnectsTheSavedBase() {
        launchConnected()
        // While connected, btnConnect switches to its disconnect label and the status text appears
        // on screen.
        assertEquals("Отключить", text(R.id.btnConnect))
        assertTrue("Соединен" in screenTexts())
        click(R.id.btnConnect)
        waitUntil { "Не соединен" in screenTexts() }
        assertEquals("Подключить", text(R.id.btnConnect))
    }

    @Test
    fun aDroppedLinkShowsTheBaseDisconnected() {
        launchConnected()
        // The base goes out of range: what the app sends no longer arrives.
        shadowOf(socket).outputStreamSink.close()
        // This frame makes the app send a reply, and with the sink closed the test expects the app
        // to treat the link as lost.
        baseSends("ID:", 1, 0)
        waitUntil { "Не соединен" in screenTexts() }
        assertEquals("Подключить", text(R.id.btnConnect))
        // The socket itself must end up closed, not just the label reset.
        assertFalse(socket.isConnected)
    }

    @Test
    fun connectWithoutAChosenBaseShowsTheHint() {
        launch()
        click(R.id.btnConnect)
        assertTrue("Сначала выберите устройство" in screenTexts())
        // Without a saved device only the hint appears, and nothing is written to the socket.
        assertEquals("", sent())
    }

    @Test
    fun connectWithBluetoothOffAsksToTurnItOn() {
        SharedPreferencesImpl(app).rcDevice = RCDevice(BASE_ADDRESS, "RC base")
        // The saved base exists but Bluetooth is off, so connect must ask the system to enable it.
        shadowOf(adapter).setEnabled(false)
        launch()
        click(R.id.btnConnect)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.action)

        // Cancelling the enable request shows a toast and connects nothing; the second attempt
        // below answers RESULT_OK and must connect.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals("Необходимо включить bluetooth", ShadowToast.getTextOfLatestToast())

        click(R.id.btnConnect)
        val again = shadowOf(activity).nextStartedActivityForResult
        shadowOf(adapter).setEnabled(true)
        shadowOf(activity).receiveResult(again.intent, Activity.RESULT_OK, null)
        waitUntil { sent().startsWith("1") && "Соединен" in screenTexts() }
    }

    @Test
    fun registersPilotsFromTheBase() {
        launchConnected()
        // Low byte first: 0x80 + (0x10 shl 8) = 128 + 4096 = 4224, the id shown in the table. The
        // reply is "y" followed by the same two bytes.
        registerPilot(0x80, 0x10)
        assertTrue(sent().endsWith("y\u0080\u0010"))
        // Sorting descending puts the one filled id before the three dashes, whatever row it
        // landed in.
        assertEquals(listOf("4224", "-", "-", "-"), pilotRows().map { it[0] }.sortedDescending())

        // Registering the same transponder again must not add a second row.
        registerPilot(0x80, 0x10)
        assertEquals(1, pilotRows().count { it[0] == "4224" })

        // Ids 1, 2 and 3 fill the remaining three of the four slots.
        registerPilot(1, 0)
        registerPilot(2, 0)
        registerPilot(3, 0)
        val answers = sent().length
        // A fifth transponder is still answered with its three bytes, but it gets only the toast
        // and no row.
        baseSends("ID:", 4, 0)
        waitUntil { ShadowToast.getTextOfLatestToast() == "Все пилоты уже добавлены" }
        assertTrue(sent().length == answers + 3)
        assertFalse(pilotRows().any { it[0] == "4" })
    }

    @Test
    fun raceSavesSettingsCountsDownStartsAndFinishes() {
        launchConnected()
        // Three laps and one second of race time.
        activity.requireViewById<TextView>(R.id.edLoops).text = "3"
        activity.requireViewById<TextView>(R.id.edSeconds).text = "1"
        // With no pilots, start shows a hint instead of racing, yet the lap and time settings are
        // still saved to the DataStore as (3, 1).
        click(R.id.btnStart)
        assertTrue("Нет зарегистрированных пилотов" in screenTexts())
        waitUntil { runBlocking { RaceInfoRepo(raceFragment().dataStore).getRaceInfo().first() } == Pair(3, 1) }

        registerPilot(1, 0)
        val before = sent().length
        click(R.id.btnStart)
        assertEquals("Финиш", text(R.id.btnStart))
        // The status first shows 4 as the countdown begins.
        waitUntil { text(R.id.tvStatus) == "4" }
        waitUntil { sent().length > before }
        // After the countdown the app sends "s", the lap count as two bytes low first (3, 0), then
        // "r"; with one second of race time the finishing "f" follows by itself.
        assertEquals("s\u0003\u0000r", sent().substring(before))
        waitUntil { text(R.id.tvStatus) == "Гонка завершена" && sent().endsWith("f") }
        assertEquals("s\u0003\u0000rf", sent().substring(before))
        assertEquals("Старт", text(R.id.btnStart))

        // Finish ends a race before its time.
        activity.requireViewById<TextView>(R.id.edSeconds).text = "60"
        // With 60 seconds the race cannot end on its own within waitUntil's ten seconds, so the
        // "f" must come from the second tap.
        click(R.id.btnStart)
        waitUntil { sent().endsWith("s\u0003\u0000r") }
        click(R.id.btnStart)
        waitUntil { sent().endsWith("s\u0003\u0000rf") }
        assertEquals("Гонка завершена", text(R.id.tvStatus))
        assertEquals("Старт", text(R.id.btnStart))
    }

    @Test
    fun raceMessagesSetLapsPlacesTimesAndFinish() {
        launchConnected()
        registerPilot(0x80, 0x10)
        // A PILOT frame carries the id bytes and a lap number, here lap 2 for pilot 4224.
        baseSends("PILOT:", 0x80, 0x10, 2)
        waitUntil { listOf("4224", "Круг 2", "-") in pilotRows() }

        // A RES frame carries the id bytes, place 1, a lap count of 2, then one four-byte time per
        // lap. The times are cumulative, so lap 2 shows 123250 − 61500 = 61750 ms, formatted
        // 01:01:750.
        baseSends("RES:", 0x80, 0x10, 1, 2, time(61_500), time(123_250))
        waitUntil { listOf("4224", "Круг 2", "1") in pilotRows() }
        // The report is read from the activity-scoped RaceViewModel.
        val report = ViewModelProvider(activity)[RaceViewModel::class.java].createReport()
        assertTrue(report, report.contains("Круг 1 время 01:01:500\nКруг 2 время 01:01:750"))

        // ALLFINISH ends the race, and the app answers with "f".
        baseSends("ALLFINISH")
        waitUntil { text(R.id.tvStatus) == "Гонка завершена" }
        waitUntil { sent().endsWith("f") }
    }

    @Test
    fun tappedPilotShowsItsLapTimes() {
        launchConnected()
        registerPilot(5, 0)
        // Place 1 with two cumulative times, 1500 and 2750 ms.
        baseSends("RES:", 5, 0, 1, 2, time(1_500), time(2_750))
        // Without a PILOT frame the lap column stays a dash even though times arrived.
        waitUntil { listOf("5", "Круг -", "1") in pilotRows() }
        activity.requireViewById<RecyclerView>(R.id.rvPilots).getChildAt(0).performClick()
        waitUntil { dialog("tg_detail")?.view != null }
        val detail = dialog("tg_detail")!!.requireView()
        waitUntil { detail.requireViewById<RecyclerView>(R.id.rvPilotTimes).childCount == 2 }
        assertEquals("Время кругов [5]", detail.requireViewById<TextView>(R.id.textView).text.toString())
        val times = detail.requireViewById<RecyclerView>(R.id.rvPilotTimes)
        // Lap 2 shows 2750 − 1500 = 1250 ms, formatted 00:01:250.
        assertEquals("00:01:500", times.getChildAt(0).requireViewById<TextView>(R.id.tvPilotTime).text.toString())
        assertEquals("2", times.getChildAt(1).requireViewById<TextView>(R.id.tvLap).text.toString())
        assertEquals("00:01:250", times.getChildAt(1).requireViewById<TextView>(R.id.tvPilotTime).text.toString())
    }

    @Test
    fun settingsSwitchesAreSavedBySave() {
        launch()
        shadowOf(activity).clickMenuItem(R.id.action_settings)
        waitUntil { dialog("tg_settings")?.view != null }
        val settings = dialog("tg_settings")!!.requireView()
        // One click flips each switch from its current value.
        for (id in listOf(R.id.swSound, R.id.swClearData, R.id.swLogging)) {
            settings.requireViewById<TextView>(id).performClick()
        }
        // Flipping alone saves nothing: sound still reads as enabled until Save is pressed.
        assertTrue(app.isRaceSoundEnabled())
        settings.requireViewById<TextView>(R.id.btnSaveSettings).performClick()
        waitUntil { dialog("tg_settings") == null }
        // After Save each switch holds the opposite of its default: sound and clear-data off,
        // logging on.
        assertFalse(app.isRaceSoundEnabled())
        assertFalse(app.isClearData())
        assertTrue(app.isLogEnabled())
    }

    @Test
    fun removeAllAsksWhileConnectedAndRefusesOtherwise() {
        launchConnected()
        registerPilot(7, 0)
        val before = sent().length
        // The confirmation's positive button must send "c" and empty the pilot table.
        shadowOf(activity).clickMenuItem(R.id.action_remove)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { sent().substring(before) == "c" && pilotRows().all { it[0] == "-" } }

        click(R.id.btnConnect)
        waitUntil { "Не соединен" in screenTexts() }
        // Once disconnected, the same menu item refuses with a toast instead of asking.
        shadowOf(activity).clickMenuItem(R.id.action_remove)
        assertEquals("Устройство не подключено", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun shareSendsTheReportOrSaysThereIsNone() {
        launchConnected()
        // With no registered pilots, sharing shows a toast and starts no activity.
        shadowOf(activity).clickMenuItem(R.id.action_share)
        assertEquals("Нет данных по пилотам", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)

        registerPilot(9, 0)
        baseSends("RES:", 9, 0, 2, 1, time(2_000))
        waitUntil { listOf("9", "Круг -", "2") in pilotRows() }
        shadowOf(activity).clickMenuItem(R.id.action_share)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, intent.action)
        // The report lists the pilot, its place and each lap time, then ends with a separator
        // line.
        assertEquals("Пилот 9\nМесто: 2\nКруг 1 время 00:02:000\n\n-------------\n", intent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun sendLogsSharesTheLogFileWhenLoggingIsOn() {
        // Logging is switched on and the app starts again.
        app.setLogEnabled(true)
        // Calling onCreate again makes the app pick up the logging switch before the activity
        // starts.
        app.onCreate()
        launchConnected()
        shadowOf(activity).clickMenuItem(R.id.action_send_logs)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val uri = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The log is shared as a content URI through the app's file provider, not as a file path.
        assertEquals("content://ru.pelnovia.racecontrol.fileprovider/logs/rc_logs.txt", uri.toString())
        val log = File(app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "rc_logs.txt").readText()
        // The log file in the external documents directory must hold both the start marker and the
        // connect entry.
        assertTrue(log, log.contains("start logging") && log.contains("connected status = true"))

        app.setLogEnabled(false)
        shadowOf(activity).clickMenuItem(R.id.action_send_logs)
        // With logging off again, the menu item shows a toast and starts no chooser.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Логи не включены"))
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
