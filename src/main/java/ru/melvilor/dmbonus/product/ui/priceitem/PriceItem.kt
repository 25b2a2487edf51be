/*
 * Holds the data a price block is bound with: the empty PriceItem class groups a View contract and
 * the immutable-by-default State that carries prices, discount, bonus and promocode settings, so
 * it can be listed as a RecyclerItem and identified through IdProvider.
 */
package ru.melvilor.dmbonus.product.ui.priceitem

import com.melvilor.recycli.adapters.RecyclerItem
import java.math.BigDecimal
import ru.melvilor.dmbonus.IdProvider
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.uikit.label.LabelItem
import ru.melvilor.dmbonus.zoo.R

class PriceItem {

    /**
     * A view receives one whole State per bind instead of separate field setters.
     */
    interface View {
        fun bindState(state: State)
    }

    /**
     * Data-class equality covers every property, including the click lambdas, which compare by
     * reference; goodBasketState is the only reassignable field.
     */
    data class State(
        val id: String,
        val newPrice: BigDecimal?,
        val oldPrice: BigDecimal?,
        val fullPrice: BigDecimal?,
        val discount: Int?,
        val isHasDiscount: Boolean,
        val unitPrice: BigDecimal? = null,
        val basicUnit: String? = null,
        val bonus: Double,
        val allowBonusesDisplay: Boolean,
        val cumulativeDiscount: CharSequence? = null,
        var goodBasketState: GoodBasketStatus = GoodBasketStatus(),
        val promocodeName: String? = null,
        val promocode: String? = null,
        val onClickPromocode: (() -> Unit)? = null,
        val bonusTextStyle: Int = R.style.Bold_100B_BaseDark,
        val isShowIconBonuses: Boolean = false,
        val isShowPluralsBonuses: Boolean = false,
        val favoriteCategoryState: LabelItem.State? = null,
        val isBoxPrice: Boolean = false,
        val onClickBonus: (() -> Unit)? = null,
        val isLoadingPrice: Boolean = false
    ) : RecyclerItem, IdProvider {

        /**
         * The IdProvider identity is exactly the id passed in, so two states with equal ids report
         * the same identity.
         */
        override fun provideId(): String {
            return id
        }

        override fun withView(): Class<out Any>? {
            return null
        }
    }
}
