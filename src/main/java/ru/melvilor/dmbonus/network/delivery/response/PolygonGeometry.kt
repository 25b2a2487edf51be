/*
 * Typed polygon coordinates, nested as rings, then points, then numbers per point.
 */
package ru.melvilor.dmbonus.network.delivery.response

data class PolygonGeometry(
    val type: String,
    val coordinates: List<List<List<Double>>>
)
