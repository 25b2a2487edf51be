/*
 * Pairs a brand with its click callback as a recycler item, and declares the view contract that
 * renders it.
 */
package ru.melvilor.dmbonus.ui.brandcard

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.goods.Brand

/**
 * @see BrandCardItemView
 */
class BrandCardItem {
    interface View {
        fun bindState(state: State)
    }

    data class State(
        val brand: Brand,
        val brandClicked: (Brand) -> Unit
    ) : RecyclerItem {
        /**
         * The brand id serves as the item's identity.
         */
        override fun provideId(): String = brand.id
    }
}
