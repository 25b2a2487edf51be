/*
 * Turns goods-list filter and sort state held on a BaseGoodsListViewModel into a GoodsFiltersItem
 * header state, and routes that header's clicks to the filter, sort, shops and delivery screens.
 * Results return as Exchanger messages keyed by GoodsFilterPage and SortSelection ids for the view
 * model. onFilterResult and onSortResult write the new filter into the view model, reset paging,
 * reload and log analytics. baseGoodsListViewModel and startPoint must be assigned before
 * startObservers or any navigation, and stopObservers releases the same three keys.
 */
package ru.melvilor.dmbonus.presentation.goodslist.delegates

import ru.melvilor.dmbonus.analytics.Analytics
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.nav.Navigator
import onboarding.OnboardingInteractor
import ru.melvilor.dmbonus.preferences.AppPreferences
import recycler.FilterItem2
import ru.melvilor.dmbonus.mapper.express.ExpressMapper
import ru.melvilor.dmbonus.model.basket.StoreInfoData
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.model.domain.cabinet.address.EditAddressState
import ru.melvilor.dmbonus.model.domain.filters.DeliveryFilters
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.goods.filter.GoodsSortType
import ru.melvilor.dmbonus.model.store.Store
import ru.melvilor.dmbonus.presentation.goodsfilter.GoodsFilterPage
import ru.melvilor.dmbonus.presentation.goodslist.BaseGoodsListViewModel
import ru.melvilor.dmbonus.presentation.goodslist.GoodsFilterResult
import ru.melvilor.dmbonus.presentation.sortselection.SortSelection
import ru.melvilor.dmbonus.presentation.storeinfo.FavoriteBinding
import ru.melvilor.dmbonus.model.StartPoint
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.goodsfilters.GoodsFiltersItem
import stores.StoresRepository
import utils.letAll
import utils.letFirstNullable

/**
 * Holds no filter state of its own; goodsFilter, deliveryFilters, goodsList and goodsListInitial
 * are all read from and written to baseGoodsListViewModel.
 */
class FiltersDelegate(
    private val dmPreferences: AppPreferences,
    private val shopsRepository: StoresRepository,
    private val app: Application,
    private val nav: Navigator,
    private val onboardingInteractor: OnboardingInteractor,
    private val analytics: Analytics,
    private val exchanger: Exchanger,
    private val expressMapper: ExpressMapper,
) {

    companion object {
        /**
         * Exchanger key used both to subscribe deliveryFiltersOnboardingObserver and to post from
         * onDeliveryFiltersOnboardingClick.
         */
        private const val DELIVERY_FILTERS_ONBOARDING_CLICK_KEY = "DELIVERY_FILTERS_ONBOARDING_CLICK_KEY"

        /**
         * Tokens appended to the analytics filter string when a favourite delivery selection is
         * active.
         */
        const val FAVORITE_SHOP_OR_POS_FILTER = "favorite_shop"
        const val FAVORITE_ADDRESS_FILTER = "favorite_address"
    }

    /**
     * Lateinit, so gotoAddPos, gotoAddShop, gotoEditPos and gotoEditShop throw
     * UninitializedPropertyAccessException if they run before it is assigned.
     */
    lateinit var startPoint: StartPoint

    /**
     * When true, the header shows the express delivery title, yellow background and
     * EXPRESS_GOODS_LIST type, and its delivery click opens express info instead of the delivery
     * filter.
     */
    var express = false

    /**
     * Lateinit; every id passed to the exchanger and navigator is derived from this instance, so
     * it must be set before startObservers.
     */
    lateinit var baseGoodsListViewModel: BaseGoodsListViewModel

    /**
     * Set through LiveData.value, so handleFilterViewState has to run on the main thread.
     */
    val goodsFilterViewState =
        MutableLiveData<GoodsFiltersItem.State>()

    /**
     * Observers are kept in fields so the same instances are passed to exchanger.subscribe in
     * startObservers.
     */
    private val deliveryFiltersOnboardingObserver: Observer<Unit> =
        Observer { onDeliveryFiltersOnboardingClick(it) }

    private var sortObserver: Observer<GoodsFilter> = Observer { onSortResult(it) }

    private var filterObserver: Observer<GoodsFilterResult> =
        Observer { onFilterResult(it) }

    /**
     * The Unit payload is ignored; only the arrival of the message matters.
     */
    private fun onDeliveryFiltersOnboardingClick(key: Unit) {
        exchanger.post(DELIVERY_FILTERS_ONBOARDING_CLICK_KEY)
        analytics.logDeliveryFilterOnboardingClick()
        gotoDeliveryFilter()
    }
    /**
     * Add and Edit calls only navigate to an editor screen, passing the filter page id; Add,
     * Remove and AddCanceled results reopen the delivery filter carrying that result; only Filter
     * changes list state.
     */
    private fun onFilterResult(filterResult: GoodsFilterResult) {
        when (filterResult) {
            is GoodsFilterResult.AddCall.Shop -> gotoAddShop()
            is GoodsFilterResult.EditCall.Shop -> gotoEditShop(filterResult.shop)
            is GoodsFilterResult.AddCall.Address -> gotoAddAddress(filterResult.addressCount)
            is GoodsFilterResult.EditCall.Address -> gotoEditAddress(filterResult.address)
            is GoodsFilterResult.AddCall.Pos -> gotoAddPos()
            is GoodsFilterResult.EditCall.Pos -> gotoEditPos(filterResult.pos)
            is GoodsFilterResult.AddResult -> {
                sendAddDeliveryInFavoriteAnalyticsEvent(filterResult)
                gotoDeliveryFilter(filterResult)
            }
            is GoodsFilterResult.RemoveResult -> {
                sendRemoveDeliveryInFavoriteAnalyticsEvent(filterResult)
                gotoDeliveryFilter(filterResult)
            }
            is GoodsFilterResult.AddCanceled -> gotoDeliveryFilter(filterResult)
            is GoodsFilterResult.Filter -> {
                // A Filter result without a goodsFilter is dropped before anything in the view
                // model changes.
                val goodsFilter = filterResult.goodsFilter ?: return
                baseGoodsListViewModel.resetSendingAnalyticsEvent()

                // Read once and reused for both the analytics choice and the initial-state reset
                // below.
                val isClearFilter = goodsFilter.isClearFilter
                baseGoodsListViewModel.goodsFilter = goodsFilter
                // The repository selections are replaced, not merged, so stores deselected on the
                // filter screen are removed as well.
                shopsRepository.selectedShops.apply {
                    clear()
                    addAll(goodsFilter.storesSelected)
                }
                shopsRepository.selectedOnlineShops.apply {
                    clear()
                    addAll(goodsFilter.goodsOnlineStoresSelected)
                }
                // A null deliveryFilters leaves the view model's previous delivery selection as it
                // was.
                filterResult.deliveryFilters?.also {
                    baseGoodsListViewModel.deliveryFilters = it
                }

                // Analytics run after goodsFilter and deliveryFilters are assigned, so
                // getChosenFiltersString describes the filter just applied.
                if (isClearFilter) {
                    sendClickResetButtonFromFiltersAnalyticsEvent()
                } else {
                    // The count comes from the result's goodsList meta length and is 0 when the
                    // list or meta is missing.
                    sendClickShowGoodsButtonFromFiltersAnalyticsEvent(numberOfGoods = filterResult.goodsList?.meta?.length ?: 0)
                }

                // After a reset the applied filter becomes the new goodsFilterInitial baseline and
                // goodsListInitial is cleared.
                if (isClearFilter) {
                    baseGoodsListViewModel.goodsListInitial = null
                    baseGoodsListViewModel.goodsFilterInitial = goodsFilter.deepCopy()
                }
                // Paging restarts at page 0 before loadInitial so the list is loaded from the
                // start under the new filter.
                baseGoodsListViewModel.curPage = 0
                baseGoodsListViewModel.loadInitial()
                baseGoodsListViewModel.handleTopData()
            }
        }
    }

    /**
     * Builds range keys, then distinct tag keys, then one delivery token, joined with ", ".
     * Example: ranges keyed "price", two tags keyed "brand", selection SHOP gives "price, brand,
     * favorite_shop".
     */
    private fun getChosenFiltersString(): String {
        val goodsFilter = baseGoodsListViewModel.goodsFilter
        val deliveryFilters = baseGoodsListViewModel.deliveryFilters
        val filters = mutableListOf<String>()
        if (goodsFilter != null) {
            goodsFilter.rangesSelected.entries.forEach { (filterEntry, _) ->
                filters.add(filterEntry.valueKey)
            }
            // groupBy on valueKey makes several selected tags with one key add that key once;
            // range entries are not grouped this way.
            goodsFilter.tagsSelected
                .groupBy { it.valueKey }
                .entries
                .forEach { (key, _) ->
                    filters.add(key)
                }
        }
        if (deliveryFilters != null) {
            // POS and SHOP share one token; any other selection adds nothing.
            when (deliveryFilters.selection) {
                DeliveryFilters.Selection.POS,
                DeliveryFilters.Selection.SHOP -> filters.add(FAVORITE_SHOP_OR_POS_FILTER)
                DeliveryFilters.Selection.COURIER_ADDRESS -> filters.add(FAVORITE_ADDRESS_FILTER)
                else -> {/* do nothing */}
            }
        }
        return filters.joinToString(", ")
    }

    /**
     * Returns null whenever the view model has no goodsFilter, in which case addGoodsFilterState
     * and handleFilterViewState change nothing.
     */
    private fun getGoodsFilterState(): GoodsFiltersItem.State? {
        val deliveryTitle =
            if (express) expressMapper.getExpressDeliveryTitle(baseGoodsListViewModel.expressData)
            else {
                val ds = baseGoodsListViewModel.deliveryFilters
                // Uses the selected delivery title only when a selection is marked selected;
                // otherwise it falls back to the generic filter_by_delivery string.
                if (ds != null && ds.isSelected) baseGoodsListViewModel.deliveryFilters?.selectedTitle
                else app.getString(R.string.filter_by_delivery)
            }

        // With no filter or no sort type the header shows the POPULARITY_DESC description.
        val sort = baseGoodsListViewModel.goodsFilter?.goodsSortType?.descriptionResourceId ?: GoodsSortType.POPULARITY_DESC.descriptionResourceId
        return app.getString(sort).let { sortTitle ->
            var state: GoodsFiltersItem.State? = null
            val type = if (express) GoodsFiltersItem.Type.EXPRESS_GOODS_LIST else GoodsFiltersItem.Type.NEW
            val data = baseGoodsListViewModel
            data.goodsFilter?.let { goodsFilter ->
                val id = "FILTERS_ID"
                val colorRes =
                    if (express) ru.melvilor.dmbonus.zoo.R.color.express_header_yellow else ru.melvilor.dmbonus.zoo.R.color.colorWhite
                val hasShopsFilter = goodsFilter.hasShopsFilter()
                val hasGoodsFilter = goodsFilter.hasGoodsFilter()
                val hasPriorityStores = goodsFilter.hasPriorityStores()
                val shopsSize = goodsFilter.shopsSize
                val goodsSize = goodsFilter.goodsSizeByCategory
                // Always the negation of hasShopsFilter, passed as a separate constructor
                // argument.
                val noShopsFilter = !goodsFilter.hasShopsFilter()

                // Constructor arguments are positional, so their order must match
                // GoodsFiltersItem.State's parameter list.
                state = GoodsFiltersItem.State(
                    id,
                    goodsSize,
                    shopsSize,
                    colorRes,
                    type,
                    hasShopsFilter,
                    hasPriorityStores,
                    deliveryTitle,
                    hasGoodsFilter,
                    noShopsFilter,
                    sortTitle,
                    false,
                    ::gotoGoodsFilter,
                    {
                        // The delivery click logs the onboarding click before opening the delivery
                        // filter, as onDeliveryFiltersOnboardingClick does.
                        if (express) nav.openExpressInfo()
                        else {
                            analytics.logDeliveryFilterOnboardingClick()
                            gotoDeliveryFilter()
                        }
                    },
                    ::gotoSortSelection,
                    ::gotoShopsFilter
                )
            }
            state
        }
    }

    private fun gotoAddAddress(addressesCount: Int) {
        // The filter page id passed here is the key that startObservers subscribes filterObserver
        // to.
        nav.openEditAddress(EditAddressState.New.Filters(addressesCount, GoodsFilterPage.getIdFor(baseGoodsListViewModel)))
    }
    private fun gotoAddPos() {
        nav.openPosList(true, GoodsFilterPage.getIdFor(baseGoodsListViewModel), startPoint)
    }
    private fun gotoAddShop() {
        nav.openPickupList(true, GoodsFilterPage.getIdFor(baseGoodsListViewModel), startPoint)
    }


    /**
     * With no filterResult it opens a fresh delivery filter; with a result it reopens the screen
     * carrying that add, remove or cancel outcome.
     */
    private fun gotoDeliveryFilter(filterResult: GoodsFilterResult? = null) {
            // The lambda dereferences goodsFilter directly, so letAll hands it non-null values;
            // deliveryFilters is read separately and may be null.
            letAll(
                baseGoodsListViewModel.goodsList,
                baseGoodsListViewModel.goodsListInitial,
                baseGoodsListViewModel.goodsFilter
            ) { goodsList, goodsListInitial, goodsFilter ->
                nav.openDeliveryFilter(
                    GoodsFilterPage.getIdFor(baseGoodsListViewModel),
                    goodsList,
                    goodsListInitial,
                    baseGoodsListViewModel.deliveryFilters,
                    goodsFilter.deepCopy(),
                    filterResult
                )
            }
    }
    private fun gotoEditAddress(address: UserAddressModel) {

        nav.openEditAddress(EditAddressState.Edit.Filters(address, GoodsFilterPage.getIdFor(baseGoodsListViewModel)))
    }

    private fun gotoEditPos(pos: Store) {
        // Editing a POS and editing a shop open the same shop info screen with identical favourite
        // binding arguments.
        nav.openShopInfo(StoreInfoData(pos, true), FavoriteBinding(true, filterPageId = GoodsFilterPage.getIdFor(baseGoodsListViewModel), startPoint = startPoint))
    }

    private fun gotoEditShop(shop: Store) {
        nav.openShopInfo(StoreInfoData(shop, true), FavoriteBinding(true,  filterPageId = GoodsFilterPage.getIdFor(baseGoodsListViewModel), startPoint = startPoint))
    }

    private fun gotoGoodsFilter() {
        val goodsList = baseGoodsListViewModel.goodsList
        val goodsListInitial = baseGoodsListViewModel.goodsListInitial
        val goodsFilter = baseGoodsListViewModel.goodsFilter
        val goodsFilterInitial = baseGoodsListViewModel.goodsFilterInitial
        // Opens the filter screen only when all list and filter data is loaded
        if (goodsList != null && goodsListInitial != null && goodsFilter != null && goodsFilterInitial != null) {
            // The screen gets deepCopy() results, not the view model's own filter instances.
            nav.openGoodsFilter(GoodsFilterPage.getIdFor(baseGoodsListViewModel), goodsList, goodsListInitial, goodsFilter.deepCopy(), goodsFilterInitial.deepCopy())
        }
    }

    private fun gotoShopsFilter() {
        letAll(baseGoodsListViewModel.goodsList, baseGoodsListViewModel.goodsListInitial, baseGoodsListViewModel.goodsFilter) { goodsList, goodsListInitial, goodsFilter ->
            analytics.sendEvent(Analytics.FilterType.AVAILABILITY_IN_SHOPS, Analytics.AnalyticsScreen.GOOD_LIST)
            nav.openShopsFilter(GoodsFilterPage.getIdFor(baseGoodsListViewModel), goodsList, goodsListInitial, goodsFilter.deepCopy())
        }
    }

    private fun gotoSortSelection() {
        // Sort selection also needs deliveryFilters in the letAll call, and the category's default
        // sort is passed when a category is set.
        letAll(baseGoodsListViewModel.goodsList, baseGoodsListViewModel.goodsFilter, baseGoodsListViewModel.deliveryFilters) { _, filter, deliveryFilters ->
            nav.openSortSelection(SortSelection.getIdFor(baseGoodsListViewModel), filter.deepCopy(), deliveryFilters, baseGoodsListViewModel.category?.defaultSort)
        }
    }

    private fun sendAddDeliveryInFavoriteAnalyticsEvent(addResult: GoodsFilterResult.AddResult) {
        val source = Analytics.AnalyticsEventType.GOOD_LIST
        // Shop and Pos additions both go to the POS analytics event; other AddResult kinds log
        // nothing.
        if (addResult is GoodsFilterResult.AddResult.Shop || addResult is GoodsFilterResult.AddResult.Pos) {
            analytics.trackAddDeliveryInFavoritePos(source)
        } else if(addResult is GoodsFilterResult.AddResult.Address) {
            analytics.trackAddDeliveryInFavoriteAddress(source)
        }
    }

    private fun sendClickResetButtonFromFiltersAnalyticsEvent() {
        val chosenFilters = getChosenFiltersString()
        // A missing listingName is logged as an empty string.
        analytics.trackResetFilters(chosenFilters, baseGoodsListViewModel.listingName ?: "")
    }

    private fun sendClickShowGoodsButtonFromFiltersAnalyticsEvent(numberOfGoods: Int) {
        val chosenFilters = getChosenFiltersString()
        analytics.trackShowGoods(chosenFilters, numberOfGoods, baseGoodsListViewModel.listingName ?: "")
    }

    private fun sendClickSortingTypeFromSortingScreenAnalyticsEvent() {
        // Logs the sort type name, or an empty string when goodsSortType is null.
        letFirstNullable(baseGoodsListViewModel.goodsList?.meta, baseGoodsListViewModel.goodsFilter) { _, goodsFilter ->
            analytics.trackSortingType(goodsFilter.goodsSortType?.name ?: "", baseGoodsListViewModel.listingName ?: "")
        }
    }

    private fun sendRemoveDeliveryInFavoriteAnalyticsEvent(removeResult: GoodsFilterResult.RemoveResult) {
        // Same mapping as for additions, but these removal events take no source argument.
        if (removeResult is GoodsFilterResult.RemoveResult.Shop || removeResult is GoodsFilterResult.RemoveResult.Pos) {
            analytics.trackRemoveDeliveryInFavoritePos()
        } else if(removeResult is GoodsFilterResult.RemoveResult.Address) {
            analytics.trackRemoveDeliveryInFavoriteAddress()
        }
    }


    /**
     * handleFilterViewState runs after goodsFilter is assigned so the header's sort title reflects
     * the new choice; paging is reset before loadInitial, as in the Filter branch.
     */
    private fun onSortResult(filter: GoodsFilter) {
        baseGoodsListViewModel.goodsFilter = filter
        baseGoodsListViewModel.handleTopData()
        handleFilterViewState()
        baseGoodsListViewModel.curPage = 0
        baseGoodsListViewModel.loadInitial()
        sendClickSortingTypeFromSortingScreenAnalyticsEvent()
    }

    /**
     * Adds the header only when a state exists, so the list lacks a filter header until
     * goodsFilter is set.
     */
    fun addGoodsFilterState(items: MutableList<FilterItem2>) {
        getGoodsFilterState()?.also { items.add(it) }
    }

    fun handleFilterViewState() {
        getGoodsFilterState()?.also { goodsFilterViewState.value = it }
    }

    /**
     * Keys are computed from baseGoodsListViewModel at call time, so it must be assigned before
     * this runs.
     */
    fun startObservers() {
        exchanger.subscribe(GoodsFilterPage.getIdFor(baseGoodsListViewModel), filterObserver)
        exchanger.subscribe(SortSelection.getIdFor(baseGoodsListViewModel), sortObserver)
        exchanger.subscribe(DELIVERY_FILTERS_ONBOARDING_CLICK_KEY, deliveryFiltersOnboardingObserver)
    }

    /**
     * Unsubscribes with the same three keys that startObservers used.
     */
    fun stopObservers() {
        exchanger.unsubscribe(GoodsFilterPage.getIdFor(baseGoodsListViewModel))
        exchanger.unsubscribe(SortSelection.getIdFor(baseGoodsListViewModel))
        exchanger.unsubscribe(DELIVERY_FILTERS_ONBOARDING_CLICK_KEY)
    }

}
