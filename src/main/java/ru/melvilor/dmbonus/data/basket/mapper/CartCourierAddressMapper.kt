/*
 * Builds the request that sets a courier delivery address on a cart from checkout data, replacing
 * missing text values with empty strings so the request carries no null text.
 */
package ru.melvilor.dmbonus.data.basket.mapper

import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.domain.cartCheckout.model.CartCheckoutCourierDeliveryData
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartCourierAddressRequest
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartSetCourierRequest

object CartCourierAddressMapper {

    fun toCourierRequest(data: CartCheckoutCourierDeliveryData): CartSetCourierRequest {
        // Missing coordinates fall back through orZero instead of leaving the point unset.
        val point = CartSetCourierRequest.Point(lat = data.lat.orZero(), lon = data.lon.orZero())
        // Floor is the one numeric field: text like "5" becomes 5, while empty or non-numeric text
        // such as "5a" becomes null; privateProperty is passed through unchanged.
        val address = CartCourierAddressRequest(
            point = point,
            city = data.city.orEmpty(),
            street = data.street.orEmpty(),
            house = data.house.orEmpty(),
            flat = data.flat.orEmpty(),
            porch = data.porch.orEmpty(),
            floor = data.floor.orEmpty().toIntOrNull(),
            additionalInformation = data.additionalInformation.orEmpty(),
            code = data.code.orEmpty(),
            privateProperty = data.privateProperty
        )
        return CartSetCourierRequest(address)
    }
}
