/*
 * Builds a map place mark from a store: createPlaceMark copies the store's id, coordinates and the
 * caller's click callback. It gets the marker from the private createPin, which chooses the pin
 * kind from the store type.
 */
package ru.melvilor.dmbonus.mapper.expressmap

import ru.melvilor.dmbonus.model.store.Store
import ru.melvilor.dmbonus.model.store.StoreType
import ru.melvilor.dmbonus.ui.storesmap.DmMap
import ru.melvilor.dmbonus.ui.storesmap.Pin
import ru.melvilor.dmbonus.zoo.R

class ExpressPinMapper {

    private fun createPin(store: Store): Pin {
        // POS stores get a point-of-sale pin and every other type gets a shop pin with the
        // subtype's map icon, which is null when there is no subtype. Both pins share one color
        // and carry the favorite flag.
        return when (store.type) {
            StoreType.POS -> Pin.Pos(R.color.colorCeruleanBlue, store.favorite)
            else -> Pin.Shop(R.color.colorCeruleanBlue, store.subtype?.mapIcon, store.favorite)
        }
    }

    fun createPlaceMark(
        store: Store,
        clickAction: () -> Unit
    ): DmMap.PlaceMark {
        // A store without an id still produces a place mark, with an empty id.
        return DmMap.PlaceMark(
            id = store.id ?: "",
            latitude = store.latitude,
            longitude = store.longitude,
            pin = createPin(store),
            clickAction = clickAction
        )
    }
}
