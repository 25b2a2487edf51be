/*
 * Turns a delivery-areas response into domain polygons. Only the first feature's geometry is read.
 * Its string form is parsed once as a generic Geometry to learn the type, then parsed again as
 * either a single polygon or a multipolygon. Each polygon then contributes its first ring as a
 * list of points, with the two coordinates optionally swapped.
 */
package ru.melvilor.dmbonus.data.delivery

import com.google.gson.Gson
import ru.melvilor.dmbonus.domain.delivery.model.DeliveryPolygonGeometry
import ru.melvilor.dmbonus.network.delivery.response.DeliveryAreasResponse
import ru.melvilor.dmbonus.network.delivery.response.Geometry
import ru.melvilor.dmbonus.network.delivery.response.MultiPolygonGeometry
import ru.melvilor.dmbonus.network.delivery.response.PolygonGeometry

class DeliveryAreasMapper {
    private val gson by lazy { Gson() }

    fun map(response: DeliveryAreasResponse, inverseCoordinates: Boolean): DeliveryPolygonGeometry {
        val geometry = gson.fromJson(response.features?.firstOrNull()?.geometry?.toString().orEmpty(), Geometry::class.java)
        // Any type other than "Polygon" is parsed as a MultiPolygon.
        // With no feature or geometry there is nothing to parse, and no polygons come out.
        val polygons = when (geometry?.type) {
            null -> emptyList<List<List<List<Double>>>>()
            "Polygon" -> listOf(
                gson.fromJson(
                    response.features?.firstOrNull()?.geometry?.toString().orEmpty(),
                    PolygonGeometry::class.java
                ).coordinates
            )

            else -> gson.fromJson(
                response.features?.firstOrNull()?.geometry?.toString().orEmpty(),
                MultiPolygonGeometry::class.java
            ).coordinates
        }

        return DeliveryPolygonGeometry(polygons = polygons.map {
            // Only the first ring of each polygon is kept, and a polygon with no rings becomes
            // null here and is dropped by filterNotNull below.
            val points = it.firstOrNull() ?: return@map null
            // With inverseCoordinates the two values of each point are read in swapped order
            val list = points.map { point ->
                point.getOrNull(
                    index = if (inverseCoordinates) 1 else 0
                ) to point.getOrNull(
                    index = if (inverseCoordinates) 0 else 1
                )
            }
            // Points missing either coordinate are skipped, so the ring [[30.1, 59.9], [30.2]]
            // yields one point. With inverseCoordinates that point gets lat 59.9 and lon 30.1, and
            // without it lat 30.1 and lon 59.9. A polygon whose points are all skipped is still
            // emitted with an empty list.
            DeliveryPolygonGeometry.Polygon(
                points = list.mapNotNullTo(ArrayList()) { point ->
                    DeliveryPolygonGeometry.Point(
                        lat = point.first ?: return@mapNotNullTo null,
                        lon = point.second ?: return@mapNotNullTo null
                    )
                }
            )
        }.filterNotNull())
    }
}
