/*
 * Describes one personal price row: State carries the price, optional old and unit prices, the
 * discount and a promo flag, and View is whatever renders that state.
 */
package ru.melvilor.dmbonus.ui.personalprice

import com.melvilor.recycli.adapters.RecyclerItem
import java.math.BigDecimal

class PersonalPriceItem {

    data class State(
        val id: String,
        val discount: Int?,
        val price: BigDecimal?,
        val oldPrice: BigDecimal?,
        val hasPromo: Boolean,
        val unitPrice: BigDecimal? = null,
        val basicUnit: String? = null,
    ) : RecyclerItem {
        override fun provideId(): String {
            return id
        }

    }

    interface View {
        fun bindState(state: PersonalPriceItem.State)
    }

}
