/*
 * Defines a notification-type filter chip for a recycler list: an immutable State carrying the
 * type, its label, a selection flag and an optional click callback, and a View contract that
 * renders it.
 */
package ru.melvilor.dmbonus.ui.notificationsfilterItem

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.notifiactions.NotificationType

class NotificationsFilterItem {
    data class State(
        val key: NotificationType,
        val title: String,
        val selection: Boolean,
        val clickAction: ((NotificationType, Boolean) -> Unit)?
    ) : RecyclerItem {
        override fun provideId(): String = key.name
        override fun areContentsTheSame(other: RecyclerItem): Boolean = this == other
        override fun withView(): Class<*>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
