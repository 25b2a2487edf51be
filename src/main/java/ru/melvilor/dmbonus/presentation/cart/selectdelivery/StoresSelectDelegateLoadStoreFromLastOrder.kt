/*
 * When given coordinates, stores the captured store's id and a camera position centred on those
 * coordinates in the delegate.
 */
package ru.melvilor.dmbonus.presentation.cart.selectdelivery

import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition

import ru.melvilor.dmbonus.model.store.Store

class StoresSelectDelegateLoadStoreFromLastOrder(private val delegate: StoresSelectDelegate, private val store: Store) : Function2<Double, Double, Unit> {

    override fun invoke(lat: Double, lon: Double) {
        delegate.lastStoreId = store.id
        // Zoom 15 with azimuth and tilt both 0, so the camera looks straight down, north up.
        delegate.lastStorePosition = CameraPosition(Point(lat, lon), 15f, 0f, 0f)
    }
}
