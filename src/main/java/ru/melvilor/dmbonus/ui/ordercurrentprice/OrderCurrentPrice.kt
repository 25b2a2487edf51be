/*
 * Defines a list-row state holding an id, preformatted price text and padding, plus the view
 * contract that renders it.
 */
package ru.melvilor.dmbonus.ui.ordercurrentprice

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.BasketPadding

class OrderCurrentPrice {
    class State(
        val id: String,
        val price: String,
        val dmPadding: BasketPadding
    ) : RecyclerItem {
        override fun provideId() = id
    }

    interface View {
        fun bindState(state: State)
    }
}
