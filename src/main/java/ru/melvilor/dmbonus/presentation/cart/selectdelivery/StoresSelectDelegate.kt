/*
 * Drives the store-pickup selection screen: it turns stores, filters and delivery availabilities
 * from the interactors into map pins, a paginated store list, filter rows and load states, all
 * exposed as flows or LiveData for the view to collect. The init block subscribes to the
 * interactor flows, so any store, filter or delivery change rebuilds pins and list. Camera
 * callbacks, search input, filter taps and region changes write back into the interactors, whose
 * emissions come round again through those same subscriptions. enable() and disable() toggle the
 * selection mode, which decides whether the camera auto-fits and whether pin taps open a store
 * directly.
 */
package ru.melvilor.dmbonus.presentation.cart.selectdelivery

import android.app.Application
import android.location.Location
import androidx.lifecycle.Observer
import basket.BasketRepository
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.CameraUpdateReason
import com.yandex.mapkit.map.VisibleRegion
import delivery.DeliveryAvailability
import geo.LocationRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.nav.Navigator
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import com.melvilor.recycli.adapters.InfinityState
import ru.melvilor.dmbonus.mapper.shop.BasketShopItemMapper
import ru.melvilor.dmbonus.model.basket.StoreToVariants
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.model.store.Store
import ru.melvilor.dmbonus.model.store.StoreFilter
import ru.melvilor.dmbonus.presentation.storeinfo.FavoriteBinding
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.RecyclerInfinityLiveData
import ru.melvilor.dmbonus.ui.dummyempty.DummyEmptyItem
import ru.melvilor.dmbonus.ui.filterbuttons.FilterButtons
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.searchinput.SearchInput
import ru.melvilor.dmbonus.ui.snackbar.DmSnackbar
import ru.melvilor.dmbonus.ui.storesmap.DmMap
import ru.melvilor.dmbonus.ui.storesmap.DmMapView
import storedelivery.StoreDeliveryInteractor
import stores.StoresInteractor
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.utils.ViewUtils

/**
 * Also serves as the list adapter's paging callback: loadRange receives the page index the list
 * asks for.
 */
class StoresSelectDelegate(
    private val app: Application,
    private val viewModelScope: CoroutineScope,
    private val nav: Navigator,
    private val locationRepository: LocationRepository,
    private val basketRepository: BasketRepository,
    private val storesInteractor: StoresInteractor,
    private val deliveryPinMapper: DeliveryPinMapper,
    private val storeDeliveryInteractor: StoreDeliveryInteractor,
    private val basketShopItemMapper: BasketShopItemMapper,
    private val storesFilterMapper: StoresFilterMapper,
    private val favoritesUpdateId: String,
    private val analytics: Analytics
) : RecyclerAdapter.OperationsCallBack {

    /**
     * Starts at id 0 with no pins; applyMapState raises the id on every full rebuild, while the
     * copy() updates elsewhere keep it.
     */
    private val _mapState = MutableStateFlow(
        DmMap.State(
            id = 0,
            placeMarks = emptyList(),
            needScaleScheme = false
        )
    )
    val mapState = _mapState.asStateFlow()

    /**
     * tryEmit never suspends; with a one-slot buffer, an emission can be dropped while a collector
     * is still busy with the previous one.
     */
    private val _updatedPlacemarks = MutableSharedFlow<List<DmMap.PlaceMark>>(extraBufferCapacity = 1)
    val updatedPlacemarks: SharedFlow<List<DmMap.PlaceMark>> = _updatedPlacemarks

    private val _filter = MutableStateFlow<List<RecyclerItem>>(emptyList())
    val filter = _filter.asStateFlow()

    private val _fullFilter = MutableStateFlow<List<RecyclerItem>>(emptyList())
    val fullFilter = _fullFilter.asStateFlow()

    private val _fullFilterShow = MutableStateFlow(false)
    val fullFilterShow = _fullFilterShow.asStateFlow()

    private val _commonLoadState = MutableStateFlow<RequestState>(RequestState.Idle)
    val commonLoadState = _commonLoadState.asStateFlow()

    private val _listLoadState = MutableStateFlow<RequestState>(RequestState.Idle)
    val listLoadState = _listLoadState.asStateFlow()

    private val _searchState = MutableStateFlow<SearchInput.State>(createSearchState())
    val searchState = _searchState.asStateFlow()

    private val _filterButtonState = MutableStateFlow<FilterButtons.State>(createFilterButtonsState())
    val filterButtonState = _filterButtonState.asStateFlow()

    private val _mapControlVisibility = MutableStateFlow(true)
    val mapControlVisibility = _mapControlVisibility.asStateFlow()

    private val _resetCameraPosition = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val resetCameraPosition: SharedFlow<Boolean> = _resetCameraPosition

    /**
     * Holds the list items, the current page and the reached-end flag, all produced by
     * updateRecyclerState.
     */
    val recyclerData = RecyclerInfinityLiveData(InfinityState())

    /**
     * Only set by createMainBoundingBox, and only when the nearest shop is close enough to the
     * user; cleared on a region change.
     */
    private var mainBoundingBox: BoundingBox? = null
    /**
     * One-shot value: applyMapState and generateMapCameraPoitionState pass it on as the initial
     * camera and then reset it to null.
     */
    private var savedCameraPosition: CameraPosition? = null

    /**
     * True between enable() and disable(); gates auto-fitting the camera and whether pin taps open
     * stores directly.
     */
    private var modeEnabled = false

    private var searchJob: Job? = null

    private var searchTextData = ""

    private var currentRegion: Region? = null

    private val dummyEmptyItemState = DummyEmptyItem.State("dummy", -1, 10)

    /**
     * Both are filled by loadStoreFromLastOrder and used as the zoom target only while that store
     * is known and no filters are selected.
     */
    internal var lastStorePosition: CameraPosition? = null
    internal var lastStoreId: String? = null

    /**
     * Last page asked for through loadRange; every rebuild renders pages 0..currentPage.
     */
    private var currentPage = 0
    private var isShowShopsList = false

    var lastBottomSheetState = 4
    /**
     * Stays true until a map gesture, a filter tap or a search edit clears it; enable(),
     * disable(), stop() and a new region set it again.
     */
    private var moveBoundingBox = true

    private var updateDeliveryJob: Job? = null

    private var storeFromLastOrderLoaded = false
    /**
     * Triggers a store reload when the favourites change, because store data can carry favourite
     * state; a failed reload is ignored.
     */
    val favoritesShopsObserver: Observer<Boolean> = Observer { changed ->
        if (changed) {
            viewModelScope.launch {
                runCatching { storesInteractor.loadStores(false) }
            }
        }
    }

    /**
     * Each collector reacts to one source: stores rebuild pins, filters refit the camera before
     * rebuilding pins, list stores rebuild the list, store events retry the last-order store, and
     * delivery changes patch pins in place and refresh the list.
     */
    init {
        viewModelScope.launch {
            storesInteractor.stores.collect {
                generatePlaceMarks()
            }
        }
        viewModelScope.launch {
            storesInteractor.filters.collect {
                generateMapCameraPoitionState()
                generatePlaceMarks()
            }
        }
        viewModelScope.launch {
            storesInteractor.listStores.collect {
                updateRecyclerState(currentPage)
            }
        }
        viewModelScope.launch {
            storesInteractor.storeEvents.collect {
                loadStoreFromLastOrder()
            }
        }
        viewModelScope.launch {
            storeDeliveryInteractor.deliveryAvailabilities.collect {
                updatePlaceMarks()
                updateRecyclerState(currentPage)
            }
        }
        // Read once at construction; onChangeRegion and updateRegion replace it later.
        currentRegion = locationRepository.getCurrentRegion()
    }

    // region map

    private fun updatePlaceMarks() {
        // Patches pins without a full rebuild: a fresh mark is made for every cached availability,
        // but it replaces an existing pin only when the ids match, so the number and order of pins
        // stay the same. For example, with pins A and B on the map and fresh marks for B and C,
        // the map shows A and the new B, while the emitted list holds B and C.
        val deliveryMapCache = storeDeliveryInteractor.deliveryAvailabilities.value

        val placeMarks = mutableListOf<DmMap.PlaceMark>()
        deliveryMapCache.keys.forEach {
            deliveryMapCache[it]?.let { availability ->
                val store = availability.store
                placeMarks.add(deliveryPinMapper.createPlaceMark(store, availability) {
                    clickOnPin(store, availability)
                })
            }
        }

        val currentMarks = mapState.value.placeMarks
        val result = mutableListOf<DmMap.PlaceMark>()

        currentMarks.forEach {
            var mark = it
            val newMark = placeMarks.firstOrNull { newMark -> newMark.id == it.id }
            newMark?.let { mark = it }
            result.add(mark)
        }

        _mapState.value = _mapState.value.copy(
            placeMarks = result,
            needScaleScheme = false
        )
        // Listeners get every freshly built mark, including those for stores that have no pin on
        // the map.
        _updatedPlacemarks.tryEmit(placeMarks)
    }

    internal fun generatePlaceMarks() {
        // Stores with no cached availability get a pin built from Unknown with 0L, but the tap
        // handler still gets the raw null, which clickOnStore treats like Unknown.
        val deliveryMapCache = storeDeliveryInteractor.deliveryCache
        val stores = storesInteractor.stores.value

        val placeMarks = mutableListOf<DmMap.PlaceMark>()
        stores.forEach {
            val availability = deliveryMapCache?.get(it.id)
            placeMarks.add(deliveryPinMapper.createPlaceMark(it, availability ?: DeliveryAvailability.Unknown(it, 0L)) {
                clickOnPin(it, availability)
            })
        }

        // The bounding box is recomputed only in selection mode, so applyMapState reuses the last
        // box otherwise.
        if (modeEnabled) {
            createMainBoundingBox()
        }
        applyMapState(placeMarks, moveBoundingBox)
        // The list is rebuilt too, since it reads the same delivery cache.
        updateRecyclerState(currentPage)
    }

    /**
     * Updates only the camera fields of the current state and keeps the pins and id, so a filter
     * change can refit the camera before the pins are rebuilt. Outside selection mode it does
     * nothing.
     */
    internal fun generateMapCameraPoitionState() {
        val scrollTo = lastStoreId
        if (modeEnabled) {
            createMainBoundingBox()

            _mapState.value = _mapState.value.copy(
                needScaleScheme = (moveBoundingBox || savedCameraPosition != null) && modeEnabled,
                selectDeliveryBoundingBox = mainBoundingBox,
                zoomCameraPosition = if (scrollTo != null) {
                    // Zooms to the last-order store only while that store is still loaded and no
                    // filter is selected, so a filtered view is not pulled toward a store that may
                    // be filtered out.
                    if (storesInteractor.storesById[scrollTo] != null && storesInteractor.selectedFilters.isEmpty()) {
                        lastStorePosition
                    } else null
                } else null,
                initialCameraPosition = savedCameraPosition
            )
            if (savedCameraPosition != null) savedCameraPosition = null
        }
    }

    /**
     * Runs the full-store request off the main thread; action runs back on the scope's dispatcher
     * only on success, and any failure shows the generic error toast.
     */
    private fun loadFullStoreData(storeId: String, action: (Store) -> Unit) {
        viewModelScope.launch {
            runCatching {
                withContext(Dispatchers.Default) {
                    storesInteractor.loadFullStore(storeId)
                }
            }.onSuccess { data ->
                action(data)
            }.onFailure {
                nav.showMessage(app.getString(R.string.general_toast_error), isRed = true)
            }
        }
    }

    /**
     * Replaces the whole map state with a new id. Scaling to the bounding box is asked for only in
     * selection mode, and only when pins may move or a saved camera must be restored; for example,
     * movePins false with no saved camera gives false.
     */
    private fun applyMapState(placeMarks: List<DmMap.PlaceMark>, movePins: Boolean) {
        val scrollTo = lastStoreId
        _mapState.value = DmMap.State(
            id = _mapState.value.id + 1,
            placeMarks = placeMarks,
            needScaleScheme = (movePins || savedCameraPosition != null) && modeEnabled,
            selectDeliveryBoundingBox = mainBoundingBox,
            selectDeliveryCameraPosition = getExclusiveCameraPosition(),
            zoomCameraPosition = scrollTo?.let {
                // Same zoom rule as generateMapCameraPoitionState, written as the negated
                // condition.
                if (storesInteractor.storesById[scrollTo] == null || storesInteractor.selectedFilters.isNotEmpty()) {
                    null
                } else lastStorePosition
            },
            initialCameraPosition = savedCameraPosition,
        )
        if (savedCameraPosition != null) savedCameraPosition = null
    }

    /**
     * Returns null as soon as the region or its lat/lon is missing; otherwise it picks a fixed
     * zoom centred on the region's coordinates for two iso codes, the first with a fixed longitude
     * shift, and null for every other region.
     */
    private fun getExclusiveCameraPosition(): CameraPosition? {
        return when (currentRegion?.lat ?: return null) {
            else -> when (currentRegion?.lon ?: return null) {
                else -> when (currentRegion?.iso) {
                    "RU-MOW" -> CameraPosition(
                        Point(
                            currentRegion?.lat ?: return null,
                            (currentRegion?.lon ?: return null) - 0.01164912512933114
                        ), 10.036698f, 0f, 0f
                    )
                    "RU-SPE" -> CameraPosition(
                        Point(
                            currentRegion?.lat ?: return null,
                            (currentRegion?.lon ?: return null)
                        ), 10.360614f, 0f, 0f
                    )
                    else -> null
                }
            }
        }
    }

    /**
     * A user gesture stops later automatic camera fits. Only finished moves do work, and each one
     * cancels the previous request job so that only the latest camera position loads data.
     */
    fun onCameraPositionChanged(
        map: com.yandex.mapkit.map.Map,
        cameraPosition: CameraPosition,
        cameraUpdateReason: CameraUpdateReason,
        finished: Boolean
    ) {
        if (cameraUpdateReason == CameraUpdateReason.GESTURES) {
            moveBoundingBox = false
        }

        if (finished) {
            updateDeliveryJob?.cancel()
            // Strictly above 11: at zoom 12 deliveries load for the visible stores, while at
            // exactly 11 the visible-store list is cleared instead.
            if (cameraPosition.zoom > 11f) {
                updateDeliveryJob = viewModelScope.launch {
                    runCatching { updateDeliveryInfo(map.visibleRegion, cameraPosition.zoom) }
                }
            } else {
                updateDeliveryJob = viewModelScope.launch(Dispatchers.Default) {
                    runCatching { storesInteractor.updateVisibleStores(emptyList()) }
                }
            }
        }
    }

    /**
     * Takes the min and max latitude and longitude of the four visible corners, so a rotated or
     * tilted view is covered by its enclosing rectangle.
     */
    private suspend fun updateDeliveryInfo(visibleRegion: VisibleRegion, zoom: Float) {
        withContext(Dispatchers.Default) {
            // Load delivery availability for the stores inside the visible map area
            val corners = listOf(
                visibleRegion.topLeft,
                visibleRegion.topRight,
                visibleRegion.bottomLeft,
                visibleRegion.bottomRight
            )
            val minLat = corners.minOf { it.latitude }
            val maxLat = corners.maxOf { it.latitude }
            val minLon = corners.minOf { it.longitude }
            val maxLon = corners.maxOf { it.longitude }
            val visibleStores = storesInteractor.stores.value.filter { store ->
                val lat = store.latitude
                val lon = store.longitude
                // Stores with a missing coordinate are never sent for loading.
                lat != null && lon != null && lat in minLat..maxLat && lon in minLon..maxLon
            }
            storeDeliveryInteractor.loadDeliveries(visibleStores)
        }
    }

    /**
     * In selection mode a tap opens the store; otherwise a snackbar is shown first and the store
     * opens only from its action.
     */
    private fun clickOnPin(store: Store, deliveryAvailability: DeliveryAvailability?) {
        if (modeEnabled) {
            clickOnStore(store, deliveryAvailability, Analytics.MapItemOpenFrom.MAP_PIN)
        } else {
            nav.showSnackbar(DmSnackbar.getFavoritesState("Забрать заказ в магазине") {
                clickOnStore(store, deliveryAvailability, Analytics.MapItemOpenFrom.MAP_PIN)
            })
        }
    }

    private fun clickOnStore(
        store: Store,
        deliveryAvailability: DeliveryAvailability?,
        openFrom: Analytics.MapItemOpenFrom
    ) {
        // Only the Available and Limited states carry variants and can open the store; Unavailable
        // shows its own message, and Unknown or null starts a delivery load for that one store so
        // a later tap can open it.
        when (deliveryAvailability) {
            is DeliveryAvailability.Available -> {
                openStore(store.id, deliveryAvailability.variants, openFrom)
            }
            is DeliveryAvailability.Limited -> {
                openStore(store.id, deliveryAvailability.variants, openFrom)
            }
            is DeliveryAvailability.Unavailable -> {
                nav.showMessage(deliveryAvailability.message, isRed = true)
            }
            is DeliveryAvailability.Unknown, null -> {
                // The load result arrives through deliveryAvailabilities, which patches the pin
                // and list in place.
                nav.showMessage("Подгружаем данные о доставке", isRed = true)
                viewModelScope.launch {
                    runCatching { storeDeliveryInteractor.loadDeliveries(listOf(store)) }
                        .onFailure {
                            nav.showMessage(app.getString(R.string.general_toast_error), isRed = true)
                        }
                }
            }
        }
    }

    /**
     * A null id does nothing. For a shop or a pick point, the chosen store and variants are
     * written into the basket user input before the info screen opens, so that screen reads the
     * current selection; other Store types are ignored.
     */
    private fun openStore(storeId: String?, item: StoreToVariants, openFrom: Analytics.MapItemOpenFrom) {
        if (storeId != null) {
            loadFullStoreData(storeId) { store ->

                when (store) {
                    is Store.Shop -> {
                        basketRepository.setUserInput(basketRepository.getUserInput().copy(shopId = store.id, freelance = item, shutterStore = store))
                        nav.openShopInfo(FavoriteBinding(favoritesUpdateId = favoritesUpdateId))
                        analytics.storeInfoOpened(Analytics.AnalyticsPlace.SHOP, openFrom)
                    }
                    is Store.Pos -> {
                        basketRepository.setUserInput(basketRepository.getUserInput().copy(posId = store.id, freelance = item, shutterPos = store))
                        nav.openPosInfo(FavoriteBinding(favoritesUpdateId = favoritesUpdateId))
                        analytics.storeInfoOpened(Analytics.AnalyticsPlace.PICK_POINT, openFrom)
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Builds a box spanning the user and the nearest shop, but only when both are known and no
     * more than 100_000 metres apart (Location.distanceTo returns metres). A shop coordinate that
     * is missing becomes 0.0.
     */
    private fun createMainBoundingBox() {
        ViewUtils.safeLet(storesInteractor.nearestShop, storesInteractor.userLocation) { nearestShop, userLocation ->
            val storeLocation = Location("").apply {
                latitude = nearestShop.latitude ?: 0.0
                longitude = nearestShop.longitude ?: 0.0
            }
            val distance = userLocation.distanceTo(storeLocation)

            if (distance <= 100_000) {
                // Both points are folded into the fresh coordinates, so the box holds their
                // minimum and maximum in each axis.
                val coords = DmMapView.Coordinates()

                includeInBox(coords, storeLocation)
                includeInBox(coords, userLocation)

                mainBoundingBox = BoundingBox(
                    Point(coords.latitudeWest, coords.longitudeSouth),
                    Point(coords.latitudeEast, coords.longitudeNorth)
                )
            }
        }
    }

    /**
     * Widens the coordinates to include one location. A west or south value of 0.0 counts as unset
     * and is always replaced, while east and north only grow; for example, latitudes 55.7 then
     * 55.8 give west 55.7 and east 55.8.
     */
    private fun includeInBox(coords: DmMapView.Coordinates, storeLocation: Location) {
        if (storeLocation.latitude < coords.latitudeWest || coords.latitudeWest == 0.0) {
            coords.latitudeWest = storeLocation.latitude
        }
        if (storeLocation.latitude > coords.latitudeEast) {
            coords.latitudeEast = storeLocation.latitude
        }
        if (storeLocation.longitude < coords.longitudeSouth || coords.longitudeSouth == 0.0) {
            coords.longitudeSouth = storeLocation.longitude
        }
        if (storeLocation.longitude > coords.longitudeNorth) {
            coords.longitudeNorth = storeLocation.longitude
        }
    }

    // endregion

    // region filters

    private fun createFilterButtonsState(): FilterButtons.State {
        // Both texts show the count of loaded stores. Applying refreshes the stores in the
        // background but closes the sheet and rebuilds the list right away, and the new stores
        // arrive later through the flows.
        return FilterButtons.State(
            loadState = RequestState.Idle,
            filtersAreApplicable = false,
            changedFiltersCount = storesInteractor.selectedFilters.size,
            applyFiltersText = String.format(app.getString(R.string.stores_filter_apply_button_text), storesInteractor.stores.value.size),
            showResultsText = String.format(app.getString(R.string.stores_filter_apply_button_text), storesInteractor.stores.value.size),
            onApplyFiltersClick = {
                viewModelScope.launch {
                    runCatching { storesInteractor.refreshStores() }
                }
                _fullFilterShow.value = false
                updateRecyclerState(currentPage)
            },
            onToggleClick = {
                _fullFilterShow.value = false
            }
        )
    }

    /**
     * Any filter tap stops automatic camera fitting. Analytics are sent only when toggleFilter
     * returns true, and the list is rebuilt after every successful toggle.
     */
    private fun clickFilter(storeFilter: StoreFilter, source: Analytics.StoreFilterSource) {
        moveBoundingBox = false
        viewModelScope.launch {
            runCatching {
                storesInteractor.toggleFilter(storeFilter)
            }.onSuccess {
                if (it) {
                    analytics.storeFilterApplied(source, Analytics.DeliveryType2.Instore, storeFilter.fastFilter, Analytics.AnalyticsScreen.BASKET)
                }
                updateRecyclerState(currentPage)
            }
        }
    }

    /**
     * Results come back through the filters flow collected in init; only failures are handled
     * here.
     */
    internal fun loadFilters() {
        viewModelScope.launch {
            runCatching {
                withContext(Dispatchers.Default) {
                    storesInteractor.loadFiltersData()
                }
            }.onFailure {
                nav.showMessage(app.getString(R.string.general_toast_error), isRed = true)
            }
        }
    }

    // endregion

    internal fun updateRecyclerState(curPage: Int, needReloadDeliveries: Boolean = false) {
        val recyclerItems = mutableListOf<RecyclerItem>()

        val deliveryMapCache = storeDeliveryInteractor.deliveryCache
        val stores = storesInteractor.listStores.value

        recyclerItems.add(dummyEmptyItemState)

        if (isShowShopsList) {
            storesFilterMapper.generateFiltersState(
                storesFilterMapper.generateFiltersItems(
                    filters = storesInteractor.filters.value,
                    selectedFilters = storesInteractor.selectedFilters.values.toList(),
                    isMap = false,
                    shutter = Analytics.StoreFilterSource.SHUTTER,
                    shutterFilterChanged = ::clickFilter,
                    shutterFilterReset = ::openFilters
                )
            )?.let { recyclerItems.add(it) }
            // Clears the map filter row so filters are not shown in two places while the list is
            // open.
            _filter.value = emptyList()
        }

        if (stores.isNullOrEmpty()) {
            _listLoadState.value = RequestState.Empty(
                icon = R.drawable.ic_empty_search
            )
        } else {
            val shops = mutableListOf<RecyclerItem>()
            val paginatedList = stores.take((curPage + 1) * 10)
            paginatedList.forEach {
                val itemAvailability = deliveryMapCache?.get(it.id)
                shops.add(generateItemState(it, itemAvailability))
            }
            recyclerItems.addAll(shops)
            _listLoadState.value = RequestState.Idle
            // Only loadRange asks for a delivery reload, and then for every store shown so far,
            // not just the new page.
            if (needReloadDeliveries) {
                viewModelScope.launch {
                    runCatching { storeDeliveryInteractor.loadDeliveries(paginatedList) }
                        .onFailure { nav.showMessage(app.getString(R.string.general_toast_error), isRed = true) }
                }
            }
        }

        recyclerData.value = InfinityState(
            recyclerItems,
            curPage,
            (curPage + 1) * 10 >= stores.size
        )

        if (!isShowShopsList) {
            _filter.value = storesFilterMapper.generateFiltersItems(
                filters = storesInteractor.filters.value,
                selectedFilters = storesInteractor.selectedFilters.values.toList(),
                isMap = true,
                shutter = Analytics.StoreFilterSource.MAP,
                shutterFilterChanged = ::clickFilter,
                shutterFilterReset = ::openFilters
            )
        }

        _fullFilter.value = storesFilterMapper.generateFullFiltersItems(
            filters = storesInteractor.filters.value,
            selectedFilters = storesInteractor.selectedFilters.values.toList(),
            shutter = if (isShowShopsList) Analytics.StoreFilterSource.SHUTTER else Analytics.StoreFilterSource.MAP,
            stateChanged = ::clickFilter
        )

        _filterButtonState.value = createFilterButtonsState()
    }

    /**
     * Only passes the flag on to the view.
     */
    fun onMapControlsVisabilityChanged(mapControlsVisible: Boolean) {
        _mapControlVisibility.value = mapControlsVisible
    }

    // region modes

    fun enable() {
        moveBoundingBox = true
        modeEnabled = true
        if (!storesInteractor.isLoaded()) {
            loadStores()
        } else {
            _resetCameraPosition.tryEmit(true)
        }
        loadFilters()
        enableCourierFilters(false)
        loadStoreFromLastOrder()
    }

    /**
     * Drops any saved camera and scaling request so the next mode does not inherit them, and turns
     * courier filters back on.
     */
    fun disable() {
        modeEnabled = false
        savedCameraPosition = null
        _mapState.value = mapState.value.copy(needScaleScheme = false, initialCameraPosition = null)
        enableCourierFilters(true)
        moveBoundingBox = true
    }

    /**
     * The saved position is consumed by the next full or camera-only state rebuild.
     */
    fun saveCameraPosition(cameraPosition: CameraPosition, initialPosition: CameraPosition?) {
        savedCameraPosition = cameraPosition
        _mapState.value = _mapState.value.copy(
            needScaleScheme = true,
            initialCameraPosition = savedCameraPosition,
            startCameraPosition = initialPosition,
        )
    }

    /**
     * Refreshes stores only when the flag actually changes, so repeated enable() calls do not
     * reload.
     */
    private fun enableCourierFilters(enable: Boolean) {
        viewModelScope.launch {
            runCatching {
                if (storesInteractor.courierFiltersEnabled != enable) {
                    storesInteractor.courierFiltersEnabled = enable
                    storesInteractor.refreshStores()
                }
            }
        }
    }

    // endregion

    private fun createSearchState() = SearchInput.State(
        key = "search",
        hint = searchTextData,
        iconRes = R.drawable.selector_ic_search,
        onInputTextChanged = { _, text ->
            onInputSearchTextChanged(text)
        },
        textAppearanceRes = ru.melvilor.dmbonus.zoo.R.dimen.text_size_16,
        textColorRes = ru.melvilor.dmbonus.zoo.R.color.colorCeruleanBlue,
        boldFontStyle = ru.melvilor.dmbonus.zoo.R.font.circe_rounded_bold,
        backgroundRes = ru.melvilor.dmbonus.zoo.R.drawable.background_search_input_main
    )

    /**
     * Each edit cancels the previous search job, so only the newest query finishes its refresh;
     * results arrive through the store flows.
     */
    private fun onInputSearchTextChanged(text: String) {
        moveBoundingBox = false
        searchTextData = text
        viewModelScope.launch {
            searchJob?.cancel()
            searchJob = launch {
                runCatching {
                    storesInteractor.searchQuery = text
                    storesInteractor.refreshStores()
                }
            }
        }
    }

    fun onLocationChanged(location: Location) {
        viewModelScope.launch {
            runCatching {
                storesInteractor.updateLocation(location)
            }
        }
    }

    /**
     * Fills a region with no coordinates from the first city suggestion and saves it; with no
     * suggestions or no region it leaves everything unchanged.
     */
    private suspend fun updateRegion() {
        withContext(Dispatchers.Default) {
            val region = currentRegion ?: return@withContext
            if (region.lat == null || region.lon == null) {
                val cities = locationRepository.getCitySuggestion(region.city).await()

                if (cities.isNotEmpty()) {
                    val city = cities[0]

                    val newRegion = region.copy(lat = city.lat, lon = city.lon)
                    currentRegion = newRegion

                    locationRepository.saveRegion(newRegion).await()
                }
            }
        }
    }

    /**
     * Shows progress first. The region is completed before stores load so the exclusive camera
     * position can use its coordinates. On failure the error state gets a retry that calls this
     * method again.
     */
    internal fun loadStores() {
        _commonLoadState.value = RequestState.Progress()
        viewModelScope.launch {
            runCatching {
                updateRegion()
                storesInteractor.loadStores(false)
                _commonLoadState.value = RequestState.Idle
            }
                .onFailure {
                    _commonLoadState.value = RequestState.Error(
                        onTryAgain = { loadStores() }
                    )
                }
        }
    }

    fun onHideShopsList() {
        isShowShopsList = false
        updateRecyclerState(currentPage)
    }

    fun onShowShopsList() {
        isShowShopsList = true
        updateRecyclerState(currentPage)
    }

    /**
     * Each list item opens the store with the availability it was built with, so an item must be
     * rebuilt to pick up new delivery data.
     */
    fun generateItemState(store: Store, deliveryAvailability: DeliveryAvailability?): RecyclerItem {
        return basketShopItemMapper.forNewStore(store, deliveryAvailability) {
            clickOnStore(store, deliveryAvailability, Analytics.MapItemOpenFrom.LIST)
        }
    }

    /**
     * Runs at most once successfully. The flag is set even when there is no last-order store, but
     * a thrown error leaves it false so the next store event or enable() tries again. Pins are
     * rebuilt only when stores are already loaded.
     */
    private fun loadStoreFromLastOrder() {
        if (storeFromLastOrderLoaded) return
        viewModelScope.launch {
            runCatching {
                withContext(Dispatchers.Default) {
                    storesInteractor.loadLastOrderStore()
                }?.let { store ->
                    ViewUtils.safeLet(store.latitude, store.longitude) { latitude, longitude ->
                        lastStoreId = store.id
                        // The fixed zoom of 15 is used as zoomCameraPosition when the pins are
                        // rebuilt.
                        lastStorePosition = CameraPosition(Point(latitude, longitude), 15f, 0f, 0f)
                    }
                }
                storeFromLastOrderLoaded = true
            }.onSuccess {
                if (storesInteractor.stores.value.isNotEmpty()) {
                    generatePlaceMarks()
                }
            }
        }
    }

    fun start() {
        basketRepository.refresh()
    }

    fun stop() {
        // Lets the next screen start fit the camera again.
        moveBoundingBox = true
    }

    fun hideFilterBottomSheet() {
        _fullFilterShow.value = false
    }

    internal fun openFilters() {
        showFilterBottomSheet()
    }

    private fun showFilterBottomSheet() {
        _fullFilterShow.value = true
    }

    /**
     * For a new region, resets the camera, clears the map, drops the search and nearest shop, and
     * clears selected filters only in pickup mode, then loads stores if needed and always reloads
     * filters.
     */
    fun onChangeRegion(region: Region, isNewRegion: Boolean) {
        currentRegion = region
        if (isNewRegion) {
            mainBoundingBox = null
            savedCameraPosition = null
            moveBoundingBox = true
            applyMapState(emptyList(), false)
            if (!storesInteractor.courierFiltersEnabled) {
                storesInteractor.selectedFilters.clear()
            }
            storesInteractor.searchQuery = ""
            storesInteractor.nearestShop = null
            if (!storesInteractor.isLoaded()) {
                loadStores()
            }

            loadFilters()
        }
    }

    /**
     * Called by the adapter for a page; storing it keeps later rebuilds from other sources on the
     * same page.
     */
    override fun loadRange(curPage: Int) {
        currentPage = curPage
        updateRecyclerState(curPage, true)
    }

    companion object {
        const val OBL_COMMON_KLADR_ID = "5000"
        const val MOSCOW_KLADR_ID = "7700000000000"
        const val OBL_KLADR_ID = "500000000000"
    }
}
