package ru.melvilor.dmbonus.domain.cartCheckout.mapper

import ru.melvilor.dmbonus.domain.cartCheckout.model.CartCheckoutCourierDeliveryData
import ru.melvilor.dmbonus.domain.legacy.model.commons.Address
import ru.melvilor.dmbonus.model.basket.CourierAddressPayload

/**
 * Turns the courier address the user picked and its payload into the checkout's courier data;
 * the reverse of the mapping DeliveryProvider.getDelivery makes from the cart state.
 */
class CartCheckoutDataMapper {

    fun map(address: Address, payload: CourierAddressPayload): CartCheckoutCourierDeliveryData =
        CartCheckoutCourierDeliveryData(
            lat = address.lat,
            lon = address.lon,
            city = address.city,
            street = address.street,
            house = address.house,
            flat = payload.apartment,
            porch = payload.entrance,
            floor = payload.floor,
            privateProperty = payload.privateProperty,
            additionalInformation = payload.comment,
            code = address.code
        )
}
