/*
 * Pairs a view contract with a list-item state that carries a row of promocode states under one
 * id.
 */
package ru.melvilor.dmbonus.ui.promocodesitem

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.promocodeitembig.ProductPromocodeItem

class ProductPromocodesItem {
    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        public val promocodes: List<ProductPromocodeItem.State>,
    ) : RecyclerItem {
        override fun provideId(): String = id

        /**
         * Data-class equality, so a change in any nested promocode state marks the whole row as
         * changed.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean = this == other

        override fun withView(): Class<out Any>? = null
    }
}
