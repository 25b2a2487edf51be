package ru.melvilor.dmbonus.domain.cartCheckout.mapper

import ru.melvilor.dmbonus.domain.cart.mapper.CartResponseMapper
import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.model.cart.AnotherStoreHint
import ru.melvilor.dmbonus.model.cart.DeliveryAdditionalInfo
import ru.melvilor.dmbonus.model.cart.DeliveryProductInfo

/**
 * What a receiving method on the map tells about the cart, read from the cart priced for it: the
 * nearer store the server suggests, why the cart can't be delivered there, and each entry's quantity.
 */
class CartCheckoutDeliveryAdditionalInfoMapper {

    /** [preferQuickPay] is the flag the cart was requested with; the mapping reads the cart alone. */
    @Suppress("UNUSED_PARAMETER")
    fun map(cart: CartRootModel, preferQuickPay: Boolean): DeliveryAdditionalInfo = DeliveryAdditionalInfo(
        anotherStoreHint = cart.delivery?.betterVariant?.let { AnotherStoreHint(it.id, it.title, it.distance.toFloat()) },
        unavailableReason = with(CartResponseMapper) { cart.delivery?.unavailableReasons.orEmpty().toUnavailableReason() },
        deliveryProductInfo = cart.entries.mapNotNull { entry ->
            entry.product?.let { DeliveryProductInfo(it.id, it.skuId, it.code, entry.quantity) }
        },
    )
}
