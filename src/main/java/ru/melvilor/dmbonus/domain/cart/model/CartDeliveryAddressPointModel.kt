/*
 * Holds a delivery point's latitude and longitude as doubles.
 */
package ru.melvilor.dmbonus.domain.cart.model

data class CartDeliveryAddressPointModel(
    val lat: Double,
    val lon: Double
)
