/*
 * Builds a map mark for one store and passes it to onPlaceMark on each call. Coordinates, icon and
 * favourite flag come from the store; the cluster colour comes from markerStyle.
 */
package ru.melvilor.dmbonus.checkout.mapper

import ru.melvilor.dmbonus.checkout.mapper.ChangeDeliveryButtonMapper.PlaceMarkerStyle
import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.PlaceMarkClickRef
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.legacy.model.store.getClusterColorOrDefault
import ru.melvilor.dmbonus.shops.api.nav.PlaceMarkData
import ru.melvilor.dmbonus.zoo.R

internal class StorePlaceMarkAction(
    private val onPlaceMark: PlaceMarkClickRef,
    changeDeliveryButtonMapper: ChangeDeliveryButtonMapper,
    private val store: Store,
    private val markerStyle: PlaceMarkerStyle,
) : (Store) -> Unit {

    // The mark is built from the store given at construction, not from the argument
    override fun invoke(it: Store) {
        // Latitude falls back to lat, and longitude to long, when the first field is null.
        val markLat = store.latitude ?: store.lat
        val markLng = store.longitude ?: store.long

        // The default store icon is used when the store has no subtype or the subtype has no
        // mapIcon.
        val markerRes = store.subtype?.mapIcon ?: R.drawable.ic_ship_melvilor_store_invert

        // Cluster2 takes its colour from the store subtype through getClusterColorOrDefault; Base2
        // and Note2 use fixed colours.
        val markerColor = when (markerStyle) {
            PlaceMarkerStyle.Base2 -> R.color.base_light1
            PlaceMarkerStyle.Cluster2 -> store.subtype.getClusterColorOrDefault()
            PlaceMarkerStyle.Note2 -> R.color.note_light2
            else -> R.color.primary
        }

        val place = PlaceMarkData(
            id = "show_on_map",
            latitude = markLat,
            longitude = markLng,
            icon = markerRes,
            clusterColor = markerColor,
            favorite = store.favorite
        )
        onPlaceMark(place)
    }
}
