/*
 * Lists Bluetooth devices found by discovery and hands the one the user taps to a callback
 * supplied by the caller. initUI starts discovery through the view model. While the fragment is
 * started, a broadcast receiver pushes each found device into the view model, and the list
 * observes the view model's LiveData. Tapping a row stops discovery, invokes the listener and
 * dismisses, and dismissal also stops the scan.
 */
package ru.pelnovia.racecontrol.ui.device

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration

import dagger.hilt.android.AndroidEntryPoint

import ru.pelnovia.racecontrol.core.extensions.addSingleItemDecoration
import ru.pelnovia.racecontrol.databinding.FragmentSearchDeviceBinding

@AndroidEntryPoint
class SearchDeviceFragment : Hilt_SearchDeviceFragment() {

    private var _binding: FragmentSearchDeviceBinding? = null
    /**
     * Non-null accessor for the binding, valid only between onCreateView and onDestroyView;
     * outside that window the !! throws.
     */
    private val vb: FragmentSearchDeviceBinding get() = _binding!!

    private val viewModel: SearchDeviceViewModel by viewModels()

    /**
     * Active only from onStart to onStop, which lies inside the view's lifetime, so reading vb
     * here does not hit a null binding.
     */
    private val receiver = object: BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            Log.d(TAG, "onReceive")
            when(intent.action){
                BluetoothDevice.ACTION_FOUND -> {
                    // Found devices go to the view model, not the adapter; the list changes only
                    // through the devicesData observer.
                    intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)?.let { viewModel.addDevice(it) }
                }
                BluetoothAdapter.ACTION_DISCOVERY_STARTED -> {
                }
                BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                    vb.tvScan.text = "Сканирование завершено"
                }
            }
        }
    }

    /**
     * Without the two adapter actions the receiver would never see discovery start or finish.
     */
    private val filter = IntentFilter(BluetoothDevice.ACTION_FOUND).apply {
            addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
            addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
    }

    /**
     * Stops discovery before handing off the device, so the scan ends once a choice is made; with
     * a null listener a tap only dismisses.
     */
    private val adapter = DeviceAdapter {
        viewModel.stopDiscovery()
        listener?.invoke(it)
        dismiss()
    }

    /**
     * Set only by newInstance.
     */
    private var listener: ((device: BluetoothDevice) -> Unit)? = null

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSearchDeviceBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        initViewModel()
    }

    override fun onStart() {
        super.onStart()
        // Registered on the activity, so onStop must unregister this same receiver instance from
        // that activity.
        requireActivity().registerReceiver(receiver, filter)
    }

    override fun onStop() {
        requireActivity().unregisterReceiver(receiver)
        super.onStop()
    }

    private fun initUI(){
        vb.rvDivices.adapter = adapter
        vb.rvDivices.addSingleItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )
        // Runs on every view creation, so recreating the view starts discovery again.
        viewModel.startDiscovery()
    }

    private fun initViewModel(){
        // Tied to viewLifecycleOwner so the observer is dropped together with the view.
        viewModel.devicesData.observe(viewLifecycleOwner){
            adapter.setData(it)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every dismissal, including the one after a device pick.
        viewModel.stopScan()
        super.onDismiss(dialog)
    }

    companion object {
        private const val TAG = "SearchDeviceFragment"
        fun newInstance(listener: ((device: BluetoothDevice) -> Unit)? = null): SearchDeviceFragment{
            val f = SearchDeviceFragment()
            f.listener = listener
            return f
        }
    }
}
