/*
 * Declares the binding contract and data for a store row in the basket list: State carries the
 * store, an online-payment flag, variant badges and a click callback, and its id doubles as the
 * recycler item id.
 */
package ru.melvilor.dmbonus.ui.basketshopitem

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.model.store.Store

class BasketShopItem {

    interface View {
        fun bindState(state: State)
    }

    data class VariantState(
        val index: Int,
        val title: String,
        val backgroundColor: Int
    )

    data class State(
        val id: String,
        val store: Store,
        val posType: String? = null,

        val onlyOnlinePayment: Boolean,

        val variants: List<VariantState>,
        val clicked: () -> Unit
    ) : RecyclerItem {
        override fun provideId(): String {
            return id
        }
    }
}
