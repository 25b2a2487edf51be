/*
 * Converts either a delivery calculation store or a stored shop into the map's MapStoreModel. Both
 * overloads pass their arguments by position, so the order must follow MapStoreModel's parameters.
 * The delivery overload works out type and subtype from point type and brand, and fills the fields
 * it lacks with null or false. The stored-shop overload copies fields across and supplies defaults
 * only for a missing type and postomat flag.
 */
package ru.melvilor.dmbonus.domain.shops.map

import ru.melvilor.dmbonus.domain.delivery.model.DeliveryCalculationModel
import ru.melvilor.dmbonus.domain.delivery.model.DeliveryPointType
import ru.melvilor.dmbonus.domain.delivery.model.ShopBrand
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreSubType
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreType
import ru.melvilor.dmbonus.model.store.MapStoreModel

object StoreMapper {

    fun toMapStoreModel(store: DeliveryCalculationModel.DeliveryStore): MapStoreModel {
        return MapStoreModel(
            store.code,
            store.title,
            when (store.type) {
                // Neither when has an else branch, so a new DeliveryPointType or ShopBrand
                // constant stops compilation until it is mapped here.
                DeliveryPointType.STORE -> StoreType.STORE
                DeliveryPointType.POS -> StoreType.POS
            },
            when (store.kind) {
                // Only the DM brand depends on point type: a STORE point gives subtype DM and a
                // POS point gives POS, while MINI, ZOO and ESHE map directly whatever the type.
                ShopBrand.DM -> when (store.type) {
                    DeliveryPointType.STORE -> StoreSubType.DM
                    DeliveryPointType.POS -> StoreSubType.POS
                }
                ShopBrand.MINI -> StoreSubType.MINI
                ShopBrand.ZOO -> StoreSubType.ZOO
                ShopBrand.ESHE -> StoreSubType.ESHE
            },
            store.latitude,
            store.longitude,
            store.isAvailable,
            store.isPickup,
            store.isExpress,
            store.isPaid,
            store.isActive,
            store.metro.map { MapStoreModel.Metro(it.name, it.lineColor) },
            null,
            null,
            store.note,
            null,
            null,
            null,
            false,
            store.address,
            store.phone,
            store.isCashless,
            store.collectedAt,
            store.isVisible
        )
    }

    /** A stored shop of the shops API as the map's model; a null type is a store, a null postomat flag false. */
    fun toMapStoreModel(store: Store): MapStoreModel {
        // Metro is mapped through ?., so a null list stays null. Payment availability comes from
        // StorePaymentUtils' card check, which uses offlinePaymentCard when it is set and
        // otherwise asks whether any payment method is a card.
        return MapStoreModel(
            store.id,
            store.title,
            store.type ?: StoreType.STORE,
            store.subtype,
            store.latitude,
            store.longitude,
            store.isPostomat == true,
            store.fittingAvailable,
            store.partialCheckoutAvailable,
            store.returnAvailable,
            StorePaymentUtils.isPaymentAvailable(store),
            store.metro?.map { station ->
                MapStoreModel.Metro(station.title, station.line.color)
            },
            store.qrAccess,
            store.contactlessIssue,
            store.address?.address,
            store.address?.street,
            store.address?.house,
            store.distance,
            store.favorite,
            store.collectionTime,
            store.additionalInfoOne,
            store.additionalInfoOneStoreEnabled,
            store.additionalInfoTwo,
            store.additionalInfoTwoStoreEnabled
        )
    }
}
