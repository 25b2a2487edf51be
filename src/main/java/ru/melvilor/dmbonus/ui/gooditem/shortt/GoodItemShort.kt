/*
 * Models a short goods card for a list: a State carries the goods, its display texts, one Price
 * variant and an optional click callback, and a View takes that State in bindState.
 */
package ru.melvilor.dmbonus.ui.gooditem.shortt

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.utils.visibilityListener.VisibilityItem
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState

class GoodItemShort {
    /**
     * Each card has exactly one price shape: a plain price, a discounted price with the old price
     * and percent, or no price.
     */
    sealed class Price {
        data class NoDiscountPrice(val price: CharSequence): Price()
        data class DiscountPrice(val oldPrice: CharSequence, val price: CharSequence, val discountPercent: Int): Price()
        object NoPrice : Price()
    }

    /**
     * Only id, goods and title must be given; trackableState defaults to DefaultState and price to
     * NoPrice.
     */
    data class State(
        val id: String,
        val goods: Goods,
        override val trackableState: ViewState = ViewState.DefaultState,
        val imageUrl: String? = null,
        val price: Price = Price.NoPrice,
        val title: CharSequence?,
        val onlyOfflineAvailableInformation: CharSequence? = null,
        val goodsAvailableInformation: CharSequence? = null,
        val cumulativeDiscountPromoInformation: CharSequence? = null,
        val newPriceBoxPromoInformation: CharSequence? = null,
        val onCardClicked: ((Goods) -> Unit)? = null
    ): RecyclerItem, VisibilityItem {
        /**
         * The id string serves as the item's identity for the recycler.
         */
        override fun provideId(): String = id

        override fun withView(): Class<*>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
