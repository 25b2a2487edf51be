/*
 * Builds the filter header of a goods list screen and feeds the user's filter, sort and delivery
 * choices back into that list. All list state lives in baseGoodsListViewModel, which must be
 * assigned before any call: the delegate reads goodsList, goodsFilter and their initial copies
 * from it, writes the new filter back, and asks it to reload through onReloadFromFilters and
 * handleTopData. Feature flags choose between the older GoodsFiltersItem header and the chip
 * container, and handleFilterViewState or addGoodsFilterState publish the chosen state. Filter,
 * sort and delivery screens are opened through Navigator with page keys. Their results come back
 * over Exchanger to the observers that startObservers registers, so onStart must run before a
 * result can arrive, and onStop removes the filter and sort subscriptions. Analytics events are
 * sent along the way, some of them only once per applied filter result.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.catalog.CatalogTracker as CatalogAnalytics
import ru.melvilor.dmbonus.analytics2api.reporters.catalog.trackable.ApplyFilterTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter as MapAnalyticsReporter
import ru.melvilor.dmbonus.basket.api.ExpressMapper
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.catalog.presentation.goodsfilter.GoodsFilterPage
import ru.melvilor.dmbonus.catalog.presentation.mapper.filterMapper.FiltersMapper
import ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListAddGoodsMapper
import ru.melvilor.dmbonus.catalog.presentation.sortselection.SortSelection
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyIdWithType
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterWithUniqueId
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.location.LocationRepository
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressInteractor
import ru.melvilor.dmbonus.domain.shops.ShopsRepository
import ru.melvilor.dmbonus.domain.usersapi.address.model.EditAddressState
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressMode
import ru.melvilor.dmbonus.domain.usersapi.filter.UserFiltersRepository
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.ext.applySchedulers
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.utils.vibration.VibrationHelper as VibrationDelegate
import ru.melvilor.dmbonus.model.StartPoint
import ru.melvilor.dmbonus.model.basket.DeliverySelectionMode
import ru.melvilor.dmbonus.model.basket.StoreInfoData
import ru.melvilor.dmbonus.presentation.storeinfo.FavoriteBinding
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilterResult
import ru.melvilor.dmbonus.model.goods.filter.GoodsSortType
import ru.melvilor.dmbonus.model.goods.filter.filterSecond.FilterType
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.ui.decoration.HorizontalGridListDecoration
import ru.melvilor.dmbonus.ui.filtercategorysort.FilterCategorySortItem
import ru.melvilor.dmbonus.ui.filterssecondfastfilters.FilterSecondFastFilterItem
import ru.melvilor.dmbonus.ui.filterssecondfastfilterscontainer.FiltersFastContainerItem
import ru.melvilor.dmbonus.ui.filterssecondfastfilterscontainer.FilterSecondFastContainerItem
import ru.melvilor.dmbonus.ui.filterssecondfastfilterscontrol.FilterSecondControlItem
import ru.melvilor.dmbonus.ui.filterssecondfastfiltersdelivery.FilterSecondDeliveryItem
import ru.melvilor.dmbonus.ui.goodsfilters.GoodsFiltersItem
import ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItem
import ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItemV2
import ru.melvilor.dmbonus.requiredaddress.presentation.mapper.ReceivingControlKindMapper
import ru.melvilor.dmbonus.utils.BuildConfigUtils
import ru.melvilor.dmbonus.utils.DelegateBinder
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.delegate.LazyDelegates
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R
import java.util.LinkedHashSet
import androidx.compose.ui.unit.DpRect

class FiltersDelegate(
    private val dmPreferences: AppPreferences,
    private val shopsRepository: ShopsRepository,
    private val nav: Navigator,
    private val feature: FeatureFlags,
    private val vibrationDelegate: VibrationDelegate,
    private val analytics: Analytics,
    private val catalogAnalytics: CatalogAnalytics,
    private val mapAnalytics: MapAnalyticsReporter,
    private val exchanger: Exchanger,
    private val expressMapper: ExpressMapper,
    private val locationRepository: LocationRepository,
    private val resManager: ResourceManager,
    private val deliveryFiltersInteractor: UserFiltersRepository,
    private val filtersMapper: FiltersMapper,
    private val requiredAddressInteractor : RequiredAddressInteractor,
    private val buildConfigProvider: BuildConfigProvider,
) {
    /**
     * Each feature flag is read once, on first use, and keeps that value for the delegate's
     * lifetime. filterSecond picks the chip container over the older header, and the newer filter
     * screen over the old one.
     */
    private val filterSecond by lazy { feature.isEnabled(FeatureFlag.Filter2) }
    /**
     * filterSecondDelivery matters only together with showDeliveryBlockInFiltersSecond when
     * deciding whether the container shows the delivery block. isRequiredAddressEnabled changes
     * which fast filters a search screen shows and whether clearing also resets the stored
     * delivery filters, and it adds one subscription in startObservers.
     */
    private val filterSecondDelivery by lazy { feature.isEnabled(FeatureFlag.Filter2Delivery) }
    private val isRequiredAddressEnabled by lazy { feature.isEnabled(FeatureFlag.RequiredAddress) }
    private val isRequiredAddressThirdStageEnabled by lazy { feature.isEnabled(FeatureFlag.RequiredAddressThirdStage) }

    /**
     * Id of the last filter whose single-filter screen was opened from a chip. onFilterClick will
     * not open the same id again until filterIdObserver resets it to null.
     */
    private var lastFilterOneId: String? = null
    /**
     * Each of these flags lets its view-results analytics event go out once. The send methods
     * clear their flag, and resetSendingAnalyticsEvent sets all six back to true when a new filter
     * result is applied.
     */
    private var isNeedSendViewFilterResultsEndAnalyticsEvent = true
    private var isNeedSendViewFilterResultsStatusStoreInstoreAnalyticsEvent = true
    private var isNeedViewFilterResultsStatusStorePickupAnalyticsEvent = true
    private var isNeedViewFilterResultsStatusCourierExpressAnalyticsEvent = true
    private var isNeedViewFilterResultsStatusCourierAnalyticsEvent = true
    private var isNeedViewFilterResultsStatusPosAnalyticsEvent = true

    private val isShowCategoriesIntoFiltersEnabled: Boolean by LazyDelegates.fastLazy { feature.isEnabled(FeatureFlag.IsShowCategoriesIntoFiltersEnabled) }
    private val isNewListingEnabled by lazy { feature.isEnabled(FeatureFlag.NewListing) }
    private val isNewDesign: Boolean = isShowCategoriesIntoFiltersEnabled || isNewListingEnabled

    /**
     * Set by the owner when the list shows express goods. It switches the container type and the
     * delivery title and icon, and it makes the delivery block open the express map instead of the
     * delivery filter.
     */
    var express: Boolean = false
    /**
     * Must be assigned before the pickup, POS or shop-info screens are opened, because those
     * navigation calls read it.
     */
    lateinit var startPoint: StartPoint
    /**
     * Holds all the list state this delegate reads and changes. It must be assigned before any
     * other method is called, startObservers included.
     */
    lateinit var baseGoodsListViewModel: FiltersDelegateProvider
    /**
     * State of the older filter header, published by handleFilterViewState when filterSecond is
     * off.
     */
    val goodsFilterViewState = MutableLiveData<GoodsFiltersItem.State>()
    /**
     * State of the chip container, published by handleFilterViewState when filterSecond is on.
     */
    val filterSecondFastContainerItem = MutableLiveData<FilterSecondFastContainerItem.State>()
    /** The second filters' fast filters as the screen's pinned container (FiltersFastContainerItem) shows them. */
    val availableFastFiltersLiveData = MutableLiveData<FiltersFastContainerItem.State?>()

    /**
     * Fills items with fast filter chips in a fixed order: first the selected filters, then the
     * enabled unselected fast filters, then the unselected values of the delivery speed filter,
     * and last the disabled unselected fast filters. On search screens without required address
     * the candidate ids come from a fixed list; otherwise they come from the list's filter
     * configuration.
     */
    private fun addFastFilters(goodsFilter: GoodsFilter, searchScreen: Boolean, items: MutableList<RecyclerItem>) {
        val fastFiltersIds = mutableListOf<String>()
        val fastFiltersPriorityIds = mutableListOf<String>()
        // On search without required address the only candidates are brands, price and stores, in
        // that order, and each one only if the list meta holds a filter with that id.
        if (searchScreen && !isRequiredAddressEnabled) {
            searchFiltersIds.forEach { fastFilterId ->
                baseGoodsListViewModel.goodsList?.meta?.filter?.filters
                    ?.find { it?.id == fastFilterId }
                    ?.let { fastFiltersIds.add(it.id) }
            }
        } else {
            // The configuration names the delivery speed filter "delivery_speed_to", while chips
            // and meta lookups use "delivery.speed_to". The id is swapped here and also recorded
            // as a priority id, which later adds the filter's unselected values.
            baseGoodsListViewModel.goodsList?.meta?.filter?.configuration?.fastFilters?.let { filtersIds ->
                fastFiltersIds.addAll(filtersIds.map { id ->
                    if (id == FILTER_DELIVERY_SPEED_ID) {
                        fastFiltersPriorityIds.add(FILTER_DELIVERY_SPEED_CORRECTED_ID)
                        return@map FILTER_DELIVERY_SPEED_CORRECTED_ID
                    }
                    return@map id
                })
            }
        }

        val selectedRangeIds = hashSetOf<String>()
        val selectedValueIds = mutableSetOf<String>()
        // Walks filtersSelected from its end, so selectedValueIds, an insertion-ordered set, holds
        // them in reverse order. A range entry with valueKey "price.price" adds two things: a
        // space and the RANGE type value appended to "price.price" for its chip, and "price.price"
        // itself to selectedRangeIds. Any other entry adds its valueKey once.
        goodsFilter.filtersSelected.reversed().forEach { selectedItem ->
            if (selectedItem.filterType == FilterType.RANGE.value) {
                selectedValueIds.add("${selectedItem.valueKey} ${selectedItem.filterType}")
                selectedRangeIds.add(selectedItem.valueKey)
            } else {
                if (!selectedValueIds.contains(selectedItem.valueKey)) {
                    selectedValueIds.add(selectedItem.valueKey)
                }
            }
        }

        // A selected range replaces the plain chip of its filter. For "price.price" the part
        // before the first "." is "price", and that id is removed from the candidates.
        selectedRangeIds.forEach {
            fastFiltersIds.find { id ->
                id == it.substringBefore(RANGE_DELIMITER)
            }?.let { id ->
                fastFiltersIds.remove(id)
            }
        }

        // Ranges can be selected without a matching entry in filtersSelected. Those still get
        // a chip, under the filter id taken from the part of the key before ".", as long as the
        // filter exists in the list meta.
        goodsFilter.filtersRangesSelected.keys.forEach {
            // Keys already in selectedRangeIds are skipped, because their chip is built from the
            // range shortcut instead.
            if (!selectedRangeIds.contains(it)) {
                getFilterSecondById(it.substringBefore(RANGE_DELIMITER))?.let { filter ->
                    selectedValueIds.add(filter.id)
                }
            }
        }

        // Selected filters become chips first. Range entries here end in a space plus the RANGE
        // type value, so they take the shortcut branch of addFilterToList.
        selectedValueIds.forEach {
            addFilterToList(it, goodsFilter, items)
        }

        // Enabled unselected candidates come next. isFilterEnabled needs the filter to be in the
        // list meta and to be either a range or to have at least one value with a nonzero total.
        fastFiltersIds.filter { !selectedValueIds.contains(it) && isFilterEnabled(it) }.forEach { id ->
            addFilterToList(id, goodsFilter, items)
        }

        // With addNotSelected true, the delivery speed filter adds one chip for each value other
        // than the selected one, so its options come after the ordinary enabled chips.
        fastFiltersPriorityIds.forEach { id ->
            addFilterToList(id, goodsFilter, items, true)
        }

        // Disabled candidates come last. They still get chips, and each branch that sets isEnabled
        // marks them as disabled.
        fastFiltersIds.filter { !selectedValueIds.contains(it) && !isFilterEnabled(it) }.forEach { id ->
            addFilterToList(id, goodsFilter, items)
        }
    }

    /**
     * Turns one id into zero or more chips, choosing the chip kind from the id and from the
     * filter's shape in the list meta. A filter with FILTER_VALUES_MAX_COUNT values or more gets
     * no chip: 500 values return early, 499 still build chips. An id with no matching meta filter
     * adds nothing, and so does a filter that has neither values nor a single value.
     */
    private fun addFilterToList(fastFilter: String, safeGoodsFilter: GoodsFilter, items: MutableList<RecyclerItem>, addNotSelected: Boolean = false) {
        // The delivery speed filter is split into one SINGLE chip per value, instead of one chip
        // for the whole filter.
        if (fastFilter == FILTER_DELIVERY_SPEED_CORRECTED_ID) {
            val filter = getFilterSecondById(fastFilter)
            if ((filter?.values?.size ?: 0) >= FILTER_VALUES_MAX_COUNT) { return }

            // The filter's selected value is compared with each value's filterKeyIdWithType.
            // addNotSelected false keeps only the matching value, and true keeps all the others.
            val selectedValueId = safeGoodsFilter.getFilterSingleSelected(fastFilter)
            val filterValues =
                when (addNotSelected) {
                    true -> filter?.values?.filter { it.filterKeyIdWithType != selectedValueId }
                    else -> filter?.values?.filter { it.filterKeyIdWithType == selectedValueId }
                }
            // Each value chip gets an id made from the class name, the filter id and the value id,
            // so chips of the same filter stay distinct. Its click passes the value's key through
            // addFilterToList3Callback, and onFilterClick then toggles the value without opening a
            // screen.
            filterValues?.forEach { filterValue ->
                items.add(
                    FilterSecondFastFilterItem.State(
                        id = (FilterSecondFastFilterItem::class.simpleName + fastFilter + filterValue.id),
                        type = FilterSecondFastFilterItem.FastFilterType.SINGLE,
                        filterId = fastFilter,
                        valuesCount = filter?.values?.size ?: 0,
                        singleTitle = filterValue.title,
                        isSelected = selectedValueId == filterValue.filterKeyIdWithType,
                        isShowExpressIcon = when (filterValue.id) {
                            // Only these three value ids show the express icon.
                            FILTER_VALUE_EXPRESS_ID, FILTER_VALUE_TWO_HOURS, FILTER_VALUE_INSTORE_ID -> true
                            else  -> false
                                 },
                        filterKeyIdWithType = filterValue.filterKeyIdWithType,
                        onClick = { _, _, filterKeyIdWithType -> addFilterToList3Callback(filterKeyIdWithType) },
                        isEnabled = isFilterEnabled(filter),
                    )
                )
            }
        } else if (fastFilter.endsWith(" ${FilterType.RANGE.value}")) {
            // Ids here have the form valueKey, a space, then the RANGE type value. The part before
            // the space is matched against the selected range shortcuts, and a missing or blank
            // shortcut text yields no chip.
            getShortcutById(fastFilter.substringBefore(" "))?.takeIf { it.isNotBlank() }?.let {
                // Shortcut chips are always shown as selected. Their click goes through
                // addFilterToList4Callback to onFilterClick, not to goToRange.
                items.add(
                    FilterSecondFastFilterItem.State(
                        id = FilterSecondFastFilterItem::class.simpleName + fastFilter,
                        type = FilterSecondFastFilterItem.FastFilterType.RANGE,
                        filterId = fastFilter,
                        text = it,
                        selectedCount = null,
                        isSelected = true,
                        onClickRange = ::addFilterToList4Callback,
                    )
                )
            }

        } else {
            val filter = getFilterSecondById(fastFilter)
            if ((filter?.values?.size ?: 0) >= FILTER_VALUES_MAX_COUNT)  { return }

            // Filters with a list of values become single-choice or multi-select chips. Filters
            // without values but with a single value are treated as ranges further down.
            if (filter != null && !filter.values.isNullOrEmpty()) {
                val selectedValue = safeGoodsFilter.getFilterSingleSelected(fastFilter)
                if (filter.type == FilterType.SINGLE.value) {
                    items.add(
                        FilterSecondFastFilterItem.State(
                            id = (FilterSecondFastFilterItem::class.simpleName + fastFilter),
                            type = FilterSecondFastFilterItem.FastFilterType.SINGLE,
                            filterId = fastFilter,
                            valuesCount = filter.values?.size ?: 0,
                            singleTitle = when {
                                // Title of a single-choice chip: the plain filter title when
                                // nothing is selected, a formatted minimum-discount text for
                                // "mindiscounts", and otherwise the title followed by the selected
                                // value id.
                                selectedValue == null -> filter.title
                                selectedValue.valueKey == FILTER_MINDISCOUNTS_ID ->
                                    resManager.getString(R.string.filter_second_mindiscount_pattern, selectedValue.valueId)
                                else -> "${filter.title} ${selectedValue.valueId}"
                            },
                            isSelected = selectedValue != null,
                            onClick = { _, filterId, _ -> addFilterToList5Callback(filterId) },
                            isEnabled = isFilterEnabled(filter)
                        )
                    )
                } else {
                    // Number of selected values of this filter; the chip counts as selected when
                    // it is above zero.
                    val selectedCount = safeGoodsFilter.getFilterSelectedCount(fastFilter)
                    // The chip type comes from the filter's own type string and falls back to
                    // MULTIPLE when that string maps to no known type. A filter without a title
                    // reads "NONAME".
                    items.add(
                        FilterSecondFastFilterItem.State(
                            id = (FilterSecondFastFilterItem::class.simpleName + fastFilter),
                            type = FilterSecondFastFilterItem.FastFilterType
                                .fromValue(filter.type)
                                ?: FilterSecondFastFilterItem.FastFilterType.MULTIPLE,
                            filterId = fastFilter,
                            text = filter.title ?: "NONAME",
                            valuesCount = filter.values?.size ?: 0,
                            selectedCount = selectedCount,
                            isSelected = selectedCount > 0,
                            onClick = { _, filterId, _ -> addFilterToList6Callback(filterId) },
                            isEnabled = isFilterEnabled(filter)
                        )
                    )
                }
            } else if (filter != null && filter.value != null) {
                // Selected ranges are stored under the filter id repeated around a dot, so the
                // filter "price" is looked up as "price.price".
                val rangesSelectedObject =
                    safeGoodsFilter.filtersRangesSelected["$fastFilter.$fastFilter"]
                // Plain range chips open goToRange through addFilterToList7Callback. valuesCount
                // is 0 because this filter has no value list.
                items.add(
                    FilterSecondFastFilterItem.State(
                        id = (FilterSecondFastFilterItem::class.simpleName + fastFilter),
                        type = FilterSecondFastFilterItem.FastFilterType.RANGE,
                        filterId = fastFilter,
                        text = if (filter.id == FILTER_PRICE_ID && rangesSelectedObject != null) {
                            // For the price filter with a chosen range, both bounds are cut at
                            // their first ".", so a bound printed as 1500.0 appears as 1500 in the
                            // price text.
                            val valueFrom = rangesSelectedObject.first.toString().substringBefore(RANGE_DELIMITER)
                            val valueTo = rangesSelectedObject.second.toString().substringBefore(RANGE_DELIMITER)
                            resManager.getString(R.string.filter_second_price_pattern, valueFrom, valueTo)
                        } else {
                            // Any other range filter, and price without a chosen range, shows only
                            // its title.
                            filter.title
                        },
                        valuesCount = 0,
                        isSelected = rangesSelectedObject != null,
                        onClickRange = ::addFilterToList7Callback,
                    )
                )
            }
        }
    }

    /**
     * Empties the filter's goods selection, refreshes the header and reloads the list. Both paths
     * of onFilterClearClick end here.
     */
    private fun clearFilters() {
        baseGoodsListViewModel.goodsFilter?.clearGoods()
        baseGoodsListViewModel.handleTopData()
        baseGoodsListViewModel.onReloadFromFilters(isRequiredAddressEnabled)
    }

    /**
     * Builds the chosen-filters text sent with the show-goods analytics when filterSecond is on.
     * Range keys come first as they are, then one "valueKey:id1,id2" entry per selected filter,
     * then an optional delivery marker, all joined with ";". With the range "price.price" and
     * brands a and b selected, the result is "price.price;brands:a,b".
     */
    private fun getChosenFiltersForSecondFilters(): String {
        val filters = mutableListOf<String>()

        with(baseGoodsListViewModel.goodsFilter) {
            // Get Ranges
            this?.filtersRangesSelected?.entries?.forEach { entry ->
                filters.add(entry.key)
            }

            // Get Filters
            this?.filtersSelected?.groupBy { it.valueKey }?.forEach { group ->
                if (group.value.isNotEmpty()) {
                    var filterString = "${group.key}:"
                    group.value.forEach {
                        filterString += "${it.valueId},"
                    }
                    // dropLast removes the comma after the last value id.
                    filters.add(filterString.dropLast(1))
                }
            }
        }

        getDeliveryFiltersData(filters)

        return filters.joinToString(";")
    }

    /**
     * Same idea for the first filter model: range value keys, then one entry per tag group key
     * without value ids, then the delivery marker, all joined with ";".
     */
    private fun getChosenFiltersString(): String {
        val goodsFilter = baseGoodsListViewModel.goodsFilter

        val filters = mutableListOf<String>()

        goodsFilter?.let {
            goodsFilter.rangesSelected.entries.forEach {
                filters.add(it.key.valueKey)
            }

            it.tagsSelected.groupBy { it.valueKey }.forEach { group ->
                if (group.value.isNotEmpty()) {
                    filters.add(group.key)
                }
            }
        }

        getDeliveryFiltersData(filters)

        return filters.joinToString(";")
    }

    /**
     * Adds a marker for a favourite delivery choice. Shops and points of sale share
     * "favorite_shop", a courier address gives "favorite_address", and any other selection or a
     * null model adds nothing. The entry already ends in ";", and joinToString keeps it.
     */
    private fun getDeliveryFiltersData(filters: MutableList<String>) {
        baseGoodsListViewModel.deliveryFiltersModel?.let { deliveryFiltersModel ->
            when (deliveryFiltersModel.selection) {
                DeliveryFiltersModel.Selection.SHOP, DeliveryFiltersModel.Selection.POS -> {
                    filters.add("$FAVORITE_SHOP_OR_POS_FILTER;")
                }
                DeliveryFiltersModel.Selection.COURIER_ADDRESS -> {
                    filters.add("$FAVORITE_ADDRESS_FILTER;")
                }
                else -> {}
            }
        }
    }

    /**
     * The category-and-sort bar exists only in the new listing. Its first callback opens all
     * filters and its second opens the sort screen.
     */
    private fun getFilterCategorySortView(hasGoodsFilter: Boolean, hasSortForFilterSecond: Boolean): FilterCategorySortItem.State? {
        return if (isNewListingEnabled) {
            filtersMapper.mapFilterCategorySortItem(
                ::filterCategorySortCallback1,
                hasGoodsFilter,
                hasSortForFilterSecond,
                ::filterCategorySortCallback2
            )
        } else {
            null
        }
    }

    /**
     * Finds a filter of the current list meta by id. It returns null when the list, its meta, its
     * filter block or the id is missing.
     */
    private fun getFilterSecondById(filterId: String): FilterWithUniqueId? {
        return baseGoodsListViewModel.goodsList?.meta?.filter?.filters?.find { it?.id == filterId }
    }

    /**
     * Builds the delivery block of the chip container, or null when there is no goodsFilter. Title
     * and icon come from the express data when express is set and from the selected delivery
     * filter otherwise. When nothing is chosen they fall back to a bold hint and the undefined
     * icon.
     */
    private fun getFilterSecondDeliveryItem(
        receivingControlState: ReceivingControlItem.State? = null
    ): FilterSecondDeliveryItem.State? {
        var actualTitle: CharSequence? = ""

        if (express) {
            actualTitle = SpannableStringBuilder().append(expressMapper.getFilterSecondTitle(baseGoodsListViewModel.expressDataModel))
        } else {
            if (baseGoodsListViewModel.deliveryFiltersModel?.isSelected() == true) {
                actualTitle = baseGoodsListViewModel.deliveryFiltersModel?.getSelectedTitleForFilters(resManager)?.second
            } else {
                // With nothing chosen, the hint text is bold over its whole length.
                resManager.getString(R.string.filter_second_delivery_hint).also {
                    val spannable = SpannableStringBuilder()
                        .append(SpannableString(it).apply { setSpan(StyleSpan(Typeface.BOLD), 0, it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) })
                    actualTitle = spannable
                }
            }
        }

        val deliveryFiltersModel: DeliveryFiltersModel? = baseGoodsListViewModel.deliveryFiltersModel
        // The first matching case wins. A selected delivery filter outside express takes its icon
        // from the kind of selection, express takes courier or store from the express mode, and
        // everything else gets the undefined icon.
        val actualDrawable = when {
            !express && deliveryFiltersModel != null && deliveryFiltersModel.isSelected() -> when (baseGoodsListViewModel.deliveryFiltersModel?.getSelectedTitleForFilters(resManager)?.first) {
                DeliveryFiltersModel.Selection.POS -> ru.melvilor.dmbonus.uikit.R.drawable.ic_ship_pickup
                DeliveryFiltersModel.Selection.COURIER_ADDRESS -> ru.melvilor.dmbonus.uikit.R.drawable.ic_ship_delivery
                DeliveryFiltersModel.Selection.SHOP -> ru.melvilor.dmbonus.uikit.R.drawable.ic_ship_instore
                else -> ru.melvilor.dmbonus.uikit.R.drawable.ic_ship_undefined
            }
            express -> when (baseGoodsListViewModel.expressDataModel?.expressMode) {
                ExpressMode.COURIER -> ru.melvilor.dmbonus.uikit.R.drawable.ic_ship_delivery
                else -> ru.melvilor.dmbonus.uikit.R.drawable.ic_ship_instore
            }
            else -> ru.melvilor.dmbonus.uikit.R.drawable.ic_ship_undefined
        }

        // deliverySelected reflects whether the filter has priority stores, not the
        // deliveryFiltersModel. The click opens the express map in express mode; otherwise it logs
        // the delivery filter click and opens the delivery filter screen.
        return baseGoodsListViewModel.goodsFilter?.let { filter ->
            FilterSecondDeliveryItem.State(
                id = "DELIVERY_ID",
                deliverySelected = filter.hasPriorityStores(),
                deliveryTitle = SpannableString.valueOf(actualTitle),
                showElevationOnFilters = baseGoodsListViewModel.showElevationOnFilters,
                deliveryIconRes = actualDrawable,
                receivingControlState = receivingControlState?.toV2(),
                isExpanderShown = baseGoodsListViewModel.isExpanderShown,
                gotoDeliveryFilter = {
                    if (express) {
                        openExpressMap()
                    } else {
                        analytics.clickDeliveryFilter()
                        gotoDeliveryFilter()
                    }
                },
                isNewListing = isNewListingEnabled,
                )
        }
    }

    /**
     * With required address on, the block appears only when showDelivery is true, and it then
     * carries the receiving-control state. With required address off, the block is always built,
     * without receiving control.
     */
    private fun getFilterSecondDeliveryState(showDelivery: Boolean): FilterSecondDeliveryItem.State? {
        return if (isRequiredAddressEnabled) {
            if (showDelivery) {
                getFilterSecondDeliveryItem(getReceivingControlState())
            } else {
                null
            }
        } else {
            getFilterSecondDeliveryItem()
        }
    }

    /**
     * Builds the chip container state, or null when there is no goodsFilter. The chip row starts
     * with either the sort and filter control (older layout) or a clear button (new listing, when
     * filters are set), followed by the fast filter chips. The delivery block and the
     * category-sort bar are attached as separate parts of the state.
     */
    private fun getFilterSecondState(searchScreen: Boolean = false, needShowDelivery: Boolean): FilterSecondFastContainerItem.State? {
        val containerType = if (express) {
            FilterSecondFastContainerItem.Type.EXPRESS_GOODS_LIST
        } else {
            FilterSecondFastContainerItem.Type.NEW
        }

        val items = mutableListOf<RecyclerItem>()

        return baseGoodsListViewModel.goodsFilter?.let { goodsFilter ->

            if (!isNewListingEnabled) {
                // Outside the new listing the row opens with sort and filter buttons and a clear
                // action. The button text mentions categories when that flag is on.
                items.add(
                    FilterSecondControlItem.State(
                        id = FilterSecondControlItem::class.simpleName.toString(),
                        backgroundColor = R.color.baselight5,
                        sortButtonEnabled = true,
                        sortSelected = goodsFilter.hasSort(),
                        gotoSortSelection = ::filterSecondControlCallback1,
                        filterButtonEnabled = true,
                        filterSelected = goodsFilter.hasGoodsFilter(),
                        gotoFilter = ::filterSecondControlCallback2,
                        onClear = ::filterSecondControlCallback3,
                        filtersText = if (isShowCategoriesIntoFiltersEnabled) R.string.filters_and_categories else R.string.filters,
                    )
                )
            } else if (goodsFilter.hasGoodsFilter()) {
                items.add(filtersMapper.mapClearButton(::filterSecondClearCallback))
            }

            addFastFilters(goodsFilter, searchScreen, items)

            val filterSecondDeliveryState = getFilterSecondDeliveryState(needShowDelivery)
            // && binds tighter than ||, so the block is shown in three cases: the list asks for it
            // and the delivery flag is on, required address is on, or the caller asks for it.
            val showDeliveryItem = baseGoodsListViewModel.showDeliveryBlockInFiltersSecond && filterSecondDelivery || isRequiredAddressEnabled || needShowDelivery

            FilterSecondFastContainerItem.State(
                id = "FILTERS_ID",
                type = containerType,
                storeSelected = goodsFilter.hasShopsFilter(),
                filterSelected = goodsFilter.hasGoodsFilter(),
                recyclerState = items,
                deliveryState = if (showDeliveryItem) filterSecondDeliveryState else null,
                filterSortState = getFilterCategorySortView(goodsFilter.hasGoodsFilter(), goodsFilter.hasSort()),
                isNewListing = isNewListingEnabled,
                backgroundColor = R.color.baselight5,
                showElevationOnFilters = baseGoodsListViewModel.showElevationOnFilters,
                isExpanderShown = baseGoodsListViewModel.isExpanderShown,
                recyclerItemDecorations = listOf(HorizontalGridListDecoration(DimensionUtils.dpToPx(8), 1))
            )
        }
    }

    /**
     * Builds the older filter header state, or null without a goodsFilter. Its arguments are
     * passed by position, so their order must match the constructor of GoodsFiltersItem.State.
     */
    private fun getGoodsFilterState(hasSubCats: Boolean = false): GoodsFiltersItem.State? {
        val actualTitle: String? = if (express) {
            expressMapper.getTitle(baseGoodsListViewModel.expressDataModel, false)
        } else {
            if (baseGoodsListViewModel.deliveryFiltersModel?.isSelected() == true) {
                baseGoodsListViewModel.deliveryFiltersModel?.getSelectedTitleForFilters(resManager)?.second?.toString()
            } else {
                resManager.getString(R.string.filter_by_delivery)
            }
        }

        // The sort title falls back from the chosen sort to the category's default sort, and then
        // to popularity descending. With no chosen sort and a category default, the default's
        // description is shown.
        val selectedSortTitle = resManager.getString((
                baseGoodsListViewModel.goodsFilter?.goodsSortType?.descriptionResourceId
                    ?: baseGoodsListViewModel.goodsFilter?.categoryDefaultSort?.descriptionResourceId
                    ?: GoodsSortType.POPULARITY_DESC.descriptionResourceId
                ))

        val type = if (express) {
            GoodsFiltersItem.Type.EXPRESS_GOODS_LIST
        } else {
            // Builds where buildConfigProvider reports the flag set, and ecosystem builds, keep
            // the old header type; all other builds get the new one.
            if (BuildConfigUtils.run { buildConfigProvider.isBuildConfigFlagSet() || buildConfigProvider.isEcosystem() }) {
                GoodsFiltersItem.Type.OLD
            } else {
                GoodsFiltersItem.Type.NEW
            }
        }

        return baseGoodsListViewModel.goodsFilter?.let { filter ->
            with(filter) {
                GoodsFiltersItem.State(
                    "FILTERS_ID",
                    goodsSizeByCategory,
                    shopsSize,
                    if (express) {
                        R.color.express_header_yellow
                    } else {
                        R.color.baselight5
                    },
                    type,
                    hasShopsFilter(),
                    hasPriorityStores(),
                    actualTitle,
                    hasGoodsFilter(),
                    !hasShopsFilter(),
                    selectedSortTitle,
                    false,
                    ::goodsFilterCallback3,
                    {
                        // Same delivery click as the chip container's delivery block: the express
                        // map in express mode, otherwise the logged delivery filter.
                        if (express) {
                            openExpressMap()
                        } else {
                            analytics.clickDeliveryFilter()
                            gotoDeliveryFilter()
                        }
                    },
                    ::goodsFilterCallback2,
                    ::goodsFilterCallback1,
                    hasSubCats,
                )
            }
        }
    }


    // FilterSecondDeliveryItem shows the receiving control in its V2 view: the same title, kind, margins and click
    private fun ReceivingControlItem.State.toV2() = ReceivingControlItemV2.State(
        id = provideId(),
        value = addressTitle,
        fill = if (showElevationOnFilters) ReceivingControlItemV2.Fill.PrimaryAdditional else ReceivingControlItemV2.Fill.None,
        kind = ReceivingControlKindMapper().toControlKind(storeType, addressType),
        margins = height ?: margins,
        onClick = onClick,
    )

    /**
     * Builds the receiving control from the saved required-address data. With no saved data and
     * the third stage on, the title is a fixed empty-state text; otherwise it is the saved title,
     * which may be null. A fixed height is set only outside the new listing.
     */
    private fun getReceivingControlState(): ReceivingControlItem.State {
        val requiredAddressState = dmPreferences.requiredAddressData
        val title: String? = when {
            requiredAddressState == null && isRequiredAddressThirdStageEnabled -> {
                resManager.getString(R.string.required_address_third_stage_empty_title)
            }
            else -> {
                requiredAddressState?.title
            }
        }
        var height: DpRect? = null
        if (!isNewListingEnabled) {
            height = if (isShowCategoriesIntoFiltersEnabled) Dimens2.filterDeliveryHeightNew else Dimens2.filterDeliveryHeight
        }
        return ReceivingControlItem.State(
            addressTitle = title,
            addressType = requiredAddressState?.type,
            storeType = requiredAddressState?.storeType,
            showElevationOnFilters = !isNewListingEnabled,
            height = height,
            onClick = {
                if (!requiredAddressInteractor.isAddressSelected()) {
                    // Without a selected address the click asks for one through the
                    // required-address dialog; with one it opens address selection.
                    nav.openRequiredAddressDialog()
                } else {
                    nav.openAddressSelection(null)
                }
            }
        )
    }

    /**
     * Text of the selected range shortcut for this filter id: the filter title and the shortcut
     * title joined by a space. It is null when no shortcut matches.
     */
    private fun getShortcutById(filterId: String): String? {
        return baseGoodsListViewModel.goodsFilter?.filtersRangesShortcutSelected?.find {
            it.filterId == filterId
        }?.let {
            "${it.filterTitle} ${it.title}"
        }
    }

    /**
     * These goto methods pass this list's GoodsFilterPage key, the same key startObservers
     * subscribes filterObserver to, so filterObserver handles their add and edit results.
     */
    private fun gotoAddAddress(addressesCount: Int) {
        nav.openEditAddress(
            EditAddressState.New.Filters(
                addressesCount,
                GoodsFilterPage.getIdFor(baseGoodsListViewModel)
            )
        )
    }

    private fun gotoAddPos() =
        nav.openPosList(true, GoodsFilterPage.getIdFor(baseGoodsListViewModel), startPoint)

    private fun gotoAddShop() = nav.openPickupList(
        true,
        GoodsFilterPage.getIdFor(baseGoodsListViewModel),
        startPoint
    )

    /**
     * Opens the delivery filter only when the list, its initial copy and the filter are all
     * present; otherwise it does nothing. filterResult carries the add, remove or cancel result
     * that filterObserver received, and it is null for a plain click.
     */
    private fun gotoDeliveryFilter(filterResult: GoodsFilterResult? = null) {
        DelegateBinder.letIfAllNotNull(
            baseGoodsListViewModel.goodsList,
            baseGoodsListViewModel.goodsListInitial,
            baseGoodsListViewModel.goodsFilter
        ) { goodsList, goodsListInitial, goodsFilter ->
            nav.openDeliveryFilter(
                pageIdFrom = GoodsFilterPage.getIdFor(baseGoodsListViewModel),
                goodsList = goodsList,
                goodsListInitial = goodsListInitial,
                deliveryFiltersModel = baseGoodsListViewModel.deliveryFiltersModel,
                filter = goodsFilter.deepCopy(),
                filterResult = filterResult
            )
        }
    }

    private fun gotoEditAddress(address: UserAddressModel) {
        nav.openEditAddress(EditAddressState.Edit.Filters(address, GoodsFilterPage.getIdFor(baseGoodsListViewModel)))
    }

    private fun gotoEditPos(pos: Store) = nav.openShopInfo(
        shopData = StoreInfoData(store = pos, showFavShopButton = true),
        startPointFavShop = FavoriteBinding(showButton = true, updateKey = GoodsFilterPage.getIdFor(baseGoodsListViewModel), startPoint = startPoint)
    )

    private fun gotoEditShop(store: Store) = nav.openShopInfo(
        shopData = StoreInfoData(store = store, showFavShopButton = true),
        startPointFavShop = FavoriteBinding(showButton = true, updateKey = GoodsFilterPage.getIdFor(baseGoodsListViewModel), startPoint = startPoint)
    )

    /**
     * Opens the single-filter screen for a range. The current selections are first stored in the
     * filter's "One" fields, and the screen is then opened for the part of filterId before the
     * first ".", so "price.price" opens "price". Unlike onFilterClick, it does not check
     * lastFilterOneId. Results come back on the uuid keys that filterObserver and filterIdObserver
     * listen to.
     */
    internal fun goToRange(filterId: String?) {
        val goodsList = baseGoodsListViewModel.goodsList
        val goodsFilter = baseGoodsListViewModel.goodsFilter
        val goodsFilterInitial = baseGoodsListViewModel.goodsFilterInitial
        val goodsListInitial = baseGoodsListViewModel.goodsListInitial
        if (goodsList != null && goodsFilter != null && goodsFilterInitial != null && goodsListInitial != null && filterId != null) {

            goodsFilter.filtersOneSelected = goodsFilter.filtersSelected
            goodsFilter.filtersRangesOneSelected = goodsFilter.filtersRangesSelected
            goodsFilter.filtersRangesOneShortcutSelected = goodsFilter.filtersRangesShortcutSelected

            vibrationDelegate.vibrate()

            nav.openFilterSecondOne(
                pageIdFrom = baseGoodsListViewModel.uuid + "FilterSecondPage",
                pageIdResultFrom = baseGoodsListViewModel.uuid + "FilterSecondPageSecond",
                valueId = filterId.substringBefore(RANGE_DELIMITER),
                goodsList = goodsList,
                goodsListInitial = goodsListInitial,
                filter = goodsFilter.deepCopy(),
                filterInitial = goodsFilterInitial.deepCopy(),
                isMultiSelect = false,
                isShortCut = false,
                showShortCuts = true
            )
        }
    }

    /**
     * Handles the results sent to the filter page keys. Add and edit requests open the matching
     * shop, address or POS screen. Add, remove and cancel results return to the delivery filter.
     * Filter results replace the list's filter and reload it.
     */
    private val filterObserver = Observer<GoodsFilterResult> {
        when (it) {
            is GoodsFilterResult.AddCall.Shop -> gotoAddShop()
            is GoodsFilterResult.EditCall.Shop -> gotoEditShop(it.shop)
            is GoodsFilterResult.AddCall.Address -> gotoAddAddress(it.addressCount)
            is GoodsFilterResult.EditCall.Address -> gotoEditAddress(it.address)
            is GoodsFilterResult.AddCall.Pos -> gotoAddPos()
            is GoodsFilterResult.EditCall.Pos -> gotoEditPos(it.pos)
            is GoodsFilterResult.AddResult -> {
                sendAddDeliveryInFavoriteAnalyticsEvent(it)
                gotoDeliveryFilter(it)
            }

            is GoodsFilterResult.RemoveResult -> {
                sendRemoveDeliveryInFavoriteAnalyticsEvent(it)
                gotoDeliveryFilter(it)
            }

            is GoodsFilterResult.AddCanceled -> gotoDeliveryFilter(it)

            is GoodsFilterResult.FilterOneResult -> {
                // Only the parts present in the result replace the filter's selection. A close
                // action stores them without reloading.
                with(it) {
                    selectedFilter?.let { goodsFilter ->
                        baseGoodsListViewModel.goodsFilter?.filtersSelected = goodsFilter
                    }
                    selectedFilterRange?.let { rangeFilters ->
                        baseGoodsListViewModel.goodsFilter?.filtersRangesSelected = rangeFilters
                    }
                    selectedRangesShortcuts?.let { shortcuts ->
                        baseGoodsListViewModel.goodsFilter?.filtersRangesShortcutSelected = shortcuts.toMutableSet()
                    }
                    if (!isCloseAction) {
                        baseGoodsListViewModel.onReloadFromFilters(isRequiredAddressEnabled)
                        baseGoodsListViewModel.handleTopData()
                    }
                }
            }

            is GoodsFilterResult.Filter -> {
                with(it) {
                    this@FiltersDelegate.handleGoodsFilterResult(it)
                }
            }

            else -> {}
        }
    }

    /**
     * A result on the second key means the single-filter screen has ended, so the same chip may
     * open it again.
     */
    private val filterIdObserver = Observer<Boolean> {
        lastFilterOneId = null
    }

    /**
     * After a location is saved with required address on, the header is refreshed, the goods
     * selection is cleared and the list is reloaded.
     */
    private val requiredAddressObserver = Observer<Boolean> {
        baseGoodsListViewModel.handleTopData()
        baseGoodsListViewModel.goodsFilter?.clearGoods()
        baseGoodsListViewModel.onReloadFromFilters()
    }

    /**
     * The onboarding click is handled like a tap on the delivery block outside express: the key is
     * cleared in the exchanger, the click is logged and the delivery filter opens.
     */
    private val deliveryFiltersOnboardingObserver = Observer<Unit> {
        exchanger.clear(DELIVERY_FILTERS_ONBOARDING_CLICK_KEY)
        analytics.clickDeliveryFilter()
        gotoDeliveryFilter()
    }

    /**
     * The sort screen returns a whole filter, which replaces the current one. The sort analytics
     * read the list's filter, so they are sent only after it is stored.
     */
    private val sortObserver = Observer<GoodsFilter> { goodsFilter ->
        baseGoodsListViewModel.goodsFilter = goodsFilter
        baseGoodsListViewModel.handleTopData()
        baseGoodsListViewModel.onReloadFromFilters()
        sendClickSortingTypeFromSortingScreenAnalyticsEvent()
    }

    /**
     * Opens the shop availability filter only when the list, its initial copy and the filter are
     * present. Both analytics events are sent before navigation.
     */
    internal fun gotoShopsFilter() {
        with(baseGoodsListViewModel) {
            DelegateBinder.letIfAllNotNull(goodsList, goodsListInitial, goodsFilter) { goodsList, goodsListInitial, goodsFilter ->
                analytics.sendEvent(
                    Analytics.AnalyticsEvent.AVAILABILITY_IN_SHOPS,
                    Analytics.AnalyticsCategory.GOOD_LIST
                )

                mapAnalytics.trackShopsAvailabilityOpen()

                nav.openShopsFilter(
                    pageIdFrom = GoodsFilterPage.getIdFor(baseGoodsListViewModel),
                    goodsList = goodsList,
                    goodsListInitial = goodsListInitial,
                    filter = goodsFilter.deepCopy()
                )
            }
        }
    }

    /**
     * Opens the newer filter screen when filterSecond is on, reporting on the uuid key, or the
     * older one on the GoodsFilterPage key; filterObserver listens on both keys. Nothing happens
     * while any of the four list objects is null.
     */
    internal fun gotoGoodsFilter() {
        val goodsList = baseGoodsListViewModel.goodsList
        val goodsListInitial = baseGoodsListViewModel.goodsListInitial
        val goodsFilter = baseGoodsListViewModel.goodsFilter
        val goodsFilterInitial = baseGoodsListViewModel.goodsFilterInitial
        if (goodsList != null && goodsListInitial != null && goodsFilter != null && goodsFilterInitial != null) {
            if (filterSecond) {
                nav.openFilterSecond(
                    pageIdFrom = baseGoodsListViewModel.uuid + "FilterSecondPage",
                    goodsList = goodsList,
                    goodsListInitial = goodsListInitial,
                    filter = goodsFilter.deepCopy(),
                    filterInitial = goodsFilterInitial.deepCopy(),
                    filterExpress = baseGoodsListViewModel.expressDataModel?.expressFilter

                )
            } else {
                nav.openGoodsFilter(
                    goodsList = goodsList,
                    filter = goodsFilter.deepCopy(),
                    filterInitial = goodsFilterInitial.deepCopy(),
                    goodsListInitial = goodsListInitial,
                    pageIdFrom = GoodsFilterPage.getIdFor(baseGoodsListViewModel),
                )
            }
        }
    }

    /**
     * Appends the header state to a list being built. The chip container path always asks for the
     * delivery block, and nothing is added when there is no goodsFilter.
     */
    fun addGoodsFilterState(items: MutableList<RecyclerItem>, searchScreen: Boolean = false, hasSubCats: Boolean = false) {
        if (filterSecond) {
            getFilterSecondState(searchScreen, true)?.let { items.add(it) }
        } else {
            getGoodsFilterState(hasSubCats)?.let { items.add(it) }
        }
    }

    /**
     * Applies the selected delivery filters, with region ids from the location search history, to
     * both the current and the initial filter; the sort qualifier goes only to the current one.
     * Nothing happens without a delivery model.
     */
    fun handleDeliveryFilters() {
        baseGoodsListViewModel.deliveryFiltersModel?.let { deliveryFiltersModel ->
            baseGoodsListViewModel.goodsFilter?.applySortQualifier(deliveryFiltersModel)
            val regionIds = locationRepository.getSearchHistory()
            baseGoodsListViewModel.goodsFilter?.applyDeliveryFilters(deliveryFiltersModel, regionIds, false)
            baseGoodsListViewModel.goodsFilterInitial?.applyDeliveryFilters(deliveryFiltersModel, regionIds, false)
        }
    }

    /**
     * Forwards each view-results kind to its once-only sender. The courier express case reports
     * Tomorrow when timeIsGreater1745 is true, and Today otherwise.
     */
    fun sendViewFilterResultsAnalyticsEvent(data: GoodsListAddGoodsMapper.AnalyticsEvent) {
        when (data) {
            is GoodsListAddGoodsMapper.AnalyticsEvent.ViewEnd -> sendViewFilterResultsEndAnalyticsEvent()
            is GoodsListAddGoodsMapper.AnalyticsEvent.ViewStoreInstore -> sendViewFilterResultsStatusStoreInstoreAnalyticsEvent()
            is GoodsListAddGoodsMapper.AnalyticsEvent.ViewStorePickupTomorrow -> sendViewFilterResultsStatusStorePickupTomorrowAnalyticsEvent()
            is GoodsListAddGoodsMapper.AnalyticsEvent.ViewCourierExpress ->
                sendViewFilterResultsStatusCourierExpressAnalyticsEvent(data.timeIsGreater1745)
            is GoodsListAddGoodsMapper.AnalyticsEvent.ViewCourierCourier -> sendViewFilterResultsStatusCourierAnalyticsEvent()
            is GoodsListAddGoodsMapper.AnalyticsEvent.ViewPos -> sendViewFilterResultsStatusPosAnalyticsEvent()
            else -> {}
        }
    }

    /**
     * Subscribes the observers to their exchanger keys. Two keys are built from the view model's
     * uuid, so baseGoodsListViewModel must be set first. The required-address key is subscribed
     * only when that flag is on.
     */
    fun startObservers() {
        exchanger.subscribe(baseGoodsListViewModel.uuid + "FilterSecondPage", filterObserver)
        exchanger.subscribe(baseGoodsListViewModel.uuid + "FilterSecondPageSecond", filterIdObserver)
        exchanger.subscribe(GoodsFilterPage.getIdFor(baseGoodsListViewModel), filterObserver)
        exchanger.subscribe(SortSelection.getIdFor(baseGoodsListViewModel), sortObserver)
        exchanger.subscribe(DELIVERY_FILTERS_ONBOARDING_CLICK_KEY, deliveryFiltersOnboardingObserver)
        if (isRequiredAddressEnabled) {
            exchanger.subscribe("PERFORM_ACTIONS_AFTER_SAVE_LOCATION", requiredAddressObserver)
        }
    }

    /** The screen's start and stop: the filter screens' results are observed while it is started. */
    fun onStart() = startObservers()

    fun onStop() = stopObservers()

    /**
     * Unsubscribes keys built the same way as in startObservers, so the uuid and page ids must
     * stay the same between the two calls.
     */
    fun stopObservers() {
        exchanger.unsubscribe(baseGoodsListViewModel.uuid + "FilterSecondPage")
        exchanger.unsubscribe(baseGoodsListViewModel.uuid + "FilterSecondPageSecond")
        exchanger.unsubscribe(GoodsFilterPage.getIdFor(baseGoodsListViewModel))
        exchanger.unsubscribe(SortSelection.getIdFor(baseGoodsListViewModel))
        exchanger.unsubscribe(DELIVERY_FILTERS_ONBOARDING_CLICK_KEY)
    }

    /**
     * Publishes the header state to the LiveData the screen observes. When the state is null
     * because there is no goodsFilter, the previous value stays.
     */
    fun handleFilterViewState(searchScreen: Boolean = false, needShowDelivery: Boolean = false) {
        if (filterSecond) {
            getFilterSecondState(searchScreen, needShowDelivery)?.let {
                filterSecondFastContainerItem.value = it
                // The same container state is copied field by field into the state type of the
                // pinned container.
                availableFastFiltersLiveData.value = FiltersFastContainerItem.State(
                    id = it.id, storeSelected = it.storeSelected, filterSelected = it.filterSelected,
                    scrollKeeper = it.scrollKeeper, animateItems = it.animateItems, recyclerState = it.recyclerState,
                    deliveryState = it.deliveryState, filterCategorySortState = it.filterSortState,
                    isNewListing = it.isNewListing, backgroundColor = it.backgroundColor,
                    showElevationOnFilters = it.showElevationOnFilters, isExpanderShown = it.isExpanderShown,
                    recyclerItemDecorations = it.recyclerItemDecorations,
                    attachItemViewToWindowCallback = it.attachItemViewToWindowCallback,
                )
            }
        } else {
            getGoodsFilterState()?.let { goodsFilterViewState.value = it }
        }
    }

    /**
     * With filterSecond on and required address off, the stored delivery filters are first reset
     * to EMPTY, and the goods are cleared after that call whether it succeeds or fails. Both
     * outcomes are handled in doOnError and doOnSuccess, so the subscriber's own handlers do
     * nothing. In the other case the goods are cleared at once.
     */
    fun onFilterClearClick() {
        if (filterSecond && !isRequiredAddressEnabled) {

            deliveryFiltersInteractor.editDeliveryFilters(DeliveryFiltersModel.EMPTY)
                .applySchedulers()
                .doOnError {
                    clearFilters()
                }
                .doOnSuccess {
                    clearFilters()
                }
                .subscribe({ }, { })
        } else {
            clearFilters()
        }
    }

    /**
     * Handles a chip tap. Nothing happens unless the list, the filter, their initial copies and
     * filterId are all present. A second tap on the same id is ignored until filterIdObserver
     * clears lastFilterOneId, but delivery speed chips are exempt from that check. fullScreen
     * becomes isMultiSelect of the opened screen.
     */
    internal fun onFilterClick(fullScreen: Boolean, filterId: String?, filterKeyIdWithType: FilterKeyIdWithType? = null) {
        val goodsList = baseGoodsListViewModel.goodsList
        val goodsFilter = baseGoodsListViewModel.goodsFilter
        val goodsFilterInitial = baseGoodsListViewModel.goodsFilterInitial
        val goodsListInitial = baseGoodsListViewModel.goodsListInitial
        if (goodsList != null && goodsFilter != null && goodsFilterInitial != null && goodsListInitial != null && filterId != null) {
            if (lastFilterOneId != filterId || filterId == FILTER_DELIVERY_SPEED_CORRECTED_ID) {
                lastFilterOneId = filterId

                // The current selection is saved into filtersOneSelected before anything changes.
                goodsFilter.filtersOneSelected = goodsFilter.filtersSelected

                vibrationDelegate.vibrate()

                // Delivery speed values toggle in place without opening a screen. Every selection
                // with the tapped value's key is dropped, and the tapped value is added back only
                // if it was not selected. With EXPRESS selected, tapping EXPRESS clears the
                // filter, and tapping 2_HOURS replaces EXPRESS with 2_HOURS.
                if (filterId == FILTER_DELIVERY_SPEED_CORRECTED_ID) {
                    val valueKey = filterKeyIdWithType?.valueKey
                    val alreadySelectedItem = goodsFilter.filtersSelected.firstOrNull {
                        it == filterKeyIdWithType
                    }
                    goodsFilter.filtersSelected =
                        goodsFilter.filtersSelected.filterTo(LinkedHashSet()) {
                            it.valueKey != valueKey
                        }
                    alreadySelectedItem?.let {
                        goodsFilter.filtersSelected.remove(filterKeyIdWithType)
                    } ?: run {
                        filterKeyIdWithType?.let {
                            goodsFilter.filtersSelected.add(
                                filterKeyIdWithType
                            )
                        }
                    }
                    // The edited filter is applied like a result from the filter screen, and
                    // isFastFilter follows the required-address flag.
                    val result = GoodsFilterResult.Filter(
                        goodsFilter = goodsFilter,
                        isFastFilter = isRequiredAddressEnabled
                    )
                    handleGoodsFilterResult(result)
                    return
                }

                nav.openFilterSecondOne(
                    pageIdFrom = baseGoodsListViewModel.uuid + "FilterSecondPage",
                    pageIdResultFrom = baseGoodsListViewModel.uuid + "FilterSecondPageSecond",
                    valueId = filterId,
                    goodsList = goodsList,
                    goodsListInitial = goodsListInitial,
                    filter = goodsFilter.deepCopy(),
                    filterInitial = goodsFilterInitial.deepCopy(),
                    isMultiSelect = fullScreen,
                    isShortCut = false,
                    showShortCuts = true
                )
            }
        }
    }

    /**
     * Courier express mode opens the map for courier delivery. Any other mode, including none,
     * opens it for store selection.
     */
    private fun openExpressMap() {
        val mode = when (baseGoodsListViewModel.expressDataModel?.expressMode) {
            ExpressMode.COURIER -> DeliverySelectionMode.COURIER
            else -> {
                DeliverySelectionMode.STORE
            }
        }
        nav.gotoExpressMap(mode)
    }

    /**
     * Opens sort selection only when the list, the filter and the delivery model are all present;
     * the list is checked but not passed on. The result comes back to sortObserver.
     */
    internal fun gotoSortSelection() {
        with(baseGoodsListViewModel) {
            DelegateBinder.letIfAllNotNull(goodsList, goodsFilter, deliveryFiltersModel) { _, goodsFilter, deliveryFilters ->
                nav.openSortSelection(
                    pageIdFrom = SortSelection.getIdFor(baseGoodsListViewModel),
                    goodsFilter = goodsFilter.deepCopy(),
                    deliveryFiltersModel = deliveryFilters,
                    categorySort = category?.defaultSort
                )
            }
        }
    }

    /**
     * Called for each applied filter result, so the view-results events can be sent again for the
     * new results.
     */
    private fun resetSendingAnalyticsEvent() {
        isNeedSendViewFilterResultsEndAnalyticsEvent = true
        isNeedSendViewFilterResultsStatusStoreInstoreAnalyticsEvent = true
        isNeedViewFilterResultsStatusStorePickupAnalyticsEvent = true
        isNeedViewFilterResultsStatusCourierExpressAnalyticsEvent = true
        isNeedViewFilterResultsStatusCourierAnalyticsEvent = true
        isNeedViewFilterResultsStatusPosAnalyticsEvent = true
    }

    /**
     * Applies a filter chosen on a filter screen or through a delivery speed chip. It stores the
     * filter and copies its store selections into shopsRepository. It replaces the delivery model
     * only when the result has one, sends reset or show-goods analytics, resets the initial state
     * after a clear, and reloads from the first page.
     */
    private fun handleGoodsFilterResult(goodsFilterResult: GoodsFilterResult.Filter) {
        goodsFilterResult.goodsFilter ?: return

        resetSendingAnalyticsEvent()

        // Read before the list's filter is replaced, because the analytics and the initial-state
        // reset below depend on whether the new filter is a clear.
        val isClearActionClicked = goodsFilterResult.goodsFilter?.isClearFilter() == true

        baseGoodsListViewModel.goodsFilter = goodsFilterResult.goodsFilter

        // The repository's selected-store sets are emptied and refilled so that they hold exactly
        // the filter's stores; a null set in the filter leaves them empty.
        with(shopsRepository) {
            getStoresSelected().clear()
            getStoresSelected().addAll(goodsFilterResult.goodsFilter?.storesSelected.orEmpty())

            getGoodsOnlineStoresSelected().clear()
            getGoodsOnlineStoresSelected().addAll(goodsFilterResult.goodsFilter?.goodsOnlineStoresSelected.orEmpty())
        }

        if (goodsFilterResult.deliveryFiltersModel != null) {
            baseGoodsListViewModel.deliveryFiltersModel = goodsFilterResult.deliveryFiltersModel
        }

        if (isClearActionClicked) {
            sendClickResetButtonFromFiltersAnalyticsEvent()
        } else {
            sendClickShowGoodsButtonFromFiltersAnalyticsEvent(
                goodsFilterResult.goodsList?.meta?.length ?: 0,
                goodsFilterResult.goodsFilter?.goodsSize ?: 0,
                goodsFilterResult.goodsFilter?.filterGroupSize ?: 0,
                goodsFilterResult.goodsFilter?.categoryId.orEmpty(),
                goodsFilterResult.analyticsSelectedNames.orEmpty()
            )
        }

        // After a clear, the cleared filter becomes the new initial filter and the initial list is
        // dropped.
        if (isClearActionClicked) {
            baseGoodsListViewModel.goodsListInitial = null
            baseGoodsListViewModel.goodsFilterInitial = goodsFilterResult.goodsFilter?.deepCopy()
        }

        // The page counter goes back to 0 before the reload, and the header is refreshed after the
        // reload.
        baseGoodsListViewModel.curPage = 0

        baseGoodsListViewModel.onReloadFromFilters(goodsFilterResult.isFastFilter)
        baseGoodsListViewModel.handleTopData()
    }

    /**
     * Shops and points of sale are both logged as a favourite shop, and addresses as a favourite
     * address.
     */
    private fun sendAddDeliveryInFavoriteAnalyticsEvent(addResult: GoodsFilterResult.AddResult) {
        val listScreen = Analytics.ListScreen.GOOD_LIST
        when (addResult) {
            is GoodsFilterResult.AddResult.Shop, is GoodsFilterResult.AddResult.Pos -> {
                analytics.addShopToFavorite(listScreen)
            }

            is GoodsFilterResult.AddResult.Address -> {
                analytics.addAddressToFavorite(listScreen)
            }
        }
    }

    private fun sendClickResetButtonFromFiltersAnalyticsEvent() {
        val chosenFiltersString = getChosenFiltersString()
        analytics.clickResetFilters(chosenFiltersString, baseGoodsListViewModel.listingNameForFilters.orEmpty())
    }

    /**
     * Sends the show-goods events with the chosen-filters text, cut to its first 500 characters,
     * so a 620-character string is sent as 500. The catalog tracker gets commas escaped as "\,",
     * turning "brands:a,b" into "brands:a\,b". The escaping happens after the cut.
     */
    private fun sendClickShowGoodsButtonFromFiltersAnalyticsEvent(
        numberOfGoods: Int,
        filterCount: Int,
        filterGroupCount: Int,
        screenTypeId: String,
        analyticsSelectedNames: String
    ) {
        // filterSecond picks the text format that matches the filter model in use.
        var chosenFiltersString = when (filterSecond) {
            true -> getChosenFiltersForSecondFilters()
            else -> getChosenFiltersString()
        }
        if (chosenFiltersString.length > 500) {
            chosenFiltersString = chosenFiltersString.take(500)
        }
        analytics.clickShowGoodsFromFilters(
            chosenFiltersString,
            numberOfGoods,
            baseGoodsListViewModel.listingNameForFilters.orEmpty(),
            analyticsSelectedNames,
            screenTypeId,
            filterCount,
            filterGroupCount
        )

        catalogAnalytics.onApplyFilters(
            ApplyFilterTrackable(
                filterResultsCount = numberOfGoods,
                filtersCount = filterCount,
                filterType = chosenFiltersString.replace(",", "\\,")
            )
        )
    }

    /**
     * Sent only when the list meta and the filter both exist. An empty sort name still goes to the
     * first analytics call, but not to the catalog tracker.
     */
    private fun sendClickSortingTypeFromSortingScreenAnalyticsEvent() {
        DelegateBinder.invokeIfAllNotNull({ _, goodsFilter ->
            val type = goodsFilter.goodsSortType?.name.orEmpty()
            analytics.clickSortingType(type, baseGoodsListViewModel.listingNameForFilters.orEmpty())
            if (type.isNotEmpty()) {
                catalogAnalytics.onApplySorting(type)
            }
        }, baseGoodsListViewModel.goodsList?.meta, baseGoodsListViewModel.goodsFilter)
    }

    private fun sendRemoveDeliveryInFavoriteAnalyticsEvent(removeResult: GoodsFilterResult.RemoveResult) {
        when (removeResult) {
            is GoodsFilterResult.RemoveResult.Shop, is GoodsFilterResult.RemoveResult.Pos -> {
                analytics.removeShopFromFavorite()
            }

            is GoodsFilterResult.RemoveResult.Address -> {
                analytics.removeAddressFromFavorite()
            }
        }
    }

    /**
     * The end-of-results event goes out once per applied filter result.
     */
    private fun sendViewFilterResultsEndAnalyticsEvent() {
        if (isNeedSendViewFilterResultsEndAnalyticsEvent) {
            isNeedSendViewFilterResultsEndAnalyticsEvent = false
            analytics.viewFilterResultsEnd()
        }
    }

    /**
     * Courier and POS results both report FewDays, each under its own flag, so each of them is
     * sent once.
     */
    private fun sendViewFilterResultsStatusCourierAnalyticsEvent() {
        if (isNeedViewFilterResultsStatusCourierAnalyticsEvent) {
            isNeedViewFilterResultsStatusCourierAnalyticsEvent = false
            analytics.viewFilterResultsStatus(Analytics.DeliverySpeed.FewDays)
        }
    }

    private fun sendViewFilterResultsStatusCourierExpressAnalyticsEvent(isDeliveryTomorrow: Boolean) {
        if (isNeedViewFilterResultsStatusCourierExpressAnalyticsEvent) {
            isNeedViewFilterResultsStatusCourierExpressAnalyticsEvent = false
            analytics.viewFilterResultsStatus(if (isDeliveryTomorrow) Analytics.DeliverySpeed.Tomorrow else Analytics.DeliverySpeed.Today)
        }
    }

    private fun sendViewFilterResultsStatusPosAnalyticsEvent() {
        if (isNeedViewFilterResultsStatusPosAnalyticsEvent) {
            isNeedViewFilterResultsStatusPosAnalyticsEvent = false
            analytics.viewFilterResultsStatus(Analytics.DeliverySpeed.FewDays)
        }
    }

    /**
     * Store stock reports the Fast speed, once per applied filter result.
     */
    private fun sendViewFilterResultsStatusStoreInstoreAnalyticsEvent() {
        if (isNeedSendViewFilterResultsStatusStoreInstoreAnalyticsEvent) {
            isNeedSendViewFilterResultsStatusStoreInstoreAnalyticsEvent = false
            analytics.viewFilterResultsStatus(Analytics.DeliverySpeed.Fast)
        }
    }

    /**
     * Store pickup reports the Tomorrow speed, once per applied filter result.
     */
    private fun sendViewFilterResultsStatusStorePickupTomorrowAnalyticsEvent() {
        if (isNeedViewFilterResultsStatusStorePickupAnalyticsEvent) {
            isNeedViewFilterResultsStatusStorePickupAnalyticsEvent = false
            analytics.viewFilterResultsStatus(Analytics.DeliverySpeed.Tomorrow)
        }
    }

    //callbacks
    private fun filterCategorySortCallback1() {
        // Opening all filters from the category-sort bar first logs both all-filters events, the
        // same as the header's filter buttons.
        sendClickAllFiltersFromListingAnalyticsEvent(isClear = false)
        sendClickAllFiltersAnalyticsEvent(isClear = false)
        gotoGoodsFilter()
    }
    private fun filterCategorySortCallback2() {
        gotoSortSelection()
    }
    /**
     * Value chips pass the value's key as the filter id together with the value itself, which
     * onFilterClick needs to toggle delivery speed values.
     */
    private fun addFilterToList3Callback(filterId: FilterKeyIdWithType?) {
        onFilterClick(filterSecond, filterId?.valueKey, filterId)
    }

    /**
     * Range shortcut chips, single-choice chips and multi-select chips all pass filterSecond as
     * fullScreen, which becomes the screen's isMultiSelect.
     */
    private fun addFilterToList4Callback(filterId: String?) {
        onFilterClick(filterSecond, filterId)
    }

    private fun addFilterToList5Callback(filterId: String?) {
        onFilterClick(filterSecond, filterId)
    }

    private fun addFilterToList6Callback(filterId: String?) {
        onFilterClick(filterSecond, filterId)
    }
    /**
     * Plain range chips go to goToRange, which opens the range screen without the repeat-tap
     * check.
     */
    private fun addFilterToList7Callback(filterId: String?) {
        goToRange(filterId)
    }
    /**
     * Callbacks of the older header: shops filter, sort selection and all filters.
     */
    private fun goodsFilterCallback1() {
        gotoShopsFilter()
    }

    private fun goodsFilterCallback2() {
        gotoSortSelection()
    }

    private fun goodsFilterCallback3() {
        sendClickAllFiltersFromListingAnalyticsEvent(isClear = false)
        sendClickAllFiltersAnalyticsEvent(isClear = false)
        gotoGoodsFilter()
    }

    private fun sendClickAllFiltersFromListingAnalyticsEvent(isClear: Boolean) {
        analytics.clickAllFiltersFromListing(
            isClear = isClear,
            listingNameForFiltersToApplyUserFilter = baseGoodsListViewModel.listingNameForFilters.orEmpty()
        )
    }

    /**
     * The screen type id is the filter's category id, or else the category's id. With neither one,
     * no event is sent.
     */
    private fun sendClickAllFiltersAnalyticsEvent(isClear: Boolean) {
        val analyticsType = (
                baseGoodsListViewModel.goodsFilter?.categoryId
                    ?: baseGoodsListViewModel.category?.id
                )
        analyticsType?.let { safeType ->
            analytics.clickAllFilters(
                isClear = isClear,
                listingNameForFiltersToApplyUserFilter = baseGoodsListViewModel.listingNameForFilters.orEmpty(),
                screenTypeId = safeType
            )
        }
    }

    /**
     * Callbacks of the control item in the older container layout. Its clear action logs both
     * all-filters events with isClear true before clearing.
     */
    private fun filterSecondControlCallback1() {
        gotoSortSelection()
    }

    private fun filterSecondControlCallback2() {
        sendClickAllFiltersFromListingAnalyticsEvent(isClear = false)
        sendClickAllFiltersAnalyticsEvent(isClear = false)
        gotoGoodsFilter()
    }

    private fun filterSecondControlCallback3() {
        sendClickAllFiltersFromListingAnalyticsEvent(isClear = true)
        sendClickAllFiltersAnalyticsEvent(isClear = true)
        onFilterClearClick()
    }

    /**
     * The new listing's clear button behaves like the control item's clear action.
     */
    private fun filterSecondClearCallback() {
        sendClickAllFiltersFromListingAnalyticsEvent(isClear = true)
        sendClickAllFiltersAnalyticsEvent(isClear = true)
        onFilterClearClick()
    }

    /**
     * A filter counts as enabled when it is a range or when at least one of its values has a
     * nonzero total; a null filter is disabled. Totals of 0 and 0 give false, and totals of 0 and
     * 3 give true.
     */
    private fun isFilterEnabled(fastFilter: FilterWithUniqueId?): Boolean = fastFilter?.let {
        (it.type == FilterType.RANGE.value) || it.values?.any { value -> value.total != 0 } == true
    } == true

    /**
     * An id that is null or not present in the list meta counts as disabled.
     */
    private fun isFilterEnabled(filterId: String?): Boolean = filterId?.let {
        isFilterEnabled(getFilterSecondById(it))
    } == true

    companion object {
        /**
         * The configuration uses the underscore form, while meta filters and chips use the dotted
         * form.
         */
        private const val FILTER_DELIVERY_SPEED_CORRECTED_ID = "delivery.speed_to"
        private const val FILTER_DELIVERY_SPEED_ID = "delivery_speed_to"
        private const val FILTER_BRANDS_ID: String = "brands"
        private const val FILTER_STORES_ID: String = "stores"
        private const val FILTER_PRICE_ID: String = "price"
        private const val FILTER_MINDISCOUNTS_ID: String = "mindiscounts"

        /**
         * Delivery speed value ids whose chips show the express icon.
         */
        private const val FILTER_VALUE_EXPRESS_ID: String = "EXPRESS"
        private const val FILTER_VALUE_INSTORE_ID: String = "INSTORE"
        private const val FILTER_VALUE_TWO_HOURS: String = "2_HOURS"

        /**
         * Markers added to the chosen-filters analytics text for favourite delivery choices.
         */
        private const val FAVORITE_SHOP_OR_POS_FILTER = "favorite_shop"
        private const val FAVORITE_ADDRESS_FILTER = "favorite_address"
        private const val DELIVERY_FILTERS_ONBOARDING_CLICK_KEY = "DELIVERY_FILTERS_ONBOARDING_CLICK_KEY"

        /**
         * Fast filter candidates on search screens, in chip order.
         */
        private val searchFiltersIds = listOf(
            FILTER_BRANDS_ID,
            FILTER_PRICE_ID,
            FILTER_STORES_ID
        )

        /**
         * Filters with this many values or more get no fast filter chip.
         */
        private const val FILTER_VALUES_MAX_COUNT = 500

        /**
         * Separates a filter id from the rest of a range key, as in "price.price".
         */
        private const val RANGE_DELIMITER = "."
    }
}
