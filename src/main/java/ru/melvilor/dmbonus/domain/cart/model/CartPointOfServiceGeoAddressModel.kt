/*
 * Holds a street address split into parts; only floor is nullable, as an Int, while every other
 * part is a non-null String.
 */
package ru.melvilor.dmbonus.domain.cart.model

data class CartPointOfServiceGeoAddressModel(
    val street: String,
    val house: String,
    val housing: String,
    val subBuilding: String, // строение
    val entrance: String, // Подъезд
    val floor: Int?, // Этаж
    val apartment: String, //Кв.
)
