/*
 * Delivery zone shapes made of polygons of lat/lon points, compared by value as data classes.
 */
package ru.melvilor.dmbonus.domain.delivery.model

data class DeliveryPolygonGeometry(
    val polygons: List<Polygon>
) {
    data class Polygon(
        val points: ArrayList<Point>
    )
    data class Point(
        val lat: Double,
        val lon: Double
    )
}
