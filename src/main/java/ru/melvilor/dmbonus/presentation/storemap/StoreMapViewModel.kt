/*
 * Builds a map state holding a single pin from the PlaceMarkData passed in the fragment arguments
 * and exposes it as LiveData. The last camera position is stored by copying it into that same
 * state.
 */
package ru.melvilor.dmbonus.presentation.storemap

import android.app.Application
import android.location.Location
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.yandex.mapkit.map.CameraPosition
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.model.commons.PlaceMarkData
import ru.melvilor.dmbonus.presentation.storelist.base.UserLocationViewModel
import ru.melvilor.dmbonus.ui.storesmap.DmMap
import ru.melvilor.dmbonus.ui.storesmap.Pin

@HiltViewModel
class StoreMapViewModel @Inject constructor(
    app: Application,
    nav: Navigator,
) : UserLocationViewModel(app, nav) {

    private val _mapData = MutableLiveData<DmMap.State>()
    val mapData: LiveData<DmMap.State>
        get() = _mapData

    private fun generateMapState(data: PlaceMarkData) {
        // Always exactly one placemark, and its click handler does nothing.
        val placeMarks = listOf(
            DmMap.PlaceMark(
                id = data.id,
                latitude = data.latitude,
                longitude = data.longitude,
                pin = Pin.Shop(
                    color = data.clusterColor,
                    icon = data.icon,
                    isFavorite = data.favorite
                ),
                onClick = { },
            )
        )
        _mapData.value = DmMap.State(
            id = (_mapData.value?.id ?: 0) + 1,
            items = placeMarks
        )
    }

    fun saveCameraPosition(cameraPosition: CameraPosition) {
        // Does nothing when no state exists yet, for example when the arguments held no place
        // mark.
        _mapData.value?.let { _mapData.value = it.copy(cameraPosition = cameraPosition) }
    }

    fun setArguments(args: Bundle?) {
        // A null bundle or a missing key leaves mapData unset, so the fragment's observer binds
        // nothing.
        args?.getParcelable<PlaceMarkData>("PLACE_MARK_KEY")?.let { data ->
            generateMapState(data)
        }
    }

    /**
     * Location updates are ignored here; the fragment reads getUserLocation instead.
     */
    override fun onLocationChanged(location: Location) = Unit
}
