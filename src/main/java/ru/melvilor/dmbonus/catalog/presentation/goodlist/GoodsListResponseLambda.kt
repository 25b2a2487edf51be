/*
 * Loads one page of goods for a filter and applies the outcome to the goods list view model. On
 * the IO dispatcher it reloads delivery filters, updates zoo catalog state and the onboarding
 * flag, applies the initial brand and loads filters when filters are enabled, and then loads the
 * goods through loadGoods. A non-null response updates loading state, search analytics, promo
 * conditions, ad banners and the listing filter state, and may launch follow-up coroutines. Every
 * success sends a normal monitoring message. Every failure sends an error message and, unless it
 * is a cancellation, clears banners and promo conditions and shows a page error.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.search.trackable.AFSearchTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.search.trackable.ViewSearchResultsTrackable
import ru.melvilor.dmbonus.authorization.presentation.phone.PhoneActionRef
import ru.melvilor.dmbonus.basepresentation.apm.LoadStatus
import ru.melvilor.dmbonus.catalog.api.CatalogScreenView
import ru.melvilor.dmbonus.catalog.presentation.mapper.goods.PromoStateUpdater
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.model.ads.AdsSlotType
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.ui.promoconditions.PromoConditions
import ru.melvilor.dmbonus.utils.BooleanUtils
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.HtmlUtils

class GoodsListResponseLambda(
    private val viewModel: GoodsListViewModel,
    private val filter: GoodsFilter,
    private val page: Int,
    private val requestId: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val apm = viewModel.apm
        val bannerDelegate = viewModel.bannerDelegate
        val promoConditionsDelegate = viewModel.promoConditionsDelegate
        val exceptionHandler = viewModel.exceptionHandler

        // Every failure, cancellation included, is reported and kept as a failed result
        val result = try {
            // The block's value is whatever loadGoods returns, and it becomes the response handled
            // below; the view model fields set here are written from the IO dispatcher.
            Result.success(withContext(Dispatchers.IO) {
                viewModel.deliveryFilters = viewModel.deliveryFiltersLoader.load()
                if (viewModel.catalogType == "zoozavr") {
                    viewModel.zooStateUpdater.update(viewModel.zooParams)
                }
                // Zoo mode counts when either the initial or the current catalog type is zoozavr.
                val isZooCatalog = viewModel.initialCatalogType == "zoozavr" || viewModel.catalogType == "zoozavr"
                val onboardingState = viewModel.zooOnboardingStorage.getState()
                // Onboarding is suppressed only when the onboarding flag is on and the stored
                // state says it was shown, so with the flag off it still shows to a user who has
                // seen it.
                viewModel.showZooOnboarding = BooleanUtils.isTrue(viewModel.zooEnabled) && isZooCatalog &&
                    !(viewModel.zooOnboardingFeature.flag.isEnabled() && onboardingState.isShown == true)
                if (viewModel.filtersEnabled) {
                    val initialBrandId = filter.initialBrandId
                    // The initial brand is applied only for page 0; a null or blank id skips it.
                    if (!initialBrandId.isNullOrBlank() && page == 0) {
                        viewModel.applyInitialBrand(filter, initialBrandId)
                    }
                    viewModel.loadFilters(filter, page)
                }
                // Passes the IO coroutine scope into loadGoods.
                viewModel.loadGoods(this, requestId, filter, page)
            })
        } catch (e: Throwable) {
            exceptionHandler.report(e, CallerFinder.findCaller(), false, true)
            Result.failure(e)
        }

        if (result.isSuccess) {
            // A success can still carry a null response; then only the monitoring message below is
            // sent.
            val response = result.getOrNull()
            if (response != null) {
                val goodsList = response.goodsList
                viewModel.loadingState = LoadStatus.READY
                viewModel.setProgress(false)
                // The flag is cleared before tracking, so the search is reported once, and nothing
                // is sent when no search initiator is set.
                if (viewModel.shouldTrackSearch) {
                    viewModel.shouldTrackSearch = false
                    val searchInitiator = viewModel.searchInitiator
                    if (searchInitiator != null) {
                        // The title falls back from category title to search query to an empty
                        // string; a 620-character title reaches the AF event in full but is cut to
                        // its first 500 characters for the results event.
                        val title = goodsList.meta.category?.title ?: viewModel.searchQuery ?: ""
                        val length = goodsList.meta.length.orZeroInt()
                        viewModel.analytics.trackAfSearch(AFSearchTrackable(title))
                        val query = if (title.length > 500) title.take(500) else title
                        viewModel.searchAnalytics.onSearchResultsViewed(
                            ViewSearchResultsTrackable(query, searchInitiator.text, null, length)
                        )
                    }
                }
                viewModel.currentPage = page
                viewModel.applyResponse(response)
                // With deep discounts off, promo conditions are rebuilt from the response and set
                // to null when either the conditions or their description is missing; the body may
                // be absent.
                if (!viewModel.deepDiscountsEnabled) {
                    val conditionsLiveData = promoConditionsDelegate.conditionsLiveData
                    val promoConditions = response.promoConditions
                    val description = promoConditions?.description
                    conditionsLiveData.value = if (promoConditions != null && description != null) {
                        val body = promoConditions.body
                        PromoConditions.State(
                            "promo_conditions",
                            DpRectPresets.presetRect015,
                            HtmlUtils.fromHtml2(description),
                            body?.let { HtmlUtils.fromHtml2(it) },
                            false,
                            PromoStateUpdater(conditionsLiveData)
                        )
                    } else {
                        null
                    }
                }
                // Post-load work runs as its own coroutine in viewModelScope and does not hold up
                // the rest of this method.
                viewModel.viewModelScope.launch(block = AfterGoodsLoadedLambda(viewModel))
                val isCustomizationPublished = response.customization?.isPublished == true
                // Banners are set only when the catalog view's span count, passed through
                // orZeroInt, is 0.
                if ((bannerDelegate.catalogView as CatalogScreenView?)?.spanCount.orZeroInt() == 0) {
                    // Without published customization, the top banners become an empty list; a
                    // published response with null top banners leaves the previous banners
                    // unchanged.
                    val topAdsBanners = if (isCustomizationPublished) response.topAdsBanners else emptyList()
                    if (topAdsBanners != null) {
                        // Each banner is tagged with its slot id in place, so the banner objects
                        // inside the response are changed as well.
                        bannerDelegate.banners = topAdsBanners.mapTo(ArrayList()) { banner ->
                            banner.slotId = AdsSlotType.TOP_CAROUSEL.value
                            banner
                        }
                    }
                    // Goods-list banners are replaced every time and become null when the response
                    // has none.
                    bannerDelegate.bannerList = response.goodsAdsBanners?.mapTo(ArrayList()) { banner ->
                        banner.slotId = AdsSlotType.GOODS_LIST.value
                        banner
                    }
                    // Only the top carousel list is published to bannersLiveData.
                    bannerDelegate.bannersLiveData.value = bannerDelegate.banners
                }
                // Only page 0 sets the listing state: shown and collapsed subcategories give
                // DISABLED, shown and expanded subcategories give NO_FILTERS, and everything else
                // gives FILTERS.
                if (page == 0) {
                    val subCatsDelegate = viewModel.subCatsDelegate
                    val showSubcategories =
                        viewModel.category?.showSubcategories(viewModel.subcategoriesFlag.value) == true
                    viewModel.listingStateLiveData.value = when {
                        showSubcategories && !subCatsDelegate.categoriesExpanded -> BaseGoodsListViewModel.FiltersState.DISABLED
                        showSubcategories && subCatsDelegate.categoriesExpanded -> BaseGoodsListViewModel.FiltersState.NO_FILTERS
                        else -> BaseGoodsListViewModel.FiltersState.FILTERS
                    }
                }
                viewModel.patchGoodsList()
                if (!viewModel.deepDiscountsEnabled) {
                    viewModel.sendNavigationAnalytics()
                }
                viewModel.setPromoVisible(page == 0)
                val isCumulativeDiscount =
                    viewModel.goodsViewFrom == Analytics.GoodsViewFrom.CUMULATIVE_DISCOUNT(0)
                // Cumulative discount is requested only when its feature is on, it has not been
                // requested yet, no filters are active, and the view origin equals
                // CUMULATIVE_DISCOUNT(0).
                if (viewModel.cumulativeDiscountEnabled.value && !viewModel.cumulativeDiscountRequested &&
                    !viewModel.hasActiveFilters() && isCumulativeDiscount
                ) {
                    viewModel.viewModelScope.launch(block = CumulativeDiscountLambda(viewModel))
                }
            }
            // This runs for every success, even with a null response, in which case
            // viewModel.goodsList meta is whatever an earlier load left there.
            val requestKey = viewModel.requestKeyStore.get("CATALOG_GOODS_LIST_REQUEST_KEY")
            val params = viewModel.buildMonitoringParams(
                requestKey,
                viewModel.goodsList?.meta,
                filter.categoryId,
                false,
                filter.goodsSize
            )
            apm.sendMessage(
                LogMessage.NormalMessage(
                    "product_list",
                    "category: ${filter.categoryAlias}",
                    LogMessage.MessageImportance.CRITICAL,
                    params
                )
            )
        }

        val error = result.exceptionOrNull()
        if (error != null) {
            // The error message is sent for every failure, cancellation included.
            apm.sendMessage(
                LogMessage.ErrorMessage(
                    "product_list",
                    "category: ${filter.categoryAlias}",
                    LogMessage.MessageImportance.CRITICAL,
                    throwable = error
                )
            )
            val recyclerLiveData = viewModel.recyclerLiveData
            // A cancellation leaves the screen as it is; any other error ends progress, clears
            // banners and promo conditions, and marks the page failed, with an empty list for page
            // 0 and null for later pages, before the error screen is shown.
            if (error !is CancellationException) {
                viewModel.setProgress(false)
                bannerDelegate.bannerList = null
                bannerDelegate.banners = null
                bannerDelegate.bannersLiveData.value = null
                promoConditionsDelegate.conditionsLiveData.value = null
                recyclerLiveData.toPageError(page, if (page == 0) emptyList() else null)
                viewModel.pageErrorDelegate.showError(
                    viewModel.errorScreen,
                    PhoneActionRef(viewModel, 1),
                    recyclerLiveData.value
                )
            }
        }
    }
}
