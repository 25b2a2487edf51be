/*
 * Builds the checkout DeliveryAddress from the current delivery choice: courier delivery supplies
 * the street and apartment fields, while coordinates fall back to the current region's.
 */
package ru.melvilor.dmbonus.checkout.domain

import ru.melvilor.dmbonus.domain.basket.DeliveryProvider
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.model.basket.BasketDelivery
import ru.melvilor.dmbonus.model.basket.DeliveryAddress

class BasketDeliveryAddressProvider(
    private val basketDeliveryInteractor: DeliveryProvider,
    private val regionsRepository: RegionRepository,
) {

    fun buildDeliveryAddress(): DeliveryAddress {
        val currentRegion = regionsRepository.getCurrentRegion()
        val delivery = basketDeliveryInteractor.getDelivery()
        // Any delivery other than BasketDelivery.Courier gives null here, so city, street, house,
        // code and every payload field come out null.
        val courier = (delivery as? BasketDelivery.Courier)
        val courierAddress = courier?.courierAddress
        // Each coordinate falls back on its own: a courier address with lat but no lon pairs its
        // own lat with the region's lon.
        val latitude = courierAddress?.lat ?: currentRegion.lat
        val longitude = courierAddress?.lon ?: currentRegion.lon
        val courierAddressPayload = courier?.courierAddressPayload
        return DeliveryAddress(
            courierAddress?.city,
            courierAddress?.street,
            courierAddress?.house,
            courierAddress?.code,
            latitude,
            longitude,
            courierAddressPayload?.apartment,
            courierAddressPayload?.floor,
            courierAddressPayload?.entrance,
            courierAddressPayload?.privateProperty,
            courierAddressPayload?.comment
        )
    }
}
