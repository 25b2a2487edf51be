/*
 * Turns full cart entries into analytics containers, each holding one id, a quantity and a
 * per-unit price rounded to two decimals. It passes them to the analytics API together with the
 * phone of an authorized user. isUuid picks which product identifier is used for both the SKU and
 * product ids.
 */
package ru.melvilor.dmbonus.domain.cart.analytics

import java.math.BigDecimal
import java.math.RoundingMode

import ru.melvilor.dmbonus.analytics.galvenor.GalvenorApi
import ru.melvilor.dmbonus.analytics.galvenor.model.IdsInfo
import ru.melvilor.dmbonus.analytics.galvenor.model.Product
import ru.melvilor.dmbonus.analytics.galvenor.model.ProductContainer
import ru.melvilor.dmbonus.analytics.galvenor.model.SkuInfo
import ru.melvilor.dmbonus.domain.cart.model.CartShipmentType
import ru.melvilor.dmbonus.domain.cart.model.CartEntriesModel
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.user.api.UserSelfHolder

class GalvenorCartAnalytics(
    private val galvenorAnalytics: GalvenorApi,
    private val userDataSource: UserSelfHolder
) {
    fun reportCart(products: List<CartEntriesModel>, isUuid: Boolean) {
        val productsContainers = mutableListOf<ProductContainer>()
        products.forEach { entry ->
            val product = entry.product
            // An entry with no product gets an empty id but is still reported.
            val id = (if (isUuid) product?.sapUid else product?.code).orEmpty()
            val prices = entry.pricePerItem
            val count = entry.quantity
            val regularPrice = prices?.firstOrNull { it.promoType == CartShipmentType.REGULAR }
            // The per-item price of the REGULAR type is used when present. Otherwise the line
            // total is divided by the quantity, with zero treated as 1. divide keeps the total's
            // own scale before rounding to two places. For example, 100.00 / 3 gives 33.33, but
            // 100 / 3 gives 33 and then 33.00.
            val priceForOne = (regularPrice?.price ?: ((entry.prices?.total).orZero()).divide(
                BigDecimal(
                    if (count == 0) 1 else count
                ), RoundingMode.HALF_EVEN)).setScale(2, RoundingMode.HALF_UP).toDouble()
            productsContainers.add(
                ProductContainer(
                    Product(
                        SkuInfo(IdsInfo(id)),
                        IdsInfo(id)
                    ),
                    count,
                    priceForOne
                )
            )
        }
        // Anonymous and absent users both report a null phone.
        val phone = when (val user = userDataSource.user) {
            is UserSelf.Authorized -> user.user.phone
            is UserSelf.Anonymous, null -> null
        }
        // A new ArrayList holding the collected containers is handed over. It is sent even when
        // the cart is empty.
        galvenorAnalytics.setCartItemList(phone, ArrayList(productsContainers))
    }
}
