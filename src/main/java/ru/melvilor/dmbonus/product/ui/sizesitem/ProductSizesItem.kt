/*
 * Holds the state for a block listing a product's sizes. It is keyed by the product's id and shown
 * by the view class in intoView, which defaults to ProductSizesProductPage21ItemView.
 */
package ru.melvilor.dmbonus.product.ui.sizesitem

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.IdProvider
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.VariantSizes

class ProductSizesItem {

    data class State(
        val sizeGoods: Goods,
        var selectedSize: VariantSizes? = null,
        var inBasket: Boolean = false,
        var animateUnSelected: Boolean = false,
        val availableSizes: List<VariantSizes>? = null,
        val onClickView: () -> Unit,
        val intoView: Class<out Any> = ProductSizesProductPage21ItemView::class.java
    ) : IdProvider, RecyclerItem {
        override fun provideId(): String = sizeGoods.id

        override fun withView(): Class<out Any> = intoView
    }

    interface View {
        fun bindState(state: ProductSizesItem.State)
    }
}
