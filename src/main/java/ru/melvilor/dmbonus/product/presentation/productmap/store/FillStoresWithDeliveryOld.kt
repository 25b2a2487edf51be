/*
 * Fills deliveryMap from legacy delivery variants via storeDeliveryModelMapper, keyed by store id;
 * variants with null ids share an empty key, and the last one wins.
 */
package ru.melvilor.dmbonus.product.presentation.productmap.store

import ru.melvilor.dmbonus.domain.delivery.model.DeliveryModel
import ru.melvilor.dmbonus.domain.legacy.model.delivery.DeliveryTypeVariant

internal suspend fun ProductStoresViewModelDelegate.fillStoresWithDeliveryOld(
    variants: List<DeliveryTypeVariant>,
    deliveryMap: MutableMap<String, DeliveryModel>,
) {
    variants.forEach { variant ->
        deliveryMap[variant.storeId ?: ""] = storeDeliveryModelMapper.toModel(variant)
    }
}
