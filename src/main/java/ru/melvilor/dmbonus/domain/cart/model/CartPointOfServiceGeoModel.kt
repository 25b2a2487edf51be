/*
 * A point of service's location: apart from the id and four strings, every field is nullable, so
 * callers must handle a missing address, position, metro list or zone code.
 */
package ru.melvilor.dmbonus.domain.cart.model

data class CartPointOfServiceGeoModel(
    val id: Int,
    val country: String,
    val iso: String,
    val isoName: String,
    val cityName: String,
    val address: CartPointOfServiceGeoAddressModel?,
    val position: CartPointOfServiceGeoPositionModel?,
    val metro: List<CartPointOfServiceGeoMetroModel>?,
    val deliveryZoneCode: String?
)
