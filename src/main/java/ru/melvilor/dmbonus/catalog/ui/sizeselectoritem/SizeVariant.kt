/*
 * Describes one size option of a product: a View contract that renders it and a State holding
 * identifiers, size labels, selection, basket and availability flags, plus a click callback.
 */
package ru.melvilor.dmbonus.catalog.ui.sizeselectoritem

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId

class SizeVariant {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val isSelected: Boolean,
        val isInBasket: Boolean,
        val productId: ProductUniqueId,
        val productCode: String,
        val russianSize: String,
        val manufacturerSize: String?,
        val linearSize: String?,
        val isAvailable: Boolean,
        val onItemClick: (
            productId: ProductUniqueId,
            productCode: String,
            isSelected: Boolean,
        ) -> Unit
    ) : RecyclerItem {

        override fun withView(): Class<out Any>? = null
        override fun provideId(): String = id
    }
}
