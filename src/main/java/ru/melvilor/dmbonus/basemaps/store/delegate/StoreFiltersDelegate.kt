/*
 * Holds the store filter state and builds the tag rows shown on the map or in the bottom sheet.
 * The filter and selection lists come from provider lambdas set by the owner, and buildFilterItems
 * reads them on every call. Taps are wrapped in handlers that lead to clickFilter or openFilters.
 * clickFilter and loadStoresFun run in delegateScope, and store loading goes through
 * LoadStoresCoroutine to loadStoresAction. openFilters raises loadingState, and only
 * hideFiltersLoading lowers it.
 */
package ru.melvilor.dmbonus.basemaps.store.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basemaps.interactor.MapInteractor
import ru.melvilor.dmbonus.basemaps.mapper.FastFilterComparator
import ru.melvilor.dmbonus.basemaps.mapper.FilterClickHandler
import ru.melvilor.dmbonus.basemaps.mapper.FilterTapHandler
import ru.melvilor.dmbonus.basemaps.mapper.StoreFilterItemFactory
import ru.melvilor.dmbonus.basemaps.store.GalleryAction
import ru.melvilor.dmbonus.basemaps.store.LoadStoresLambda
import ru.melvilor.dmbonus.basemaps.store.ReloadStoreAction
import ru.melvilor.dmbonus.basemaps.store.StoreFilterSelectLambda
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.model.store.MapStoreModel
import ru.melvilor.dmbonus.model.store.StoreFilter
import ru.melvilor.dmbonus.model.store.StoreFilterId
import ru.melvilor.dmbonus.ui.empty.EmptyVerticalItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.uikit.tag.TagItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

/**
 * Обработка списка фильтров магазинов.
 */
class StoreFiltersDelegate(
    val resManager: ResourceProvider,
    val mapsAnalyticsInteractor: MapInteractor,
    val storesFilterMapper: StoreFilterItemFactory,
    val generalExceptionHandlerDelegate: ErrorReporter
) : BaseDelegate() {

    private val _filtersState = MutableStateFlow<List<StoreFilter>>(emptyList())

    val filtersFlow: StateFlow<List<StoreFilter>> = _filtersState.asStateFlow()

    private val _mapStoresState = MutableStateFlow<List<MapStoreModel>>(emptyList())

    val mapStoresFlow = _mapStoresState.asStateFlow()

    /**
     * Writable from outside, and also exposed read-only as loadingFlow.
     */
    val loadingState = MutableStateFlow(false)

    val loadingFlow: StateFlow<Boolean> = loadingState.asStateFlow()

    private val _selectedFilterState = MutableStateFlow<StoreFilter?>(null)

    val selectedFilterFlow: StateFlow<StoreFilter?> = _selectedFilterState.asStateFlow()

    /** What FilterStateEmitter builds: the quick filter tags, the filter sheet's tags, its header and buttons. */
    val quickFilters = MutableStateFlow<List<RecyclerItem>>(emptyList())
    val filters = MutableStateFlow<List<RecyclerItem>>(emptyList())
    val headerTitle = MutableStateFlow<HeaderForDialogItem.State?>(null)
    val buttons = MutableStateFlow<MainButtonContainer.State?>(null)

    private val _regionState = MutableStateFlow<Region?>(null)

    val regionFlow = _regionState.asStateFlow()

    /**
     * Получение списка с актуальным состоянием.
     */
    var filtersProvider: () -> List<StoreFilter> = { emptyList() }

    /**
     * Получение списка с актуальным состоянием.
     */
    var selectedFiltersProvider: () -> List<StoreFilter> = { emptyList() }

    /**
     * Получение списка с актуальным состоянием.
     */
    var mapStoresProvider: () -> List<MapStoreModel> = { emptyList() }

    /**
     * Если true, то показывается раскрытый вид фильтрации.
     */
    var isFullMode = false

    var isMapLoaded = false

    var mapStateHolder: ReloadStoreAction? = null

    var selectedStoreCallback: StoreFilterSelectLambda? = null

    /**
     * Загрузка магазинов, вызывается в [LoadStoresCoroutine].
     */
    var loadStoresAction: LoadStoresLambda? = null

    /**
     * Вызывается при открытии фильтров.
     */
    var onFiltersClosed: GalleryAction? = null

    /**
     * Passed to buildFullFilterItem as the full-filter tag's action: it sets the loading flag,
     * reports the map close event, then invokes onFiltersClosed if set.
     */
    private fun openFilters() {
        loadingState.value = true
        mapsAnalyticsInteractor.mapAnalytics.reportMapClose()
        onFiltersClosed?.invoke()
    }

    fun hideFiltersLoading() {
        loadingState.value = false
    }

    /**
     * Runs CheckStoreFilterLambda for this filter, handing it the coroutine scope that launch
     * creates.
     */
    fun clickFilter(filter: StoreFilter, source: Analytics.StoreFilterSource) {
        delegateScope.launch {
            CheckStoreFilterLambda(this@StoreFiltersDelegate, filter).invoke(this)
        }
    }

    fun loadStoresFun() {
        delegateScope.launch {
            LoadStoresCoroutine()
        }
    }

    /**
     * Builds one filter row. In compact mode the row starts with a one-unit empty spacer and ends
     * with a single-column full-filter tag. In full mode the full-filter tag comes first and is
     * not single-column. The sorted filters that pass the checks below sit between them.
     */
    fun buildFilterItems(isMap: Boolean): List<RecyclerItem> {
        return buildList {
            val filters = filtersProvider()
            val selectedFilters = selectedFiltersProvider()
            // This source goes into every FilterClickHandler so that taps carry MAP or SHUTTER.
            val source = when {
                isMap -> Analytics.StoreFilterSource.MAP
                else -> Analytics.StoreFilterSource.SHUTTER
            }
            val openFiltersAction = this@StoreFiltersDelegate::openFilters
            val clickFilterAction = this@StoreFiltersDelegate::clickFilter

            if (!isFullMode) {
                add(
                    EmptyVerticalItem.State("empty", 1)
                )
            }

            val fill = when {
                isMap -> TagItem.Fill.SPECIAL
                else -> TagItem.Fill.ADDITIONAL
            }
            // For example, isMap=false with isFullMode=false gives tagPadding, and any other
            // combination gives tagMargin.
            val sideMargins = when {
                isFullMode || isMap -> StoreFilterItemFactory.tagMargin
                else -> StoreFilterItemFactory.tagPadding
            }
            if (isFullMode) {
                add(
                    storesFilterMapper.buildFullFilterItem(
                        fill = fill,
                        isTagSpecial = isMap,
                        margin = sideMargins,
                        rightNumber = selectedFilters.map { it.count },
                        singleColumn = false,
                        onFullFilterSelected = openFiltersAction
                    )
                )
            }

            // The comparator gets the selected filters and is told to consider Favorites only in
            // full mode.
            val filterComparator = FastFilterComparator(
                filters = selectedFilters,
                hasFavorite = isFullMode
            )

            filters
                .sortedWith(filterComparator)
                .forEach { filter ->
                    val isZeroCountRegionFilter = listOf(
                        StoreFilterId.Favorites,
                        StoreFilterId.AllToday,
                        StoreFilterId.All
                    ).contains(filter.id)
                    // A zero-count filter with any other id still passes, and it then shows as a
                    // disabled tag because isEnabled is count > 0.
                    val isFastFilterClickable = (filter.count == 0 && isZeroCountRegionFilter).not()

                    // Selection is matched by id alone, so a selected entry counts as checked
                    // whatever its other fields hold.
                    val isChecked = selectedFilters.any { selectedFilter -> selectedFilter.id == filter.id }

                    // A selected filter appears even when it is not a fast filter, and an
                    // unselected one appears only if fastFilter is set.
                    if (isFastFilterClickable && (isChecked || filter.fastFilter)) {
                        val isFavoriteFilter = filter is StoreFilter.Favorites

                        // Favorites appears only in full mode, and only there is getFilterTitle
                        // asked to show its count.
                        if (isFullMode || isFavoriteFilter.not()) {
                            val labelText = storesFilterMapper.getFilterTitle(
                                filter = filter,
                                showCountOnFavoritesFilter = isFullMode
                            )

                            // The icon gets darkMode and selected exactly when the filter is
                            // checked, and its enabled flag follows the same count > 0 rule as
                            // isEnabled.
                            val imageIcon = storesFilterMapper.getFilterIcon(
                                filter = filter,
                                darkMode = isChecked,
                                enabled = filter.count > 0,
                                selected = isChecked
                            )

                            // The filter id's name becomes the tag id.
                            add(
                                TagItem.State(
                                    id = filter.id.name,
                                    textValue = labelText,
                                    leadingIcon = imageIcon,
                                    fill = fill,
                                    size = TagItem.Size.Small,
                                    isSelected = isChecked,
                                    isEnabled = filter.count > 0,
                                    margins = sideMargins,
                                    onClick = FilterClickHandler(
                                        onFilterSelected = clickFilterAction,
                                        filter = filter,
                                        source = source
                                    ),
                                    heightObserversManager = storesFilterMapper.heightObserversManager
                                )
                            )
                        }
                    }
                }

            // rightNumber holds the counts of the selected filters in order; for example, two
            // selected with counts 3 and 5 give [3, 5].
            if (!isFullMode) {
                add(
                    storesFilterMapper.buildFullFilterItem(
                        fill = fill,
                        isTagSpecial = isMap,
                        margin = sideMargins,
                        rightNumber = selectedFilters.map { it.count },
                        singleColumn = true,
                        onFullFilterSelected = openFiltersAction
                    )
                )
            }
        }
    }
}
