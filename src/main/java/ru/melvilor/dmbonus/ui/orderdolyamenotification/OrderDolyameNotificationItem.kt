/*
 * Pairs a view contract with a State that holds only an id, which the recycler adapter uses as the
 * item's identity.
 */
package ru.melvilor.dmbonus.ui.orderdolyamenotification

import com.melvilor.recycli.adapters.RecyclerItem

class OrderDolyameNotificationItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
    ) : RecyclerItem {

        override fun withView(): Class<*>? = null

        override fun provideId() = id
    }
}
