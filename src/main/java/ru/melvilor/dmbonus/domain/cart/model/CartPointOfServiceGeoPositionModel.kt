/*
 * Holds a point of service position as latitude and longitude doubles.
 */
package ru.melvilor.dmbonus.domain.cart.model

data class CartPointOfServiceGeoPositionModel(
    val lat: Double,
    val lon: Double,
)
