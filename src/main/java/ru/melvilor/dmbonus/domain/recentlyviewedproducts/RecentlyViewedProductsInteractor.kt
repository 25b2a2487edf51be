/*
 * Loads the user's recently viewed products for the current region. Personal-price parameters are
 * fetched first, then the region, then a product limit from a feature flag. All three feed one
 * repository call. A non-empty result is patched in place by the goods patcher before it is
 * returned.
 */
package ru.melvilor.dmbonus.domain.recentlyviewedproducts

import ru.melvilor.dmbonus.domain.legacy.model.recentlyviewedproducts.RecentlyViewedProducts
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.user.PersonalPriceParamsUseCase
import ru.melvilor.dmbonus.domain.usersapi.recentlyviewedproducts.RecentlyViewedProductsRepository
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.utils.domain.goodspatcher.GoodsPatcher

class RecentlyViewedProductsInteractor(
    val regionsRepository: RegionRepository,
    val recentlyViewedProductsRepository: RecentlyViewedProductsRepository,
    val featureFlags: FeatureFlagManager,
    val goodsPatcher: GoodsPatcher,
    val getPersonalPriceParamsInteractor: PersonalPriceParamsUseCase,
) {

    suspend fun loadProducts(): RecentlyViewedProducts {
        val personalParams = getPersonalPriceParamsInteractor.loadPersonalPriceParams()
        // The flag's double is truncated by toInt, so 12.7 asks for 12 products. An absent flag
        // falls back to 10.
        return regionsRepository.getCurrentRegion().let { currentRegion ->
            val productsLimit = featureFlags.getDoubleValue(FeatureFlag.MinNumberRecentlyViewedProducts)?.toInt() ?: 10
            return@let recentlyViewedProductsRepository.getRecentlyViewedProducts(
                currentRegion.iso,
                productsLimit,
                personalParams.isShowPersonalPrice,
                personalParams.userSegment
            ).apply { if (this.products.isNotEmpty()) goodsPatcher.patchGoods(this.products) }
        }
    }

}
