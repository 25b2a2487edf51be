package ru.melvilor.dmbonus.goodslist.list

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerAction
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.analytics.delegate.ViewProductInListingAnalyticsDelegate
import ru.melvilor.dmbonus.authorization.domain.usecase.state.AuthObserveStateUseCase
import ru.melvilor.dmbonus.breadcrumbs.api.data.BreadcrumbsMapper as CategoryToBreadcrumbsMapper
import ru.melvilor.dmbonus.breadcrumbs.impl.domain.usecase.BreadcrumbsUseCase as GetBreadcrumbsUseCase
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.catalog.domain.loaders.GoodsListLoader
import ru.melvilor.dmbonus.catalog.presentation.delegates.BannerDelegate
import ru.melvilor.dmbonus.catalog.presentation.delegates.BoostingAnalyticsDelegate
import ru.melvilor.dmbonus.catalog.presentation.delegates.CustomizationCatsDelegate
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
import ru.melvilor.dmbonus.deeplink.api.DeepLink
import ru.melvilor.dmbonus.delegates.experiments.UserExperimentDelegate
import ru.melvilor.dmbonus.delegates.favorite.PersonalPromocodesDelegate
import ru.melvilor.dmbonus.domain.brands.BrandInteractor
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.product.CheckProductCodeInteractor
import ru.melvilor.dmbonus.domain.shops.StoresRepository
import ru.melvilor.dmbonus.domain.triggercommunication.TriggerNotificationSkipReason
import ru.melvilor.dmbonus.feature.goodslist.api.GoodsListNavigation
import ru.melvilor.dmbonus.featureflags.Feature
import ru.melvilor.dmbonus.filters2.domain.productfiltersession.GetProductFilterSessionUseCase
import ru.melvilor.dmbonus.goodslist.list.delegate.base.BaseListDelegate
import ru.melvilor.dmbonus.goodslist.list.delegate.base.CacheException
import ru.melvilor.dmbonus.model.StartPoint
import ru.melvilor.dmbonus.model.goods.args.GoodsListType
import ru.melvilor.dmbonus.nav.Navigator as Navigation
import ru.melvilor.dmbonus.navigation.common.api.ShareNavigation
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.product.core.nav.ProductNavigation
import ru.melvilor.dmbonus.productdelegate.api.GoodsDelegate
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper
import ru.melvilor.dmbonus.productnotification.delegate.ProductNotificationDelegate
import ru.melvilor.dmbonus.productsearch.core.nav.ProductSearchNavigation
import ru.melvilor.dmbonus.triggercommunication.api.TriggerAccessResult
import ru.melvilor.dmbonus.triggercommunication.api.TriggerCommunicationDelegate
import ru.melvilor.dmbonus.triggercommunication.delegate.TriggerCommunicationPresenter
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.user.feedback.presentation.delegate.UserFeedbackDelegate
import ru.melvilor.dmbonus.utils.domain.goodspatcher.GoodsPatcher
import ru.melvilor.dmbonus.utils.resources.ResourceManager

class GoodsListViewModel(
    nav: Navigation,
    navShare: ShareNavigation,
    navProduct: ProductNavigation,
    navProductSearch: ProductSearchNavigation,
    navGoodsList: GoodsListNavigation,
    val productDelegate: ProductNotificationDelegate,
    productDelegateParamsMapper: ProductDelegateParamsMapper,
    authObserveStateUseCase: AuthObserveStateUseCase,
    storesRepository: StoresRepository,
    goodsDelegate: GoodsDelegate,
    suggestionDelegate: SuggestionDelegate,
    filtersDelegate: FiltersDelegate,
    bannerDelegate: BannerDelegate,
    subCatsDelegate: SubCatsDelegate,
    shopsFilterDelegate: ShopsFilterDelegate,
    promoConditionsDelegate: PromoConditionsDelegate,
    dmPreferences: AppPreferences,
    deepLink: DeepLink,
    customizationCatsDelegate: CustomizationCatsDelegate,
    feature: Feature,
    generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    goodsPatcher: GoodsPatcher,
    goodsListAddGoodsMapper: GoodsListAddGoodsMapper,
    goodsListAddRecommendationsMapper: GoodsListAddRecommendationsMapper,
    goodsListFillGapesMapper: GoodsListFillGapesMapper,
    goodsListFillDeliveryFlagsMapper: GoodsListFillDeliveryFlagsMapper,
    loadGoodsListInteractor: GoodsListLoader,
    productCategoryInteractor: ProductCategoryInteractor,
    categoryInteractor: CategoryInteractor,
    viewProductInListingAnalyticsDelegate: ViewProductInListingAnalyticsDelegate,
    triggerBottomSheetDelegate: TriggerCommunicationPresenter,
    brandInteractor: BrandInteractor,
    personalPromocodesDelegate: PersonalPromocodesDelegate,
    buildConfigProvider: BuildConfigProvider,
    checkProductCodeInteractor: CheckProductCodeInteractor,
    userExperimentDelegate: UserExperimentDelegate,
    boostingAnalyticsDelegate: BoostingAnalyticsDelegate,
    getBreadcrumbsUseCase: GetBreadcrumbsUseCase,
    categoryToBreadcrumbsMapper: CategoryToBreadcrumbsMapper,
    boughtContentDelegate: dagger.Lazy<BaseListDelegate>,
    recentlyContentDelegate: dagger.Lazy<BaseListDelegate>,
    favoriteContentDelegate: dagger.Lazy<BaseListDelegate>,
    val userFeedbackDelegate: UserFeedbackDelegate,
    val triggerDelegate: TriggerCommunicationDelegate,
    resManager: ResourceManager,
    savedStateHandle: SavedStateHandle,
    getProductFilterSessionUseCase: GetProductFilterSessionUseCase,
) : BaseGoodsListViewModel(
    suggestionDelegate,
    filtersDelegate,
    bannerDelegate,
    subCatsDelegate,
    customizationCatsDelegate,
    goodsDelegate,
    shopsFilterDelegate,
    promoConditionsDelegate,
    dmPreferences,
    storesRepository,
    authObserveStateUseCase,
    nav,
    navShare,
    navGoodsList,
    navProductSearch,
    navProduct,
    deepLink,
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
    triggerBottomSheetDelegate,
    triggerDelegate,
    productDelegateParamsMapper,
    personalPromocodesDelegate,
    resManager,
    buildConfigProvider,
    checkProductCodeInteractor,
    userExperimentDelegate,
    boostingAnalyticsDelegate,
    userFeedbackDelegate,
    null,
    getBreadcrumbsUseCase,
    categoryToBreadcrumbsMapper,
    savedStateHandle,
    getProductFilterSessionUseCase,
) {
    // Picks the content delegate that matches the requested list type
    private val contentDelegateLazy = lazy<BaseListDelegate> {
        // Only the chosen dagger.Lazy is resolved, so the other two list delegates are never
        // built. Any type other than FAVORITES or BOUGHT gets the recently-viewed delegate.
        when (listType) {
            GoodsListType.FAVORITES -> favoriteContentDelegate
            GoodsListType.BOUGHT -> boughtContentDelegate
            else -> recentlyContentDelegate
        }.get()
    }
    // Resolved on first read and fixed for the lifetime of the view model.
    val contentDelegate get() = contentDelegateLazy.value

    private val progressState = RequestState.Progress(
        bgColorRes = ru.melvilor.dmbonus.zoo.R.color.base_light4
    )

    private val errorState = RequestState.Error(
        bgColorRes = ru.melvilor.dmbonus.zoo.R.color.base_light4,
        title = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.general_error),
        icon = ru.melvilor.dmbonus.ui.R.drawable.ic_something_wrong,
        onRetry = ::loadInitial
    )

    // This must stay above the receivingControlState line, which is the first read of
    // contentDelegate and runs the lazy selector. Moved below it, listType would still be unset
    // when the selector runs. A missing argument falls back to FAVORITES.
    internal val listType = savedStateHandle.get<GoodsListType>("ARGS_REQUEST_TYPE") ?: GoodsListType.FAVORITES

    val receivingControlState = contentDelegate.receivingControlState

    val pendingGoodsIds = mutableSetOf<String>()

    init {
        listingStateLiveData.value = FiltersState.NO_FILTERS
        goodsRecyclerViewState.value = InfinityState()

        filtersDelegate.startPoint = StartPoint.GOODS_LIST

        initDelegates(productDelegate, contentDelegate)
    }

    override fun start(arguments: Bundle, state: Bundle?) {
        // Pending is sent before the base start so the trigger flow is waiting before any load
        // result arrives.
        sendTriggerEvent(TriggerAccessResult.Pending)
        super.start(arguments, state)

        // Read after the base start, which sets up the state the delegate works from.
        productViewFrom = contentDelegate.prepareProductViewFrom()
        contentDelegate.attachDelegates(
            router = goodsDelegate,
            lifecycleOwner = this,
            viewModel = this,
        )

        setPromoVisible(true)
        setRefreshing(false)
        // A single RequestState item makes updateContentState show the progress screen instead of
        // list items.
        updateContentState(0, listOf(progressState), true)

        viewModelScope.launch {
            // This first load is not stored in goodsJob, so a later loadRange does not cancel it.
            contentDelegate.loadRange(0).handleLoadResult()
        }
    }

    override fun setPromoVisible(visible: Boolean) {
        shopsFilterDelegate.updateSegmentedControl(false)

        categoryTopLiveData.value = contentDelegate.getCategoryState()

        updateEmptyState()
    }

    // One page holds as many items as the delegate has columns.
    override fun getPageSize(): Int = contentDelegate.getColumnCount()

    override fun loadRange(page: Int) {
        goodsRecyclerViewState.toPageLoading(page)
        curPage = page
        // Cancels the previous page request so a slower, older result cannot be applied after a
        // newer page was asked for.
        goodsJob?.cancel()
        goodsJob = viewModelScope.launch {
            productDelegate.getUsersProductNotifications()

            contentDelegate.loadRange(page)
                .also { loadResult -> loadResult.handleLoadResult() }
        }
    }

    private fun Result<GoodsList>.handleLoadResult() {
        this
            .map { goodsList -> GoodsResponse(goodsList) }
            .onSuccess {
                setPromoVisible(visible = true)
                applyResponse(response = it)
                patchGoodsList()
            }
            .onFailure {
                // A CacheException is dropped: no trigger event is sent and no error is shown, so
                // the current content stays as it is.
                if (it !is CacheException) {
                    sendTriggerEvent(notAllowedToShowState)

                    // A failed later page leaves the already loaded items in place and puts the
                    // footer back into loading for that page. Only a failed first page swaps the
                    // whole list for the error state, whose retry calls loadInitial.
                    if (curPage != 0) {
                        goodsRecyclerViewState.toPageLoading(curPage)
                    } else {
                        updateContentState(0, listOf(errorState), true)
                    }
                }
            }
    }

    override fun onStop() {
        // The content delegate stops before the base class tears down.
        contentDelegate.onStop()
        super.onStop()
    }

    override fun onResponseLoaded(response: GoodsResponse) {
        super.onResponseLoaded(response)
        // The poll update re-renders the list through setRefreshing(false) once it finishes.
        userFeedbackDelegate.updatePollInfo { setRefreshing(false) }
        userFeedbackDelegate.checkPoll()
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        viewModelScope.launch {
            // With no goodsList yet nothing is rendered. An empty list reports NOT_ALLOWED_TO_SHOW
            // to the trigger flow, and a non-empty one reports Allowed.
            goodsList?.let { list ->
                sendTriggerEvent(if (list.items.isEmpty()) notAllowedToShowState else TriggerAccessResult.Allowed)

                val items = contentDelegate.attachProductClick(
                    goodsList = list,
                    setContentState = ::setContentState,
                ).toMutableList()
                setPageItems(items)
                updateContentState(curPage, items, hasMorePages())
            }
        }
        // This runs right away and does not wait for the coroutine above. Clearing isInitialLoad
        // means the recycler action fires on the first call and afterwards only when refreshing.
        if (isRefreshing || isInitialLoad) {
            isInitialLoad = false
            goodsRecyclerActions.value = RecyclerAction.RecyclerScrollAction(true)
        }
    }

    private fun setContentState(
        goodsList: GoodsList,
        pageItems: List<*>,
    ) {
        // Only the favorites list asks for a required delivery address. The other list types pass
        // null.
        addGoodsItems(
            pageItems = pageItems,
            listItems = goodsList.items,
            listingCustomization = goodsList.meta.listingCustomization,
            requiredAddress = if (listType == GoodsListType.FAVORITES) addGoodsMapper.createRequiredAddress(false) else null,
            pageName = contentDelegate.getAnalyticsPage(),
        )
    }

    fun sendTriggerEvent(event: TriggerAccessResult) {
        // When trigger communication is off, every event is dropped.
        if (shouldShowTriggerCommunication) {
            triggerDelegate.handleAccessResult(event)
        }
    }

    // Example: listOf(progressState) shows the full-screen progress and leaves the list untouched.
    // Two items, or one item that is not a RequestState, go to the infinite list and reset the
    // request state to idle.
    fun updateContentState(page: Int, items: List<*>, hasMorePages: Boolean) {
        // A lone request state replaces the list content
        items.takeIf { it.size == 1 }
            ?.filterIsInstance<RequestState>()
            ?.firstOrNull()
            ?.let {
                mRequestStateLiveData.value = it
                // The early return skips setIdle, so the posted request state is not overwritten.
                return
            }
        goodsRecyclerViewState.toIdle(items, hasMorePages, page)
        mRequestStateLiveData.setIdle()
    }

    companion object {
        /**
         * One shared instance, used both for an empty list and for a failed load.
         */
        val notAllowedToShowState = TriggerAccessResult.NotAllowed(TriggerNotificationSkipReason.NOT_ALLOWED_TO_SHOW)
    }
}
