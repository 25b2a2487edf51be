/*
 * Centers the map on a chosen store. When invoked with the store's coordinates, it marks the store
 * as selected, builds a pending camera position and writes both into the presenter's map state
 * with a camera update requested.
 */
package ru.melvilor.dmbonus.basemaps.store

import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import ru.melvilor.dmbonus.model.store.MapStoreModel
import ru.melvilor.dmbonus.ui.storesmap.DmMap

class StoreCameraMover(
    val viewModel: StoresMapPresenter,
    val model: MapStoreModel
) : Function2<Double, Double, Unit> {
    public override fun invoke(latitude: Double, longitude: Double) {
        viewModel.selectedStoreId = model.id
        // Subtracting 0.0014 from the latitude centers the camera just south of the store, so
        // 55.7500 becomes 55.7486 and the store appears above the center at zoom 16, with no
        // azimuth or tilt.
        viewModel.pendingCameraPosition = CameraPosition(
            Point(latitude - 0.0014, longitude),
            16f,
            0f,
            0f
        )
        val mapState = viewModel.mapState
        mapState.value = mapState.value.copy(
            selectedStoreId = viewModel.selectedStoreId,
            needsCameraUpdate = true,
            cameraPosition = viewModel.pendingCameraPosition?.let {
                DmMap.CameraPositionState.ToPosition(
                    it,
                    true
                )
            },
        )
    }
}
