/*
 * Runs the race screen. The user picks a Bluetooth device and connects to it, sets the loop count
 * and time limit, starts or finishes a race, and watches the pilot list. UI events call the
 * activity-scoped RaceViewModel, and the fragment renders that model's LiveData back into the
 * views. Scan and connect both pass through askPermissions and then onPermissionsGranted or
 * onBleStatusChanged, where isScanClicked picks which of the two runs. Loop and second values are
 * stored through RaceInfoRepo and flow back into their text fields, so raceInfoRepo must be
 * created in initUi before initViewModel collects from it.
 */
package ru.pelnovia.racecontrol.ui.race

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.annotation.RawRes
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import com.crazylegend.viewbinding.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import ru.pelnovia.racecontrol.R
import ru.pelnovia.racecontrol.core.extensions.addSingleItemDecoration
import ru.pelnovia.racecontrol.core.extensions.isClearData
import ru.pelnovia.racecontrol.core.extensions.isLogEnabled
import ru.pelnovia.racecontrol.core.extensions.isRaceSoundEnabled
import ru.pelnovia.racecontrol.core.extensions.shareFile
import ru.pelnovia.racecontrol.core.extensions.textToInt
import ru.pelnovia.racecontrol.core.utils.FileLogger
import ru.pelnovia.racecontrol.core.utils.GpsUtils
import ru.pelnovia.racecontrol.data.model.BleStateCode
import ru.pelnovia.racecontrol.data.model.RaceMode
import ru.pelnovia.racecontrol.data.repo.RaceInfoRepo
import ru.pelnovia.racecontrol.databinding.FragmentRaceBinding
import ru.pelnovia.racecontrol.ui.base.BaseFragment
import ru.pelnovia.racecontrol.ui.device.SearchDeviceFragment
import ru.pelnovia.racecontrol.ui.race.detail.RaceDetailFragment
import ru.pelnovia.racecontrol.ui.settings.SettingsFragment

@AndroidEntryPoint
class RaceFragment : Hilt_RaceFragment(R.layout.fragment_race) {
    private val vb by viewBinding(FragmentRaceBinding::bind)
    /**
     * Scoped to the host activity, so the same instance outlives this fragment's view and is
     * reused when the view is recreated.
     */
    private val viewModel by activityViewModels<RaceViewModel>()

    @Inject
    lateinit var dataStore: DataStore<Preferences>
    /**
     * Lateinit and built in initUi from the injected dataStore; the isInitialized check there
     * keeps one instance across view recreations, and reading it earlier throws.
     */
    private lateinit var raceInfoRepo: RaceInfoRepo

    private var gpsUtils: GpsUtils? = null

    /**
     * A tapped row first stores the pilot id as the selection in the view model, then opens the
     * detail dialog as a child fragment.
     */
    private val adapter = PilotsAdapter { pilot ->
        viewModel.selectPilot(pilot.id)
        RaceDetailFragment().show(childFragmentManager, "tg_detail")
    }

    /**
     * Chooses what follows a permission grant or Bluetooth being turned on: true leads to
     * startScan, false to connect. The scan button and the device field icon set it, and the
     * connect button clears it.
     */
    private var isScanClicked = false

    /**
     * Only a RESULT_OK for GpsUtils.GPS_REQUEST is handled; cancelled results and other request
     * codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                // result of the location settings request
                GpsUtils.GPS_REQUEST -> onGpsEnabled()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Bond-state broadcasts are only received between onStart and onStop; onStop unregisters
        // the same receiver object, so both calls must use viewModel.getBoundReceiver().
        requireActivity().registerReceiver(
            viewModel.getBoundReceiver(),
            IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        )
    }

    override fun onStop() {
        requireActivity().unregisterReceiver(viewModel.getBoundReceiver())
        super.onStop()
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.main_menu, menu)
    }

    /**
     * With askToRemove true, the device must be connected and the user must confirm, otherwise
     * only an error is shown; with false both steps run at once. In both paths the "c" command
     * goes to the device before the local pilot list is cleared.
     */
    private fun removePilotsData(askToRemove: Boolean) {
        if (askToRemove) {
            if (viewModel.isConnected()) {
                MaterialAlertDialogBuilder(requireContext())
                    .setMessage("Удалить все транспондеры из таблицы и устройства?")
                    .setPositiveButton(R.string.yes) { _, _ ->
                        viewModel.sendCommand("c")
                        viewModel.clearPilots()
                    }
                    .setNegativeButton(R.string.no, null)
                    .show()
            } else {
                showError(getString(R.string.device_not_connected))
            }
        } else {
            viewModel.sendCommand("c")
            viewModel.clearPilots()
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.action_settings -> {
                val f = SettingsFragment()
                f.show(childFragmentManager, "tg_settings")
                true
            }

            R.id.action_remove -> {
                removePilotsData(true)

                true
            }

            R.id.action_share -> {
                // A null or empty report shows an error instead of launching a plain-text
                // ACTION_SEND.
                val r = viewModel.createReport()
                if (!r.isNullOrEmpty()) {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.putExtra(Intent.EXTRA_TEXT, r)
                    intent.type = "text/plain"

                    startActivity(intent)
                } else {
                    showError("Нет данных по пилотам")
                }

                true
            }

            R.id.action_send_logs -> {
                val logDir = FileLogger.dirLogs ?: ""
                val f = File(logDir + File.separator + FileLogger.LOG_FILE_NAME)
                val ctx = context
                // Sharing is refused when logging is off in settings or the log file does not
                // exist; with no attached context only the file check applies.
                if (ctx != null && !ctx.isLogEnabled() || !f.exists()) {
                    showError("Логи не включены или не найден файл ${f.absolutePath}")
                    return true
                }

                shareFile(f)
                true
            }

            else -> super.onMenuItemSelected(menuItem)
        }

    }

    /**
     * Does nothing while race sound is off in settings. Otherwise the id is resolved again by name
     * through getIdentifier, and a new MediaPlayer is created and started on every call.
     */
    private fun playSound(@RawRes raw: Int) {
        if (requireContext().isRaceSoundEnabled()) {
            val rawId: Int = resources.getIdentifier(
                raw.toString(), "raw", requireContext().packageName
            )
            val mediaPlayer: MediaPlayer =
                MediaPlayer.create(requireContext(), rawId)
            mediaPlayer.start()
        }
    }

    override fun initUi() {
        // The menu is shown only while the view is resumed and is removed along with the view's
        // lifecycle.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)

        val timestamp = "1702271424134".toLong()
        val date = Date(timestamp)

        // Formats a fixed millisecond timestamp as day.month.year in the device's default locale
        // for the version label.
        val format = SimpleDateFormat("dd.MM.yyyy")
        vb.tvVersion.text = "v. 1.0 от ${format.format(date)}"

        if (!::raceInfoRepo.isInitialized) raceInfoRepo = RaceInfoRepo(dataStore)

        // The callback reports the location setting; only true reaches onGpsEnabled, the same
        // target as the GPS_REQUEST branch in onActivityResult.
        gpsUtils = GpsUtils(requireActivity())
        { isEnabled ->
            if (isEnabled) {
                onGpsEnabled()
            }
        }

        vb.btnScan.setOnClickListener {
            isScanClicked = true
            askPermissions()
        }

        vb.tiDevice.setEndIconOnClickListener {
            isScanClicked = true
            askPermissions()
        }

        // A device must be chosen first, or a snack bar asks for one. When Bluetooth is off,
        // enableBle is called; because isScanClicked is now false, both onBleStatusChanged and
        // onPermissionsGranted lead to connect.
        vb.btnConnect.setOnClickListener {
            if (viewModel.rcDeviceData.value == null) {
                showSnack(vb.root, getString(R.string.firstable_choose_your_device))
                return@setOnClickListener
            }

            isScanClicked = false

            if (!isBluetoothEnabled(this)) enableBle(vb.root)
            else askPermissions()
        }

        vb.btnStart.setOnClickListener {
            hideSoftInput()
            // The button's current label picks the action, so the text set by the raceModeData
            // observer works as the start/finish state.
            if (vb.btnStart.text == getString(R.string.start)) startRace() else finishRace()
        }

        vb.rvPilots.adapter = adapter
        vb.rvPilots.addSingleItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )
    }

    override fun onPermissionsGranted() {
        // Bluetooth is rechecked after permissions, because the scan path never checked it before
        // asking.
        if (!isBluetoothEnabled(this)) enableBle(vb.root) else if (isScanClicked) startScan() else connect()
    }

    private fun startScan() {
        val f = SearchDeviceFragment.newInstance { device -> viewModel.setDevice(device) }
        f.show(childFragmentManager, "tg_scan")
    }

    private fun connect() {
        Log.d(TAG, "connect: try connect")
        viewModel.connectToSavedDevice()
    }

    override fun initViewModel() {
        viewModel.rcDeviceData.observe(viewLifecycleOwner) { data ->
            if (data != null) {
                vb.edDevice.setText("${data.name ?: ""}(${data.address})")
            }
        }

        viewModel.soundData.observe(viewLifecycleOwner, ::playSound)

        // For example, DISCONNECTED or ERROR enables the device field and a button labelled
        // connect. CONNECTED locks the field but keeps the button, now labelled disconnect. Any
        // other code disables both. The raceModeData observer also writes edDevice.isEnabled, and
        // whichever fires last wins.
        viewModel.deviceStateData.observe(viewLifecycleOwner) { state ->
            vb.edDevice.isEnabled =
                state.code == BleStateCode.DISCONNECTED || state.code == BleStateCode.ERROR
            vb.btnConnect.isEnabled =
                state.code == BleStateCode.DISCONNECTED || state.code == BleStateCode.ERROR || state.code == BleStateCode.CONNECTED
            vb.btnConnect.text =
                if (state.code == BleStateCode.CONNECTED) getString(R.string.disconnect) else getString(
                    R.string.connect
                )

            vb.tiDevice.helperText = state.message

            // On each CONNECTED state with the clear-data setting on, the full clear, including
            // the device command, runs 700 ms later on the main looper; otherwise only the local
            // pilot list is cleared.
            if (state.code == BleStateCode.CONNECTED) {
                if (requireContext().isClearData()) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        removePilotsData(false)
                    }, 700)
                } else viewModel.clearPilots()
            }
        }

        viewModel.pilotsData.observe(viewLifecycleOwner) { pilots ->
            adapter.setData(pilots)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collects for the view's lifetime; every saved value is written back into the
            // loop and seconds fields, including right after saveRaceInfo stores them.
            raceInfoRepo.getRaceInfo().collect { info ->
                withContext(Dispatchers.Main) {
                    // first is the loop count and second the seconds, in the same order
                    // saveRaceInfo stores them.
                    vb.edLoops.setText(info.first.toString())
                    vb.edSeconds.setText(info.second.toString())
                }
            }
        }

        viewModel.messageData.observe(viewLifecycleOwner) { msg ->
            showError(msg)
        }

        // RACE and PREPARE_START lock the device field and label the button finish; REG_PILOT and
        // FINISH restore the start label, and FINISH also sets the status text. Other modes leave
        // the label as it was.
        viewModel.raceModeData.observe(viewLifecycleOwner) { mode ->
            vb.edDevice.isEnabled = mode != RaceMode.RACE && mode != RaceMode.PREPARE_START
            when (mode) {
                RaceMode.RACE, RaceMode.PREPARE_START -> vb.btnStart.text =
                    getString(R.string.finish)

                RaceMode.REG_PILOT -> vb.btnStart.text = getString(R.string.start)
                RaceMode.FINISH -> {
                    vb.tvStatus.text = getString(R.string.race_finished)
                    vb.btnStart.text = getString(R.string.start)
                }

                else -> {}
            }
        }

        viewModel.timerData.observe(viewLifecycleOwner) {
            vb.tvStatus.text = it
        }

        viewModel.startButtonEnabledData.observe(viewLifecycleOwner) { _ ->
        }
    }

    /**
     * saveRaceInfo is launched before the pilot check, so the entered values are stored even when
     * no pilot is ready and the race does not start.
     */
    private fun startRace() {
        saveRaceInfo()

        if (viewModel.getReadyPilotCount() == 0) {
            showSnack(vb.root, getString(R.string.no_have_pilots))
            return
        }

        // textToInt gets 1 and 120 here, the same values saveRaceInfo uses, so the stored values
        // and the started race agree.
        val loops = vb.edLoops.textToInt(1)
        val seconds = vb.edSeconds.textToInt(120)

        viewModel.startRace(loops, seconds)
    }

    private fun finishRace() {
        viewModel.finishRace()
    }

    private fun saveRaceInfo() {
        // Runs in the fragment's lifecycleScope rather than the view's, and reads the fields when
        // the coroutine starts. The stored pair then reaches the collector in initViewModel, which
        // writes it back into the fields.
        lifecycleScope.launch {
            val loops = vb.edLoops.textToInt(1)
            val seconds = vb.edSeconds.textToInt(120)

            raceInfoRepo.saveRaceInfo(loops, seconds)
        }
    }

    /**
     * Once Bluetooth is on, follows the same scan-or-connect choice as onPermissionsGranted; when
     * it stays off, only an error is shown.
     */
    override fun onBleStatusChanged(isEnabled: Boolean) {
        if (isEnabled) {
            if (isScanClicked) startScan() else connect()
        } else {
            showError("Необходимо включить bluetooth")
        }
    }

    private fun onGpsEnabled() {

    }

    companion object {
        private const val TAG = "RaceFragment"
    }
}
