/*
 * Describes one gift row for a recycler list: a State with an id and a nested notification state,
 * and a View contract that receives it.
 */
package ru.melvilor.dmbonus.bonus.ui

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem

public class BonusCardGiftItem {
    public data class State (
        val id: String,
        val notificationState: NotificationItem.State,
    ) : RecyclerItem {
        public override fun provideId(): String = id
        public override fun withView(): Class<out Any>? = null
    }

    public interface View {
        public fun bindState(state: State)
    }
}
