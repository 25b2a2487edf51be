package ru.melvilor.dmbonus.domain.shops.map

import ru.melvilor.dmbonus.domain.delivery.model.DeliveryCalculationModel
import ru.melvilor.dmbonus.domain.delivery.model.DeliveryPointType
import ru.melvilor.dmbonus.domain.delivery.model.ShopBrand
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreSubType
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreType
import ru.melvilor.dmbonus.model.store.MapStoreModel

object StoreMapper {

    fun toMapStoreModel(store: DeliveryCalculationModel.DeliveryStore): MapStoreModel {
        // The arguments are positional, so their order must match the MapStoreModel constructor.
        // The null and false values fill fields that DeliveryStore does not provide.
        return MapStoreModel(
            store.code,
            store.title,
            when (store.type) {
                // These when blocks have no else branch. A new DeliveryPointType or ShopBrand
                // value therefore fails to compile here until it is mapped.
                DeliveryPointType.STORE -> StoreType.STORE
                DeliveryPointType.POS -> StoreType.POS
            },
            when (store.kind) {
                // Only the DM brand depends on the point type: a DM store maps to DM and a DM POS
                // maps to POS. Other brands ignore the type.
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
}
