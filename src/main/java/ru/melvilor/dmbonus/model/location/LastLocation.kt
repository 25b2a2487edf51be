/*
 * Holds a geographic position as a latitude and longitude pair of doubles.
 */
package ru.melvilor.dmbonus.model.location

data class LastLocation(
    val latitude: Double,
    val longitude: Double
)
