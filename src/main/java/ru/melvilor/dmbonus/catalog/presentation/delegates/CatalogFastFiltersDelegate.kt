/*
 * Builds the fast-filter strip that sits above a catalog goods list and handles the taps made on
 * it. The strip is one container state holding a control row or filter button, one tag per
 * selected or configured quick filter, an optional delivery row and an optional receiving segment,
 * and setItems appends it to the list items. Every value is read from the attached catalogScreen,
 * so it must be set first; while it is null most methods return early or do nothing. A tag tap
 * either opens a filter screen through a navigator or changes the screen's GoodsFilter in place.
 * In the second case the filter goes back through applyFastFilterResult, which stores it, syncs
 * the shops repository, tracks analytics and refreshes the goods. Results from other screens
 * arrive on DataMediator keys that subscribeListeners registers and that unsubscribeListeners or
 * detach removes.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import android.app.Activity
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpRect
import androidx.lifecycle.MutableLiveData

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.analytics2api.reporters.catalog.CatalogTracker
import ru.melvilor.dmbonus.analytics2api.reporters.catalog.trackable.ApplyFilterTrackable
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.catalog.api.CatalogListView
import ru.melvilor.dmbonus.catalog.api.CatalogScreenView
import ru.melvilor.dmbonus.catalog.api.nav.CatalogNavigator
import ru.melvilor.dmbonus.catalog.domain.loaders.DeliveryFiltersLoader
import ru.melvilor.dmbonus.catalog.model.filters.FiltersClickData
import ru.melvilor.dmbonus.catalog.presentation.deepdiscount.FloatUtils
import ru.melvilor.dmbonus.catalog.presentation.mapper.filterMapper.FilterMapper
import ru.melvilor.dmbonus.catalog.ui.categoryitem.CategoryGoodsExpanderItem
import ru.melvilor.dmbonus.cabinet.api.CabinetNavigator
import ru.melvilor.dmbonus.delegates.experiments.CategorySortViewModel
import ru.melvilor.dmbonus.domain.filter.DeliveryFiltersInteractor
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyIdWithType
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterValueWithUniqueId
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterWithUniqueId
import ru.melvilor.dmbonus.domain.location.LocationRepository
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressInteractor
import ru.melvilor.dmbonus.domain.shops.ShopsRepository
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel
import ru.melvilor.dmbonus.domain.usersapi.requiredaddress.getReceivingControlTitle
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.ext.applyIoToMainSingle
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.StartPoint
import ru.melvilor.dmbonus.model.goods.filter.FilterType
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilterResult
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.product.core.nav.ProductNavigator
import ru.melvilor.dmbonus.requiredaddress.api.RequiredAddressApi2
import ru.melvilor.dmbonus.requiredaddress.common.api.RequiredAddressCommonApi
import ru.melvilor.dmbonus.requiredaddress.presentation.mapper.ReceivingControlKindMapper
import ru.melvilor.dmbonus.reviews.presentation.myquestions.questions.intToBoolean
import ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataKey
import ru.melvilor.dmbonus.shops.api.nav.ShopsNavigator
import ru.melvilor.dmbonus.filters2.core.nav.FilterNavigator
import ru.melvilor.dmbonus.ui.decoration.HorizontalGridListDecoration
import ru.melvilor.dmbonus.ui.filtercategorysort.FilterCategorySortItem
import ru.melvilor.dmbonus.ui.filterssecondfastfiltersdelivery.FilterSecondDeliveryItem
import ru.melvilor.dmbonus.ui.filterssecondfastfilterscontainer.FiltersFastContainerItem
import ru.melvilor.dmbonus.ui.filterssecondfastfilterscontrol.FilterSecondControlItem
import ru.melvilor.dmbonus.ui.receivingsegment.ReceivingSegmentControlItem
import ru.melvilor.dmbonus.ui.receivingsegment.ReceivingSegmentMapper
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItem
import ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItemV2
import ru.melvilor.dmbonus.uikit.tag.TagItem
import ru.melvilor.dmbonus.uikit.tag.TagItemHeightObserversManager
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.isZooBuild
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.withNonNull2
import ru.melvilor.dmbonus.utils.withNonNull5
import ru.melvilor.dmbonus.zoo.R as ZooR

/**
 * Implements CatalogListView, so the list can ask it to append the fast-filter container
 * (setItems) or to reset the selection (clearItems). Members marked internal can be reached from
 * anywhere in the same module.
 */
class CatalogFastFiltersDelegate(
    private val dmPreferences: AppPreferences,
    private val shopsRepository: ShopsRepository,
    internal val filtersNavigator: FilterNavigator,
    internal val catalogNavigator: CatalogNavigator,
    internal val productNavigator: ProductNavigator,
    internal val shopsNavigator: ShopsNavigator,
    private val requiredAddressNavigator: RequiredAddressApi2,
    internal val cabinetNavigator: CabinetNavigator,
    private val requiredAddressCommonNavigator: RequiredAddressCommonApi,
    feature: FeatureFlagManager,
    internal val catalogAnalytics: CatalogTracker,
    internal val exchanger: DataMediator,
    private val locationRepository: LocationRepository,
    private val resManager: ResourceProvider,
    private val deliveryFiltersInteractor: DeliveryFiltersInteractor,
    private val filtersMapper: FilterMapper,
    internal val requiredAddressInteractor: RequiredAddressInteractor,
    private val buildConfigProvider: BuildConfigProvider,
    private val loadGoodsListDeliveryFiltersInteractor: DeliveryFiltersLoader,
    private val userExperimentDelegate: CategorySortViewModel,
    private val receivingControlMapper: ReceivingControlKindMapper
) : CatalogListView {

    /**
     * Each flag is kept as a Lazy and read through .value where it is used.
     * isFilter2DeliveryEnabled() reads requiredAddressThirdStageFlag, not this flag. This flag is
     * read directly only as the delivery-segment default in setItems and inside the
     * optionalDelivery condition.
     */
    private val filter2DeliveryFlag: Lazy<Boolean> = feature.lazyBooleanFlag(FeatureFlag.Filter2Delivery)
    private val requiredAddressThirdStageFlag: Lazy<Boolean> = feature.lazyBooleanFlag(FeatureFlag.RequiredAddressThirdStage)
    private val optionalRequiredAddressFlag: Lazy<Boolean> = feature.lazyBooleanFlag(FeatureFlag.OptionalRequiredAddress)
    private val storeFilterGlobalSelectionFlag: Lazy<Boolean> = feature.lazyBooleanFlag(FeatureFlag.StoreFilterGlobalSelection)
    private val newListingFlag: Lazy<Boolean> = feature.lazyBooleanFlag(FeatureFlag.NewListing)
    /**
     * Mirrors showCategoriesInFiltersFlag and chooses between two padding presets: 068/031 when
     * true, 100/090 when false. The lazy block runs on first access, after construction, so it can
     * refer to the property declared on the next line.
     */
    private val rectFlagLazy: Lazy<Boolean> = lazy { showCategoriesInFiltersFlag.value }
    private val showCategoriesInFiltersFlag: Lazy<Boolean> = feature.lazyBooleanFlag(FeatureFlag.IsShowCategoriesIntoFiltersEnabled)
    /**
     * Read in this class only by gotoGoodsFilter, to decide whether the session data key is passed
     * to the filters screen.
     */
    internal val filtersAndCatalog22Flag: Lazy<Boolean> = feature.lazyBooleanFlag(FeatureFlag.FiltersAndCatalog22Feature)

    val filtersFastLiveData = MutableLiveData<FiltersFastContainerItem.State>()

    /**
     * Result of buildDeliverySpeedInfo: the delivery-speed filter definition, the value currently
     * selected in the GoodsFilter, the first listed value (treated as the fastest) and the
     * definition's value whose uniqueId matches the selection. Any of the four may be null.
     */
    data class DeliverySpeedFilterInfo(
        val filterSecond: FilterWithUniqueId?,
        val selectedSingleFilter: FilterKeyIdWithType?,
        val mostFastestFilter: FilterValueWithUniqueId?,
        val selectedFilter: FilterValueWithUniqueId?
    )

    /**
     * Host screen and the source of every filter, goods list and mode flag used here. detach
     * clears it, after which handlers and builders quietly do nothing or return null.
     */
    var catalogScreen: CatalogScreenView? = null

    /**
     * Emptied and refilled on each buildFastFiltersState. It holds "delivery.speed_to" only when
     * the configuration lists delivery_speed_to, and that key is then rendered in the dedicated
     * isSelectedSpecific pass.
     */
    private val deliverySpeedKeys: ArrayList<String> = arrayListOf()
    /**
     * Ordered ids of quick filters to show. It is rebuilt on every build and then pruned of
     * range-selected ids, of delivery speed in some cases and of brands for brand or collection
     * listings.
     */
    private val fastFilterKeys: ArrayList<String> = arrayListOf()

    /**
     * Decides which DataMediator keys subscribeListeners registers. onReceivingControlClick also
     * needs it and does nothing while it is null.
     */
    var startPoint: StartPoint? = null

    var lastPriorityStoreId: String? = null

    /** Флаг об изменении выбранного приоритетного магазина */
    var priorityStoresChanged = false

    /**
     * Shows the delivery filters onboarding only when the screen's context is an Activity; any
     * other context makes the event a no-op.
     */
    private val onboardingClickListener = DataMediator.OnValueFetchListener<Any> {
        (catalogScreen?.getContext() as? Activity)?.let { activity ->
            catalogNavigator.showDeliveryFiltersOnboardingIfNeeded(activity)
        }
    }

    /**
     * A sort result arrives as a Filter and is applied exactly like a fast-filter change.
     */
    private val sortSelectionListener = DataMediator.OnValueFetchListener<GoodsFilterResult.Filter> { value ->
        applyFastFilterResult(value)
    }

    /**
     * Every add-to-cart notification increments the store-filter selection count kept in
     * AppPreferences.
     */
    private val notificationListener = DataMediator.OnValueFetchListener<Boolean> {
        dmPreferences.incrementStoreFilterSelectionCount()
    }

    /**
     * Results posted on the screen's FilterSecondPage key carry a Filter and are applied locally.
     * The FilterSecondPageSecond key below carries a general result that is handed to the screen
     * as is.
     */
    private val filterSecondListener = DataMediator.OnValueFetchListener<GoodsFilterResult.Filter> { value ->
        applyFastFilterResult(value)
    }

    private val filterSecondSecondListener = DataMediator.OnValueFetchListener<GoodsFilterResult> { value ->
        applyFilterResult(value)
    }

    /**
     * After a location is saved elsewhere, the goods selection is cleared and the promo and grid
     * flags are reset through clearFilterSelection.
     */
    private val saveLocationListener = DataMediator.OnValueFetchListener<Any> {
        clearFilterSelection()
    }

    /**
     * Category picks from the new-listing category bottom sheet are passed straight to the screen.
     */
    private val categoriesClickListener = DataMediator.OnValueFetchListener<Category> { category ->
        catalogScreen?.updateCategory(category)
    }

    /**
     * The same instance is passed to every tag and to the control row built here.
     */
    private val tagHeightObserversManager: TagItemHeightObserversManager = TagItemHeightObserversManager()

    /**
     * One ScrollKeeper is reused, so every rebuilt container state carries the same object.
     */
    private val scrollKeeper = ScrollKeeper()

    /**
     * Records each key registered in subscribeListeners, so unsubscribeListeners removes exactly
     * those keys.
     */
    private val subscribedKeys = arrayListOf<String>()

    /**
     * Tap handler for quick-filter tags. RANGE tags open the range screen and every other type
     * opens the value list. The navigator is called only when the screen supplies found goods,
     * both filters and goods, and the tag data carries a filterId.
     */
    private fun goToFilterScreen(state: TagItem.State) {
        val clickData = state.data as? FiltersClickData ?: return
        if (clickData.filterType == FilterType.RANGE) {
            val filterId = clickData.filterId
            withNonNull5(
                catalogScreen?.getFoundGoods(),
                catalogScreen?.getFilter2(),
                catalogScreen?.getSelectedFilter(),
                catalogScreen?.getGoods(),
                filterId
            ) { goodsList, goodsFilter, selectedFilter, goods, id ->
                filtersNavigator.openRangeFilter(id, goodsList, goodsFilter, selectedFilter, goods)
            }
            // Without this return, a range tap would also fall through to the value-list branch
            // below.
            return
        }
        val hasManyValues = clickData.hasManyValues
        val filterId = clickData.filterId
        val filterKeyIdWithType = clickData.filterKeyIdWithType
        // In this branch the navigator gets the nullable filterId captured above, not the lambda's
        // checked copy, which is ignored.
        withNonNull5(
            catalogScreen?.getFoundGoods(),
            catalogScreen?.getFilter2(),
            catalogScreen?.getSelectedFilter(),
            catalogScreen?.getGoods(),
            filterId
        ) { goodsList, goodsFilter, selectedFilter, goods, _ ->
            filtersNavigator.openFilterValues(
                filterId, filterKeyIdWithType, hasManyValues, goodsList, goodsFilter, selectedFilter, goods
            )
        }
    }

    /**
     * Opens the sort screen only when the screen, found goods, filter and delivery filters are all
     * present. The screen.uuid passed here is the same prefix used for the SortSelection key
     * observed in subscribeListeners.
     */
    private fun gotoSortSelection() {
        val goodsList = catalogScreen?.getFoundGoods()
        val filter = catalogScreen?.getFilter2()
        val deliveryFilters = catalogScreen?.getDeliveryFilters()
        val screen = catalogScreen
        if (goodsList != null && filter != null && deliveryFilters != null && screen != null) {
            catalogNavigator.openFiltersSorting(screen.uuid, goodsList, filter, deliveryFilters)
        }
    }

    /**
     * Clear tap on a tag. It edits the screen's filter in place and reapplies it, so the list
     * reloads with that filter removed.
     */
    private fun onFastFilterClearClick(state: TagItem.State) {
        val clickData = state.data as? FiltersClickData ?: return
        val filterId = clickData.filterId
        val filter = catalogScreen?.getFilter2() ?: return
        if (clickData.filterType == FilterType.RANGE) {
            // Range tags built in addFilterTags carry the full range key, for example
            // FiltersClickData("price.price", RANGE), so the exact key match removes that entry.
            // filterKeys returns a new map, so removing from the original while iterating the copy
            // is fine.
            val rangesToRemove = filter.filtersRangesSelected.filterKeys { it == filterId }
            rangesToRemove.keys.forEach { key ->
                filter.filtersRangesSelected.remove(key)
            }
            // showLoadingAfterFastFilterSelect follows the third-stage flag, and
            // applyFastFilterResult passes it on to setGridMode.
            applyFastFilterResult(
                GoodsFilterResult.Filter(filter, showLoadingAfterFastFilterSelect = isFilter2DeliveryEnabled())
            )
            return
        }
        // Removes every selected value under this key in one step, for example all chosen brands
        // when the brands tag is cleared.
        val valuesToRemove = filter.filtersSelected.filter { it.valueKey == filterId }
        filter.filtersSelected.removeAll(valuesToRemove.toSet())
        applyFastFilterResult(
            GoodsFilterResult.Filter(filter, showLoadingAfterFastFilterSelect = isFilter2DeliveryEnabled())
        )
    }

    /**
     * Clear tap on a range shortcut tag. The tag's filterId was cut before the first space of a
     * "valueKey type" key, and every shortcut selection with that id is dropped.
     */
    private fun onShortcutFastFilterClearClick(state: TagItem.State) {
        val clickData = state.data as? FiltersClickData ?: return
        val filter = catalogScreen?.getFilter2() ?: return
        filter.filtersRangesShortcutSelected.removeAll { it.filterId == clickData.filterId }
        applyFastFilterResult(
            GoodsFilterResult.Filter(filter, showLoadingAfterFastFilterSelect = isFilter2DeliveryEnabled())
        )
    }

    /**
     * Resets the whole GoodsFilter through clearFilter, then reapplies it like any other
     * fast-filter change.
     */
    private fun onFilterClearClick() {
        val filter = catalogScreen?.getFilter2() ?: return
        filter.clearFilter()
        applyFastFilterResult(
            GoodsFilterResult.Filter(filter, showLoadingAfterFastFilterSelect = isFilter2DeliveryEnabled())
        )
    }

    /**
     * Ignores the tapped tag's state and opens the full filter screen.
     */
    private fun onFilterTagClick(state: TagItem.State) {
        gotoGoodsFilter()
    }

    private fun gotoCategories() {
        catalogScreen?.showCategoryBottomSheet()
    }

    /**
     * Receiving segment callback. The choice is stored on the filter as isProductsFromAllSelected
     * before the filter is reapplied.
     */
    private fun onSegmentSelected(isAllSelected: Boolean) {
        val filter = catalogScreen?.getFilter2() ?: return
        filter.isProductsFromAllSelected = isAllSelected
        applyFastFilterResult(
            GoodsFilterResult.Filter(filter, showLoadingAfterFastFilterSelect = isFilter2DeliveryEnabled())
        )
    }

    /**
     * Opens the required address flow for the current start point; nothing happens while
     * startPoint is null.
     */
    private fun onReceivingControlClick() {
        startPoint?.let { requiredAddressNavigator.openRequiredAddress(it) }
    }

    /**
     * subscribedKeys is reset at the start without removing anything from the exchanger, so call
     * unsubscribeListeners before subscribing again. Otherwise the earlier keys are no longer
     * recorded and stay registered.
     */
    fun subscribeListeners() {
        subscribedKeys.clear()
        val screen = catalogScreen
        if (screen != null) {
            // The screen-specific keys are prefixed with screen.uuid, the same value handed to the
            // navigators in gotoGoodsFilter and gotoSortSelection.
            val filterSecondKey = screen.uuid + "FilterSecondPage"
            exchanger.observeKey(filterSecondKey, filterSecondListener)
            subscribedKeys.add(filterSecondKey)
            val filterSecondSecondKey = screen.uuid + "FilterSecondPageSecond"
            exchanger.observeKey(filterSecondSecondKey, filterSecondSecondListener)
            subscribedKeys.add(filterSecondSecondKey)
            val sortSelectionKey = screen.uuid + "SortSelection"
            exchanger.observeKey(sortSelectionKey, sortSelectionListener)
            subscribedKeys.add(sortSelectionKey)

            // Catalog lists and the page constructor always switch global delivery selection off
            // and count add-to-cart notifications; search lists do so only when
            // storeFilterGlobalSelectionFlag is on. && binds tighter than ||, so the flag guards
            // only the search case.
            if ((storeFilterGlobalSelectionFlag.value && startPoint == StartPoint.FILTER_SEARCH_GOODS_LIST) ||
                    startPoint == StartPoint.FILTER_CATALOG_GOODS_LIST || startPoint == StartPoint.PAGE_CONSTRUCTOR
            ) {
                // Writes false here; unsubscribeListeners writes true back, but only when
                // storeFilterGlobalSelectionFlag is on.
                exchanger.setValueForKey(false, "SWITCHING_TO_GLOBAL_DELIVERY_FILTER_SELECTION")
                exchanger.observeKey("NOTIFICATION_ABOUT_ADDING_PRODUCT_TO_CART", notificationListener)
                subscribedKeys.add("NOTIFICATION_ABOUT_ADDING_PRODUCT_TO_CART")
            }
        }
        exchanger.observeKey("DELIVERY_FILTERS_ONBOARDING_CLICK_KEY", onboardingClickListener)
        subscribedKeys.add("DELIVERY_FILTERS_ONBOARDING_CLICK_KEY")

        // A GOODS_LIST start point listens on the FAVORITES save-location key, and every other
        // start point, null included, listens on the GOODSLIST key.
        val key = if (startPoint == StartPoint.GOODS_LIST) {
            "PERFORM_ACTIONS_AFTER_SAVE_LOCATION_FAVORITES"
        } else {
            "PERFORM_ACTIONS_AFTER_SAVE_LOCATION_GOODSLIST"
        }

        exchanger.observeKey(key, saveLocationListener)
        subscribedKeys.add(key)

        // The category bottom sheet exists only in the new listing, so its click key is observed
        // only then.
        if (isNewListingEnabled()) {
            exchanger.observeKey("CATEGORIES_CLICK_FOR_FILTER_CATEGORY_BOTTOM_SHEET_KEY", categoriesClickListener)
            subscribedKeys.add("CATEGORIES_CLICK_FOR_FILTER_CATEGORY_BOTTOM_SHEET_KEY")
        }
    }

    /**
     * Removes every key recorded by subscribeListeners and empties the record. It does not use
     * catalogScreen, so it still works after detach has cleared the screen.
     */
    fun unsubscribeListeners() {
        subscribedKeys.forEach(exchanger::removeKey)
        subscribedKeys.clear()
        if (storeFilterGlobalSelectionFlag.value) {
            exchanger.setValueForKey(true, "SWITCHING_TO_GLOBAL_DELIVERY_FILTER_SELECTION")
        }
    }

    /**
     * With the third-stage flag off, an empty DeliveryFiltersModel is saved first and
     * clearFilterSelection runs once that call finishes, whether it succeeds or fails. The empty
     * subscribe handlers swallow the result and any error.
     */
    override fun clearItems() {
        if (!isFilter2DeliveryEnabled()) {
            applyIoToMainSingle(deliveryFiltersInteractor.editDeliveryFilters(DeliveryFiltersModel.EMPTY))
                .doOnError { clearFilterSelection() }
                .doOnSuccess { clearFilterSelection() }
                .subscribe({ }, { })
            return
        }
        // With the third-stage flag on there is nothing to save, so the selection is cleared right
        // away.
        clearFilterSelection()
    }

    /**
     * Appends at most one container state to the end of items, and none when no screen or filter
     * is attached. The delivery-segment default comes from the Filter2Delivery flag and no-promo
     * mode is always off here.
     */
    override fun setItems(items: MutableList<RecyclerItem>, isFastFiltersChanged: Boolean) {
        val filtersFastState = buildFastFiltersState(
            isFastFiltersChanged = isFastFiltersChanged,
            isDeliverySegmentSelected = filter2DeliveryFlag.value,
            noPromoVisible = false
        )

        filtersFastState?.let {
            val last = items.lastOrNull()
            // isSelectionMode is kept only in the new listing or when the list ends with a
            // CategoryGoodsExpanderItem. Otherwise it is forced to false, for example in the old
            // listing when the last item is an ordinary product row.
            val stateWithCorrectAnimationFlag = if (isNewListingEnabled() || last is CategoryGoodsExpanderItem.State) {
                it
            } else {
                it.copy(isSelectionMode = false)
            }
            items.add(stateWithCorrectAnimationFlag)
        }
    }

    /**
     * Appends at most one TagItem for the key. The form is chosen by key shape and filter type, in
     * this order: delivery speed, range shortcut key, SINGLE, TOGGLE, any other type with values,
     * then a filter with a single value and no values list. A key found in none of these adds
     * nothing.
     */
    fun addFilterTags(
        selectedFastFilterKey: String,
        filter: GoodsFilter,
        items: ArrayList<RecyclerItem>,
        isSelectedSpecific: Boolean
    ) {
        // Delivery speed, traced with values [A, B, C] where A counts as fastest. With B selected,
        // the specific pass shows A and the normal pass shows B. With A selected, the specific
        // pass shows nothing and the normal pass shows A. With nothing selected, the specific pass
        // shows A and the normal pass shows nothing, because listOf(null) is removed by
        // filterNotNull.
        if (selectedFastFilterKey == "delivery.speed_to") {
            val filtersInfo = buildDeliverySpeedInfo(selectedFastFilterKey, filter)
            val deliverySpeedSelectedTag = filtersInfo.selectedFilter
            val mostFastestTag = filtersInfo.mostFastestFilter
            val tags = when {
                isSelectedSpecific -> if (deliverySpeedSelectedTag != null) {
                    if (deliverySpeedSelectedTag != mostFastestTag) listOf(mostFastestTag) else emptyList()
                } else {
                    listOf(mostFastestTag)
                }
                mostFastestTag != deliverySpeedSelectedTag -> listOf(deliverySpeedSelectedTag)
                else -> listOf(mostFastestTag)
            }.filterNotNull()

            // EXPRESS, INSTORE and 2_HOURS get ship icons only in the old listing. isSelected
            // compares uniqueIds, so the fastest tag added in the specific pass is shown
            // unselected while another speed is chosen.
            items.addAll(tags.map { filterValue ->
                val isSpecialFilter = filterValue.id == "EXPRESS" || filterValue.id == "INSTORE" ||
                        filterValue.id == "2_HOURS"
                TagItem.State(
                    selectedFastFilterKey,
                    TextValueState(text = filterValue.title, maxLines = getTagMaxLines()),
                    leadingIcon = if (isSpecialFilter && !isNewListingEnabled()) {
                        ImageValue.Res(R.drawable.ic_ship_superexpress)
                    } else {
                        null
                    },
                    trailingIcon = if (isSpecialFilter && !isNewListingEnabled()) {
                        ImageValue.Res(R.drawable.ic_ship_superexpress_inverted)
                    } else {
                        null
                    },
                    fill = TagItem.Fill.ADDITIONAL,
                    size = TagItem.Size.Small,
                    isSelected = filtersInfo.selectedSingleFilter?.uniqueId ==
                            filterValue.filterKeyIdWithType.uniqueId,
                    expandable = hasAvailableValues(filtersInfo.filterSecond),
                    backgroundWidth = ViewDimension.WrapContent,
                    data = FiltersClickData(
                        selectedFastFilterKey,
                        FilterType.SINGLE,
                        hasManyValues(filtersInfo.filterSecond),
                        filterValue.filterKeyIdWithType
                    ),
                    onClick = this::goToFilterScreen,
                    isNewListing = isNewListingEnabled(),
                    clearClick = this::onFastFilterClearClick,
                    heightObserversManager = tagHeightObserversManager
                )
            })
            return
        }

        // Keys containing the RANGE type value come from buildFastFiltersState as valueKey + " " +
        // type. A tag is added only when a shortcut with that filterId exists and its "filterTitle
        // title" text is not blank; otherwise nothing is added and no other branch is tried.
        if (selectedFastFilterKey.contains(FilterType.RANGE.value)) {
            val filterId = selectedFastFilterKey.substringBefore(" ")
            val shortcutTitle = catalogScreen?.getFilter2()?.filtersRangesShortcutSelected
                ?.find { it.filterId == filterId }
                ?.let { "${it.filterTitle} ${it.title}" }
            if (shortcutTitle != null && !shortcutTitle.isBlank()) {
                items.add(
                    TagItem.State(
                        selectedFastFilterKey,
                        TextValueState(text = shortcutTitle, maxLines = getTagMaxLines()),
                        fill = TagItem.Fill.ADDITIONAL,
                        size = TagItem.Size.Small,
                        isSelected = true,
                        backgroundWidth = ViewDimension.WrapContent,
                        data = FiltersClickData(selectedFastFilterKey.substringBefore(" "), FilterType.RANGE),
                        onClick = this::goToFilterScreen,
                        isNewListing = isNewListingEnabled(),
                        clearClick = this::onShortcutFastFilterClearClick,
                        heightObserversManager = tagHeightObserversManager
                    )
                )
                return
            }
            return
        }

        // Other keys are looked up by id in the found goods' filter metadata. A filter with a
        // non-empty values list gets one typed tag and the method returns.
        val fastFilter = findFilterById(selectedFastFilterKey)
        val values = fastFilter?.values
        if (fastFilter != null && values != null && !values.isEmpty()) {
            val filterType = fastFilter.type
            if (filterType == FilterType.SINGLE.value) {
                val selectedValue = filter.getFilterSingleSelected(selectedFastFilterKey)
                // Title rules: with no selection, the filter title; for the mindiscounts value
                // key, the formatted discount pattern with the value id; otherwise the title and
                // value id joined by a space, for example a title T and value 4 give "T 4".
                val title = when {
                    selectedValue == null -> fastFilter.title
                    selectedValue.valueKey == "mindiscounts" ->
                        resManager.getFormattedString(ZooR.string.filter_mindiscount_pattern, selectedValue.valueId)
                    else -> "${fastFilter.title} ${selectedValue.valueId}"
                }
                items.add(
                    TagItem.State(
                        selectedFastFilterKey,
                        TextValueState(text = title, maxLines = getTagMaxLines()),
                        fill = TagItem.Fill.ADDITIONAL,
                        size = TagItem.Size.Small,
                        isSelected = selectedValue != null,
                        expandable = hasAvailableValues(fastFilter),
                        backgroundWidth = ViewDimension.WrapContent,
                        data = FiltersClickData(selectedFastFilterKey, FilterType.SINGLE, hasManyValues(fastFilter)),
                        onClick = this::goToFilterScreen,
                        isNewListing = isNewListingEnabled(),
                        clearClick = this::onFastFilterClearClick,
                        heightObserversManager = tagHeightObserversManager
                    )
                )
                return
            }
            // A toggle tag carries the key and type of the filter's first value, and its title
            // never shows the selection.
            if (filterType == FilterType.TOGGLE.value) {
                val selectedValue = filter.getFilterSingleSelected(selectedFastFilterKey)
                items.add(
                    TagItem.State(
                        selectedFastFilterKey,
                        TextValueState(text = fastFilter.title, maxLines = getTagMaxLines()),
                        fill = TagItem.Fill.ADDITIONAL,
                        size = TagItem.Size.Small,
                        isSelected = selectedValue != null,
                        expandable = hasAvailableValues(fastFilter),
                        data = FiltersClickData(
                            selectedFastFilterKey,
                            FilterType.TOGGLE,
                            filterKeyIdWithType = fastFilter.values?.firstOrNull()?.filterKeyIdWithType
                        ),
                        onClick = this::goToFilterScreen,
                        isNewListing = isNewListingEnabled(),
                        clearClick = this::onFastFilterClearClick,
                        heightObserversManager = tagHeightObserversManager
                    )
                )
                return
            }
            // Every other type, MULTIPLE included, shows the filter title, or the literal NONAME
            // when it is null. The selected count is shown as a counter only in the old listing
            // and only when it is above zero. Type strings that FilterType.fromValue does not know
            // fall back to MULTIPLE.
            val selectedCount = filter.getFilterSelectedCount(selectedFastFilterKey)
            items.add(
                TagItem.State(
                    selectedFastFilterKey,
                    TextValueState(text = fastFilter.title ?: "NONAME", maxLines = getTagMaxLines()),
                    counter = if (!isNewListingEnabled() && selectedCount > 0) selectedCount else null,
                    fill = TagItem.Fill.ADDITIONAL,
                    size = TagItem.Size.Small,
                    isSelected = selectedCount > 0,
                    expandable = hasAvailableValues(fastFilter),
                    backgroundWidth = ViewDimension.WrapContent,
                    data = FiltersClickData(
                        selectedFastFilterKey,
                        FilterType.fromValue(fastFilter.type) ?: FilterType.MULTIPLE,
                        hasManyValues(fastFilter)
                    ),
                    onClick = this::goToFilterScreen,
                    isNewListing = isNewListingEnabled(),
                    clearClick = this::onFastFilterClearClick,
                    heightObserversManager = tagHeightObserversManager
                )
            )
            return
        }

        // A filter with a single value and no values list is drawn as a range tag keyed by the
        // doubled id, for example "price" becomes "price.price", which matches the keys stored in
        // filtersRangesSelected.
        if (fastFilter?.value != null) {
            val rangeKey = "$selectedFastFilterKey.$selectedFastFilterKey"
            val selectedValue = filter.filtersRangesSelected[rangeKey]
            val minPriceStr = formatRangeValue(selectedValue?.first)
            val maxPriceStr = formatRangeValue(selectedValue?.second)
            // Only the price filter shows its selected bounds. For example, a selected range of
            // 100.0 to 250.5 gives "100" and "250,50" in the price pattern; any other range shows
            // its plain title.
            val title = if (fastFilter.id == "price" && selectedValue != null) {
                resManager.getFormattedString(ZooR.string.filter_price_pattern, minPriceStr, maxPriceStr)
            } else {
                fastFilter.title
            }
            items.add(
                TagItem.State(
                    rangeKey,
                    TextValueState(text = title, maxLines = getTagMaxLines()),
                    fill = TagItem.Fill.ADDITIONAL,
                    size = TagItem.Size.Small,
                    isSelected = selectedValue != null,
                    backgroundWidth = ViewDimension.WrapContent,
                    data = FiltersClickData(rangeKey, FilterType.RANGE),
                    onClick = this::goToFilterScreen,
                    isNewListing = isNewListingEnabled(),
                    clearClick = this::onFastFilterClearClick,
                    heightObserversManager = tagHeightObserversManager
                )
            )
        }
    }

    /**
     * Clears the goods selection on the current filter and resets promo visibility and grid mode.
     * It does not reload goods itself.
     */
    fun clearFilterSelection() {
        catalogScreen?.getFilter2()?.clearGoods()
        catalogScreen?.setPromoVisible(true)
        catalogScreen?.setGridMode(isFilter2DeliveryEnabled())
    }

    /**
     * The "fastest" value is simply the first value in the definition's order. The selected value
     * is matched by uniqueId, so a selection missing from the definition gives a null
     * selectedFilter even though selectedSingleFilter is set.
     */
    fun buildDeliverySpeedInfo(filterKey: String, goodsFilter: GoodsFilter): DeliverySpeedFilterInfo {
        val filterSecond = findFilterById(filterKey)
        val selectedSingleFilter = goodsFilter.getFilterSingleSelected(filterKey)
        val mostFastestFilter = filterSecond?.values?.firstOrNull()
        val selectedFilter =
            filterSecond?.values?.find { selectedSingleFilter?.uniqueId == it.filterKeyIdWithType.uniqueId }

        return DeliverySpeedFilterInfo(filterSecond, selectedSingleFilter, mostFastestFilter, selectedFilter)
    }

    /**
     * Returns the first filter in the found goods' metadata whose id equals the key. It returns
     * null when the screen, goods, metadata or a match is missing.
     */
    fun findFilterById(key: String): FilterWithUniqueId? {
        return catalogScreen?.getFoundGoods()?.meta?.filter?.filters?.find { filterWithUniqueId ->
            filterWithUniqueId?.id == key
        }
    }

    /**
     * Tags use one line of text in the new listing and two lines in the old one.
     */
    fun getTagMaxLines(): Int {
        if (isNewListingEnabled()) {
            return 1
        }
        return 2
    }

    /**
     * Builds the delivery row. The title comes from the selected delivery filters, or is a bold
     * hint when none are selected. The pin icon follows the selection kind and the arrow appears
     * only with global store selection. It returns null when the screen has no filter.
     */
    fun createDeliveryFilterState(
        receivingControlState: ReceivingControlItemV2.State?
    ): FilterSecondDeliveryItem.State? {
        val deliveryTitle: SpannableStringBuilder? = if (catalogScreen?.getDeliveryFilters()?.isSelected() == true) {
            catalogScreen?.getDeliveryFilters()?.getSelectedTitleForFilters(resManager)?.second
        } else {
            val hint = resManager.getString2(ZooR.string.filter_delivery_hint)
            val hintSpannable = SpannableString(hint)
            // The span covers the whole hint. SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended at
            // either end from becoming bold.
            hintSpannable.setSpan(StyleSpan(Typeface.BOLD), 0, hint.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            SpannableStringBuilder().append(hintSpannable)
        }

        val deliveryFilterPinDrawableRes = if (catalogScreen?.getDeliveryFilters()?.isSelected() == true) {
            // SHOP maps to the in-store icon, COURIER_ADDRESS to delivery and POS to pickup. Any
            // other or null selection uses the undefined icon, as does the case with no selected
            // delivery filters.
            when (catalogScreen?.getDeliveryFilters()?.getSelectedTitleForFilters(resManager)?.first) {
                DeliveryFiltersModel.Selection.SHOP -> R.drawable.ic_ship_instore
                DeliveryFiltersModel.Selection.COURIER_ADDRESS -> R.drawable.ic_ship_delivery
                DeliveryFiltersModel.Selection.POS -> R.drawable.ic_ship_pickup
                else -> R.drawable.ic_ship_undefined
            }
        } else {
            R.drawable.ic_ship_undefined
        }

        val deliveryFilterArrowDrawableRes = if (storeFilterGlobalSelectionFlag.value) {
            R.drawable.ic_24_arrow_short_right
        } else {
            null
        }

        val filter = catalogScreen?.getFilter2() ?: return null
        // Arguments are positional. The clear callback runs clearItems, so clearing the delivery
        // row follows the same flag-dependent path as a list reset.
        return FilterSecondDeliveryItem.State(
            "DELIVERY_ID",
            filter.hasPriorityStores(),
            SpannableString.valueOf(deliveryTitle),
            catalogScreen?.isSelectionMode() == true,
            deliveryFilterPinDrawableRes,
            deliveryFilterArrowDrawableRes,
            receivingControlState,
            catalogScreen?.isSearchActive() == true,
            { clearItems() },
            isNewListingEnabled(),
            if (rectFlagLazy.value) DpRectPresets.presetRect068 else DpRectPresets.presetRect100
        )
    }

    /**
     * Builds the whole container, or returns null when no filter is attached. Item order is the
     * control row or filter button, then tags for selected filters (most recent first), then the
     * delivery-speed specific tag, then unselected quick filters that have values, then those
     * without. Along the way it rebuilds fastFilterKeys and deliverySpeedKeys.
     */
    fun buildFastFiltersState(
        isFastFiltersChanged: Boolean,
        isDeliverySegmentSelected: Boolean,
        noPromoVisible: Boolean
    ): FiltersFastContainerItem.State? {
        // The same background color resource goes to the control row and the container state.
        val deliveryFilterSelectedBgColorRes: Int = ZooR.color.base_light4

        val items = ArrayList<RecyclerItem>()
        val filter = catalogScreen?.getFilter2() ?: return null

        // The old listing gets one control row with sort and filter indicators, whose label
        // depends on the categories-in-filters flag. The new listing gets a single filters tag
        // whose icon shows whether a goods filter is set.
        if (!isNewListingEnabled()) {
            items.add(
                FilterSecondControlItem.State(
                    "FilterSecondControlItem",
                    deliveryFilterSelectedBgColorRes,
                    true,
                    filter.hasSort(),
                    this::gotoSortSelection,
                    true,
                    filter.hasGoodsFilter(),
                    this::gotoGoodsFilter,
                    this::onFilterClearClick,
                    categoryNameRes = if (showCategoriesInFiltersFlag.value) {
                        ZooR.string.filters_and_categories
                    } else {
                        ZooR.string.filters
                    },
                    heightObserversManager = tagHeightObserversManager
                )
            )
        } else {
            val hasGoodsFilter = catalogScreen?.getFilter2()?.hasGoodsFilter()
            items.add(
                TagItem.State(
                    "newListingFilterButton",
                    TextValueState(text = resManager.getString2(ZooR.string.filters), maxLines = 1),
                    null,
                    if (hasGoodsFilter == true) {
                        ImageValue.Res(R.drawable.ic_other_filter_selected_pseudo24)
                    } else {
                        ImageValue.Res(R.drawable.ic_other_filter_unselected_pseudo24)
                    },
                    null,
                    false,
                    TagItem.Fill.ADDITIONAL,
                    TagItem.Size.Small,
                    false,
                    backgroundWidth = ViewDimension.WrapContent,
                    onClick = this::onFilterTagClick,
                    heightObserversManager = tagHeightObserversManager
                )
            )
        }

        fastFilterKeys.clear()
        deliverySpeedKeys.clear()
        // When the fast filters changed and the third-stage flag is off, the default keys brands,
        // price and stores are used, in that order, keeping only those present in the metadata.
        if (isFastFiltersChanged && !isFilter2DeliveryEnabled()) {
            DEFAULT_FILTER_KEYS.forEach { id ->
                findFilterById(id)?.let { fastFilter -> fastFilterKeys.add(fastFilter.id) }
            }
        } else {
            val configuration = catalogScreen?.getFoundGoods()?.meta?.filter?.configuration
            // Набор быстрых фильтров может зависеть от варианта эксперимента
            val experimentFastFilters = configuration?.fastFiltersExperiments?.experimentName?.let { experimentName ->
                userExperimentDelegate.experimentManager.getValueFromFeature(experimentName)?.let { variant ->
                    when (intToBoolean(variant.toInt())) {
                        true -> configuration.fastFiltersExperiments?.blocksFirst
                        false -> configuration.fastFiltersExperiments?.blocksSecond
                        null -> configuration.fastFilters
                    }
                }
            }
            // Also falls back to the plain list when the chosen experiment block is null.
            val fastFilters = experimentFastFilters ?: configuration?.fastFilters

            // delivery_speed_to is renamed to delivery.speed_to and moved to the front. For
            // example, [brands, delivery_speed_to, price] becomes [delivery.speed_to, brands,
            // price].
            fastFilters?.forEach { fastFilter ->
                if (fastFilter == "delivery_speed_to") {
                    deliverySpeedKeys.add("delivery.speed_to")
                    fastFilterKeys.add(0, "delivery.speed_to")
                } else {
                    fastFilterKeys.add(fastFilter)
                }
            }
        }

        // selectedFastFilters holds the value keys of range selections.
        // selectedFastFiltersWithPriority holds, in insertion order, the keys that get tags:
        // "valueKey type" for ranges and the plain valueKey for other types.
        val selectedFastFilters = HashSet<String>()
        val selectedFastFiltersWithPriority = LinkedHashSet<String>()
        // Walking the selections newest first puts the most recently chosen filter's tag first.
        // Each key appears once because the set ignores repeats.
        filter.filtersSelected
            .toList()
            .reversed()
            .forEach { selectedFilter ->
                if (selectedFilter.filterType == FilterType.RANGE.value) {
                    selectedFastFiltersWithPriority.add(selectedFilter.valueKey + " " + selectedFilter.filterType)
                    selectedFastFilters.add(selectedFilter.valueKey)
                } else if (!selectedFastFiltersWithPriority.contains(selectedFilter.valueKey)) {
                    selectedFastFiltersWithPriority.add(selectedFilter.valueKey)
                }
            }
        // A quick-filter id is dropped when it equals the part before the first dot of a
        // range-selected value key. For example, a range selection keyed "weight" removes the
        // "weight" quick filter.
        selectedFastFilters.forEach { selectedFilter ->
            val found = fastFilterKeys.find { it == selectedFilter.substringBefore(".") }
            found?.let { fastFilterKeys.remove(it) }
        }
        // Range selections in filtersRangesSelected also get a tag. A key like "price.price" adds
        // the filter id "price", which the range branch of addFilterTags turns back into
        // "price.price", unless the full key is already in selectedFastFilters.
        filter.filtersRangesSelected.keys.forEach { key ->
            val selectedSortedFilterKey = key.substringBefore(".")
            if (!selectedFastFilters.contains(key)) {
                findFilterById(selectedSortedFilterKey)?.let { selectedFilterWithUniqueId ->
                    selectedFastFiltersWithPriority.add(selectedFilterWithUniqueId.id)
                }
            }
        }

        selectedFastFiltersWithPriority.forEach { key ->
            addFilterTags(key, filter, items, isSelectedSpecific = false)
        }

        // The delivery-speed key gets its own pass with isSelectedSpecific = true, so the fastest
        // option can appear next to a different selected speed.
        deliverySpeedKeys.forEach { deliverySpeedKey ->
            addFilterTags(deliverySpeedKey, filter, items, isSelectedSpecific = true)
        }

        val filtersInfo = buildDeliverySpeedInfo("delivery.speed_to", filter)
        val deliverySpeedSelectedTag = filtersInfo.selectedFilter
        // delivery.speed_to stays in the key lists only when a speed other than the fastest is
        // selected.
        if (deliverySpeedSelectedTag == null || filtersInfo.mostFastestFilter == deliverySpeedSelectedTag) {
            fastFilterKeys.remove("delivery.speed_to")
            deliverySpeedKeys.remove("delivery.speed_to")
        }

        // Listings opened from a brand or a collection do not offer the brands quick filter.
        val isInitialBrandOrCollection = (filter.initialCollectionId != null) || (filter.initialBrandId != null)
        if (isInitialBrandOrCollection) {
            fastFilterKeys.remove("brands")
        }

        // Two passes place quick filters that have available values before those that have none.
        // Keys already rendered as selected are skipped in both.
        fastFilterKeys.filter { fastFilterKey ->
            !selectedFastFiltersWithPriority.contains(fastFilterKey) && hasAvailableValues(findFilterById(fastFilterKey))
        }.forEach { fastFilterKey ->
            addFilterTags(fastFilterKey, filter, items, isSelectedSpecific = false)
        }

        fastFilterKeys.filter { fastFilterKey ->
            !selectedFastFiltersWithPriority.contains(fastFilterKey) && !hasAvailableValues(findFilterById(fastFilterKey))
        }.forEach { fastFilterKey ->
            addFilterTags(fastFilterKey, filter, items, isSelectedSpecific = false)
        }

        val isDeliveryShopSelected = filter.hasShopsFilter()
        val isDeliveryFilterSelected = filter.hasGoodsFilter()
        // No-promo mode forces both selection mode and search mode off in the container.
        val isSelectionMode = !noPromoVisible && catalogScreen?.isSelectionMode() == true
        val isSearchMode = !noPromoVisible && catalogScreen?.isSearchActive() == true

        // With the third-stage flag on, isReceivingVisible is always true, so the delivery row is
        // always built with a receiving control; with the flag off it is built without one.
        val isReceivingVisible = isDeliverySegmentSelected || isFilter2DeliveryEnabled()
        val deliveryState = if (isFilter2DeliveryEnabled()) {
            if (isReceivingVisible) createDeliveryFilterState(createReceivingControlState()) else null
        } else {
            createDeliveryFilterState(null)
        }
        // && binds first: the row is shown when filters are applied and Filter2Delivery is on, or
        // when the third-stage flag is on, or when the delivery segment is selected.
        val optionalDelivery = if (
            catalogScreen?.isFiltersApplied() == true && filter2DeliveryFlag.value ||
            isFilter2DeliveryEnabled() || isDeliverySegmentSelected
        ) {
            deliveryState
        } else {
            null
        }

        val isNewListing = isNewListingEnabled()
        val hasSort = filter.hasSort()
        val selectedFilter = catalogScreen?.getSelectedFilter()
        val foundGoods = catalogScreen?.getFoundGoods()
        val isSpecial = isSpecialListing(filter, selectedFilter, foundGoods)
        val isSpecifiedCategory = filter.isSpecifyCategory() && !filter.isRootCategoryUndefined()
        val isZoo = filter.categoryAlias == "zoozavr"
        val isTestContour = filter.categorySite == "zoozavr" && !buildConfigProvider.isZooBuild()
        val isRootCategory = filter.categoryAlias == selectedFilter?.categoryAlias && !isTestContour

        // The category label is overridden step by step. It starts as the metadata category name
        // and is cleared for a special listing with the isZoo alias. filter.categoryName replaces
        // it when set. It is cleared when the alias is blank or the isZoo alias, and cleared again
        // for a special listing at its root category without a specified category.
        var categoryName: String? = foundGoods?.meta?.category?.name
        if (isSpecial && isZoo) {
            categoryName = null
        }
        val categoryAlias = filter.categoryAlias
        val hasCategoryAlias = categoryAlias != null && !categoryAlias.isBlank() && !isZoo
        val selectedCategoryName = filter.categoryName
        if (selectedCategoryName != null) {
            categoryName = selectedCategoryName
        }
        if (!hasCategoryAlias) {
            categoryName = null
        }
        // For example, a search listing whose alias equals the selected filter's alias, with no
        // category specified, ends with no name, and the button then reads "all categories".
        if (isSpecial && isRootCategory && !isSpecifiedCategory) {
            categoryName = null
        }

        // Only the new listing gets the category and sort button pair. Without a category name,
        // the category button shows the all-categories text.
        val filterCategorySortItemState: FilterCategorySortItem.State? = if (!isNewListingEnabled()) null else {
            val mapperResManager = filtersMapper.resManager
            val categoryButtonText = categoryName?.let {
                mapperResManager.getFormattedString(ZooR.string.filter_by_category, it)
            } ?: mapperResManager.getString2(ZooR.string.all_categories)
            FilterCategorySortItem.State(
                "filter_category",
                ButtonNarrowItem.State(
                    "filters by category",
                    TextValueState(
                        text = categoryButtonText,
                        textAppearance = TextStyleValue.Res(ZooR.style.Bold_70B),
                        maxLines = 1,
                        ellipsis = TextUtils.TruncateAt.END
                    ),
                    ButtonNarrowItem.Fill.PRIMARY,
                    ButtonNarrowItem.Size.MEDIUM,
                    false,
                    false,
                    ImageValue.Res(R.drawable.ic_24_menu),
                    paddings = DpRect(Dp(0f), Dp(0f), Dp(16f), Dp(0f)),
                    onClick = this::gotoCategories
                ),
                ButtonNarrowItem.State(
                    "sort",
                    TextValueState(
                        text = mapperResManager.getString2(ZooR.string.sort),
                        textAppearance = TextStyleValue.Res(ZooR.style.Bold_70B),
                        maxLines = 1,
                        ellipsis = TextUtils.TruncateAt.END
                    ),
                    ButtonNarrowItem.Fill.PRIMARY,
                    ButtonNarrowItem.Size.MEDIUM,
                    false,
                    false,
                    if (hasSort) {
                        ImageValue.Res(R.drawable.ic_other_sort_selected_pseudo24)
                    } else {
                        ImageValue.Res(R.drawable.ic_other_sort_unselected_pseudo24)
                    },
                    onClick = this::gotoSortSelection
                )
            )
        }

        // Horizontal spacing of 4 dp between strip items, converted to pixels once per build.
        val decorations = listOf(HorizontalGridListDecoration(DimensionUtils.dpToPx(Dp(4f)), 1))

        val containerItemPaddings = if (rectFlagLazy.value) DpRectPresets.presetRect031 else DpRectPresets.presetRect090

        // The receiving segment appears only when both the third-stage and optional-address flags
        // are on. Its kind comes from the stored required-address store type and type.
        val receivingSegmentState: ReceivingSegmentControlItem.State? =
            if (isFilter2DeliveryEnabled() && optionalRequiredAddressFlag.value) {
                val requiredAddressData = dmPreferences.requiredAddressData
                val kind = receivingControlMapper.toControlKind(requiredAddressData?.storeType, requiredAddressData?.type)
                val isProductsFromAllSelected = catalogScreen?.getFilter2()?.isProductsFromAllSelected == true
                ReceivingSegmentMapper.getState(
                    kind,
                    isProductsFromAllSelected,
                    createReceivingControlState(),
                    false,
                    resManager,
                    noPromoVisible,
                    this::onSegmentSelected
                )
            } else {
                null
            }

        return FiltersFastContainerItem.State(
            "FILTERS_ID",
            isDeliveryShopSelected,
            isDeliveryFilterSelected,
            scrollKeeper,
            items = items,
            optionalDelivery = optionalDelivery,
            categoryGoodsExpander = filterCategorySortItemState,
            isNewListingEnabled = isNewListing,
            deliveryFilterSelectedBgColorRes = deliveryFilterSelectedBgColorRes,
            isSelectionMode = isSelectionMode,
            isSearchMode = isSearchMode,
            containerItemPaddings = containerItemPaddings,
            decorations = decorations,
            noPromoVisible = noPromoVisible,
            receivingSegmentState = receivingSegmentState
        )
    }

    /**
     * Builds the receiving control from stored required-address data. There is no padding in the
     * new listing; otherwise the preset follows the categories-in-filters flag. A tap opens the
     * required address flow for startPoint.
     */
    fun createReceivingControlState(): ReceivingControlItemV2.State {
        val requiredAddressData = dmPreferences.requiredAddressData
        val paddings = if (isNewListingEnabled()) {
            null
        } else if (showCategoriesInFiltersFlag.value) {
            DpRectPresets.presetRect068
        } else {
            DpRectPresets.presetRect100
        }
        val fill = if (!isNewListingEnabled()) {
            ReceivingControlItemV2.Fill.PrimaryAdditional
        } else {
            ReceivingControlItemV2.Fill.None
        }
        val title = getReceivingControlTitle(
            requiredAddressData,
            isFilter2DeliveryEnabled(),
            buildConfigProvider,
            resManager,
            optionalRequiredAddressFlag.value
        )
        val kind = receivingControlMapper.toControlKind(requiredAddressData?.storeType, requiredAddressData?.type)
        return ReceivingControlItemV2.State(
            "required_address_receiving_control",
            title,
            fill,
            kind,
            paddings,
            isIconVisible = optionalRequiredAddressFlag.value,
            onClick = { onReceivingControlClick() }
        )
    }

    /**
     * Forwards a general filter result to the screen together with its current filter. Nothing
     * happens unless both the screen and its filter exist.
     */
    fun applyFilterResult(result: GoodsFilterResult) {
        val screen = catalogScreen
        val filter = screen?.getFilter2()
        withNonNull2({ catalogScreen: CatalogScreenView, goodsFilter: GoodsFilter ->
            catalogScreen.applyFilterResult(result, goodsFilter)
        }, screen, filter)
    }

    /**
     * Opens the full filters screen. The session data key is passed only when the
     * FiltersAndCatalog22 flag is on and is null otherwise. screen.uuid matches the
     * FilterSecondPage keys observed in subscribeListeners.
     */
    fun gotoGoodsFilter() {
        val sessionDataKey: SessionDataKey? = if (filtersAndCatalog22Flag.value) {
            catalogScreen?.getSessionDataKey()
        } else {
            null
        }
        val screen = catalogScreen
        withNonNull5(
            screen,
            catalogScreen?.getFoundGoods(),
            catalogScreen?.getGoods(),
            catalogScreen?.getFilter2(),
            catalogScreen?.getSelectedFilter()
        ) { catalogScreen, goodsList, goods, goodsFilter, selectedFilter ->
            filtersNavigator.openFilters(catalogScreen.uuid, goodsList, goods, goodsFilter, selectedFilter, sessionDataKey)
        }
    }

    /**
     * Reapplies the screen's delivery filters to both goods filters and sets priorityStoresChanged
     * when the first priority store id differs before and after. A change from null to an id
     * counts. With no delivery filters nothing is reapplied, so the result is false.
     */
    fun updatePriorityStoresChanged() {
        val previousPriorityStoreId = catalogScreen?.getFilter2()?.priorityStoresSelected?.firstOrNull()?.valueId
        val deliveryFilters = catalogScreen?.getDeliveryFilters()
        if (deliveryFilters != null) {
            catalogScreen?.getFilter2()?.applySortQualifier(deliveryFilters)
            val searchHistory = locationRepository.getSearchHistory()
            catalogScreen?.getFilter2()?.applyDeliveryFilters(deliveryFilters, searchHistory, false)
            catalogScreen?.getSelectedFilter()?.applyDeliveryFilters(deliveryFilters, searchHistory, false)
        }
        val currentPriorityStoreId = catalogScreen?.getFilter2()?.priorityStoresSelected?.firstOrNull()?.valueId
        priorityStoresChanged = previousPriorityStoreId != currentPriorityStoreId
    }

    /**
     * Ignored when the result carries no goodsFilter. Otherwise the filter is stored, and the
     * shops repository's store sets are replaced with the filter's sets, an empty set when they
     * are null. The flags are read before the goods are refreshed.
     */
    fun applyFastFilterResult(result: GoodsFilterResult.Filter) {
        if (result.goodsFilter != null) {
            // isClearFilter is read from the result before setFilter, and trackFiltersApplied
            // skips tracking when it is true.
            val isClearFilter = result.goodsFilter?.isClearFilter == true
            catalogScreen?.setFilter(result.goodsFilter)
            shopsRepository.getStoresSelected().clear()
            shopsRepository.getStoresSelected().addAll(result.goodsFilter?.storesSelected ?: emptySet())
            shopsRepository.getGoodsOnlineStoresSelected().clear()
            shopsRepository.getGoodsOnlineStoresSelected().addAll(result.goodsFilter?.goodsOnlineStoresSelected ?: emptySet())
            if (result.deliveryFiltersModel != null) {
                catalogScreen?.setDeliveryFilters(result.deliveryFiltersModel)
            }
            trackFiltersApplied(result, isClearFilter)
            catalogScreen?.refreshGoods()
            catalogScreen?.setGridMode(result.showLoadingAfterFastFilterSelect)
            catalogScreen?.setPromoVisible(true)
        }
    }

    /**
     * A listing counts as special when any of these holds: search text, initial brand, promo
     * selected filter, promo category, the isZoo category alias, that site outside its own build
     * type, or an initial collection on the selected filter. The first match returns.
     */
    fun isSpecialListing(filter: GoodsFilter?, selectedFilter: GoodsFilter?, goodsList: GoodsList?): Boolean {
        if (!filter?.search.isNullOrEmpty()) return true
        if (!filter?.initialBrandId.isNullOrEmpty()) return true
        if (selectedFilter?.promo == true) return true
        val category = goodsList?.meta?.category
        if (category?.isPromo == true) return true
        if (category?.alias == "zoozavr") return true
        if (category?.site == "zoozavr" && !buildConfigProvider.isZooBuild()) return true
        return selectedFilter?.initialCollectionId != null
    }

    fun isNewListingEnabled(): Boolean = newListingFlag.value

    fun isFilter2DeliveryEnabled(): Boolean = requiredAddressThirdStageFlag.value

    /**
     * Store filter selection is allowed only if no store delivery filter was ever selected and the
     * session count is below the maximum. The count defaults to 0 and the maximum to 2, so a count
     * of 2 against the default maximum gives false.
     */
    fun canSelectStoreFilter(): Boolean {
        val maxSelectionCount = dmPreferences.sharedPreferences.getInt("MAX_STORE_FILTER_SELECTION_COUNT", 2)
        val sessionSelectionCount =
            dmPreferences.sharedPreferences.getInt("STORE_FILTER_SELECTION_COUNT_IN_CURRENT_SESSION", 0)
        return !loadGoodsListDeliveryFiltersInteractor.deliveryFiltersStorage.wasStoreDeliveryFilterSelected() &&
                sessionSelectionCount < maxSelectionCount
    }

    /**
     * Drops the screen reference first and then removes the DataMediator observers, which do not
     * need the screen.
     */
    fun detach() {
        catalogScreen = null
        unsubscribeListeners()
    }

    /**
     * Builds the tracked filter string. Range keys are added as they are and value filters as
     * "key:id1,id2", then SHOP or POS adds "favorite_shop;" and COURIER_ADDRESS adds
     * "favorite_address;". The parts are joined with ";" and cut to 500 characters. Commas are
     * escaped afterwards, so the sent string can exceed 500.
     */
    fun trackFiltersApplied(result: GoodsFilterResult.Filter, isClearFilter: Boolean) {
        if (isClearFilter) return
        val goodsCount = result.goodsList?.meta?.length.orZeroInt()
        val goodsSize = result.goodsFilter?.goodsSize.orZeroInt()
        val appliedFilters = ArrayList<String>()
        catalogScreen?.getFilter2()?.let { goodsFilter ->
            goodsFilter.filtersRangesSelected.forEach { (key, _) ->
                appliedFilters.add(key)
            }
            // For example, range key "price.price" plus brands A and B gives
            // "price.price;brands:A,B", which is sent as "price.price;brands:A\,B".
            goodsFilter.filtersSelected.groupBy { it.valueKey }.forEach { (valueKey, values) ->
                if (values.isNotEmpty()) {
                    val builder = StringBuilder("$valueKey:")
                    values.forEach { builder.append(it.valueId + ",") }
                    // Drops the trailing comma left by the loop above; groupBy never produces an
                    // empty group, so there is always one to drop.
                    appliedFilters.add(builder.substring(0, builder.length - 1))
                }
            }
        }
        when (catalogScreen?.getDeliveryFilters()?.selection) {
            DeliveryFiltersModel.Selection.SHOP, DeliveryFiltersModel.Selection.POS -> appliedFilters.add("favorite_shop;")
            DeliveryFiltersModel.Selection.COURIER_ADDRESS -> appliedFilters.add("favorite_address;")
            else -> Unit
        }
        val joinedFilters = appliedFilters.joinToString(";")
        val trimmedFilters = if (joinedFilters.length > 500) joinedFilters.take(500) else joinedFilters
        catalogAnalytics.trackApplyFilter(
            ApplyFilterTrackable(trimmedFilters.replace(",", "\\,"), goodsCount, goodsSize)
        )
    }

    companion object {
        /**
         * Quick filters used when fast filters changed and the third-stage flag is off; any of
         * these missing from the goods metadata is skipped.
         */
        val DEFAULT_FILTER_KEYS: List<String> = listOf("brands", "price", "stores")

        /**
         * A null value gives "0" and a whole number gives its integer text, for example 100.0
         * gives "100". Other values get two decimals with dots replaced by commas, for example
         * 12.5 gives "12,50". String.format uses the default locale, which may already produce a
         * comma.
         */
        fun formatRangeValue(value: Float?): String {
            if (value == null) return "0"
            return if (FloatUtils.isWhole(value)) {
                value.toInt().toString()
            } else {
                String.format("%.2f", value).replace(".", ",")
            }
        }

        /**
         * A null filter has no available values and a RANGE filter always has them. Any other
         * filter needs at least one value with a non-zero total, so a null values list gives
         * false.
         */
        fun hasAvailableValues(filter: FilterWithUniqueId?): Boolean {
            if (filter == null) return false
            if (filter.type == FilterType.RANGE.value) return true
            return filter.values?.any { it.total != 0 } == true
        }

        /**
         * More than seven values counts as many; a null filter or values list counts as zero.
         */
        fun hasManyValues(filter: FilterWithUniqueId?): Boolean {
            return filter?.values?.size.orZeroInt() > 7
        }
    }
}
