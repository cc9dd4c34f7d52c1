/*
 * Shows pilots in a list. The adapter inflates one item layout per row, and its holder fills in
 * the id, the loop count and the place, showing dashes for unset values. The optional listener is
 * handed to BaseAdapter unchanged.
 */
package ru.pelnovia.racecontrol.ui.race

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.pelnovia.racecontrol.R
import ru.pelnovia.racecontrol.core.utils.NO_ID
import ru.pelnovia.racecontrol.core.utils.PLACE_LAST
import ru.pelnovia.racecontrol.data.entity.Pilot
import ru.pelnovia.racecontrol.databinding.ItemPilotBinding
import ru.pelnovia.racecontrol.ui.base.BaseAdapter

class PilotsAdapter(
    listener: ((Pilot) -> Unit)? = null
): BaseAdapter<Pilot>(listener) {
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // The parent is passed only for layout params; the list attaches the row itself.
        val binding = ItemPilotBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ViewHolderImp(binding)
    }

    inner class ViewHolderImp(private val vb: ItemPilotBinding):ViewHolder(vb.root){
        override fun bind(item: Pilot) {
            // An id of NO_ID shows as "-" rather than the number.
            vb.tvId.text = if(item.id == NO_ID) "-" else item.id.toString()
            // A loop of 0 shows as a dash after the localized loop label, while for example loop 3
            // shows the label followed by "3".
            vb.tvLoops.text = "${itemView.context.getString(R.string.loop)} ${if (item.loop == 0)"-" else item.loop}"
            // A place of PLACE_LAST shows as "-" instead of a rank.
            vb.tvPlace.text = if(item.place == PLACE_LAST) "-" else item.place.toString()
        }
    }
}
