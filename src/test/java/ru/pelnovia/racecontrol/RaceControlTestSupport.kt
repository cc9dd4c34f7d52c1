package ru.pelnovia.racecontrol

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import java.util.UUID
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import ru.pelnovia.racecontrol.data.entity.RCDevice
import ru.pelnovia.racecontrol.data.storage.SharedPreferencesImpl
import ru.pelnovia.racecontrol.ui.main.MainActivity
import ru.pelnovia.racecontrol.ui.race.RaceFragment

/**
 * Starts the app as it starts itself, with Robolectric's Bluetooth shadows as the base station:
 * what the base sends goes into the socket's input feeder, what the app sends is read from its
 * output sink.
 */
abstract class RaceControlTestSupport {

    protected val app: Application get() = RuntimeEnvironment.getApplication()
    protected val adapter get() = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    protected lateinit var controller: ActivityController<MainActivity>
    protected val activity: MainActivity get() = controller.get()
    protected val base: BluetoothDevice get() = adapter.getRemoteDevice(BASE_ADDRESS)
    /**
     * Reading the output sink consumes its bytes, so everything read so far is kept here to let
     * sent() return the whole history.
     */
    private val sent = StringBuilder()

    @Before
    fun prepareDevice() {
        // Every test starts with Bluetooth on, all three permissions granted and the base bonded.
        // Tests that need otherwise change this after the call.
        shadowOf(adapter).setEnabled(true)
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        shadowOf(base).setName("RC base")
        shadowOf(base).setBondState(BluetoothDevice.BOND_BONDED)
        // Every data source is given empty media info so the race sounds can be prepared under
        // Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
    }

    protected fun launch(): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The table always shows four slots, so four rows means the screen has loaded.
        waitUntil { pilotRows().size == 4 }
        return activity
    }

    /** Saves the base as the chosen device, starts the app and connects as the user does. */
    protected fun launchConnected(): MainActivity {
        // The choice is saved before launch because the screen reads the saved base only at start.
        SharedPreferencesImpl(app).rcDevice = RCDevice(BASE_ADDRESS, "RC base")
        launch()
        click(R.id.btnConnect)
        // On connect the app sends "1"; with "clear data" on it then wipes the base with "c".
        waitUntil { sent().endsWith("1c") && pilotRows().all { it[0] == "-" } }
        return activity
    }

    /** The base registers a transponder; the app answers "y" and the id bytes. */
    protected fun registerPilot(low: Int, high: Int) {
        // The register answer is three bytes: "y" and the two id bytes.
        val answers = sent().length
        baseSends("ID:", low, high)
        waitUntil { sent().length >= answers + 3 }
        // The id is shown as high * 256 + low: low 0x80 and high 0x10 give 4224.
        waitUntil { pilotRows().any { it[0] == ((high shl 8) + low).toString() } }
    }

    /** A lap time as the base sends it: four bytes, low byte first. */
    protected fun time(millis: Int) = ByteArray(4) { (millis shr (8 * it)).toByte() }

    protected val socket: BluetoothSocket get() = base.createRfcommSocketToServiceRecord(SPP)

    /** Sends a frame from the base station, as one read. */
    protected fun baseSends(vararg parts: Any) {
        // Each Int part becomes one byte, so only values 0 to 255 keep their value: 0x80 is sent
        // as the single byte 0x80.
        val bytes = parts.fold(ByteArray(0)) { acc, part ->
            acc + when (part) {
                is String -> part.toByteArray()
                is Int -> byteArrayOf(part.toByte())
                is ByteArray -> part
                else -> error("$part")
            }
        }
        // The whole frame is written before the flush so the app reads it in one go.
        shadowOf(socket).inputStreamFeeder.apply { write(bytes); flush() }
    }

    /** All the app has sent to the base so far, bytes as ISO-8859-1 chars. */
    protected fun sent(): String {
        val sink = shadowOf(socket).outputStreamSink
        while (sink.available() > 0) sent.append(sink.read().toChar())
        return sent.toString()
    }

    /**
     * RaceFragment is the first child of the nav host. Its dialogs live in its child fragment
     * manager.
     */
    protected fun raceFragment(): RaceFragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.first() as RaceFragment

    protected fun dialog(tag: String): Fragment? = raceFragment().childFragmentManager.findFragmentByTag(tag)

    protected fun click(id: Int) {
        // The main looper is run after the click so work it posted has happened before the test
        // reads the screen.
        activity.requireViewById<View>(id).performClick()
        idle()
    }

    protected fun text(id: Int): String = activity.requireViewById<TextView>(id).text.toString()

    /** The pilot table, a row each: id, laps text, place. */
    protected fun pilotRows(): List<List<String>> {
        val list = activity.requireViewById<RecyclerView>(R.id.rvPilots)
        // Only rows that are laid out are read, so rows scrolled out of view are missing from the
        // result.
        return (0 until list.childCount).map { i ->
            val row = list.getChildAt(i) as ViewGroup
            listOf(R.id.tvId, R.id.tvLoops, R.id.tvPlace).map { row.requireViewById<TextView>(it).text.toString() }
        }
    }

    /** Every text on screen, dialogs and snackbars included. */
    protected fun screenTexts(): List<String> {
        val texts = mutableListOf<String>()
        fun collect(view: View) {
            if (view is TextView) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(activity.window.decorView)
        // Dialogs have their own windows outside the activity's decor view, so each is walked
        // separately.
        for (fragment in raceFragment().childFragmentManager.fragments) {
            (fragment as? androidx.fragment.app.DialogFragment)?.dialog?.window?.decorView?.let(::collect)
        }
        return texts
    }

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Runs the main looper, moving its clock on with real time, until the condition holds: the
     * base station link and the race timer run on their own threads.
     */
    protected fun waitUntil(seconds: Long = 10, condition: () -> Boolean) {
        // The deadline uses wall-clock time because the work being waited on runs on real threads.
        val until = System.currentTimeMillis() + seconds * 1000
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > until) fail("condition not reached in $seconds s: ${screenTexts()}")
            Thread.sleep(20)
            // Robolectric's main looper clock is paused, so it is moved on by the time just slept
            // for delayed messages such as the countdown to come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    companion object {
        const val BASE_ADDRESS = "00:11:22:33:44:55"
        /**
         * This is the standard Serial Port Profile UUID, which the RFCOMM socket to the base is
         * created with.
         */
        val SPP: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
    }
}
