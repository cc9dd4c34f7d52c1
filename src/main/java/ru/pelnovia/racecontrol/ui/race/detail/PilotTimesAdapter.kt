/*
 * Shows a list of PilotTime entries, one row each, with the formatted time and the lap number,
 * using BaseAdapter for shared list handling.
 */
package ru.pelnovia.racecontrol.ui.race.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.pelnovia.racecontrol.core.extensions.toTimeFormat
import ru.pelnovia.racecontrol.data.entity.PilotTime
import ru.pelnovia.racecontrol.databinding.ItemPilotTimeBinding
import ru.pelnovia.racecontrol.ui.base.BaseAdapter

class PilotTimesAdapter(
    listener: ((PilotTime) -> Unit)? = null
) : BaseAdapter<PilotTime>(listener) {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        // attachToRoot is false because the RecyclerView adds each row view itself.
        val vb = ItemPilotTimeBinding.inflate(inflater, viewGroup, false)
        return ViewHolderImp(vb)
    }

    inner class ViewHolderImp(private val vb: ItemPilotTimeBinding) : ViewHolder(vb.root) {
        override fun bind(item: PilotTime) {
            // timeMillis is widened to Long because toTimeFormat takes a Long receiver.
            vb.tvPilotTime.text = item.timeMillis.toLong().toTimeFormat()
            vb.tvLap.text = item.lap.toString()
        }
    }
}
