/*
 * Turns each delivery geometry into map polygons and stores them on the view model. It then
 * updates isInDeliveryZone, the hint and the button title, and adjusts the pin state where needed.
 */
package ru.melvilor.dmbonus.instoreplus.presentation.choosedeliveryaddress

import com.yandex.mapkit.geometry.LinearRing
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polygon
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.basemaps.courier.CourierAddressViewModel.MapPinState
import ru.melvilor.dmbonus.domain.delivery.model.DeliveryPolygonGeometry

class DeliveryZonesCollector(
    private val viewModel: ChooseDeliveryAddressViewModel
) : FlowCollector<DeliveryPolygonGeometry> {
    override suspend fun emit(value: DeliveryPolygonGeometry) {
        if (viewModel.lazyLocationDelegate.value == true) {
            // A fixed closed ring, with equal first and last points, used as the outer ring of
            // every polygon in this branch.
            val extLinearRing = LinearRing(
                arrayOf(
                    Point(76.68512626977477, 0.4093026392812758),
                    Point(35.839193230260605, 9.374724405837382),
                    Point(27.331352585167554, 152.63702117239347),
                    Point(74.81551247769862, 175.59088179185522),
                    Point(76.68512626977477, 0.4093026392812758),
                ).toList()
            )
            // Each delivery zone becomes one Polygon whose single inner ring holds the zone's
            // points, with lat and lon passed straight to Point.
            val mapped = value.polygons.map { polygon ->
                val innerRings = listOf(
                    LinearRing(
                        polygon.points.map { Point(it.lat, it.lon) }
                    )
                )

                Polygon(extLinearRing, innerRings)
            }
            viewModel.polygons.value = mapped
            viewModel.isInDeliveryZone = viewModel.isAddressInPolygons(mapped, viewModel.selectedAddress)
        } else {
            // Here each zone's points form the outer ring and there are no holes, which is the
            // shape isAddressInPolygons tests when lazyLocationDelegate is not true.
            val mapped = value.polygons.map { polygon ->
                val extLinearRing = LinearRing(
                    polygon.points.map { Point(it.lat, it.lon) }
                )
                val innerRings = emptyList<LinearRing>()

                Polygon(extLinearRing, innerRings)
            }
            viewModel.polygons.value = mapped
            viewModel.isInDeliveryZone = viewModel.isAddressInPolygons(mapped, viewModel.selectedAddress)
        }
        // Hint and title are refreshed only after polygons and isInDeliveryZone change, so they
        // read the new values.
        viewModel.updateHintVisibility()
        viewModel.updateButtonTitle()
        // Only an OUT_OF_POLYGONS pin is revised. If the new zones contain the address, it becomes
        // PIN when placed or INIT when not; otherwise it stays OUT_OF_POLYGONS.
        if (viewModel.pinStateFlow.value == MapPinState.OUT_OF_POLYGONS) {
            viewModel.pinStateFlow.value = when {
                viewModel.isPinPlaced && viewModel.isInDeliveryZone -> MapPinState.PIN
                viewModel.isInDeliveryZone -> MapPinState.INIT
                else -> MapPinState.OUT_OF_POLYGONS
            }
        }
    }
}
