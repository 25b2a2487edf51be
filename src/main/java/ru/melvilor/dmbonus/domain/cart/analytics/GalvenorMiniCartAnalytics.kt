/*
 * Converts mini-cart entries into analytics containers, each with one id, its quantity and a
 * per-unit price rounded to two decimals, and sends them with the authorized user's phone. A null
 * list returns without reporting anything. An empty list still sends an empty item list.
 */
package ru.melvilor.dmbonus.domain.cart.analytics

import java.math.BigDecimal
import java.math.RoundingMode

import ru.melvilor.dmbonus.analytics.galvenor.GalvenorApi
import ru.melvilor.dmbonus.analytics.galvenor.model.IdsInfo
import ru.melvilor.dmbonus.analytics.galvenor.model.Product
import ru.melvilor.dmbonus.analytics.galvenor.model.ProductContainer
import ru.melvilor.dmbonus.analytics.galvenor.model.SkuInfo
import ru.melvilor.dmbonus.domain.cart.model.mini.CartMiniEntriesModel
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.user.api.UserSelfHolder

class GalvenorMiniCartAnalytics(
    private val galvenorAnalytics: GalvenorApi,
    private val userDataSource: UserSelfHolder
) {
    fun reportMiniCart(items: List<CartMiniEntriesModel>?, isUuid: Boolean) {
        items ?: return
        val productsContainers = mutableListOf<ProductContainer>()
        items.forEach { entry ->
            val id = if (isUuid) entry.sapUid else entry.code
            val price = entry.price
            val quantity = entry.quantity
            // price is divided by quantity, so it is handled as the amount for the whole entry,
            // and zero quantity divides by 1. The result keeps price's scale. For example, 10.5 /
            // 4 = 2.625 rounds HALF_EVEN to 2.6, and then becomes 2.60.
            val priceForOne = (price.orZero()).divide(BigDecimal(if (quantity == 0) 1 else quantity), RoundingMode.HALF_EVEN)
            val priceForOneRounded = priceForOne.setScale(2, RoundingMode.HALF_UP).toDouble()
            productsContainers.add(
                ProductContainer(
                    Product(
                        SkuInfo(IdsInfo(id)),
                        IdsInfo(id)
                    ),
                    quantity,
                    priceForOneRounded
                )
            )
        }
        // Only an authorized user contributes a phone. Anonymous or absent users send null.
        val phone = when (val user = userDataSource.user) {
            is UserSelf.Authorized -> user.user.phone
            is UserSelf.Anonymous, null -> null
        }
        galvenorAnalytics.setCartItemList(phone, ArrayList(productsContainers))
    }
}
