/*
 * Describes a personal-price row. State holds the row id and optional base and old base prices. It
 * also holds a discount flag, the nested price state, the base-price mode flag and an optional
 * hint click callback.
 */
package ru.melvilor.dmbonus.product.ui.personalpriceitem

import com.melvilor.recycli.adapters.RecyclerItem
import java.math.BigDecimal
import ru.melvilor.dmbonus.IdProvider
import ru.melvilor.dmbonus.product.ui.priceitem.PriceItem

class ProductPersonalPriceItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val baseOldPrice: BigDecimal? = null,
        val basePrice: BigDecimal? = null,
        val isHasDiscount: Boolean = false,
        val priceItemState: PriceItem.State,
        val isWithBasePrice: Boolean,
        val onPersonalPriceHintClick: (() -> Unit)? = null
    ) : IdProvider, RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }
}
