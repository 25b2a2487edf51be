/*
 * Declares the view contract and list-row state for an order address row: three nullable texts,
 * padding, and an id returned as the row identity.
 */
package ru.melvilor.dmbonus.ui.orderaddress

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.BasketPadding

class OrderAddress {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val address: String?,
        val info: String?,
        val additionalInfo: String?,
        val dmPadding: BasketPadding,
    ) : RecyclerItem {
        override fun provideId(): String = id
    }
}
