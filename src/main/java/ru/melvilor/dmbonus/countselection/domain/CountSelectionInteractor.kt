/*
 * Finds how many units of a product can really be bought, using the buy-now options for the
 * current region.
 */
package ru.melvilor.dmbonus.countselection.domain

import ru.melvilor.dmbonus.domain.product.ProductBuyNowRepository
import ru.melvilor.dmbonus.domain.region.RegionRepository

class CountSelectionInteractor(
    private val productCardNewRepository: ProductBuyNowRepository,
    private val regionsRepository: RegionRepository
) {
    /**
     * The region is the ISO code from getCurrentRegion(). Stores are not refreshed or counted and
     * no address is required. Only item.realMaxQuantity is read from the response.
     */
    suspend fun getRealMaxQuantity2(productId: String): Int {
        return productCardNewRepository.loadBuyNowOptions(
            productId = productId,
            region = regionsRepository.getCurrentRegion().iso,
            updateStores = false,
            withStoresCount = false,
            requiredAddressId = null
        ).item.realMaxQuantity
    }
}
