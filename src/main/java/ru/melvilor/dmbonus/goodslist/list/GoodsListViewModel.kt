/*
 * Drives a profile goods list screen whose content source is chosen once from the saved list type:
 * favorites, bought, or otherwise recently viewed. Construction picks and initialises that source;
 * start attaches it, posts a progress state and loads page zero; loadRange fetches later pages and
 * cancels the previous loadRange job. Every load result goes through handleLoadResult into the
 * shared goodsList fields and then goodsToRecycler, which asks the source to build the rows and
 * calls back into setContentState to add the goods. updateContentState is the single exit to the
 * view: a lone request state becomes the screen state, anything else becomes the idle list.
 */
package ru.melvilor.dmbonus.goodslist.list

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerAction
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.delegate.ViewProductInListingAnalyticsDelegate
import ru.melvilor.dmbonus.analytics2api.reporters.product.ProductReporter as ProductAnalytics
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.basket.api.RecommendationsMapper
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.catalog.domain.loaders.GoodsListLoader
import ru.melvilor.dmbonus.catalog.presentation.delegates.BannersDelegate
import ru.melvilor.dmbonus.catalog.presentation.delegates.CustomizationCatsDelegate
import ru.melvilor.dmbonus.catalog.presentation.delegates.ExpressDelegate
import ru.melvilor.dmbonus.catalog.presentation.delegates.FiltersDelegate
import ru.melvilor.dmbonus.catalog.presentation.delegates.PromoConditionsDelegate
import ru.melvilor.dmbonus.catalog.presentation.delegates.ShopsFilterDelegate
import ru.melvilor.dmbonus.catalog.presentation.delegates.SubCatsDelegate
import ru.melvilor.dmbonus.catalog.presentation.delegates.SuggestionDelegate
import ru.melvilor.dmbonus.catalog.presentation.goodlist.BaseGoodsListViewModel
import ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListAddGoodsMapper
import ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListAddRecommendationsMapper
import ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListFillDeliveryFlagsMapper
import ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListFillGapesMapper
import ru.melvilor.dmbonus.category.core.domain.CategoryInteractor
import ru.melvilor.dmbonus.category.core.domain.ProductCategoryInteractor
import ru.melvilor.dmbonus.deeplink.DeepLinkHandler
import ru.melvilor.dmbonus.delegates.favorite.PersonalPromocodesDelegate
import ru.melvilor.dmbonus.domain.analytics.AnalyticsInteractor
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor
import ru.melvilor.dmbonus.domain.brands.BrandInteractor
import ru.melvilor.dmbonus.domain.express.ExpressInteractor
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.product.CheckProductCodeInteractor
import ru.melvilor.dmbonus.domain.recommendations.RecommendationsInteractor
import ru.melvilor.dmbonus.domain.shops.ShopsRepository
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.goodslist.list.delegate.base.CacheException
import ru.melvilor.dmbonus.goodslist.list.delegate.base.ListDelegate
import ru.melvilor.dmbonus.model.StartPoint
import ru.melvilor.dmbonus.model.goods.args.GoodsListType
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.productdelegate.api.GoodsDelegate
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper
import ru.melvilor.dmbonus.productnotification.delegate.ProductNotificationDelegate
import ru.melvilor.dmbonus.triggercommunication.delegate.TriggerCommunicationPresenter
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.domain.goodspatcher.GoodsPatcher
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.ux.feedback.api.UxFeedbackInteractor

/**
 * The profile's goods lists (favorites, bought, recently viewed) on the goods list of
 * [BaseGoodsListViewModel]: the list type picks the content delegate that loads the goods.
 */
class GoodsListViewModel(
    val productDelegate: ProductNotificationDelegate,
    private val productDelegateImpl: ProductDelegateImpl,
    suggestionDelegate: SuggestionDelegate,
    filtersDelegate: FiltersDelegate,
    bannerDelegate: BannersDelegate,
    subCatsDelegate: SubCatsDelegate,
    customizationCatsDelegate: CustomizationCatsDelegate,
    goodsDelegate: GoodsDelegate,
    shopsFilterDelegate: ShopsFilterDelegate,
    promoConditionsDelegate: PromoConditionsDelegate,
    expressDelegate: ExpressDelegate,
    expressInteractor: ExpressInteractor,
    recommendationsInteractor: RecommendationsInteractor,
    recommendationsMapper: RecommendationsMapper,
    dmPreferences: AppPreferences,
    storesRepository: ShopsRepository,
    authStateInteractor: AuthStateInteractor,
    nav: Navigator,
    deepLink: DeepLinkHandler,
    analytics: Analytics,
    productAnalytics: ProductAnalytics,
    exchanger: Exchanger,
    feature: FeatureFlags,
    generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    goodsPatcher: GoodsPatcher,
    goodsListAddGoodsMapper: GoodsListAddGoodsMapper,
    goodsListAddRecommendationsMapper: GoodsListAddRecommendationsMapper,
    goodsListFillGapesMapper: GoodsListFillGapesMapper,
    goodsListFillDeliveryFlagsMapper: GoodsListFillDeliveryFlagsMapper,
    loadGoodsListInteractor: GoodsListLoader,
    productCategoryInteractor: ProductCategoryInteractor,
    brandInteractor: BrandInteractor,
    categoryInteractor: CategoryInteractor,
    viewProductInListingAnalyticsDelegate: ViewProductInListingAnalyticsDelegate,
    analyticsInteractor: AnalyticsInteractor,
    triggerBottomSheetDelegate: TriggerCommunicationPresenter,
    productDelegateParamsMapper: ProductDelegateParamsMapper,
    personalPromocodesDelegate: PersonalPromocodesDelegate,
    resManager: ResourceManager,
    uxFeedbackInteractor: UxFeedbackInteractor,
    buildConfigProvider: BuildConfigProvider,
    checkProductCodeInteractor: CheckProductCodeInteractor,
    boughtContentDelegate: dagger.Lazy<ListDelegate>,
    recentlyContentDelegate: dagger.Lazy<ListDelegate>,
    favoriteContentDelegate: dagger.Lazy<ListDelegate>,
    savedStateHandle: SavedStateHandle,
) : BaseGoodsListViewModel(
    suggestionDelegate,
    filtersDelegate,
    bannerDelegate,
    subCatsDelegate,
    customizationCatsDelegate,
    goodsDelegate,
    shopsFilterDelegate,
    promoConditionsDelegate,
    expressDelegate,
    expressInteractor,
    recommendationsInteractor,
    recommendationsMapper,
    dmPreferences,
    storesRepository,
    authStateInteractor,
    nav,
    deepLink,
    analytics,
    productAnalytics,
    exchanger,
    feature,
    generalExceptionHandlerDelegate,
    goodsPatcher,
    goodsListAddGoodsMapper,
    goodsListAddRecommendationsMapper,
    goodsListFillGapesMapper,
    goodsListFillDeliveryFlagsMapper,
    loadGoodsListInteractor,
    productCategoryInteractor,
    brandInteractor,
    categoryInteractor,
    viewProductInListingAnalyticsDelegate,
    analyticsInteractor,
    triggerBottomSheetDelegate,
    productDelegateParamsMapper,
    personalPromocodesDelegate,
    resManager,
    uxFeedbackInteractor,
    buildConfigProvider,
    checkProductCodeInteractor,
) {
    // Picks the content delegate that matches the requested list type
    private val contentDelegateLazy = lazy<ListDelegate> {
        // The delegate is chosen on first access and then fixed for the life of the view model;
        // only the chosen dagger.Lazy has get called, so the other two are not created here. Any
        // type other than FAVORITES and BOUGHT falls to the recently viewed delegate.
        when (listType) {
            GoodsListType.FAVORITES -> favoriteContentDelegate
            GoodsListType.BOUGHT -> boughtContentDelegate
            else -> recentlyContentDelegate
        }.get()
    }
    // Returns the same delegate instance on every read once it has been selected.
    val contentDelegate get() = contentDelegateLazy.value

    // Posted in start as a one-item list, so updateContentState turns it into the screen state
    // instead of a list row.
    private val progressState = RequestState.Progress(
        background = ru.melvilor.dmbonus.zoo.R.color.base_light4
    )

    // The error text is resolved from resources once, here at construction, not each time the
    // error is shown.
    private val errorState = RequestState.Error(
        background = ru.melvilor.dmbonus.zoo.R.color.base_light4,
        errorText = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.general_error),
        image = ru.melvilor.dmbonus.ui.R.drawable.ic_something_wrong,
        reloadClicked = ::loadInitial
    )

    // A missing ARGS_REQUEST_TYPE entry falls back to FAVORITES, which selects the favorites
    // delegate.
    internal val listType = savedStateHandle.get<GoodsListType>("ARGS_REQUEST_TYPE") ?: GoodsListType.FAVORITES

    // This read triggers the lazy selection, so it must stay below listType: Kotlin runs property
    // initialisers top to bottom, and an earlier read would see listType not yet assigned.
    val receivingControlState = contentDelegate.getReceivingControlState()

    val pendingGoodsIds = mutableSetOf<String>()

    init {
        // The list starts from an empty InfinityState; the later toPageLoading, toPageError and
        // toIdle calls work on this state.
        goodsRecyclerViewState.value = InfinityState()

        filtersDelegate.startPoint = StartPoint.GOODS_LIST

        // Both delegates reach the base class at construction, before start attaches the product
        // delegate and the view-model callbacks to the content delegate.
        initDelegates(productDelegate, contentDelegate)
    }

    override fun start(arguments: Bundle, state: Bundle?) {
        // The base start runs before the view type is read from the content delegate and before it
        // is attached.
        super.start(arguments, state)

        // The product view type comes from the content delegate, so it can differ by list type.
        _viewType = contentDelegate.getProductViewFrom()
        // The view model is passed twice, as the analytics receiver and as the state updater, so
        // the delegate can both report through it and push state back into it.
        contentDelegate.attachDelegates(
            productDelegate = productDelegateImpl,
            analyticsViewModel = this,
            vmStateUpdate = this,
        )

        // The top area is refreshed before any goods arrive, so the category and empty states are
        // set while the first page loads.
        handleTopData(false)
        // One item that is a RequestState: updateContentState sets requestState to progress and
        // returns without touching the recycler state.
        updateContentState(0, listOf(progressState), true)

        viewModelScope.launch {
            // This first load is not stored in goodsJob, so a later loadRange does not cancel it.
            contentDelegate.loadRange(0).handleLoadResult()
        }
    }

    // Each call resets the shop type filter view, takes the category state from the content
    // delegate and refreshes the empty state; it runs at start and again after each successful
    // load.
    override fun handleTopData(needLoadFilters: Boolean) {
        shopsFilterDelegate.resetFilterShopTypeViewState()

        categoryViewState.value = contentDelegate.getCategoryState()

        updateEmptyState()
    }

    // The base class's page size is the content delegate's column count.
    override fun getPageSize(): Int = contentDelegate.getColumnCount()

    override fun loadRange(position: Int) {
        // The page is marked as loading and curPage is set before the job starts, so a failure in
        // handleLoadResult is reported against this page.
        goodsRecyclerViewState.toPageLoading(position)
        curPage = position
        // Cancelling the previous job means only the most recently requested page can reach
        // handleLoadResult through loadRange.
        goodsJob?.cancel()
        goodsJob = viewModelScope.launch {
            // The user's product notifications are fetched before the page, inside the same job,
            // so cancelling the job also stops this step.
            productDelegate.getUsersProductNotifications()

            contentDelegate.loadRange(position)
                .also { loadResult -> loadResult.handleLoadResult() }
        }
    }

    // Runs on the caller's coroutine; a success replaces both goodsList and goodsListInitial with
    // the new result, then renders and patches it.
    private suspend fun Result<GoodsList>.handleLoadResult() {
        this
            .onSuccess {
                handleTopData(false)
                goodsList = it
                goodsListInitial = it
                // goodsToRecycler only launches a coroutine, so patchGoodsList below is called
                // without waiting for that rendering.
                goodsToRecycler()
                patchGoodsList(it.items)
            }
            .onFailure {
                // A CacheException is dropped: no error is shown, so the current content stays as
                // it is.
                if (it !is CacheException) {
                    // A failed later page leaves the already loaded items in place and shows the
                    // page error footer, whose retry loads that page again. Only a failed first
                    // page swaps the whole list for the error state, whose retry calls loadInitial.
                    if (curPage != 0) {
                        goodsRecyclerViewState.toPageError(curPage)
                    } else {
                        updateContentState(0, listOf(errorState), true)
                    }
                }
            }
    }

    override fun onStop() {
        // The content delegate is stopped before the base class's onStop runs.
        contentDelegate.onStop()
        super.onStop()
    }

    override fun goodsToRecycler(scrollToTop: Boolean) {
        viewModelScope.launch {
            // With no goodsList yet nothing is rendered.
            goodsList?.let { list ->
                val items = contentDelegate.attachProductClick(
                    goodsList = list,
                    setContentState = ::setContentState,
                )
                // Uses curPage from the last loadRange and reports more pages while isEnd is
                // false.
                updateContentState(curPage, items, !isEnd())
            }
        }
        // This runs right away and does not wait for the coroutine above.
        if (scrollToTop) {
            goodsRecyclerActions.value = RecyclerAction.RecyclerScrollAction(true)
        }
    }

    // Callback for attachProductClick: adds the goods of goodsList into pageItems in place through
    // addGoods.
    private fun setContentState(
        goodsList: GoodsList,
        pageItems: MutableList<RecyclerItem>,
    ) {
        // Only favorites get isFromFavorites true and an address from
        // getRequiredAddressForGoods(false); other list types pass false and null. No category id
        // is sent for analytics.
        addGoods(
            items = pageItems,
            goodsList = goodsList.items,
            listingCustomization = goodsList.meta.listingCustomization,
            isFromFavorites = listType == GoodsListType.FAVORITES,
            requiredAddress = if (listType == GoodsListType.FAVORITES) getRequiredAddressForGoods(false) else null,
            analyticsPage = contentDelegate.getAnalyticsPage(),
            analyticsCategoryId = null,
        )
    }

    // Example: [progressState] has one item that is a RequestState, so requestState becomes
    // progress and the recycler state is left as it was; a single product row fails
    // filterIsInstance and goes to toIdle like any longer list.
    fun updateContentState(page: Int, items: List<RecyclerItem>, hasMorePages: Boolean) {
        // A lone request state replaces the list content
        items.takeIf { it.size == 1 }
            ?.filterIsInstance<RequestState>()
            ?.firstOrNull()
            ?.let {
                requestState.value = it
                // The early return skips the idle state, so the posted request state is not
                // overwritten.
                return
            }
        // toIdle receives the negated flag: with hasMorePages true it gets false, and with
        // hasMorePages false it gets true.
        goodsRecyclerViewState.toIdle(items, !hasMorePages, page)
        // Setting requestState to Idle removes any progress or error screen once the rows are
        // shown.
        requestState.value = RequestState.Idle
    }
}
