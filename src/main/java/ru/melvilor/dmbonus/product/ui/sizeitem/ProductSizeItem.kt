/*
 * Holds the state for one size option in a product size list, plus the contract a view implements
 * to render it; the id also serves as the item's recycler identity.
 */
package ru.melvilor.dmbonus.product.ui.sizeitem

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.IdProvider
import ru.melvilor.dmbonus.domain.legacy.model.goods.VariantSizes

class ProductSizeItem {

    data class State(
        val id: String,
        val enabled: Boolean,
        val selected: Boolean,
        val inBasket: Boolean,
        val size: VariantSizes? = null,
        val viewClicked: () -> Unit,
    ) : IdProvider, RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
