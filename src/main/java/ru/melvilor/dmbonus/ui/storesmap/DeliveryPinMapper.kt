/*
 * Turns map store models into map pins and placemarks. A pin comes from either the basket flow or
 * the product flow, and its color and hint come from DeliveryStatePinViewDataMapper.
 * createPlaceMark then attaches that pin to the store's coordinates and a click action. Callers
 * therefore build the pin first and the placemark second.
 */
package ru.melvilor.dmbonus.ui.storesmap

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.delivery.model.StoreDeliveryModel
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreSubType
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreType
import ru.melvilor.dmbonus.model.delivery.DeliveryAvailability
import ru.melvilor.dmbonus.model.store.MapStoreModel
import ru.melvilor.dmbonus.ui.storecommon.DeliveryStatePinViewDataMapper
import ru.melvilor.dmbonus.utils.BuildConfigChecks

class DeliveryPinMapper(
    private val deliveryStatePinViewDataMapper: DeliveryStatePinViewDataMapper,
    private val buildConfigProvider: BuildConfigProvider,
) {

    /**
     * In the basket flow, the pin color depends on both the store and the delivery availability.
     */
    fun createBasketPin(
        store: MapStoreModel,
        deliveryAvailability: DeliveryAvailability,
    ): Pin {
        // This when has no else branch, so it compiles only while STORE and POS cover every
        // StoreType. A new type must be handled here and in createProductPin.
        return when (store.type) {
            // Shop pins carry the subtype's map icon, which is null when the store has no subtype.
            StoreType.STORE -> Pin.Shop(
                color = deliveryStatePinViewDataMapper.getBasketPinColor(store, deliveryAvailability),
                imageOnPin = store.subtype?.mapIcon,
                favorite = store.favorite,
                hint = deliveryStatePinViewDataMapper.getBasketPinHint(deliveryAvailability),
            )
            // POS pins never show an icon or a hint.
            StoreType.POS -> Pin.Pos(
                color = deliveryStatePinViewDataMapper.getBasketPinColor(store, deliveryAvailability),
                favorite = store.favorite,
                hint = null,
            )
        }
    }

    /**
     * In the product flow, the pin color depends only on the subtype and not on delivery data.
     */
    fun createProductPin(
        store: MapStoreModel,
        storeDelivery: StoreDeliveryModel?,
        isHintsVisible: Boolean,
    ): Pin {
        return when (store.type) {
            // The hint is computed from storeDelivery, which may be null, only when isHintsVisible
            // is true.
            StoreType.STORE -> Pin.Shop(
                color = deliveryStatePinViewDataMapper.getProductPinColor(subtype = store.subtype),
                imageOnPin = store.subtype?.mapIcon,
                favorite = store.favorite,
                hint = if (isHintsVisible) deliveryStatePinViewDataMapper.getProductPinHint(storeDelivery) else null,
            )
            StoreType.POS -> Pin.Pos(
                color = deliveryStatePinViewDataMapper.getProductPinColor(subtype = store.subtype),
                favorite = store.favorite,
                hint = null,
            )
        }
    }

    fun createPlaceMark(
        store: MapStoreModel,
        pin: Pin,
        clickAction: () -> Unit,
    ): DmMap.PlaceMark {
        // A null store id becomes an empty string. The latitude and longitude are passed through
        // unchanged.
        return DmMap.PlaceMark(
            id = store.id.orEmpty(),
            latitude = store.latitude,
            longitude = store.longitude,
            pin = pin,
            clickAction = clickAction,
        )
    }
}
