/*
 * Connects the notification row states to recycler view types, holder creation and binding. Each
 * key joins a state class name and either a view class name or "default" with "#", and all six
 * keys map to view type 0. onCreateViewHolder turns type 0 into a NotificationItemViewHolder that
 * wraps a new NotificationItemView. onBindViewHolder then chooses a cast by key and passes the
 * item to that view's bindState.
 */
package ru.melvilor.dmbonus.notificationsscreen.ui

import android.view.ViewGroup

import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView

import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem

@Keep
class RecyclerBinderImpl : RecyclerBinder {
    
    /**
     * Every key maps to 0, so all states share one view type and one holder shape.
     */
    override val stateToIndexMap = hashMapOf(
        "ru.melvilor.dmbonus.notificationsscreen.ui.NotificationItem.State#default" to 0, 
        "ru.melvilor.dmbonus.notificationsscreen.ui.NotificationItem.State#ru.melvilor.dmbonus.notificationsscreen.ui.NotificationItemView" to 0, 
        "ru.melvilor.dmbonus.notificationsscreen.ui.NotificationItem.State.Button#default" to 0, 
        "ru.melvilor.dmbonus.notificationsscreen.ui.NotificationItem.State.Button#ru.melvilor.dmbonus.notificationsscreen.ui.NotificationItemView" to 0, 
        "ru.melvilor.dmbonus.notificationsscreen.ui.NotificationItem.State.Notification#default" to 0, 
        "ru.melvilor.dmbonus.notificationsscreen.ui.NotificationItem.State.Notification#ru.melvilor.dmbonus.notificationsscreen.ui.NotificationItemView" to 0
    )

    /**
     * A key that is not in the map returns -1, which onCreateViewHolder rejects by throwing.
     */
    override fun getItemViewType(recyclerItemState: String): Int = stateToIndexMap[recyclerItemState] ?: -1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
        // The item cast must match the state class named in the key; for example, a Button key
        // paired with a Notification item throws ClassCastException. There is no else branch, so a
        // key that is not listed binds nothing here.
        when (state) {
            "ru.melvilor.dmbonus.notificationsscreen.ui.NotificationItem.State.Button#ru.melvilor.dmbonus.notificationsscreen.ui.NotificationItemView" -> {
                (holder.itemView as NotificationItemView).bindState(item as NotificationItem.State.Button)
            }
            "ru.melvilor.dmbonus.notificationsscreen.ui.NotificationItem.State.Notification#default" -> {
                (holder.itemView as NotificationItemView).bindState(item as NotificationItem.State.Notification)
            }
            "ru.melvilor.dmbonus.notificationsscreen.ui.NotificationItem.State#default" -> {
                (holder.itemView as NotificationItemView).bindState(item as NotificationItem.State)
            }
            "ru.melvilor.dmbonus.notificationsscreen.ui.NotificationItem.State#ru.melvilor.dmbonus.notificationsscreen.ui.NotificationItemView" -> {
                (holder.itemView as NotificationItemView).bindState(item as NotificationItem.State)
            }
            "ru.melvilor.dmbonus.notificationsscreen.ui.NotificationItem.State.Button#default" -> {
                (holder.itemView as NotificationItemView).bindState(item as NotificationItem.State.Button)
            }
            "ru.melvilor.dmbonus.notificationsscreen.ui.NotificationItem.State.Notification#ru.melvilor.dmbonus.notificationsscreen.ui.NotificationItemView" -> {
                (holder.itemView as NotificationItemView).bindState(item as NotificationItem.State.Notification)
            }
        }
    }

    /**
     * Only type 0 is handled; any other value, including the -1 that getItemViewType returns for
     * an unknown key, throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> NotificationItemViewHolder(NotificationItemView(parent.context))
        else -> throw Exception("Recyclii can't find view for a RecyclerItem")
    }
}
