/*
 * Runs a filters screen: it shows a goods list's facets as UI blocks, takes the user's choices and
 * returns the chosen filter to the screen that opened it. `start` must run first, because it sets
 * the lateinit filters from saved state or arguments and reads the goods list from the exchanger.
 * Each user action changes `goodsFilter`, then calls `reloadGoods`. That cancels the previous load
 * and runs `loadGoods`, which fetches the first page and calls `handleFilterModel`.
 * `handleFilterModel` rebuilds `filtersLiveData` through `buildFilterItems`, then `updateButton`
 * rebuilds `buttonState` and the app bar. The show button puts `GoodsFilterResult.Filter` into the
 * exchanger under `forId` and pops the screen.
 */
package ru.melvilor.dmbonus.filters2.presentation

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope


import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyIdWithType
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterWithUniqueId
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterValueWithUniqueId
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressFilterModel
import ru.melvilor.dmbonus.domain.usersapi.filter.UserFiltersRepository
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilterResult
import ru.melvilor.dmbonus.model.goods.filter.filterSecond.FilterType
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.decoration.HorizontalGridListDecoration
import ru.melvilor.dmbonus.filters2.ui.filtercategoryblock.FilterCategoryBlockItem
import ru.melvilor.dmbonus.filters2.ui.filterssecondbasemultiple.FilterMultipleBlockItem
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.filters2.ui.filterssecondbaserange.FilterRangeItem
import ru.melvilor.dmbonus.filters2.ui.filterssecondbaseshowall.FiltersShowAllItem
import ru.melvilor.dmbonus.filters2.ui.filterssecondbasesingle.FilterSingleBlockItem
import ru.melvilor.dmbonus.ui.filterssecondonedescription.FilterDescriptionItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.text.TextItem
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.filters2.core.nav.FilterNavigator
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.ShortcutValue
import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem
import ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItem
import ru.melvilor.dmbonus.uikit.tag.TagItem
import ru.melvilor.dmbonus.utils.DelegateBinder
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.FormatUtils
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.delegate.LazyDelegates
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.domain.goods.GoodsListRepository
import ru.melvilor.dmbonus.domain.location.LocationRepository
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.domain.user.PersonalPriceParamsUseCase
import ru.melvilor.dmbonus.filters2.presentation.mapper.FilterCategoryMapper
import ru.melvilor.dmbonus.category.core.domain.ProductCategoryInteractor
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressInteractor
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.zoo.R

/**
 * Holds the filter state of one screen. The handler fields are observers that outer code
 * registers; each one changes the same `goodsFilter` that the UI callbacks change.
 */
class FiltersSecondViewModel(
    internal val nav: Navigator,
    internal val userFiltersRepository: UserFiltersRepository,
    internal val dmPreferences: AppPreferences,
    private val goodsListRepository: GoodsListRepository,
    internal val locationRepository: LocationRepository,
    internal val exchanger: Exchanger,
    internal val resManager: ResourceManager,
    internal val getPersonalPriceParamsInteractor: PersonalPriceParamsUseCase,
    val feature: FeatureFlags,
    private val uxFeedbackFiltersDelegate: UxFeedbackFiltersDelegate,
    private val productCategoryInteractor: ProductCategoryInteractor,
    internal val filterCategoryMapper: FilterCategoryMapper,
    internal val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val requiredAddressInteractor: RequiredAddressInteractor,
    internal val filtersNav: FilterNavigator
) : BaseViewModel() {
    /**
     * Filter id last opened by `goToFilter`. While it equals the requested id, the values screen
     * is not opened again; `onRangeHandler` resets it to null.
     */
    private var lastForId: String? = null

    /**
     * Load started by the latest `reloadGoods`. It is kept so that the next call can cancel it.
     */
    private var loadJob: Job? = null

    /**
     * Latest fetched list. Its meta supplies the filters, `visibleCount`, breadcrumbs, category
     * and total length that the screen is built from. After a failed load it keeps the previous
     * list.
     */
    internal var goodsList: GoodsList? = null
    /**
     * Read from the exchanger in `start` and only passed on to the values screen.
     */
    internal var initialGoodsList: GoodsList? = null
    private var expressFilter: ExpressFilterModel? = null
    /**
     * Working selection that every handler changes. It is set in `start`, so any handler that runs
     * before `start` throws `UninitializedPropertyAccessException`.
     */
    internal lateinit var goodsFilter: GoodsFilter
    internal var selectedCategory: Category? = null
    /**
     * Snapshot taken once in `start`. `updateButton` compares against it to choose between the
     * close and show buttons. `handleFilterModel` takes its selections to reorder values and to
     * keep hidden filters with a selection on screen.
     */
    internal lateinit var goodsFilterAtStart: GoodsFilter
    /**
     * Read from saved state or arguments. It decides which first-load path `start` takes and is
     * passed to the values screen.
     */
    internal lateinit var goodsFilterInitial: GoodsFilter
    /**
     * Exchanger key under which the result is put when the show button is pressed. It is empty
     * when the arguments have none.
     */
    private lateinit var forId: String
    /**
     * Category at screen start. `updateButton` compares it with `selectedCategory` to tell whether
     * the category changed.
     */
    private var initialCategory: Category? = null
    /**
     * Filled only by `loadCategories` when the categories flag is on; otherwise it stays an empty
     * list.
     */
    internal var categories: List<Category>? = emptyList()

    private val pagesFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    /**
     * Same flow instance as `pagesFlow`, exposed under another name.
     */
    internal val pagesFlowCopy = pagesFlow
    /**
     * App bar state, written only by `updateAppBar`. It starts null until `init` fills it.
     */
    private val forIdState = MutableStateFlow<AppBarItem.State?>(null)
    internal val forIdFlow = forIdState.asStateFlow()
    val filtersLiveData = RecyclerRegularLiveData()
    /**
     * Bottom button container. `closeFilters` sets it to null; `updateButton` replaces it and
     * keeps the previous `isFixed` value.
     */
    internal val buttonState = MutableStateFlow<MainButtonContainer.State?>(null)
    private val buttonStateFlow = buttonState.asStateFlow()
    /**
     * Tracks every load, whatever its arguments. It drives the button's loading look and the range
     * items' request state. `requestState` moves to `Progress` only when a progress bar is asked
     * for.
     */
    private val progressState = MutableStateFlow<RequestState?>(RequestState.Idle)
    internal val requestState = MutableStateFlow<RequestState?>(RequestState.Idle)
    internal val requestStateFlow = requestState.asStateFlow()
    /**
     * `isRequiredAddressEnabled` turns on the delivery block and sends the saved address with the
     * fetch. The third-stage flag picks a placeholder title. The categories flag turns on the
     * category block, category loading and category comparison. The new-listing flag is passed to
     * the show-all and multiple blocks.
     */
    internal val isRequiredAddressEnabled by LazyDelegates.lazyValue { feature.isEnabled(FeatureFlag.RequiredAddress) }
    private val isRequiredAddressThirdStage by LazyDelegates.lazyValue { feature.isEnabled(FeatureFlag.RequiredAddressThirdStage) }
    private val isCategoriesIntoFiltersEnabled by LazyDelegates.lazyValue { feature.isEnabled(FeatureFlag.IsShowCategoriesIntoFiltersEnabled) }
    private val isNewListingEnabled by LazyDelegates.lazyValue { feature.isEnabled(FeatureFlag.NewListing) }

    /**
     * Observer that clears the whole selection and reloads, like the app bar clear button.
     */
    internal val onClearFacetsHandler = Observer<Any?> { onClearButtonClick() }

    /**
     * The single-filter screen's result: its selection replaces this filter's values, and its
     * ranges and shortcuts replace the current ones.
     */
    internal val onFilterChangedHandler = Observer<GoodsFilterResult> { result ->
        if (result is GoodsFilterResult.FilterOneResult) {
            // Drops every selected value whose `valueKey` is this filter's id, then adds the
            // returned ones; the filters' other values keep their order. Example: {brands:a,
            // color:red} with filterId color and result [color:blue] becomes {brands:a,
            // color:blue}. A null selection leaves the values untouched.
            result.selectedFilter?.let { selected ->
                goodsFilter.filtersSelected = goodsFilter.filtersSelected
                    .filterTo(LinkedHashSet()) { it.valueKey != result.filterId }
                    .apply { addAll(selected) }
            }
            // The returned map replaces all ranges, not only this filter's range. A null map keeps
            // the current ranges.
            result.selectedFilterRange?.let { goodsFilter.filtersRangesSelected = it }
            // Copied into a mutable set because `onTagClick` and `onRangeChanged` edit it in place
            // later.
            result.selectedRangesShortcuts?.let { goodsFilter.filtersRangesShortcutSelected = it.toMutableSet() }
            // The results are applied by fetching again, so counts and facets follow the new
            // selection.
            reloadGoods()
        }
    }

    /** The single-filter screen stopped: the same filter may be opened again. */
    internal val onRangeHandler = Observer<Boolean> { lastForId = null }

    /**
     * Observer that behaves as the show button does once no silent range is pending.
     */
    internal val onShowHandler = Observer<Any?> { onShowButtonClick2() }

    init {
        // Builds the app bar without a clear button, so a bar state exists before `start` and the
        // first load.
        updateAppBar(false)
    }

    /**
     * Opens the values screen for one filter. It is the header click of the single and multiple
     * blocks.
     */
    private fun goToFilter(
        withProgressBar: Boolean,
        forId: String?,
        skipLoadBottomsheet: Boolean
    ) {
        // The values screen reads filtersOneSelected, so it is filled from the current
        // selection before navigation.
        goodsFilter.filtersOneSelected = goodsFilter.filtersSelected
        // A repeated request for the same id, such as a double tap on a header, is ignored until
        // `onRangeHandler` reports that the values screen stopped. A different id always opens.
        if (lastForId != forId) {
            lastForId = forId
            // The two keys are this view model's `uuid` with fixed suffixes. The filters go as
            // `deepCopy()` results, and the new selection comes back through
            // `onFilterChangedHandler`.
            nav.openFilterSecondOne(
                "$uuid" + "FilterSecondPage",
                "$uuid" + "FilterSecondPageSecond",
                forId,
                goodsList,
                initialGoodsList,
                goodsFilter.deepCopy(),
                goodsFilterInitial.deepCopy(),
                withProgressBar,
                skipLoadBottomsheet,
                false
            )
        }
    }

    /**
     * Exceptions propagate to the caller; `start` catches them. With the flag off, `categories`
     * keeps its previous value.
     */
    internal suspend fun loadCategories() {
        if (isCategoriesIntoFiltersEnabled) {
            categories = productCategoryInteractor.getCategoryForFilter(goodsFilter)
        }
    }

    /**
     * Clear action of one block: removes each listed key from the selection, ignores keys that are
     * not present, then fetches again.
     */
    private fun onFilterBlockCleanClick(list: List<FilterKeyIdWithType>) {
        goodsFilter.filtersSelected.removeAll(list.toSet())
        reloadGoods()
    }

    /**
     * Picks the values that a collapsed block shows and returns them with their count.
     */
    private fun splitVisibleValues(
        max: Int,
        list: List<FilterValueWithUniqueId>,
        selectedValues: List<FilterKeyIdWithType>,
        shouldInVisibleValues: List<FilterKeyIdWithType>
    ): Pair<LinkedHashSet<FilterValueWithUniqueId>, Int> {
        val firstPart = linkedSetOf<FilterValueWithUniqueId>()
        // With at least `max` values, the selected values past the first `max` come first. The
        // first `max` values follow, with those selected at start moved to the front; `sortedBy`
        // is stable and false sorts before true. Example: max 3, list [a,b,c,d,e], selected {e},
        // start-selected {c} gives [e,c,a,b] and count 4. When the size equals `max`,
        // `takeLast(0)` adds nothing.
        if (list.size >= max) {
            firstPart += list.takeLast(list.size - max)
                .filter { selectedValues.contains(it.filterKeyIdWithType) }

            firstPart += list.take(max)
                .sortedBy { !shouldInVisibleValues.contains(it.filterKeyIdWithType) }

            return firstPart to firstPart.size
        }
        // With fewer than `max` values the whole list is shown.
        firstPart += list
        return firstPart to list.size
    }

    private fun reloadGoods(
        withProgressBar: Boolean = true,
        skipScroll: Boolean = false,
        forBottomSheet: Boolean = false
    ) {
        // Runs in viewModelScope and is cancelled when the view model is cleared. A new call
        // cancels the load that is still running.
        loadJob?.cancel()
        // Only the newest load can finish and rebuild the screen, because a cancelled `loadGoods`
        // rethrows `CancellationException` before `handleFilterModel`.
        loadJob = viewModelScope.launch {
            loadGoods(withProgressBar, skipScroll, forBottomSheet)
        }
    }

    fun handleFilterModel() {
        // Builds every screen item from the list's filters and configured visible count, then
        // publishes them and refreshes the button.
        DelegateBinder.letNotNull(
            { filters: List<FilterWithUniqueId>, visibleCount: Int ->
                val filtersItems = arrayListOf<RecyclerItem>()

                if (isCategoriesIntoFiltersEnabled) {
                    // Breadcrumbs, except those whose alias is "no", are followed by the
                    // categories loaded for the filter.
                    val filterCategories =
                        goodsList?.meta?.breadcrumbs?.filter { it.alias != "no" }.orEmpty() + categories.orEmpty()
                    // The "all categories" button is asked for only when a search or an initial
                    // brand set the screen up (`isFilterSectionVisible`).
                    filtersItems += filterCategoryMapper.buildState(
                        needAllCategoryButton = isFilterSectionVisible(),
                        categories = filterCategories,
                        selectedCategory = selectedCategory,
                        onCategoryClick = ::categoryClick,
                        resultsRefresher = ResultsRefresher(this),
                        showAll = false, needShowCategoriesSiblings = false, initialCategory = initialCategory,
                    )
                }

                if (isRequiredAddressEnabled) {
                    // Saved address that the delivery block shows. It is also sent with the fetch
                    // when this flag is on.
                    val requiredAddressDataModel = dmPreferences.requiredAddressData
                    filtersItems += TitleItem.State(
                        id = "receiving_method_title",
                        title = resManager.getString(R.string.filter_by_delivery),
                        dmPadding = Dimens2.itemPadding,
                        titleStyle = R.style.Bold_125B_Black
                    )
                    // With no saved address and the third-stage flag on, a placeholder title is
                    // shown; otherwise the saved title is shown, or null when no address is saved.
                    filtersItems += ReceivingControlItem.State(
                        addressTitle = if (requiredAddressDataModel == null && isRequiredAddressThirdStage)
                            resManager.getString(R.string.required_address_third_stage_empty_title)
                        else
                            requiredAddressDataModel?.title,
                        addressType = requiredAddressDataModel?.type,
                        storeType = requiredAddressDataModel?.storeType,
                        isInverted = false,
                        margins = Dimens2.itemPadding,
                        onClick = { onRequiredAddressClick() }
                    )
                }

                // Taken from the start snapshot, not the working filter, so values picked on this
                // screen do not jump to the front while the user taps.
                val selectedValues = goodsFilterAtStart.filtersSelected.toSet()
                // Values of the shown filters that were selected at start, in filter order.
                val selectedValuesForReorder =
                    filters.flatMap { filter -> filter.values.orEmpty().map { v -> v.filterKeyIdWithType } }
                        .filter { f -> selectedValues.contains(f) }

                // Filters past the first `visibleCount` that had a selection at start. A range
                // counts when its "id.id" key holds a range. Single and multiple filters count
                // when their selected count is above zero. Other types never count.
                // `coerceAtLeast(0)` keeps `takeLast` from getting a negative count, which it
                // rejects, when `visibleCount` exceeds the list. Example: 8 filters and
                // visibleCount 5 check the last 3.
                val visibleFilters =
                    filters.takeLast((filters.size - visibleCount).coerceAtLeast(0))
                        .filter { filter ->
                            when (filter.type) {
                                FilterType.RANGE.value ->
                                    goodsFilterAtStart.filtersRangesSelected["${filter.id}.${filter.id}"] != null
                                FilterType.SINGLE.value,
                                FilterType.MULTIPLE.value ->
                                    goodsFilterAtStart.getFilterSelectedCount(filter.id) > 0
                                else -> false
                            }
                        }

                // Expanded shows every filter; collapsed shows only the first `visibleCount`.
                buildFilterItems(
                    filterList = if (goodsFilter.filtersExpanded) {
                        filters
                    } else {
                        filters.take(visibleCount)
                    },
                    selectedValues = selectedValuesForReorder,
                    uiItems = filtersItems
                )

                // логика по выбранным фильтрам не показанным =) -- начало

                if (!goodsFilter.filtersExpanded) {
                    // While collapsed, hidden filters that had a selection at start are drawn
                    // after the visible ones, so a selection is never out of sight.
                    buildFilterItems(
                        filterList = visibleFilters,
                        selectedValues = selectedValuesForReorder,
                        uiItems = filtersItems
                    )
                }

                // логика по выбранным фильтрам не показанным =) -- конец

                // кнопка "развернуть"
                if (!goodsFilter.filtersExpanded && filters.size > (visibleCount + visibleFilters.size)) {
                    // Shown only when something stays hidden. Example: 8 filters, visibleCount 5
                    // and 1 hidden filter with a selection gives 8 > 6, so the button appears;
                    // with 3 such filters it would not.
                    filtersItems += FiltersShowAllItem.State(
                        id = "filterSecondShowAll",
                        textValue = TextValueState(resManager.getString(R.string.filter_second_expand_all_filters)),
                        onClick = ::onFiltersExpand,
                        isNewListingEnabled = isNewListingEnabled
                    )
                }
                // Empty text item that gives 28dp of space above and below the end of the list.
                filtersItems += TextItem.State(
                    id = "paddingForFilters",
                    padding = DpRect(0.dp, 28.dp, 0.dp, 28.dp)
                )

                // Published before `updateButton`, which reads `goodsList` and the filters, not
                // these items.
                filtersLiveData.value = filtersItems
                updateButton()
            },
            goodsList?.meta?.filter?.filters?.filterNotNull(),
            goodsList?.meta?.filter?.configuration?.visibleCount
        )
    }

    /**
     * Appends one block per filter to `uiItems`, choosing the block by `filter.type`. Types not
     * matched below add nothing.
     */
    internal fun buildFilterItems(
        filterList: List<FilterWithUniqueId>,
        selectedValues: List<FilterKeyIdWithType>,
        uiItems: ArrayList<RecyclerItem>,
    ) {
        for (filter in filterList) {
            // A filter is drawn only when it has at least one value. Range filters are the
            // exception: they are drawn even without values.
            if ((filter.values.orEmpty().any() && (filter.values?.isEmpty() == false)) || filter.type == FilterType.RANGE.value) {
                when (filter.type) {
                    // Single and delivery-speed filters become a radio block.
                    FilterType.SINGLE.value,
                    FilterType.DELIVERY_SPEED.value, -> {
                        // Values of this filter in the working selection. They mark checked items
                        // and take priority in the collapsed part.
                        val localSelectedValues = goodsFilter.filtersSelected
                            .filter { it.valueKey == filter.id }
                        localSelectedValues.toMutableList()
                            .addAll(selectedValues.filter { f -> f.valueKey == filter.id })

                        // Values with blank titles are dropped. The rest are ordered by
                        // `orderValues`, which leaves out the count sort for ids in
                        // `notSortedFilters`.
                        val fullFunnelValues = filter.values
                            ?.filter { !it.title.isBlank() }
                            .let { values ->
                                // если директивно указали, что не сортировать, то не сортируем
                                val shouldSort = GoodsFilter.notSortedFilters.contains(filter.id).not()
                                orderValues(
                                    values = values,
                                    popularValues = filter.popularValues,
                                    shouldSort = shouldSort
                                )
                            }

                        // Every value as a radio item, used when the block is expanded.
                        val fullValues = buildRadioItems(
                            filtersSelected = localSelectedValues,
                            funnelValues = fullFunnelValues
                        )

                        // Collapsed subset, drawn from the same ordered values so both views agree
                        // on order.
                        val firstFullValues = splitVisibleValues(
                            max = filter.visibleCount,
                            list = fullFunnelValues.toList(),
                            selectedValues = localSelectedValues,
                            shouldInVisibleValues = selectedValues
                        )

                        val shortValues = buildRadioItems(
                            filtersSelected = localSelectedValues,
                            funnelValues = firstFullValues.first
                        )

                        // `expanded` comes from `filtersItemsExpanded` on the filter. The header
                        // opens the values screen and the clear action removes the listed keys.
                        uiItems += FilterSingleBlockItem.State(
                            id = filter.id,
                            values = fullValues,
                            visibleValues = shortValues,
                            selectedList = localSelectedValues,
                            titleValue = TextValueState(filter.title),
                            visibleCount = filter.visibleCount,
                            realVisibleCount = firstFullValues.second,
                            searchEnabled = filter.searchVisible == true,
                            expanded = goodsFilter.filtersItemsExpanded
                                .contains(filter.id),
                            onHeaderClick = ::goToFilter,
                            showAllRes = R.string.filter_second_show_all,
                            cleanTextRes = R.string.filter_buttons_clear,
                            onCleanClick = ::onFilterBlockCleanClick
                        )
                    }
                    // Multiple and stores filters become a checkbox block.
                    FilterType.MULTIPLE.value, FilterType.STORES.value -> {
                        // Skips the brands filter when the screen was opened for a brand. Because
                        // `&&` binds tighter than `||`, the second clause reduces to: a
                        // stores-type filter is skipped unless its id equals
                        // `FilterType.STORES.value`.
                        if (goodsFilter.initialBrandId != null && filter.id == "brands" ||
                            filter.type == FilterType.STORES.value && (filter.type != FilterType.STORES.value || filter.id != FilterType.STORES.value)
                        ) {
                            // Skips this filter entirely, so it adds no block.
                            continue
                        }
                        val localSelectedValues = goodsFilter.filtersSelected
                            .filter { it.valueKey == filter.id }
                        localSelectedValues.toMutableList()
                            .addAll(selectedValues.filter { f -> f.valueKey == filter.id })

                        // Same cleaning and ordering as the single block.
                        val fullFunnelValues = filter.values
                            ?.filter { !it.title.isBlank() }
                            .let { values ->
                                // если директивно указали, что не сортировать, то не сортируем
                                val shouldSort = GoodsFilter.notSortedFilters.contains(filter.id).not()
                                orderValues(
                                    values = values,
                                    popularValues = filter.popularValues,
                                    shouldSort = shouldSort
                                )
                            }

                        // All values as checkboxes for the expanded state; the collapsed subset is
                        // built after the split below.
                        val fullValues = buildMultipleItems(
                            filtersSelected = localSelectedValues,
                            funnelValues = fullFunnelValues
                        )

                        val firstFullValues = splitVisibleValues(
                            max = filter.visibleCount,
                            list = fullFunnelValues.toList(),
                            selectedValues = localSelectedValues,
                            shouldInVisibleValues = selectedValues
                        )

                        val shortValues = buildMultipleItems(
                            filtersSelected = localSelectedValues,
                            funnelValues = firstFullValues.first
                        )

                        // Adds an expandable description item only when the filter has a
                        // description text.
                        uiItems += FilterMultipleBlockItem.State(
                            id = filter.id,
                            values = fullValues,
                            visibleValues = shortValues,
                            selectedList = localSelectedValues,
                            titleValue = TextValueState(filter.title),
                            descriptionState = filter.description?.let {
                                FilterDescriptionItem.State(
                                    id = "description_filters",
                                    text = it,
                                    expanded = false,
                                    expandedTextRes = R.string.filter_second_description_expand,
                                    collapsedTextRes = R.string.filter_second_description_collapse
                                )
                            },
                            visibleCount = filter.visibleCount,
                            realVisibleCount = firstFullValues.second,
                            searchEnabled = filter.searchVisible == true,
                            expanded = goodsFilter.filtersItemsExpanded
                                .contains(filter.id),
                            onHeaderClick = ::goToFilter,
                            showAllRes = R.string.filter_second_show_all,
                            cleanTextRes = R.string.filter_buttons_clear,
                            onCleanClick = ::onFilterBlockCleanClick,
                            isNewListingEnabled = isNewListingEnabled
                        )
                    }
                    // Range filters become a slider with shortcut tags, and only when
                    // `filter.value` is non-null.
                    FilterType.RANGE.value -> { // слайдеры
                        filter.value
                            ?.also { range ->
                                val filterShortcutTagsUI: List<TagItem.State> =
                                    filter.shortcuts
                                        ?.map { shortcut ->
                                            TagItem.State(
                                                id = shortcut.filterId,
                                                textValue = TextValueState(shortcut.title),
                                                size = TagItem.Size.Large,
                                                fill = TagItem.Fill.ADDITIONAL,
                                                isSelected = goodsFilter.filtersRangesShortcutSelected
                                                    .any { selected ->
                                                        selected.filterId == shortcut.filterId &&
                                                            selected.uniqueId == shortcut.uniqueId &&
                                                            selected.title == shortcut.title &&
                                                            selected.enabled == shortcut.enabled &&
                                                            selected.min == shortcut.min &&
                                                            selected.max == shortcut.max
                                                    },
                                                isEnabled = shortcut.enabled,
                                                onClick = { onTagClick(shortcut) }
                                            )
                                        }
                                        ?: emptyList()

                                // The stored range is clamped into the gauge bounds for display.
                                // Example: gauge 100..5000 with stored (50, 8000) shows a start of
                                // 100 and an end of 5000. With nothing stored, both ends are null.
                                val selectedMax = goodsFilter.filtersRangesSelected[range.filterKeyIdWithType.valueId]
                                    ?.second
                                    ?.let { minOf(it, range.gauge.max) }

                                val selectedMin = goodsFilter.filtersRangesSelected[range.filterKeyIdWithType.valueId]
                                    ?.first
                                    ?.let { maxOf(it, range.gauge.min) }

                                // The slider spans `range.main`, while the stored ends are clamped
                                // by `range.gauge`. The price filter gets a fixed title string.
                                // `hasSelectedValues` is true when a range is stored or a
                                // shortcut's `filterId` equals the range key's `uniqueId`.
                                // `requestState` is read from `progressState` at build time.
                                uiItems += FilterRangeItem.State(
                                    id = filter.id,
                                    filterKeyIdWithType = range.filterKeyIdWithType,
                                    min = range.main.min,
                                    max = range.main.max,
                                    start = selectedMin,
                                    end = selectedMax,
                                    titleValue = TextValueState(if (filter.id == "price") resManager.getString(R.string.filter_second_price_title) else filter.title),
                                    clearTextRes = R.string.filter_buttons_clear,
                                    hasSelectedValues = goodsFilter.filtersRangesSelected[range.filterKeyIdWithType.valueId] != null ||
                                        goodsFilter.filtersRangesShortcutSelected.any { f -> f.filterId == filter.value?.filterKeyIdWithType?.uniqueId },
                                    rangeCleared = ::onRangeCleared,
                                    rangeChanged = ::onRangeChanged,
                                    rangeChangedSilent = ::onRangeChangedSilent,
                                    requestState = progressState.value ?: RequestState.Idle,
                                    shortcuts = filterShortcutTagsUI,
                                    animateShortcuts = true,
                                    shortcutsItemDecorations = listOf(HorizontalGridListDecoration(DimensionUtils.dpToPx(8), 1))
                                )
                            }
                    }
                }
            }
        }
    }

    /**
     * Category tapped in the inline block: a null or empty id means "all" and clears
     * `selectedCategory`. The filter gets the tapped category's fields and the promo flag from the
     * list meta, or else the current one.
     */
    internal fun categoryClick(category: FilterCategoryBlockItem.UiCategory) {
        selectedCategory = if (!category.id.isNullOrEmpty()) {
            Category(
                id = category.id.orEmpty(),
                alias = category.alias.orEmpty(),
                name = category.name,
                site = category.site,
                isPromo = goodsList?.meta?.category?.isPromo ?: goodsFilter.promo
            )
        } else {
            null
        }
        // `goodsFilter` is replaced with a copy, not changed in place, before the fetch.
        goodsFilter = goodsFilter.copy(
            categoryAlias = category.alias,
            categoryId = category.id,
            categoryName = category.name,
            categorySite = category.site,
            promo = goodsList?.meta?.category?.isPromo ?: goodsFilter.promo
        )
        reloadGoods(withProgressBar = true)
    }

    /** The category picked in the category sheet: goods reload for it (an empty id is "all", no category drawn selected). */
    internal fun setCategory(category: Category) {
        // `name` falls back to `title` when empty of a name. Promo falls back to the current
        // filter's flag.
        selectedCategory = category.takeIf { it.id.isNotEmpty() }
        goodsFilter = goodsFilter.copy(
            categoryAlias = category.alias,
            categoryId = category.id,
            categoryName = category.name ?: category.title,
            categorySite = category.site,
            promo = category.isPromo ?: goodsFilter.promo
        )
        reloadGoods(withProgressBar = true)
    }

    private fun onShowButtonClick2() {
        // filtersExpanded is reset to false in both branches, so the passed filter is always
        // collapsed.
        val callback = {
            goodsFilter.filtersExpanded = false
            if (goodsList?.items.isNullOrEmpty()) {
                // With no goods the screen stays open and only a message is shown.
                nav.showMessage(resManager.getString(R.string.goods_filter_no_goods), true)
            } else {
                // The caller reads the result from the exchanger under the `forId` it passed in
                // `start`.
                exchanger.put(
                    forId,
                    GoodsFilterResult.Filter(goodsFilter, goodsList)
                )

                // Reports the applied filters with the list's category id and breadcrumbs.
                DelegateBinder.letNotNull(
                    { breadcrumbs: List<Category>, category: Category ->
                        uxFeedbackFiltersDelegate.onFiltersApplied(category.id, breadcrumbs)
                    },
                    goodsList?.meta?.breadcrumbs,
                    goodsList?.meta?.category
                )

                closeFilters()
            }
        }
        callback()
    }

    /**
     * Clears the button state before leaving the screen.
     */
    private fun closeFilters() {
        buttonState.value = null
        nav.pop()
    }

    /**
     * Reads the inputs once and takes the first-load path.
     */
    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        // Setting the empty list first makes a repeated `start` skip this block, keeping the state
        // already built.
        if (filtersLiveData.isInited().not()) {
            filtersLiveData.value = listOf()

            // Without the argument, the key is an empty string.
            forId = arguments.getString("FOR_ID_STATE_KEY", "")
            // Goods list, initial list and express filter come from the exchanger, not the bundle.
            goodsList = exchanger.get("GOODS_LIST_STATE_KEY") as GoodsList?
            initialGoodsList = exchanger.get("GOODS_LIST_INITIAL_STATE_KEY") as GoodsList?
            expressFilter = exchanger.get("EXPRESS_FILTER_STATE_KEY") as ExpressFilterModel?
            goodsFilter = savedInstanceState?.let { bundle ->
                if (Build.VERSION.SDK_INT >= 33) {
                    // Saved state wins over arguments. API 33 and up uses the typed
                    // `getParcelable`; older versions cast the untyped result. If neither bundle
                    // holds a `GoodsFilter`, `!!` throws `NullPointerException`.
                    bundle.getParcelable("GOODS_FILTER_STATE_KEY", GoodsFilter::class.java)
                } else {
                    bundle.getParcelable<Parcelable>("GOODS_FILTER_STATE_KEY") as? GoodsFilter
                }
            } ?: (if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable("GOODS_FILTER_STATE_KEY", GoodsFilter::class.java)
            } else {
                arguments.getParcelable<Parcelable>("GOODS_FILTER_STATE_KEY") as? GoodsFilter
            })!!
            goodsFilterInitial = savedInstanceState?.let { bundle ->
                if (Build.VERSION.SDK_INT >= 33) {
                    // Loaded in the same order as `goodsFilter`, with the same failure when both
                    // bundles lack it.
                    bundle.getParcelable("GOODS_FILTER_INITIAL_STATE_KEY", GoodsFilter::class.java)
                } else {
                    bundle.getParcelable<Parcelable>("GOODS_FILTER_INITIAL_STATE_KEY") as? GoodsFilter
                }
            } ?: (if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable("GOODS_FILTER_INITIAL_STATE_KEY", GoodsFilter::class.java)
            } else {
                arguments.getParcelable<Parcelable>("GOODS_FILTER_INITIAL_STATE_KEY") as? GoodsFilter
            })!!
            if (isCategoriesIntoFiltersEnabled) {
                // Starts from the list's category. When the filter carries a category id, a
                // `Category` is built from the filter, keeping the list category's alias only if
                // that one is a promo.
                var category = goodsList?.meta?.category
                if (goodsFilter.categoryId != null) {
                    category = Category(
                        id = goodsFilter.categoryId.orEmpty(),
                        name = goodsFilter.categoryName,
                        site = goodsFilter.categorySite,
                        isPromo = goodsFilter.promo,
                        alias = if (category?.isPromo == true) category.alias else goodsFilter.categoryAlias.orEmpty(),
                    )
                }
                // Both start equal, so `updateButton` sees no category change until the user picks
                // one.
                initialCategory = category
                selectedCategory = category
            }
            // Snapshot taken after the filters are read, for the comparisons in `updateButton` and
            // `handleFilterModel`.
            goodsFilterAtStart = goodsFilter.deepCopy()

            goodsFilter.hasGoodsFilter()

            // A clear initial filter with no saved state builds the screen from the goods list it
            // was given, with no fetch. Any other case clears the initial filter's facets and
            // fetches with the current filter.
            if (goodsFilterInitial.isClearFilter() && savedInstanceState == null) {
                viewModelScope.launch {
                    val result: Result<Unit> = try {
                        loadCategories()
                        Result.success(Unit)
                    } catch (throwable: Throwable) {
                        // A failure to load categories is reported without stopping the screen.
                        // Both outcomes go on to build the items from what is held.
                        generalExceptionHandlerDelegate.handleException(
                            throwable,
                            ErrorAnalyticsUtils.getErrorPlace(),
                            false,
                            true
                        )
                        Result.failure(throwable)
                    }
                    result.onSuccess { handleFilterModel() }
                    result.onFailure { handleFilterModel() }
                }
            } else {
                // The reload keeps the scroll position (`skipScroll`) while still showing
                // progress.
                goodsFilterInitial.clearFacets()
                reloadGoods(
                    withProgressBar = true,
                    skipScroll = true
                )
            }
        }
    }

    /**
     * Gives the display order of one filter's values. The order is: popular values with a nonzero
     * total, then other values with a nonzero total, then popular values with zero, then other
     * values with zero. Example with sorting: values a(5), b(0), c(9), d(2) and popular [d,b] give
     * d, c, a, b. Null values give an empty set.
     */
    private fun orderValues(
        values: List<FilterValueWithUniqueId>?,
        popularValues: List<FilterValueWithUniqueId>?,
        shouldSort: Boolean
    ): LinkedHashSet<FilterValueWithUniqueId> {
        val valuesInTotal = linkedSetOf<FilterValueWithUniqueId>()

        val valuesWithTotalGTZero = mutableListOf<FilterValueWithUniqueId>()
        // Popular entries are matched to `values` by id, and the entry from `values` is kept.
        // Popular ids missing from `values` are ignored.
        popularValues?.forEach { popularFilter ->
            values?.firstOrNull { it.id == popularFilter.id }?.let {
                valuesWithTotalGTZero += it
            }
        }
        // Without sorting, popular values keep the popular-list order and others keep the `values`
        // order.
        if (shouldSort) {
            valuesWithTotalGTZero.sortByDescending { it.total }
        }
        valuesInTotal += valuesWithTotalGTZero.filter { it.total != 0 }

        var other = values?.filter { value ->
            popularValues?.any { it.id == value.id } != true
        }
        if (shouldSort) {
            other = other?.sortedByDescending { it.total }
        }

        other?.filter { it.total != 0 }?.let { valuesInTotal.addAll(it) }
        valuesWithTotalGTZero.filter { it.total == 0 }.let { valuesInTotal.addAll(it) }
        other?.filter { it.total == 0 }?.let { valuesInTotal.addAll(it) }

        return valuesInTotal
    }

    /**
     * A radio is checked when its `uniqueId` is in the working selection or in the given list. A
     * zero total disables it.
     */
    private fun buildRadioItems(
        filtersSelected: List<FilterKeyIdWithType>,
        funnelValues: Set<FilterValueWithUniqueId>
    ): ArrayList<RadioItem.State> {
        val uiItems = arrayListOf<RadioItem.State>()
        funnelValues.forEach { filterValueKeyId ->
            uiItems += RadioItem.State(
                id = filterValueKeyId.id,
                kind = RadioItem.Kind.Simple,
                title = TextValueState(filterValueKeyId.title),
                paddings = Dimens2.itemPadding,
                isSelected = goodsFilter.filtersSelected.any { it.uniqueId == filterValueKeyId.filterKeyIdWithType.uniqueId } ||
                    filtersSelected.any { it.uniqueId == filterValueKeyId.filterKeyIdWithType.uniqueId },
                isEnabled = filterValueKeyId.total != 0,
                onClick = { onRadioClick(filterValueKeyId) }
            )
        }
        return uiItems
    }

    /**
     * A checkbox is checked by key equality rather than by `uniqueId`; a zero total disables it.
     */
    private fun buildMultipleItems(
        filtersSelected: List<FilterKeyIdWithType>,
        funnelValues: Set<FilterValueWithUniqueId>
    ): ArrayList<CheckBoxItem.State> {
        val uiItems = arrayListOf<CheckBoxItem.State>()
        funnelValues.forEach { filterValueKeyId ->
            uiItems += CheckBoxItem.State(
                id = filterValueKeyId.id,
                data = filterValueKeyId.filterKeyIdWithType,
                isEnabled = filterValueKeyId.total != 0,
                title = filterValueKeyId.title,
                isSelected = goodsFilter.filtersSelected.contains(filterValueKeyId.filterKeyIdWithType) ||
                    filtersSelected.contains(filterValueKeyId.filterKeyIdWithType),
                onClick = { onFilterMultipleClick(filterValueKeyId.filterKeyIdWithType) }
            )
        }
        return uiItems
    }

    /**
     * Rebuilds the bottom button from the current list and selection, and the app bar's clear
     * button with it.
     */
    private fun updateButton() {
        // Category changes count only while the categories flag is on.
        val categoryChanged = (initialCategory?.id != selectedCategory?.id).takeIf { isCategoriesIntoFiltersEnabled }
            ?: false

        // The app bar clear button appears only when the working filter reports a selection.
        val showClearFilterButton = goodsFilter.hasGoodsFilter()
        val totalGoods = goodsList?.meta?.length ?: 0

        val buttonText = if (totalGoods > 0) {
            resManager.getFormattedString(
                R.string.filter_second_show_button_text,
                FormatUtils.formatCount(totalGoods)
            )
        } else {
            resManager.getString(R.string.filter_buttons_not_has_goods)
        }
        updateAppBar(showClearFilterButton)

        // With tags, ranges, online stores, filter values, filter ranges and category all equal to
        // the start snapshot, a close button is shown instead of the show button.
        val isNegativeTextButtonText = goodsFilterAtStart.tagsSelected == goodsFilter.tagsSelected &&
            goodsFilterAtStart.rangesSelected == goodsFilter.rangesSelected &&
            goodsFilterAtStart.goodsOnlineStoresSelected == goodsFilter.goodsOnlineStoresSelected &&
            goodsFilterAtStart.filtersSelected == goodsFilter.filtersSelected &&
            goodsFilterAtStart.filtersRangesSelected == goodsFilter.filtersRangesSelected &&
            categoryChanged.not()

        val button = if (isNegativeTextButtonText) {
            ButtonItem.State(
                id = "negative_button",
                kind = ButtonItem.Kind.MAIN, size = ButtonItem.Size.Medium(),
                onClick = { closeFilters() },
                fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                text = resManager.getString(R.string.filter_second_close_button_text),
                textMaxLines = 1,
                textStyle = R.style.Bold_125B_White,
                isLoading = progressState.value is RequestState.Progress,
                width = ViewDimension.MatchParent
            )
        } else {
            ButtonItem.State(
                id = "positive_button",
                kind = ButtonItem.Kind.MAIN, size = ButtonItem.Size.Medium(),
                onClick = ::onShowButtonClick,
                fill = ButtonItem.Fill.PRIMARY,
                text = buttonText,
                textMaxLines = 1,
                isEnabled = totalGoods > 0,
                textStyle = R.style.Bold_125B_White,
                isLoading = progressState.value is RequestState.Progress,
                width = ViewDimension.MatchParent
            )
        }

        // `isFixed` is taken from the previous state and defaults to true the first time.
        buttonState.value = MainButtonContainer.State.Single(
            isFixed = (buttonState.value as MainButtonContainer.State.Single?)?.isFixed ?: true,
            button = button
        )
    }

    /**
     * Show button handler. A pending silent range is applied first instead of closing.
     */
    private fun onShowButtonClick(state: ButtonItem.State) {
        if (goodsFilter.filtersRangesSilent.any()) {
            // Only the first pending range moves to the applied ranges per press, followed by a
            // fetch, and the screen stays open. Example: two pending ranges take two presses to
            // apply, and a third press closes.
            goodsFilter.filtersRangesSilent.toList()
                .firstOrNull()
                ?.also { pair ->
                    goodsFilter.filtersRangesSelected[pair.first] = pair.second
                    goodsFilter.filtersRangesSilent.remove(pair.first)
                    reloadGoods(forBottomSheet = true)
                } ?: onShowButtonClick2()
        } else {
            onShowButtonClick2()
        }
    }

    /**
     * Writes the app bar. `rightCloseButton` is placed on the left and cancels the screen. The
     * clear button is added only when `showFilterButton` is true.
     */
    private fun updateAppBar(showFilterButton: Boolean) {

        val rightClearButton = AppBarItem.ButtonNarrowConfig(
            buttonText = resManager.getString(R.string.filter_second_appbar_clear_text),
            onClick = ::onClearButtonClick,
            isEnabled = showFilterButton
        )

        val rightCloseButton = AppBarItem.ButtonNarrowConfig(
            buttonText = resManager.getString(R.string.filter_second_appbar_cancel_text),
            onClick = ::onCloseFilters
        )

        val appBarItem = AppBarItem.AppBarConfig(
            title = resManager.getString(R.string.filter_second_title)
        )

        forIdState.value = AppBarItem.State.Button(
            config = appBarItem,
            leftButtonNarrow = rightCloseButton,
            rightButtonNarrow = rightClearButton.takeIf { showFilterButton }
        )
    }

    /**
     * True when the screen has a search text or an initial brand id. It decides whether the
     * category block offers an "all" button.
     */
    internal fun isFilterSectionVisible() = goodsFilter.search.isNullOrEmpty().not() || goodsFilter.initialBrandId.isNullOrEmpty().not()

    /** Loads the first page for the current selection; the list, its counts and facets rebuild the screen. */
    private suspend fun loadGoods(withProgressBar: Boolean, skipScroll: Boolean, forBottomSheet: Boolean) {
        // The previous list's length is shown as the total while the new one loads.
        progressState.value = RequestState.Progress()
        if (withProgressBar) requestState.value = RequestState.Progress(total = goodsList?.meta?.length)
        try {
            val params = getPersonalPriceParamsInteractor.loadPersonalPriceParams()
            // Fetches with the location's iso, the personal price params and, when the address
            // flag is on, the saved address.
            goodsList = goodsListRepository.fetchGoodsList(
                query = locationRepository.currentLocation().iso,
                page = 20,
                catalogId = 0L,
                filters = goodsFilter,
                storeId = goodsFilter.search,
                regionId = params.userSegment,
                showUnavailable = params.isShowPersonalPrice,
                addressData = if (isRequiredAddressEnabled) dmPreferences.requiredAddressData else null,
            )
            requestState.value = RequestState.Idle
        } catch (e: Throwable) {
            // Cancellation from `reloadGoods` is rethrown, so a superseded load neither reports an
            // error nor rebuilds the screen.
            if (e is CancellationException) throw e
            generalExceptionHandlerDelegate.handleException(e, ErrorAnalyticsUtils.getErrorPlace(), false, true)
            requestState.value = RequestState.Error()
        }
        // Success and failure both end here. After a failure, the items are rebuilt from the
        // previous list.
        progressState.value = RequestState.Idle
        handleFilterModel()
    }

    /** A value of a multiple filter is added to the selection, or taken out when it was in. */
    private fun onFilterMultipleClick(key: FilterKeyIdWithType) {
        // `remove` returns false when the key was absent, which turns the call into a toggle.
        if (!goodsFilter.filtersSelected.remove(key)) goodsFilter.filtersSelected.add(key)
        reloadGoods()
    }

    /** A single filter keeps one value: the tapped one, or none when it was the selected one. */
    private fun onRadioClick(value: FilterValueWithUniqueId) {
        val key = value.filterKeyIdWithType
        val alreadySelected = goodsFilter.filtersSelected.contains(key)
        // Example: with color:red selected, tapping color:blue gives {color:blue}, and tapping
        // color:red again gives none.
        goodsFilter.filtersSelected.removeAll { it.valueKey == key.valueKey }
        if (!alreadySelected) goodsFilter.filtersSelected.add(key)
        reloadGoods()
    }

    /** A shortcut sets its filter's range (the filter's bound on an open side); tapped again it clears it. */
    private fun onTagClick(shortcut: ShortcutValue) {
        with(goodsFilter) {
            // `remove` returning true means the shortcut was on, so its range is dropped too.
            if (filtersRangesShortcutSelected.remove(shortcut)) {
                filtersRangesSelected.remove(shortcut.filterId)
            } else {
                filtersRangesShortcutSelected.removeAll { it.filterId == shortcut.filterId }
                // Other shortcuts of the same filter are dropped first. Each side takes the
                // shortcut bound, then the main bound, then 0. Example: min null, mainMin 50, max
                // 1000 gives (50, 1000).
                filtersRangesSelected[shortcut.filterId] = (shortcut.min ?: shortcut.mainMin ?: 0f) to (shortcut.max ?: shortcut.mainMax ?: 0f)
                filtersRangesShortcutSelected.add(shortcut)
            }
        }
        reloadGoods()
    }

    /** A range over the filter's whole bounds counts as no range. */
    private fun onRangeChanged(filterId: String, min: Float, max: Float, selectedMin: Float, selectedMax: Float) {
        with(goodsFilter) {
            // Example: bounds 0..100 with a selection of 0..100 removes the range, while 10..100
            // stores (10, 100). A pending silent value and shortcuts for this filter are dropped
            // either way.
            if (min == selectedMin && max == selectedMax) filtersRangesSelected.remove(filterId)
            else filtersRangesSelected[filterId] = selectedMin to selectedMax
            filtersRangesSilent.remove(filterId)
            filtersRangesShortcutSelected.removeAll { it.filterId == filterId }
        }
        reloadGoods()
    }

    /** A range moved without a reload: the show button applies it first. */
    private fun onRangeChangedSilent(filterId: String, min: Float, max: Float, selectedMin: Float, selectedMax: Float) {
        // Only the pending map changes and no fetch runs; the button is refreshed.
        if (min == selectedMin && max == selectedMax) goodsFilter.filtersRangesSilent.remove(filterId)
        else goodsFilter.filtersRangesSilent[filterId] = selectedMin to selectedMax
        updateButton()
    }

    /**
     * Clears every trace of one filter: its range, its shortcuts and any list values keyed by its
     * id.
     */
    private fun onRangeCleared(filterId: String) {
        goodsFilter.filtersRangesSelected.remove(filterId)
        goodsFilter.filtersRangesShortcutSelected.removeAll { it.filterId == filterId }
        goodsFilter.filtersSelected.removeAll { it.valueKey == filterId }
        reloadGoods()
    }

    /**
     * Clears the selection through `clearGoods` and fetches again.
     */
    private fun onClearButtonClick() {
        goodsFilter.clearGoods()
        reloadGoods()
    }

    private fun onFiltersExpand() {
        // Only the item list is rebuilt; no fetch runs.
        goodsFilter.filtersExpanded = !goodsFilter.filtersExpanded
        handleFilterModel()
    }

    /**
     * App bar cancel leaves without putting a result.
     */
    private fun onCloseFilters() = closeFilters()

    /**
     * Opens the address dialog from the delivery block.
     */
    private fun onRequiredAddressClick() = nav.openRequiredAddressDialog()
}
