/*
 * Builds the first data of a category page by starting four coroutines in the caller's scope and
 * combining their results. The category, the ad banners, the promo codes and the accordion data
 * are fetched at the same time through the owner delegate's repositories and interactors. A page
 * gets either promo codes or accordion data, never both. A failure in any task is rethrown from
 * load when its result is awaited.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage.delegates

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.catalog.ui.catalogitem.CatalogItemView
import ru.melvilor.dmbonus.domain.catalog.CatalogPromoCodesSource
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.model.ads.AdsSlotType
import ru.melvilor.dmbonus.model.catalog.RootCatalogItem
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter

/**
 * Параллельная загрузка первичных данных страницы категории.
 */
internal class CategoryPageLoader(
    private val owner: CategoryStateDelegate,
    private val categoryAlias: String,
    private val zooEnabled: Boolean,
    private val zooAlias: String
) {
    suspend fun load(scope: CoroutineScope): CategoryStateDelegate.ResultData {
        // await suspends until the Rx source from observeCategory yields its result.
        val categoryDeferred = scope.async { owner.categoriesInteractor.observeCategory(categoryAlias).await() }
        val bannerDeferred = scope.async {
            val preferences = owner.dmPreferences.getDmZooOnboardingState()
            val slotTypeBottomCarousel = AdsSlotType.TOP_CAROUSEL
            val deviceType = owner.regionsRepository.getCurrentRegion().iso
            // A null hasMadeOrderInsideZoo counts as no order, so an authorized user with no
            // stored value still gets the zoo widget when the flag and the alias match.
            val needZooBannerWidget =
                zooEnabled &&
                    (zooAlias == "zoozavr" || categoryAlias == "zoozavr") &&
                    (!owner.isAuthorizedUseCase.execute() || preferences.hasMadeOrderInsideZoo != true)
            val rrCvmFlag = owner.feature.getStringValue(FeatureFlag.RrCvmPersonalMainFeature)
            owner.adsRepository.loadAds(slotTypeBottomCarousel, categoryAlias, null, deviceType, null, needZooBannerWidget, rrCvmFlag)
        }
        val promoCodesDeferred = scope.async {
            // Only the GOODSDM alias loads promo codes. Other aliases get null.
            if (categoryAlias != CatalogItemView.CategoryInfo.GOODSDM.categoryAlias) return@async null
            owner.catalogRepository.fetchPromoCodes(CatalogPromoCodesSource.CatalogSection.DM)
        }
        val accordionDeferred = scope.async {
            // This is the inverse of the promo-code check, so GOODSDM skips the accordion.
            if (categoryAlias == CatalogItemView.CategoryInfo.GOODSDM.categoryAlias) return@async null
            owner.categoryInteractor.buildAccordionData(GoodsFilter(categoryAlias), categoryAlias, null, null, null)
        }
        // The arguments are positional, and the third slot is always null from this loader.
        return CategoryStateDelegate.ResultData(
            categoryDeferred.await(),
            @Suppress("UNCHECKED_CAST")
            (promoCodesDeferred.await() as List<RootCatalogItem>?),
            null,
            bannerDeferred.await(),
            accordionDeferred.await()
        )
    }
}
