/*
 * Collects an address, its coordinates and courier details, with every field nullable and
 * defaulting to null so a partly known address can be built.
 */
package ru.melvilor.dmbonus.model.basket

/**
 * Unlike the Parcelize models here, it is not Parcelable.
 */
data class DeliveryAddress(
        val city: String? = null,
        val street: String? = null,
        val house: String? = null,
        val code: String? = null,
        val geoLat: Double? = null,
        val geoLon: Double? = null,
        val apartment: String? = null,
        val floor: String? = null,
        val entrance: String? = null,
        val privateProperty: Boolean? = null,
        val comment: String? = null
)
