package ru.pelnovia.racecontrol.ui.base

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * List adapter over items of type T; a tap on a row hands its item to the listener.
 */
abstract class BaseAdapter<T>(
    private val listener: ((T) -> Unit)? = null
) : RecyclerView.Adapter<BaseAdapter<T>.ViewHolder>() {

    /**
     * The adapter holds the list it was given. The caller must pass a new list to change what is
     * shown.
     */
    private var items: List<T> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<T>?) {
        // Null shows an empty list, so callers can pass a LiveData value straight in.
        items = list ?: emptyList()
        // The whole list is rebound on every update. No per-row changes are reported, so row
        // animations are lost.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
        // The listener is set again on every bind, so a recycled row always reports the item it
        // now shows. Without a listener a tap does nothing.
        holder.itemView.setOnClickListener { listener?.invoke(item) }
    }

    abstract inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: T)
    }
}
