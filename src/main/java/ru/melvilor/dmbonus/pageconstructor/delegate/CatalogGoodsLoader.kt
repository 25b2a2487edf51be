/*
 * Loads a filtered goods catalog page by page, keeping the combined result in memory and loading
 * ad banners together with the first page. loadGoodsListWithAds is the entry point: it returns the
 * cached list when asked to and one exists, and otherwise fetches a page through loadGoodsPage.
 * Page 0 replaces the cache and triggers loadBanners, while later pages append their items to the
 * cached list. Pages must therefore start at 0, because later pages only extend a cache that
 * already exists.
 */
package ru.melvilor.dmbonus.pageconstructor.delegate

import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.catalog.domain.loaders.AdsGoodsListLoader
import ru.melvilor.dmbonus.catalog.domain.loaders.GoodsListLoader
import ru.melvilor.dmbonus.catalog.presentation.delegates.BannerDelegate
import ru.melvilor.dmbonus.category.core.domain.ProductCategoryInteractor
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.utils.isRuBuild

class CatalogGoodsLoader(
    private val loadGoodsListInteractor: GoodsListLoader,
    private val productCategoryInteractor: ProductCategoryInteractor,
    private val loadBannersInteractor: AdsGoodsListLoader,
    private val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    private val dmPreferences: AppPreferences,
    val feature: FeatureFlagManager,
    val buildConfigProvider: BuildConfigProvider,
) {

    /**
     * Set only by the first page-0 load and never replaced. It is the same object as that load's
     * cachedGoods, so items appended by later pages also show up here.
     */
    var firstGoodsList: GoodsList? = null
        private set
    private var cachedGoods: GoodsList? = null

    private var categories: List<Category>? = null
    private var category: Category? = null

    private val categoriesSkipLoading by lazy {
        true
    }

    suspend fun loadGoodsListWithAds(
        useCache: Boolean,
        currentPage: Int,
        goodsFilter: GoodsFilter?,
        bannerDelegate: BannerDelegate
    ): GoodsList? {
        // A null filter returns null and leaves the cache and banners untouched.
        goodsFilter ?: return null

        if (!useCache && currentPage == 0) {
            loadCategories(goodsFilter)
        }

        // If useCache is true but nothing is cached yet, this falls through to a fresh load of
        // currentPage.
        return if (useCache && cachedGoods != null) {
            cachedGoods
        } else {
            loadGoodsPage(currentPage, goodsFilter, bannerDelegate)
        }
    }

    suspend fun loadBanners(currentPage: Int, goodsFilter: GoodsFilter, bannerDelegate: BannerDelegate) {
        val isZoozavrCategory = goodsFilter.categoryAlias == "zoozavr"
        val zooOnboardingState = dmPreferences.dmZooOnboardingState
        val isRu = isRuBuild(buildConfigProvider)
        // Onboarding is shown only on a RU build in the "zoozavr" category, and only when the user
        // is signed out or hasMadeOrderInsideZoo is not true. A null value for that flag counts as
        // no order.
        val isShowOnboarding = isRu &&
            isZoozavrCategory &&
            (!isAuthorizedUseCase.execute() || zooOnboardingState.hasMadeOrderInsideZoo != true)
        bannerDelegate.bannerList = loadBannersInteractor.loadGoodsAds(goodsFilter, currentPage, isShowOnboarding)
        bannerDelegate.isShowOnboarding = isShowOnboarding
    }

    private suspend fun loadCategories(goodsFilter: GoodsFilter) {
        if(categoriesSkipLoading) return
        categories = productCategoryInteractor.getCategoryForFilter(goodsFilter)
    }

    private suspend fun loadGoodsPage(currentPage: Int, goodsFilter: GoodsFilter, bannerDelegate: BannerDelegate): GoodsList? {
        // Pages are fixed at 20 items, with the offset computed as page times 20. For example,
        // page 3 requests items starting at offset 60.
        val loadGoodsResult = loadGoodsListInteractor.loadGoodsList(
            currentPage * 20L,
            goodsFilter,
            false,
            20,
            false,
            false,
            null
        )
        if (currentPage > 0) {
            // If no page 0 has been loaded yet, cachedGoods is null, nothing is appended and null
            // is returned.
            cachedGoods?.items?.addAll(loadGoodsResult.items)
        } else {
            cachedGoods = loadGoodsResult
            if (firstGoodsList == null) {
                firstGoodsList = loadGoodsResult
            }
            category = loadGoodsResult.meta.category
            // Banners are refreshed only here, so they load once per page-0 fetch and not for
            // later pages.
            loadBanners(currentPage, goodsFilter, bannerDelegate)
        }
        return cachedGoods
    }

}
