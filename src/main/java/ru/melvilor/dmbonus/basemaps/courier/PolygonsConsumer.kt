package ru.melvilor.dmbonus.basemaps.courier

import com.yandex.mapkit.geometry.Polygon

internal class PolygonsConsumer(
    private val owner: CourierAddressSheet
) : Function1<List<Polygon>, Unit> {
    override fun invoke(polygons: List<Polygon>) {
        // The new-polygon style only when the flag's value is true.
        owner.shopMapView.addPolygons(polygons, owner.viewModel.lazyLocationDelegate.value == true)
    }
}
