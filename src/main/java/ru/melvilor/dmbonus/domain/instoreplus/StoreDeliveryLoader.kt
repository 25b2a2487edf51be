/*
 * Loads one store's delivery geometry through the holder's repository and writes it into the
 * holder's shared state, replacing the previous value.
 */
package ru.melvilor.dmbonus.domain.instoreplus

import ru.melvilor.dmbonus.domain.delivery.model.DeliveryPolygonGeometry

class StoreDeliveryLoader(
    private val storeId: String,
    private val holder: DeliveryStateHolder,
    private val guid: String
) {

    suspend fun load() {
        // For storeId 42 the filter is store.id:42.
        val filter = "store.id:$storeId"
        holder.mutableState.value = holder.deliveryRepository.loadStores(
            guid,
            filter
        ) as DeliveryPolygonGeometry
    }
}
