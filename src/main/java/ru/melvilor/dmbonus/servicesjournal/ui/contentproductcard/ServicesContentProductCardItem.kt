/*
 * Groups the data for one content product card row: State holds the card, goods, basket status,
 * display fields and four click callbacks, and View receives a State to bind.
 */
package ru.melvilor.dmbonus.servicesjournal.ui.contentproductcard

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.servicesjournal.model.content.ServicesContentProductCard
import java.math.BigDecimal

class ServicesContentProductCardItem {

    /**
     * As a data class with lambda fields, equality also compares callback instances, so states
     * with equal data but new lambdas are unequal.
     */
    data class State(
        val id: String,
        val item: ServicesContentProductCard,
        val goods: Goods,
        val goodBasketStatus: GoodBasketStatus,
        val productInfo: ProductInfo,
        val onBuyClick: (Goods) -> Unit,
        val onPlusClick: (Goods) -> Unit,
        val onMinusClick: (Goods) -> Unit,
        val onCartClick: (Goods) -> Unit,
    ) : RecyclerItem {
        /**
         * Returns the constructor id as is, not a value derived from item or goods.
         */
        override fun provideId(): String {
            return id
        }

        override fun withView(): Class<out Any>? {
            return null
        }
    }

    data class ProductInfo(
        val name: String,
        val imageUrl: String,
        val price: BigDecimal,
        val discount: Int,
    )

    interface View {
        fun bindState(state: State)
    }
}
