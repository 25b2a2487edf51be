/*
 * Connects raffle card states to RaffleAdaptiveItemView in a recycler. Both state keys for
 * RaffleAdaptiveItem.State map to view type 0. onCreateViewHolder creates a view only for type 0,
 * and onBindViewHolder casts the holder's view and the item before calling bind.
 */
package ru.melvilor.dmbonus.raffle.ui

import android.view.View
import android.view.ViewGroup

import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView

import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem

@Keep
@Suppress("unused")
internal class RecyclerBinderImpl : RecyclerBinder {
    override fun getItemViewType(recyclerItemState: String): Int {
        // An unknown key gives -1, which onCreateViewHolder then rejects with an exception.
        return stateToIndexMap[recyclerItemState] ?: -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
        // A state string that matches neither key binds nothing.
        when (state) {
            "ru.melvilor.dmbonus.raffle.ui.RaffleAdaptiveItem.State#default" -> (holder.itemView as RaffleAdaptiveItemView).bind(item as RaffleAdaptiveItem.State)
    "ru.melvilor.dmbonus.raffle.ui.RaffleAdaptiveItem.State#ru.melvilor.dmbonus.raffle.ui.RaffleAdaptiveItemView" -> (holder.itemView as RaffleAdaptiveItemView).bind(item as RaffleAdaptiveItem.State)
}
}

override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
            0 -> ViewHolder(RaffleAdaptiveItemView(parent.context))
    else -> throw Exception("Recyclii can't find view for a RecyclerItem")
}

private class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * The default key and the key naming RaffleAdaptiveItemView map to the same index, so both
     * share one view type and one kind of holder.
     */
    override val stateToIndexMap: HashMap<String, Int> = hashMapOf(
            "ru.melvilor.dmbonus.raffle.ui.RaffleAdaptiveItem.State#default" to 0,
            "ru.melvilor.dmbonus.raffle.ui.RaffleAdaptiveItem.State#ru.melvilor.dmbonus.raffle.ui.RaffleAdaptiveItemView" to 0
        )
}
