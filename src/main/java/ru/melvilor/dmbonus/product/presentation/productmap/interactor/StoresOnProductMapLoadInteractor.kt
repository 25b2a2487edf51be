/*
 * Loads the stores offering a product and shapes them for the product map. load works out a sku
 * and a purchase location from the optional BuyNowData. It asks GetProductDeliveryMethodInteractor
 * for a delivery model, using the offline variant for perishable goods. Each returned store is
 * then turned into a MapStoreModel plus a StoreDeliveryModel keyed by store id, and the ids of
 * stores lacking availability go into MapStoreProductsAvailability inside Result.
 */
package ru.melvilor.dmbonus.product.presentation.productmap.interactor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.cart.ext.goodsUniqueId
import ru.melvilor.dmbonus.domain.delivery.DeliveryConstants
import ru.melvilor.dmbonus.domain.delivery.model.DeliveryAvailability as DeliveryAvailability2
import ru.melvilor.dmbonus.domain.delivery.model.StoreDeliveryModel
import ru.melvilor.dmbonus.domain.shops.map.MapStoreProductsAvailability
import ru.melvilor.dmbonus.domain.shops.map.StoreFilterCoordinator
import ru.melvilor.dmbonus.domain.shops.map.StoreMapper
import ru.melvilor.dmbonus.model.basket.DeliveryMethod
import ru.melvilor.dmbonus.model.product.BuyNowData
import ru.melvilor.dmbonus.model.store.MapStoreModel
import ru.melvilor.dmbonus.product.domain.GetProductDeliveryMethodInteractor
import ru.melvilor.dmbonus.product.domain.model.ProductPurchaseLocation

class StoresOnProductMapLoadInteractor(
    private val getProductDeliveryModelInteractor: GetProductDeliveryMethodInteractor,
    private val mapStoreModelMapper: StoreMapper,
    storeDeliveryModelMapper: DeliveryConstants,
    private val storesSelectedFiltersInteractor: StoreFilterCoordinator,
) {

    /**
     * With null data, productId becomes "" and the location falls back to IN_STORE, yet the
     * delivery request is still made.
     */
    suspend fun load(data: BuyNowData?, cityId: String): Result {
        val isPerishable = data?.goods?.perishableOnlyOffline ?: false
        val sizeGoods = data?.sizeGoods
        val goods = data?.goods
        // The size variant's sku takes precedence over the base product's sku
        val productId = sizeGoods?.goodsUniqueId?.skuId ?: goods?.goodsUniqueId?.skuId ?: ""
        val deliveryMethod = data?.deliveryType
        // Only PICKUP and POS get their own locations; a null or any other delivery type maps to
        // IN_STORE.
        val productPurchaseLocation = when (deliveryMethod) {
            DeliveryMethod.PICKUP -> ProductPurchaseLocation.PICKUP_STORE
            DeliveryMethod.POS -> ProductPurchaseLocation.PICKUP_POINT
            else -> ProductPurchaseLocation.IN_STORE
        }
        // A null goods counts as non-perishable, so the online loader is used.
        val deliveryModel = if (isPerishable) {
            getProductDeliveryModelInteractor.loadProductDeliveryMethodModelOffline(
                productId = productId,
                cityId = cityId,
                productPurchaseLocation = productPurchaseLocation,
            )
        } else {
            getProductDeliveryModelInteractor.loadProductDeliveryMethodModel(
                productId = productId,
                cityId = cityId,
                productPurchaseLocation = productPurchaseLocation,
            )
        }
        val storesResult = mutableListOf<MapStoreModel>()
        val deliveryResult = mutableMapOf<String, StoreDeliveryModel>()
        // Both collections are filled in one block on the Default dispatcher; when deliveryModel
        // or its stores is null they stay empty and Result carries empty collections.
        withContext(Dispatchers.Default) {
            deliveryModel
                ?.stores
                ?.forEach { deliveryStore ->
                    val mapStoreModel = mapStoreModelMapper.toMapStoreModel(deliveryStore)
                    storesResult.add(mapStoreModel)
                    // Stores without an id all land under the "" key, so a later one overwrites an
                    // earlier entry, while every store still appears in storesResult.
                    deliveryResult[mapStoreModel.id ?: ""] = StoreDeliveryModel(
                        availability = deliveryStore.availability,
                        date = deliveryStore.collectedAt,
                        cost = deliveryStore.deliveryCost,
                        deliveryMinThreshold = deliveryStore.deliveryMinThreshold
                    )
                }
        }

        // The third argument lists stores with no delivery entry or with availability null or
        // NONE; for perishable goods it is always empty.
        val productAvailability = with(storesSelectedFiltersInteractor) {
            MapStoreProductsAvailability(
                null,
                null,
                if (isPerishable)
                    emptySet()
                else {
                    storesResult
                        .filter { store ->
                            val storeDeliveryModel = deliveryResult[store.id]
                            // For example, stores with availability NONE, null, or no map entry
                            // are kept, any other value drops the store, and null ids are removed
                            // by mapNotNull.
                            storeDeliveryModel?.availability == null || storeDeliveryModel.availability == DeliveryAvailability2.NONE
                        }
                        .mapNotNull { it.id }
                        .toSet()
                },
            )
        }


        return Result(
            storesResult,
            productAvailability,
            deliveryResult,
        )
    }

    /**
     * stores keeps the order the delivery model returned, and deliveryMap is keyed by the same
     * ids.
     */
    data class Result(
        val stores: List<MapStoreModel>,
        val productAvailability: MapStoreProductsAvailability,
        val deliveryMap: Map<String, StoreDeliveryModel>,
    )
}
