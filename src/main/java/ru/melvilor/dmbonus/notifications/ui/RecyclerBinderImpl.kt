/*
 * Turns item state keys into view types, then creates and binds NotificationTabListView rows for a
 * RecyclerView. Both known keys map to view type 0, so they share one holder kind and bind the
 * same way, with the item cast to NotificationTabListItem.State.
 */
package ru.melvilor.dmbonus.notifications.ui

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem

/**
 * Kept from removal and renaming by code shrinking.
 */
@Keep
class RecyclerBinderImpl : RecyclerBinder {

    override val stateToIndexMap = hashMapOf(
            "ru.melvilor.dmbonus.notifications.ui.NotificationTabListItem.State#default" to 0,
            "ru.melvilor.dmbonus.notifications.ui.NotificationTabListItem.State#ru.melvilor.dmbonus.notifications.ui.NotificationTabListView" to 0,
    )

    override fun getItemViewType(recyclerItemState: String): Int {
        // An unknown key gives -1, and onCreateViewHolder rejects that by throwing.
        return stateToIndexMap[recyclerItemState] ?: -1
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        lateinit var view: View

        when (viewType) {
            0 -> {
                view = NotificationTabListView(parent.context)
            }
            else -> throw Exception("Recyclii can't find view for a RecyclerItem")
        }
        
        // An anonymous holder is enough because binding works through itemView directly.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
        // A state key that matches neither branch leaves the view unbound.
        when (state) {
            "ru.melvilor.dmbonus.notifications.ui.NotificationTabListItem.State#default" -> ((holder.itemView) as NotificationTabListView).bindState(item as NotificationTabListItem.State)
            "ru.melvilor.dmbonus.notifications.ui.NotificationTabListItem.State#ru.melvilor.dmbonus.notifications.ui.NotificationTabListView" -> ((holder.itemView) as NotificationTabListView).bindState(item as NotificationTabListItem.State)
        }
    }
}
