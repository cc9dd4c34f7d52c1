package ru.pelnovia.racecontrol.ui.device

import android.bluetooth.BluetoothDevice
import android.view.LayoutInflater
import android.view.ViewGroup
import ru.pelnovia.racecontrol.databinding.ItemDeviceBinding
import ru.pelnovia.racecontrol.ui.base.BaseAdapter

class DeviceAdapter(listener: ((BluetoothDevice) -> Unit)? = null) :
    BaseAdapter<BluetoothDevice>(listener) {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolderImp(
            ItemDeviceBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
        )
    }

    /**
     * The name may be null for devices that report none, leaving the text empty.
     */
    inner class ViewHolderImp(private val vb: ItemDeviceBinding) : ViewHolder(vb.root) {
        override fun bind(item: BluetoothDevice) {
            vb.tvName.text = item.name
            vb.tvAddress.text = item.address
        }
    }
}
