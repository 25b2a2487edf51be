/*
 * Drives the express-store map screen by turning the stores interactor's flows into map pins, a
 * paged store list and filter chips, which it publishes through state flows, shared flows and a
 * LiveData. Collectors started in init rebuild the list whenever stores, filters or filtered
 * stores change, and a change of stores also rebuilds the pins. enable and disable decide whether
 * map states may move the camera, and a position passed to saveCameraPosition is used by the next
 * applyMapState and then dropped. Search input and camera moves cancel the job started before
 * them, so only the latest one runs. Most interactor failures are swallowed by runCatching;
 * loadStores instead reports an Error state with a retry.
 */
package ru.melvilor.dmbonus.presentation.expressmap

import android.app.Application
import android.location.Location
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.map.VisibleRegion
import ru.melvilor.dmbonus.domain.shops.map.StoresInteractor
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.cart.repository.CartRepository
import ru.melvilor.dmbonus.nav.Navigator
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import com.melvilor.recycli.adapters.InfinityState
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.mapper.expressmap.ExpressPinMapper
import ru.melvilor.dmbonus.mapper.expressmap.ExpressStoreItemMapper
import ru.melvilor.dmbonus.model.store.Store
import ru.melvilor.dmbonus.model.store.StoreFilter
import ru.melvilor.dmbonus.basemaps.mapper.StoreFilterItemFactory
import ru.melvilor.dmbonus.ui.RecyclerInfinityLiveData
import ru.melvilor.dmbonus.ui.dummyempty.DummyEmptyItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.searchinput.SearchInput
import ru.melvilor.dmbonus.ui.storesmap.DmMap
import ru.melvilor.dmbonus.zoo.R
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.basemaps.mapper.FullFilterClickHandler
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.uikit.tag.TagItem

/**
 * Implements the adapter's paging callback: loadRange receives the page to show and rebuilds the
 * list up to that page.
 */
class StoresExpressSelectDelegate(
    private val app: Application,
    private val viewModelScope: CoroutineScope,
    private val nav: Navigator,
    private val basketRepository: CartRepository,
    internal val storesInteractor: StoresInteractor,
    private val expressPinMapper: ExpressPinMapper,
    private val expressStoreItemMapper: ExpressStoreItemMapper,
    private val storesFilterMapper: StoreFilterItemFactory,
    private val favoritesUpdateId: String,
    private val analytics: Analytics,
) : RecyclerAdapter.OperationsCallBack {

    /**
     * The id starts at 0 and applyMapState raises it by one each time, so every state it builds
     * differs from the one before.
     */
    private val _mapState: MutableStateFlow<DmMap.State> = MutableStateFlow(DmMap.State(0, emptyList(), moveBoundingBox = false))
    val mapState = _mapState.asStateFlow()

    private val _updatedPlacemarks = MutableSharedFlow<List<DmMap.PlaceMark>>(extraBufferCapacity = 1)
    val updatedPlacemarks: SharedFlow<List<DmMap.PlaceMark>> = _updatedPlacemarks

    private val _filter = MutableStateFlow<List<RecyclerItem>>(emptyList())
    val filter: StateFlow<List<RecyclerItem>> = _filter.asStateFlow()

    private val _commonLoadState = MutableStateFlow<RequestState>(RequestState.Idle)
    val commonLoadState = _commonLoadState.asStateFlow()

    private val _listLoadState = MutableStateFlow<RequestState>(RequestState.Idle)
    val listLoadState = _listLoadState.asStateFlow()

    private val _searchState = MutableStateFlow(createSearchState())
    val searchState = _searchState.asStateFlow()

    private val _mapControlVisibility = MutableStateFlow(true)
    val mapControlVisibility = _mapControlVisibility.asStateFlow()

    /**
     * One buffered slot lets tryEmit in enable succeed without suspending; with no replay, a value
     * emitted while nothing collects is lost.
     */
    private val _resetCameraPosition = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val resetCameraPosition: SharedFlow<Boolean> = _resetCameraPosition

    private var searchJob: Job? = null

    /**
     * Holds the last text typed; createSearchState reads it when it builds the search field.
     */
    private var searchTextData = ""

    /**
     * Decides where the filter chips go: as a row inside the store list when true, or in the
     * filter flow when false.
     */
    private var isShowShopsList = false

    private var lastStorePosition: CameraPosition? = null

    private var savedCameraPosition: CameraPosition? = null

    private var updateDeliveryJob: Job? = null

    private var modeEnabled = false

    /**
     * Zero-based page; the list shows the first (currentPage + 1) * 10 filtered stores.
     */
    internal var currentPage: Int = 0

    var lastBottomSheetState: Int = BottomSheetBehavior.STATE_COLLAPSED

    val recyclerData = RecyclerInfinityLiveData(InfinityState())

    /**
     * Refreshes favorites only when the observed value is true; a failed refresh is ignored.
     */
    val favoritesShopsObserver = Observer<Boolean> { changed ->
        if (changed) {
            viewModelScope.launch {
                runCatching {
                    storesInteractor.updateFavorites()
                }
            }
        }
    }

    /**
     * The same empty dummy item is always the first row of the store list.
     */
    private val dummyEmptyItemState = DummyEmptyItem.State("dummy", -1, 10)

    /**
     * Each collector runs for the life of viewModelScope; a new stores list rebuilds the pins,
     * which also rebuilds the list.
     */
    init {
        viewModelScope.launch {
            storesInteractor.stores.collect {
                generatePlaceMarks()
            }
        }

        viewModelScope.launch {
            storesInteractor.filters.collect {
                updateRecyclerState(currentPage)
            }
        }

        viewModelScope.launch {
            storesInteractor.filteredStores.collect {
                updateRecyclerState(currentPage)
            }
        }
    }

    /**
     * Chooses the camera target in this order: a pending saved position, then lastStorePosition if
     * no filter is selected, else none. Content is fitted only while the mode is enabled and
     * either the caller asks or a saved position is pending. For example, after saveCameraPosition
     * with the mode on, generatePlaceMarks yields moveBoundingBox true with SavedPosition, and the
     * next call has neither.
     */
    private fun applyMapState(
        placemarks: List<DmMap.PlaceMark>,
        needMoveMapContent: Boolean
    ) {
        val mapState = _mapState.value
        val needResetCameraLastPosition = storesInteractor.selectedFilters.isEmpty()

        _mapState.value = DmMap.State(
            id = mapState.id + 1,
            placeMarks = placemarks,
            moveBoundingBox =
                (needMoveMapContent || savedCameraPosition != null) && modeEnabled,
            cameraPositionState = savedCameraPosition?.let { DmMap.CameraPositionState.SavedPosition(it) }
                ?: lastStorePosition.takeIf { needResetCameraLastPosition }?.let { DmMap.CameraPositionState.ToPosition(it) }
        )

        // A saved camera position is applied only once
        if (savedCameraPosition != null) {
            savedCameraPosition = null
        }
    }

    /**
     * The list is rebuilt whenever selectFilter returns without throwing, but analytics is sent
     * only when it returns true; if it throws, nothing changes.
     */
    internal fun clickFilter(filter: StoreFilter, source: Analytics.StoreFilterSource) {
        viewModelScope.launch {
            val result = runCatching {
                storesInteractor.selectFilter(filter)
            }
            if (result.isSuccess) {
                if (result.getOrNull() == true) {
                    analytics.trackFastFilterChosen(
                        source,
                        Analytics.DeliveryType.Instore,
                        filter.fastFilter,
                        Analytics.AnalyticsScreen.BASKET
                    )
                }
                updateRecyclerState(currentPage)
            }
        }
    }

    private fun clickOnPin(store: Store) {
        clickOnStore(store)
    }

    private fun clickOnStore(store: Store) {
        // If the interactor no longer knows a store with this id, the click does nothing.
        storesInteractor.findStore(store.id)?.let { nav.openExpressStoreInfo(it, null) }
    }

    /**
     * Built once, for the initial state flow value; typing reaches onInputSearchTextChanged
     * through onTextChanged.
     */
    private fun createSearchState(): SearchInput.State {
        return SearchInput.State(
            id = "search",
            searchText = searchTextData,
            icon = ru.melvilor.dmbonus.ui.R.drawable.selector_ic_search,
            onTextChanged = { _, text ->
                onInputSearchTextChanged(text)
            },
            textSizeRes = R.dimen.text_size_16,
            textColorRes = R.color.colorCeruleanBlue,
            textFontFamilyRes = R.font.circe_rounded_bold,
            background = R.drawable.background_search_input_main
        )
    }

    /**
     * Every store in the current list gets a pin whose click opens that store's info, and the map
     * is asked to fit the new pins.
     */
    internal fun generatePlaceMarks() {
        val placemarks = storesInteractor.stores.value.map { store ->
            expressPinMapper.createPlaceMark(store) { clickOnPin(store) }
        }
        applyMapState(placemarks, true)
        updateRecyclerState(currentPage)
    }

    /**
     * Progress is set before the coroutine starts, so the UI shows it at once; Idle is set only
     * after loadStores(true) returns, and any failure yields an Error whose retry calls this
     * method again.
     */
    internal fun loadStores() {
        _commonLoadState.value = RequestState.Progress()
        viewModelScope.launch {
            runCatching {
                storesInteractor.loadStores(true)
                _commonLoadState.value = RequestState.Idle
            }.onFailure {
                _commonLoadState.value = RequestState.Error(
                    reloadClicked = {
                        loadStores()
                    }
                )
            }
        }
    }

    private fun onInputSearchTextChanged(text: String) {
        searchTextData = text
        viewModelScope.launch {
            // Each change cancels the pending search, so a search runs only after the text has
            // stayed the same for 500 ms.
            searchJob?.cancel()
            // Debounce the search input
            searchJob = launch {
                delay(500)
                storesInteractor.search(text)
            }
        }
    }

    /**
     * Collects the stores whose coordinates fall inside the visible region and passes them to the
     * interactor to refresh their delivery info, off the main thread.
     */
    internal suspend fun updateDeliveryInfo(visibleRegion: VisibleRegion, zoom: Float) {
        withContext(Dispatchers.IO) {
            // Bounds of the visible region, widened by a small margin
            val minY = min(visibleRegion.bottomLeft.latitude, visibleRegion.topLeft.latitude) - 0.001
            val maxY = max(
                visibleRegion.topRight.latitude, visibleRegion.bottomRight.latitude
            ) + 0.001
            val maxX = max(
                visibleRegion.topLeft.longitude,
                visibleRegion.topRight.longitude
            ) + 0.001
            val minX = min(
                visibleRegion.bottomLeft.longitude,
                visibleRegion.bottomRight.longitude
            ) - 0.001

            val shops = arrayListOf<ru.melvilor.dmbonus.model.store.Store>()
            storesInteractor.stores.value.forEach { store ->
                val lat = store.latitude ?: 0.0
                val long = store.longitude ?: 0.0

                if (lat in minY..maxY && long in minX..maxX) {
                    shops.add(store)
                }
            }
            storesInteractor.updateDeliveryInfo(shops)
        }
    }

    /**
     * Rebuilds the list as the dummy row, then the chip row if the list is shown, then the first
     * (page + 1) * 10 filtered stores. With 25 stores, page 1 takes 20 and the last flag is false
     * (20 < 25); page 2 takes all 25 and the flag is true (30 >= 25).
     */
    internal fun updateRecyclerState(page: Int) {
        val recyclerIdList = arrayListOf<RecyclerItem>()
        val shops = storesInteractor.filteredStores.value

        val empty = dummyEmptyItemState
        recyclerIdList.add(empty)

        if (isShowShopsList) {
            val storesFiltersItem = generateFiltersState(
                generateExpressFiltersItems(
                    storesInteractor.filters.value,
                    storesInteractor.selectedFilters.values.toList(),
                    false,
                    Analytics.StoreFilterSource.MAP,
                    ::clickFilter
                )
            )
            storesFiltersItem?.let {
                recyclerIdList.add(it)
            }

            // Chips shown inside the list are removed from the separate filter flow, so they do
            // not appear twice.
            _filter.value = emptyList()
        }

        if (shops.isNotEmpty()) {
            val page10Stores = shops.take(page.inc() * 10).map { store ->
                generateItemState(store)
            }
            recyclerIdList.addAll(page10Stores)
            _listLoadState.value = RequestState.Idle
        } else {
            // An empty filtered list still yields the dummy row and, if shown, the chips, next to
            // the Empty state.
            _listLoadState.value = RequestState.Empty(
                image = ru.melvilor.dmbonus.ui.R.drawable.ic_empty_search
            )
        }

        recyclerData.value = InfinityState(recyclerIdList, page, page.inc() * 10 >= shops.size)

        if (!isShowShopsList) {
            // With the list hidden, the chips go to the filter flow in the map's special fill
            // instead.
            _filter.value =
                generateExpressFiltersItems(
                    storesInteractor.filters.value,
                    storesInteractor.selectedFilters.values.toList(),
                    true,
                    Analytics.StoreFilterSource.MAP,
                    ::clickFilter
                )
        }
    }

    /**
     * Drops the pending saved position and strips camera instructions from the current state, so
     * the map is not moved while the mode is off; the id is kept.
     */
    fun disable() {
        modeEnabled = false
        savedCameraPosition = null
        mapState.value.let {
            _mapState.value = it.copy(moveBoundingBox = false, cameraPositionState = null)
        }
    }

    /**
     * Loads stores on the first enable; later, it only asks the map to reset its camera.
     */
    fun enable() {
        modeEnabled = true
        if (!storesInteractor.isStoresLoaded()) {
            loadStores()
        } else {
            _resetCameraPosition.tryEmit(true)
        }
    }

    fun generateItemState(store: Store): RecyclerItem {
        return expressStoreItemMapper.forExpressStore(store) {
            clickOnStore(store)
        }
    }

    /**
     * The adapter passes the page it needs; it is stored so later rebuilds from the flows keep the
     * same length.
     */
    override fun loadRange(curPage: Int) {
        currentPage = curPage
        updateRecyclerState(currentPage)
    }

    fun onCameraPositionChanged(map: Map, cameraPosition: CameraPosition, finished: Boolean) {
        // Only finished camera moves act; movement in progress is ignored.
        if (finished) {
            if (cameraPosition.zoom > 11) {
                viewModelScope.launch {
                    // A newer finished move cancels the update still running for the previous one.
                    updateDeliveryJob?.cancel()
                    updateDeliveryJob = launch {
                        runCatching {
                            val visibleRegion = map.visibleRegion
                            updateDeliveryInfo(visibleRegion, cameraPosition.zoom)
                        }
                    }
                }
            } else {
                viewModelScope.launch {
                    // Waiting for the cancelled job to finish keeps a late region update from
                    // overwriting the empty list sent next.
                    updateDeliveryJob?.cancelAndJoin()
                    runCatching {
                        storesInteractor.updateDeliveryInfo(listOf())
                    }
                }
            }
        }
    }

    /**
     * On a new region the pins are cleared without moving the camera, and stores are loaded if not
     * already.
     */
    fun onChangeRegion(isNewRegion: Boolean) {
        if (isNewRegion) {
            applyMapState(listOf(), false)
            if (!storesInteractor.isStoresLoaded()) {
                loadStores()
            }
        }
    }

    fun onHideShopsList() {
        isShowShopsList = false
        updateRecyclerState(currentPage)
    }

    /**
     * A failed location update is ignored.
     */
    fun onLocationChanged(location: Location) {
        viewModelScope.launch {
            runCatching {
                storesInteractor.updateLocation(location)
            }
        }
    }

    fun onMapControlsVisabilityChanged(mapControlsVisible: Boolean) {
        _mapControlVisibility.value = mapControlsVisible
    }

    fun onShowShopsList() {
        isShowShopsList = true
        updateRecyclerState(currentPage)
    }

    /**
     * The current state carries the saved position at once, and savedCameraPosition stays set for
     * the next applyMapState.
     */
    fun saveCameraPosition(cameraPosition: CameraPosition, initialPosition: CameraPosition?) {
        savedCameraPosition = cameraPosition

        // The map view keeps its initial position itself (its saved instance state).
        _mapState.value = _mapState.value.copy(
            cameraPositionState = DmMap.CameraPositionState.SavedPosition(cameraPosition)
        )
    }

    fun start() {
        viewModelScope.launch {
            // A failed basket refresh leaves the last basket.
            runCatching { basketRepository.refresh() }
        }
    }

    /**
     * The express map's filter chips: a filter shows when it has stores and is selected or a fast filter; selected
     * filters that are not fast filters go first.
     */
    private fun generateExpressFiltersItems(
        filters: List<StoreFilter>,
        selectedFilters: List<StoreFilter>,
        onMap: Boolean,
        source: Analytics.StoreFilterSource,
        clickFilter: (StoreFilter, Analytics.StoreFilterSource) -> Unit
    ): List<RecyclerItem> = filters
        .sortedByDescending { filter -> selectedFilters.any { it.id == filter.id } && !filter.fastFilter }
        .filter { filter -> filter.count != 0 && (selectedFilters.any { it.id == filter.id } || filter.fastFilter) }
        .map {
            // Selection also switches the chip's icon to its dark, selected form.
            val selected = selectedFilters.any { selectedFilter -> selectedFilter.id == it.id }
            TagItem.State(
                id = it.id.name,
                textValue = storesFilterMapper.getFilterTitle(it, false),
                counter = it.count,
                leadingIcon = storesFilterMapper.getFilterIcon(it, darkMode = selected, enabled = true, selected = selected),
                fill = if (onMap) TagItem.Fill.SPECIAL else TagItem.Fill.ADDITIONAL,
                size = TagItem.Size.Small,
                isSelected = selected,
                margins = StoreFilterItemFactory.tagMargin,
                onClick = FullFilterClickHandler(clickFilter, it, source),
                heightObserversManager = storesFilterMapper.heightObserversManager
            )
        }

    /** The chips in one horizontal row of the store list; the id changes with their number. */
    private fun generateFiltersState(filterItems: List<RecyclerItem>?): RecyclerItem? = filterItems?.let {
        // A horizontal nested list holding the chips.
        RecyclerContainerItem.State(
            id = "filters${it.size}",
            layoutType = RecyclerContainerItem.LayoutType.Linear(RecyclerView.HORIZONTAL),
            recyclerState = it
        )
    }
}
