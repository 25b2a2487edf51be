/*
 * Defines the immutable state of an order recipient list item, with nullable name and phone, and
 * the view contract that binds it.
 */
package ru.melvilor.dmbonus.ui.orderrecipient

import ru.melvilor.dmbonus.utils.BasketPadding
import com.melvilor.recycli.adapters.RecyclerItem

class OrderRecipent {
    data class State(
        val id: String,
        val name: String?,
        val phone: String?,
        val dmPadding: BasketPadding
    ) : RecyclerItem {
        override fun provideId(): String = id
    }

    interface View {
        fun bindState(state: State)
    }
}
