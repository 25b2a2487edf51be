/*
 * Builds the list for a screen that edits the selection of one goods filter and hands the result
 * back through the Exchanger. start restores the working GoodsFilter from saved state or arguments
 * and snapshots it. It then either builds at once from the goods list taken from the Exchanger or
 * loads a fresh list. buildItems finds the filter with filterId in the loaded list's metadata and
 * turns it into description, search, checkbox, radio or range states, and also refreshes the
 * header and main button flows. Most user callbacks change the selection collections of
 * goodsFilter, reload goods when isFastFilter is set, and rebuild. applyFilters puts a
 * FilterOneResult under forId and pops the screen.
 */
package ru.melvilor.dmbonus.filters2.presentation.one

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import com.melvilor.recycli.adapters.RecyclerItem

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyIdWithType
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterWithUniqueId
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterValueWithUniqueId
import ru.melvilor.dmbonus.domain.usersapi.filter.UserFiltersRepository
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilterResult
import ru.melvilor.dmbonus.model.goods.filter.filterSecond.FilterType
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.decoration.HorizontalGridListDecoration
import ru.melvilor.dmbonus.filters2.ui.filterssecondbaserange.FilterRangeItem
import ru.melvilor.dmbonus.ui.filterssecondonedescription.FilterDescriptionItem
import ru.melvilor.dmbonus.ui.filterssecondonesingle.FilterOneSingleBlockItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.text.TextItem
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem
import ru.melvilor.dmbonus.uikit.tag.TagItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.DelegateBinder
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.FormatUtils
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.domain.goods.GoodsListRepository
import ru.melvilor.dmbonus.domain.location.LocationRepository
import ru.melvilor.dmbonus.domain.user.PersonalPriceParamsUseCase
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.filters2.presentation.UxFeedbackFiltersDelegate
import ru.melvilor.dmbonus.filters2.presentation.mapper.PopularFilterMapper
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.zoo.R

class FiltersSecondOneViewModel(
    internal val nav: Navigator,
    internal val userFiltersRepository: UserFiltersRepository,
    internal val dmPreferences: AppPreferences,
    private val goodsListRepository: GoodsListRepository,
    internal val locationRepository: LocationRepository,
    private val exchanger: Exchanger,
    internal val resManager: ResourceManager,
    internal val getPersonalPriceParamsInteractor: PersonalPriceParamsUseCase,
    private val filterOneMultipleBlockMapper: PopularFilterMapper,
    private val feature: FeatureFlags,
    private val uxFeedbackFiltersDelegate: UxFeedbackFiltersDelegate,
) : BaseViewModel() {

    /**
     * Deep copy taken in start before any change. buildItems compares the live selections with it
     * to choose between the close and the apply button, and takes the keys selected at start from
     * its filtersOneSelected.
     */
    lateinit var goodsFilterAtStart: GoodsFilter

    /**
     * Exchanger key under which applyFilters puts the result. Like forIdSecond and filterId, it
     * becomes an empty string when the argument is missing.
     */
    lateinit var forId: String
    /**
     * Exchanger key that receives true on every onStop.
     */
    lateinit var forIdSecond: String

    /**
     * Id of the filter this screen shows. buildItems looks it up among the loaded filters, and the
     * header clear button removes every selection whose key equals it.
     */
    lateinit var filterId: String

    /**
     * Assigned by buildItems each time the filter with filterId is found. applyFilters reads it
     * only when no one-screen range is selected, and that read needs a buildItems call that found
     * the filter to have run first.
     */
    lateinit var filterSecond: FilterWithUniqueId

    /**
     * Source that buildItems renders. Each successful load replaces it, and while it is null, or
     * has no filters in its meta, buildItems returns without touching the items.
     */
    var goodsList: GoodsList? = null
    var initialGoodsList: GoodsList? = null

    /**
     * Working copy changed by the callbacks and sent with every goods request.
     */
    lateinit var goodsFilter: GoodsFilter
    /**
     * start decides from it whether the first render needs a request. It has its facets cleared
     * before that request.
     */
    lateinit var goodsFilterInitial: GoodsFilter
    /**
     * When true, each selection change reloads goods and the main button shows the found count
     * instead of a plain apply text.
     */
    var isFastFilter = false

    val itemsLiveData = RecyclerRegularLiveData()

    /**
     * Read from the arguments and passed to the search field as focusOnAppear on every rebuild.
     */
    var showSearchFocus = false
    /**
     * Starts equal to showSearchFocus and follows the field's focus callback. A checkbox click
     * resets it, and it is passed to the field as isNeedSetFocus.
     */
    var searchFocusRequested = false

    var maxLines = 0
    /**
     * Holds the only running load. Starting a new load cancels the previous one, so a late
     * response cannot overwrite a newer one.
     */
    private var loadJob: Job? = null
    /**
     * Progress while a load runs. The show button ignores taps in that state, the positive button
     * shows its spinner, and the range item receives the value captured at build time.
     */
    internal val requestState = MutableStateFlow<RequestState>(RequestState.Idle)
    /**
     * Null until buildItems first finds the filter. Until then setMainButtonFixed leaves it null.
     */
    private val mainButtonState = MutableStateFlow<MainButtonContainer.State.Single?>(null)
    val mainButtonStateFlow = mainButtonState.asStateFlow()
    private val headerState = MutableStateFlow<HeaderForDialogItem.State?>(null)
    val headerStateFlow = headerState.asStateFlow()

    /**
     * Trimmed search text; blank means no search, so values are neither filtered nor reordered.
     */
    var searchQuery = ""

    /**
     * The flag is read once, on the first load, and decides whether the required address data is
     * sent with every request.
     */
    private val requiredAddressFlag by lazy {
        feature.isEnabled(FeatureFlag.RequiredAddress)
    }

    init {
        // Gives the header an empty title and a disabled clear button before any data is rendered.
        showHeader(null, false)
    }

    private fun loadGoods(
        inProgress: Boolean = false,
        loadMore: Boolean = false,
        isSearch: Boolean = false,
    ) {
        // Marks the request as coming from the one-filter screen before the filter is sent.
        goodsFilter.filterOne = true
        requestState.value = RequestState.Progress()
        // With inProgress false the list is rebuilt at once, so the current items stay visible
        // with the button in its loading state. The start-up load skips this because no usable
        // list is there yet.
        if (!inProgress) {
            buildItems()
        }

        // Cancelling before launching keeps a single request in flight.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            try {
                val params = getPersonalPriceParamsInteractor.loadPersonalPriceParams()
                // Location, personal price parameters and goodsFilter fields are passed as they
                // stand. The page and catalog values are fixed.
                val result = goodsListRepository.fetchGoodsList(
                    query = locationRepository.currentLocation().iso,
                    page = 20,
                    catalogId = 0L,
                    filters = goodsFilter,
                    storeId = goodsFilter.search,
                    regionId = params.userSegment,
                    showUnavailable = params.isShowPersonalPrice,
                    addressData = if (requiredAddressFlag) dmPreferences.requiredAddressData else null,
                )
                goodsList = result
                requestState.value = RequestState.Idle
                // Only a full load (from start or the show button) fixes the main button.
                // Fast-filter reloads pass isSearch and leave its state as it is.
                if (!loadMore && !isSearch) {
                    setMainButtonFixed(true)
                }
                buildItems()
            } catch (e: Throwable) {
                // Cancellation is rethrown so a load replaced by a newer one does not reset the
                // state to Idle or rebuild while the newer load runs.
                if (e is CancellationException) throw e
                // The start-up load passes inProgress, so a failure there leaves the
                // header as it is. The items are rebuilt from the list loaded before the
                // request, so the items shown before the request stay.
                requestState.value = RequestState.Idle
                buildItems()
                if (!inProgress) {
                    showHeader(null, false)
                }
                // The button is fixed on failure whatever the call parameters were.
                setMainButtonFixed(true)
            }
        }
    }

    /**
     * Orders values for display and returns them in a LinkedHashSet. First come values whose key
     * is in allKeyWithTypePossibleForRange, in source order. Then come values with total other
     * than 0, then values with total 0, the last two groups sorted by title when
     * sortAlphabetically is set. An element equal to one already added keeps its earlier place.
     * Example: A(total 5), B(total 0), C(total 3), with C's key selected and sorting on, gives C,
     * A, B.
     */
    private fun sortValues(
        valuesInRanges: List<FilterValueWithUniqueId>?,
        allKeyWithTypePossibleForRange: List<FilterKeyIdWithType>,
        drawnValuesForBlock: List<FilterValueWithUniqueId>?,
        sortAlphabetically: Boolean
    ): LinkedHashSet<FilterValueWithUniqueId> {
        // если по каким-то причинам массив всех возможных значений, у нас не пришел или он пустой
        // тогда мы берем полный список значений, угнезденных в самом фильтре
        val resultValues = LinkedHashSet<FilterValueWithUniqueId>()

        // When drawnValuesForBlock is not empty, the values are first narrowed to those whose id
        // appears in it, in its order. For instance drawn [b, a] over values [a, b, c] gives [b,
        // a], or [a, b] when sorted. If no id matches, the full list is used.
        val customValuesInRanges = mutableListOf<FilterValueWithUniqueId>()
        // получили массив для скрола, по id нашли в массиве всех значений позицию и он не чистый
        if (!drawnValuesForBlock.isNullOrEmpty()) {

            drawnValuesForBlock.forEach { range ->
                val foundCustom = valuesInRanges?.firstOrNull { it.id == range.id }
                if (foundCustom != null) {
                    customValuesInRanges.add(foundCustom)
                }
            }
            if (sortAlphabetically) {
                customValuesInRanges.sortBy { it.title }
            }
        }

        val workerDataValues = if (customValuesInRanges.isNotEmpty()) {
            customValuesInRanges
        } else {
            valuesInRanges
        }
        // This first group is never sorted, so selected values keep the order of the working list.
        val inRanges =
            workerDataValues?.filter {
                allKeyWithTypePossibleForRange.contains(it.filterKeyIdWithType)
            }
        inRanges?.let { resultValues.addAll(it) }

        // Значения, по которым есть товары
        val availableValues = workerDataValues?.filter { it.total != 0 }?.let {
            ArrayList(it)
        }

        if (sortAlphabetically) {
            availableValues?.sortBy { it.title }
        }

        availableValues?.let {
            resultValues.addAll(it)
        }

        // Значения, по которым нет товаров
        val notAvailableValues = workerDataValues?.filter { it.total == 0 }?.let {
            ArrayList(it)
        }

        if (sortAlphabetically) {
            notAvailableValues?.sortBy { it.title }
        }
        notAvailableValues?.let {
            resultValues.addAll(it)
        }

        return resultValues
    }

    private fun showHeader(title: String?, isClearEnabled: Boolean) {
        headerState.value = getHeaderState(title, isClearEnabled)
    }

    private fun getHeaderState(
        title: String?,
        isClearEnabled: Boolean,
    ) = HeaderForDialogItem.State(
        id = "header_filters_one_id",
        title = title,
        onClickClose = ::onCloseButtonClick,
        buttonNarrowState = ButtonNarrowItem.State(
            caption = TextValueState(
                value = resManager.getString(R.string.filter_second_appbar_one_clear_text),
                style = TextStyleValue.Res(R.style.Bold_100B),
            ),
            id = "header_filters_one_button_id",
            fill = ButtonNarrowItem.Fill.PRIMARY,
            size = ButtonNarrowItem.Size.LARGE,
            isEnabled = isClearEnabled,
            onClick = ::onClearButtonClick
        )
    )

    /**
     * Rebuilds every recycler item for the current filter from goodsList and goodsFilter, and
     * pushes header and main button state. If the filter with filterId is not among the loaded
     * filters, the items become an empty list and the header and button are left as they were.
     */
    private fun buildItems() {
        val filters = goodsList?.meta?.filter?.filters ?: return
        val items = mutableListOf<RecyclerItem>()
        val selectedAtStart = goodsFilterAtStart.filtersOneSelected.toSet()
        // ключи выбранных на старте значений, которые есть среди значений всех фильтров
        val initialSelected = filters
            .mapNotNull { filter -> filter?.values?.map { it.filterKeyIdWithType } }
            .flatten()
            .filter { selectedAtStart.contains(it) }
        val currentFilter = filters.firstOrNull { it?.id == filterId }
        if (currentFilter != null) {
            filterSecond = currentFilter
            // The description item starts collapsed, and its id is derived from the filter id so
            // that it stays the same across rebuilds.
            currentFilter.description?.let { description ->
                items.add(
                    FilterDescriptionItem.State(
                        "description" + currentFilter.id,
                        description,
                        false,
                        R.string.filter_second_description_expand,
                        R.string.filter_second_description_collapse
                    )
                )
            }
            // The field is added only when searchVisible is exactly true. A blank query is passed
            // as null so that the field shows its label.
            if (currentFilter.searchVisible == true) {
                items.add(
                    TextFieldItem.State(
                        "text_field_item_view",
                        searchQuery.ifBlank { null },
                        onValueChanged = ::searchFilterItem,
                        onFocusChange = ::onSearchFocus,
                        label = resManager.getString(R.string.search_hint),
                        ime = 6,
                        size = TextFieldItemSize.ExactSize.Medium,
                        fill = TextFieldItemFill.SpecialOutlined,
                        leadingIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_search,
                        focusOnAppear = showSearchFocus,
                        isNeedSetFocus = searchFocusRequested,
                        margins = Dimens2.searchFieldMargins,
                    )
                )
            }
            val values = currentFilter.values
            // A range filter gets its item from currentFilter.value, so it is rendered even when
            // it has no values list.
            if (!values.isNullOrEmpty() || currentFilter.type == FilterType.RANGE.value) {
                when (currentFilter.type) {
                    FilterType.MULTIPLE.value, FilterType.STORES.value -> {
                        val selectedValues = goodsFilter.filtersOneSelected.filter { it.valueKey == currentFilter.id }
                        val initialSelectedValues = initialSelected.filter { it.valueKey == currentFilter.id }
                        selectedValues.toMutableList().addAll(initialSelectedValues)
                        val query = searchQuery
                        val onFilterClick = ::onFilterMultipleOneClick
                        val blockId = currentFilter.id
                        val allValues = currentFilter.values
                        val popularValues = currentFilter.popularValues
                        // Full list of non-blank values with the start selection first. It is
                        // alphabetical unless the block id is in GoodsFilter.notSortedFilters.
                        var sortedAll: Iterable<FilterValueWithUniqueId> = sortValues(
                            allValues?.filter { it.title.isNotBlank() },
                            initialSelected,
                            emptyList(),
                            !GoodsFilter.notSortedFilters.contains(blockId)
                        )
                        // Popular values keep the order they arrive in. The alphabetical flag is
                        // set only when the popular list is present but empty, and then sortValues
                        // falls back to all values.
                        val sortedPopular = sortValues(
                            allValues?.filter { it.title.isNotBlank() },
                            initialSelected,
                            popularValues,
                            popularValues != null && popularValues.isEmpty()
                        )
                        // Example: query "co" over [Taco, Cola, Coffee] gives [Cola, Coffee,
                        // Taco]. Each group keeps its earlier order, and values containing the
                        // query nowhere are dropped.
                        if (query.isNotBlank()) {
                            // сначала значения, начинающиеся с запроса, затем содержащие его
                            val found = mutableListOf<FilterValueWithUniqueId>()
                            found.addAll(sortedAll.filter { it.title.startsWith(query, ignoreCase = true) })
                            found.addAll(
                                sortedAll
                                    .filterNot { it.title.startsWith(query, ignoreCase = true) }
                                    .filter { it.title.contains(query, ignoreCase = true) }
                            )
                            sortedAll = found
                        }
                        // Checked state comes from the live selection. A value with total 0 is
                        // shown disabled, and the second argument marks whether its id is among
                        // the popular values.
                        val allItems = sortedAll.map { value ->
                            PopularFilterMapper.CheckedItem(
                                CheckBoxItem.State(
                                    id = value.id,
                                    title = value.title,
                                    isSelected = goodsFilter.filtersOneSelected.contains(value.filterKeyIdWithType),
                                    isEnabled = value.total != 0,
                                    data = value.filterKeyIdWithType,
                                    onClick = { onFilterClick(value.filterKeyIdWithType) }
                                ),
                                popularValues?.any { it.id == value.id } ?: false
                            )
                        }
                        val popularItems = sortedPopular.map { value ->
                            PopularFilterMapper.CheckedItem(
                                CheckBoxItem.State(
                                    id = value.id,
                                    title = value.title,
                                    isSelected = goodsFilter.filtersOneSelected.contains(value.filterKeyIdWithType),
                                    isEnabled = value.total != 0,
                                    data = value.filterKeyIdWithType,
                                    onClick = { onFilterClick(value.filterKeyIdWithType) }
                                ),
                                popularValues?.any { it.id == value.id } ?: false
                            )
                        }
                        val isSearching = query.isNotBlank()
                        val hasPopular = !currentFilter.popularValues.isNullOrEmpty()
                        val blockItems = mutableListOf<RecyclerItem>()
                        // The popular block and the full block are shown one after the other only
                        // when popular values exist and no search is active. Otherwise one block
                        // is built from the (possibly searched) full list.
                        if (allItems.isNotEmpty()) {
                            if (hasPopular && !isSearching) {
                                blockItems.addAll(filterOneMultipleBlockMapper.buildPopularItems(ArrayList(popularItems), true).filterIsInstance<RecyclerItem>())
                                blockItems.addAll(filterOneMultipleBlockMapper.buildPopularItems(ArrayList(allItems), false).filterIsInstance<RecyclerItem>())
                            } else {
                                blockItems.addAll(filterOneMultipleBlockMapper.buildPopularItems(ArrayList(allItems), null).filterIsInstance<RecyclerItem>())
                            }
                        } else if (isSearching) {
                            blockItems.add(
                                TextItem.State(
                                    "textItemViewNoFind",
                                    filterOneMultipleBlockMapper.resManager.getString(R.string.no_find),
                                    appearance = R.style.Regular_100_Black,
                                    padding = Dimens2.noResultsPadding,
                                )
                            )
                        }
                        items.addAll(blockItems)
                    }
                    FilterType.SINGLE.value -> {
                        val selectedValues = goodsFilter.filtersOneSelected.filter { it.valueKey == currentFilter.id }
                        val initialSelectedValues = initialSelected.filter { it.valueKey == currentFilter.id }
                        selectedValues.toMutableList().addAll(initialSelectedValues)
                        val blockId = currentFilter.id
                        val allValues = currentFilter.values
                        val popularValues = currentFilter.popularValues
                        val query = searchQuery
                        val notBlankValues = allValues?.filter { it.title.isNotBlank() }
                        val notSortedFilters = GoodsFilter.notSortedFilters
                        // Because popularValues is passed as the drawn list, if any of them are
                        // found among the values only those become radios. Otherwise all non-blank
                        // values do, with the current selection of this filter first.
                        var sortedValues: Iterable<FilterValueWithUniqueId> = sortValues(
                            notBlankValues,
                            selectedValues,
                            popularValues,
                            !notSortedFilters.contains(filterSecond.id)
                        )
                        if (!query.isNullOrBlank()) {
                            // сначала значения, начинающиеся с запроса, затем содержащие его
                            val found = mutableListOf<FilterValueWithUniqueId>()
                            found.addAll(sortedValues.filter { it.title.startsWith(query, ignoreCase = true) })
                            found.addAll(
                                sortedValues
                                    .filterNot { it.title.startsWith(query, ignoreCase = true) }
                                    .filter { it.title.contains(query, ignoreCase = true) }
                            )
                            sortedValues = found
                        }
                        val radioItems = sortedValues.map { value ->
                            val isEnabled = value.total != 0
                            val isPopular = popularValues?.any { it.id == value.id } ?: false
                            // Matching is by uniqueId, not by the whole key object.
                            val isChecked = goodsFilter.filtersOneSelected.any {
                                it.uniqueId == value.filterKeyIdWithType.uniqueId
                            } || selectedValues.any {
                                it.uniqueId == value.filterKeyIdWithType.uniqueId
                            }
                            RadioItem.State(
                                value.id,
                                kind = RadioItem.Kind.Simple,
                                title = TextValueState(value.title),
                                isSelected = isChecked,
                                isEnabled = isEnabled,
                                onClick = {
                                    goodsFilter.filtersOneSelected.removeAll {
                                        it.valueKey == value.filterKeyIdWithType.valueKey
                                    }
                                    goodsFilter.filtersOneSelected.add(value.filterKeyIdWithType)
                                    reloadFastFilter()
                                    buildItems()
                                }
                            )
                        }
                        val isSearching = searchQuery.isNotBlank()
                        val hasNoPopular = currentFilter.popularValues.isNullOrEmpty()
                        items.add(
                            FilterOneSingleBlockItem.State(
                                blockId,
                                radioItems,
                                selectedValues,
                                isSearching,
                                R.string.popular,
                                R.string.all,
                                R.string.no_find,
                                !hasNoPopular
                            )
                        )
                    }
                    // Without a value object the range filter renders nothing, while the header
                    // and button below are still built.
                    FilterType.RANGE.value -> {
                        val rangeValues = currentFilter.value
                        if (rangeValues != null) {
                            // A shortcut tap removes it from the selection if present and adds it
                            // otherwise. Example: with [A] selected, tapping A gives [], and
                            // tapping B gives [A, B].
                            val shortcutItems = currentFilter.shortcuts?.map { shortcut ->
                                TagItem.State(
                                    shortcut.filterId,
                                    TextValueState(shortcut.title),
                                    fill = TagItem.Fill.ADDITIONAL,
                                    size = TagItem.Size.Large,
                                    isSelected = goodsFilter.filtersRangesOneShortcutSelected.contains(shortcut),
                                    isEnabled = shortcut.enabled,
                                    onClick = {
                                        val selectedShortcuts = goodsFilter.filtersRangesOneShortcutSelected
                                        if (!selectedShortcuts.remove(shortcut)) {
                                            selectedShortcuts.add(shortcut)
                                        }
                                        reloadFastFilter()
                                        buildItems()
                                    }
                                )
                            } ?: emptyList()
                            // The stored pair is truncated to whole numbers and clamped into the
                            // gauge. Example: stored (150.7, 9999.9) with gauge 100..5000 gives
                            // min 150 and max 5000. Without a stored pair both are null.
                            val maxSelected = goodsFilter.filtersRangesOneSelected[rangeValues.filterKeyIdWithType.valueId]
                                ?.second
                                ?.let { minOf(it.toInt().toFloat(), rangeValues.gauge.max) }
                            val minSelected = goodsFilter.filtersRangesOneSelected[rangeValues.filterKeyIdWithType.valueId]
                                ?.first
                                ?.let { maxOf(it.toInt().toFloat(), rangeValues.gauge.min) }
                            val title = if (currentFilter.id == "price") {
                                resManager.getString(R.string.filter_second_price_title)
                            } else {
                                currentFilter.title
                            }
                            // True when any range in the map is selected, not only this filter's
                            // one.
                            val hasSelectedRange = goodsFilter.filtersRangesOneSelected.isNotEmpty()
                            items.add(
                                FilterRangeItem.State(
                                    currentFilter.id,
                                    rangeValues.filterKeyIdWithType,
                                    rangeValues.main.min,
                                    rangeValues.main.max,
                                    minSelected,
                                    maxSelected,
                                    TextValueState(title),
                                    clearTextRes = R.string.filter_buttons_clear,
                                    hasSelectedValues = hasSelectedRange,
                                    inOneScreen = true,
                                    rangeCleared = ::onRangeCleared,
                                    rangeChanged = ::onRangeChanged,
                                    rangeChangedSilent = ::onRangeChangedSilent,
                                    requestState = requestState.value,
                                    shortcuts = shortcutItems,
                                    animateShortcuts = true,
                                    shortcutsItemDecorations = listOf(
                                        HorizontalGridListDecoration(DimensionUtils.dpToPx(8), 1)
                                    ),
                                )
                            )
                        }
                    }
                }
            }
            var isUnchanged = false
            // With a fast filter the text shows the count from the last response, and a count of 0
            // or a missing one shows the no-goods text. Without it, a fixed apply text is shown.
            val buttonText = if (isFastFilter) {
                val count = goodsList?.meta?.length ?: 0
                if (count > 0) {
                    resManager.getFormattedString(
                        R.string.filter_second_buttons_show_count_text,
                        FormatUtils.formatCount(count)
                    )
                } else {
                    resManager.getString(R.string.filter_buttons_not_has_goods)
                }
            } else {
                resManager.getString(R.string.filter_buttons_set)
            }
            // Enables the header clear button. For list filters it compares against the valueKey
            // of the first value. For ranges, any selected range or a shortcut whose filterId
            // equals the range's uniqueId counts.
            val hasSelection = if (currentFilter.type != FilterType.RANGE.value) {
                goodsFilter.filtersOneSelected.any { selected ->
                    selected.valueKey == currentFilter.values?.firstOrNull()?.filterKeyIdWithType?.valueKey
                }
            } else {
                goodsFilter.filtersRangesOneSelected.isNotEmpty() ||
                    goodsFilter.filtersRangesOneShortcutSelected.any {
                        it.filterId == currentFilter.value?.filterKeyIdWithType?.uniqueId
                    }
            }
            if (currentFilter.type == FilterType.RANGE.value) {
                // Unchanged means the collections equal the start snapshot. For list filters the
                // whole filtersOneSelected is compared, so a difference in another filter also
                // counts as a change.
                if (goodsFilter.filtersRangesOneSelected == goodsFilterAtStart.filtersRangesOneSelected &&
                    goodsFilter.filtersRangesOneShortcutSelected == goodsFilterAtStart.filtersRangesOneShortcutSelected
                ) {
                    isUnchanged = true
                }
            } else {
                isUnchanged = goodsFilter.filtersOneSelected == goodsFilterAtStart.filtersOneSelected
            }
            showHeader(
                if (currentFilter.id == "price") {
                    resManager.getString(R.string.filter_second_price_title)
                } else {
                    currentFilter.title
                },
                hasSelection
            )
            // An unchanged selection offers only closing. Otherwise the apply button shows its
            // spinner while a request is in progress.
            val button = if (isUnchanged) {
                ButtonItem.State(
                    "negative_button",
                    kind = ButtonItem.Kind.MAIN,
                    fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                    size = ButtonItem.Size.Medium(),
                    text = resManager.getString(R.string.filter_second_close_button_text),
                    textMaxLines = 1,
                    textStyle = R.style.Bold_125B_White,
                    onClick = { onCloseButtonClick() },
                    width = ViewDimension.MatchParent,
                )
            } else {
                ButtonItem.State(
                    "positive_button",
                    kind = ButtonItem.Kind.MAIN,
                    fill = ButtonItem.Fill.PRIMARY,
                    size = ButtonItem.Size.Medium(),
                    text = buttonText,
                    textMaxLines = 1,
                    textStyle = R.style.Bold_125B_White,
                    isLoading = requestState.value is RequestState.Progress,
                    onClick = { onShowButtonClick() },
                    width = ViewDimension.MatchParent,
                )
            }
            // Keeps the fixed flag set by setMainButtonFixed. The first build defaults to fixed.
            val isFixed = mainButtonState.value?.isFixed ?: true
            mainButtonState.value = MainButtonContainer.State.Single(
                isFixed = isFixed,
                button = button
            )
        }
        // Set even when the filter was not found, which clears the list.
        itemsLiveData.value = items
    }

    private fun reloadFastFilter() {
        if (isFastFilter) {
            // isSearch keeps the button's fixed flag untouched. inProgress is false, so the list
            // is rebuilt at once in its loading state.
            loadGoods(isSearch = true)
        }
    }

    /**
     * Clears every kind of selection tied to the key: the range entry, shortcuts whose filterId
     * matches, and list values whose valueKey matches. Silently moved ranges are not touched.
     */
    private fun removeFilter(valueKey: String?) {
        goodsFilter.filtersRangesOneSelected.remove(valueKey)

        goodsFilter.filtersRangesOneShortcutSelected.filter { it.filterId == valueKey }.toSet().let {
            goodsFilter.filtersRangesOneShortcutSelected.removeAll(it)
        }

        goodsFilter.filtersOneSelected.filter { it.valueKey == valueKey }.toSet().let {
            goodsFilter.filtersOneSelected.removeAll(it)
        }

        reloadFastFilter()
    }

    // сохраняем локально выбранные фильтры
    // отдаем их в предыдущий фрагмент и все
    internal fun applyFilters() {
        // Applying needs a last loaded list with at least one item. Otherwise a message is shown
        // and the screen stays open.
        if (goodsList?.items?.isNullOrEmpty() == false) {
            exchanger.put(
                forId,
                GoodsFilterResult.FilterOneResult(
                    filterId = filterId,
                    selectedFilter = goodsFilter.filtersOneSelected,
                    selectedFilterRange = goodsFilter.filtersRangesSelected.also {
                        // The map read from goodsFilter.filtersRangesSelected is changed inside
                        // also before it goes into the result. With no one-screen range, this
                        // filter's range entry is removed; otherwise all one-screen ranges are
                        // merged in.
                        if (goodsFilter.filtersRangesOneSelected.isEmpty())
                            it.remove(filterSecond.value?.filterKeyIdWithType?.uniqueId)
                        else
                            it.putAll(goodsFilter.filtersRangesOneSelected)
                    },
                    selectedRangesShortcuts = goodsFilter.filtersRangesOneShortcutSelected,
                    goodsList = goodsList
                )
            )
            // The lambda reports the current category id together with the breadcrumbs as visited
            // categories.
            DelegateBinder.letNotNull(
                { visitedCategories: List<Category>, currentCategory: Category ->
                    uxFeedbackFiltersDelegate.onFiltersApplied(currentCategory.id, visitedCategories)
                },
                goodsList?.meta?.breadcrumbs,
                goodsList?.meta?.category
            )
            // The screen closes only after the result is in the Exchanger.
            nav.pop()
        } else {
            nav.showMessage(resManager.getString(R.string.goods_filter_no_goods), true)
        }
    }

    private fun onCloseButtonClick() {
        nav.pop()
    }

    private fun onClearButtonClick() {
        // removeFilter already reloads a fast filter. The rebuild then refreshes the checkboxes
        // and the header.
        removeFilter(filterId)
        buildItems()
    }

    /** The query is trimmed, so a query of only spaces is stored as empty. */
    private fun searchFilterItem(focused: Boolean, oldQuery: String, search: String) {
        // Only the new text is used. Searching filters the values locally and starts no request.
        searchQuery = search.trim()
        buildItems()
    }

    private fun onSearchFocus(focused: Boolean) {
        // Stored so that the next rebuild keeps focus on the field.
        searchFocusRequested = focused
    }

    /** A value of the multiple filter is added to the selection, or taken out when it was in. */
    private fun onFilterMultipleOneClick(key: FilterKeyIdWithType) {
        if (!goodsFilter.filtersOneSelected.remove(key)) {
            goodsFilter.filtersOneSelected.add(key)
        }
        // Reset so that the rebuilt field is not asked to take focus again after a checkbox tap.
        searchFocusRequested = false
        // Rebuilding before the reload shows the new checked state at once. A fast filter then
        // rebuilds again with the progress state.
        buildItems()
        reloadFastFilter()
    }

    /** A range equal to its defaults is no restriction; a manual change drops the shortcuts for the key. */
    private fun onRangeChanged(key: String, defaultMin: Float, defaultMax: Float, currentMin: Float, currentMax: Float) {
        // Example: defaults 0..1000 and current 0..1000 remove the entry, while current 200..1000
        // stores the pair (200, 1000). A silent entry for the key and any list values with that
        // key are dropped as well.
        if (defaultMin == currentMin && defaultMax == currentMax) {
            goodsFilter.filtersRangesOneSelected.remove(key)
        } else {
            goodsFilter.filtersRangesOneSelected[key] = Pair(currentMin, currentMax)
        }
        goodsFilter.filtersRangesOneSilent.remove(key)
        goodsFilter.filtersRangesOneShortcutSelected.removeAll { it.filterId == key }
        goodsFilter.filtersOneSelected.removeAll { it.valueKey == key }
        reloadFastFilter()
        buildItems()
    }

    /** A range moved without a reload: the show button applies it first. */
    private fun onRangeChangedSilent(key: String, defaultMin: Float, defaultMax: Float, currentMin: Float, currentMax: Float) {
        // Only records the pending range: no request and no rebuild.
        if (defaultMin == currentMin && defaultMax == currentMax) {
            goodsFilter.filtersRangesOneSilent.remove(key)
        } else {
            goodsFilter.filtersRangesOneSilent[key] = Pair(currentMin, currentMax)
        }
    }

    private fun onRangeCleared(key: String) {
        removeFilter(key)
        buildItems()
    }

    /** A range still moved silently is applied and counted first; otherwise the selection is applied. */
    private fun onShowButtonClick() {
        // Taps during a load are ignored.
        if (requestState.value is RequestState.Progress) return
        // Only the first pending range is moved into the selection per tap, and it is loaded with
        // a full load, which also fixes the button. Example: with one pending range the first tap
        // loads and the next tap applies. With two pending ranges it takes two loading taps.
        val silent = goodsFilter.filtersRangesOneSilent.toList().firstOrNull()
        if (silent != null) {
            goodsFilter.filtersRangesOneSilent.remove(silent.first)
            goodsFilter.filtersRangesOneSelected[silent.first] = silent.second
            loadGoods()
        } else {
            applyFilters()
        }
    }

    internal fun setMainButtonFixed(isFixed: Boolean) {
        // A null state stays null, so calls before the first build have no effect.
        mainButtonState.value = mainButtonState.value?.let {
            MainButtonContainer.State.Single(
                isFixed = isFixed,
                button = it.button
            )
        }
    }

    override fun onStop() {
        super.onStop()
        // Written on every stop, not only when the screen closes.
        exchanger.put(forIdSecond, true)
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)
        // The items are initialised only once per ViewModel. A later start, for example after a
        // configuration change, keeps the fields and the list already built.
        if (!itemsLiveData.isInited()) {
            itemsLiveData.value = listOf()

            isFastFilter = arguments.getBoolean("GOODS_FILTER_SECOND_ONE_IS_FAST_FILTER_KEY", false)

            showSearchFocus = arguments.getBoolean("GOODS_FILTER_SECOND_ONE_SHOW_SEARCH_FOCUS", false)

            forId = arguments.getString("FOR_ID_STATE_KEY") ?: ""
            forIdSecond = arguments.getString("FOR_ID_STATE_KEY_2") ?: ""

            filterId = arguments.getString("GOODS_FILTER_SECOND_ONE_KEY") ?: ""

            // Both lists are read from the Exchanger. goodsList is the one buildItems renders
            // before any load.
            goodsList = exchanger.get<GoodsList>("GOODS_LIST_STATE_KEY")
            initialGoodsList = exchanger.get<GoodsList>("GOODS_LIST_INITIAL_STATE_KEY")

            // Saved state wins over the arguments. From API 33 the typed getParcelable is used. If
            // neither holds a GoodsFilter, the !! throws.
            goodsFilter = savedInstanceState?.run {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getParcelable("GOODS_FILTER_STATE_KEY", GoodsFilter::class.java)
                } else {
                    (getParcelable<Parcelable>("GOODS_FILTER_STATE_KEY") as? GoodsFilter)
                }
            } ?: if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable("GOODS_FILTER_STATE_KEY", GoodsFilter::class.java)!!
            } else {
                (arguments.getParcelable<Parcelable>("GOODS_FILTER_STATE_KEY") as? GoodsFilter)!!
            }

            goodsFilterInitial = savedInstanceState?.run {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getParcelable("GOODS_FILTER_INITIAL_STATE_KEY", GoodsFilter::class.java)
                } else {
                    (getParcelable<Parcelable>("GOODS_FILTER_INITIAL_STATE_KEY") as? GoodsFilter)
                }
            } ?: if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable("GOODS_FILTER_INITIAL_STATE_KEY", GoodsFilter::class.java)!!
            } else {
                (arguments.getParcelable<Parcelable>("GOODS_FILTER_INITIAL_STATE_KEY") as? GoodsFilter)!!
            }

            searchFocusRequested = showSearchFocus
            // Taken after the restore, so the snapshot is the restored filter and later changes
            // are compared against it.
            goodsFilterAtStart = goodsFilter.deepCopy()
            goodsFilter.hasGoodsFilter()
            // A clear initial filter on a fresh start renders the list from the Exchanger at once.
            // Otherwise the list stays empty until the start-up load returns.
            if (goodsFilterInitial.isClearFilter() && savedInstanceState == null) {
                buildItems()
            } else {
                goodsFilterInitial.clearFacets()
                loadGoods(inProgress = true)
            }
        }
    }
}
