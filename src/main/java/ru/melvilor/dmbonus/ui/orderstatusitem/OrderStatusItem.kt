/*
 * Describes one order status recycler row, whose State carries title, background resource, padding
 * and family flag, with id as row identity.
 */
package ru.melvilor.dmbonus.ui.orderstatusitem

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.BasketPadding

class OrderStatusItem {

    class State(
        val id: String,
        val title: String,
        val background: Int,
        val dmPadding: BasketPadding,
        val isFamilyOrder: Boolean
    ) : RecyclerItem {
        override fun provideId(): String = id
    }

    interface View {
        fun bindState(state: State)
    }
}
