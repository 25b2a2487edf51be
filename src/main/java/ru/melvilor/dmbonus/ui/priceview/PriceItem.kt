package ru.melvilor.dmbonus.ui.priceview

import com.melvilor.recycli.adapters.RecyclerItem
import java.math.BigDecimal

class PriceItem {

    interface View {

        fun bindState(state: State)

    }

    /**
     * A null or zero discount shows only price; a set unitPrice adds a per-unit line with
     * basicUnit.
     */
    data class State(
        val id: String? = null,
        val discount: Int?,
        val price: BigDecimal?,
        val oldPrice: BigDecimal?,
        val hasPromo: Boolean = false,
        val unitPrice: BigDecimal? = null,
        val basicUnit: String? = null,
        /** The goods card's names: selector is the id (the goods id), isSuperPrice the promo mark. */
        val selector: String? = null,
        val isSuperPrice: Boolean? = null,
    ) : RecyclerItem {

        override fun provideId(): String = selector ?: id.orEmpty()

        override fun withView(): Class<out Any>? = null

    }

}
