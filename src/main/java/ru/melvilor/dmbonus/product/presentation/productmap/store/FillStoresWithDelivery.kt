/*
 * Maps each delivery item to a store model, appends it to stores, records its delivery terms in
 * deliveryMap by store id, and flags any POS store through the shared BooleanRef.
 */
package ru.melvilor.dmbonus.product.presentation.productmap.store

import kotlin.jvm.internal.Ref
import ru.melvilor.dmbonus.domain.delivery.model.DeliveryInfo2
import ru.melvilor.dmbonus.domain.delivery.model.DeliveryModel
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreType
import ru.melvilor.dmbonus.model.store.MapStoreModel

internal suspend fun ProductStoresViewModelDelegate.fillStoresWithDelivery(
    responseStores: List<DeliveryInfo2.StoreDeliveryItem>,
    stores: MutableList<MapStoreModel>,
    deliveryMap: MutableMap<String, DeliveryModel>,
    isPosDeliveryAvailable: Ref.BooleanRef,
) {
    responseStores.forEach { dataItem ->
        val outletStoreItem = mapStoreModelMapper.toModel(dataItem)
        stores.add(outletStoreItem)
        // Null ids share the empty key, so a later id-less store overwrites an earlier one's
        // delivery entry.
        deliveryMap[outletStoreItem.id ?: ""] = DeliveryModel(
            dataItem.method,
            dataItem.comment ?: "",
            dataItem.price,
            null,
        )
        // Once true, the flag stays true for the rest of the list.
        if (!isPosDeliveryAvailable.element) {
            isPosDeliveryAvailable.element = (outletStoreItem.type == StoreType.POS)
        }
    }
}
