package ru.melvilor.dmbonus.domain.cart.model.submit

/**
 * A latitude and longitude pair, both stored as Double values.
 */
data class CartSubmitPointModel(
    val lat: Double,
    val lon: Double
)
