/*
 * Typed multipolygon coordinates: a list of polygons, each a list of rings of numeric points.
 */
package ru.melvilor.dmbonus.network.delivery.response

data class MultiPolygonGeometry(
    val type: String,
    val coordinates: List<List<List<List<Double>>>>
)
