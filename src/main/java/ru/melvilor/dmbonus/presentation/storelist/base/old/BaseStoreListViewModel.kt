/*
 * Loads stores together with the user's favorite store ids, marks each store's favorite flag and
 * its distance from the user, sorts them, and shows them as map placemarks and as a paged recycler
 * list. loadMapData fills two lists: initialStoresContainers keeps the enriched stores in load
 * order, and initialItems keeps them sorted. Later location and favorite updates rebuild from
 * these two lists. createMapState and createListState run the search text, the selected MapFilter
 * and the subclass filter over initialItems. changeRecyclerState then shows the rows ten per page
 * and puts the filter chips either inside the list or over the map. requestMapData must run first,
 * because until initialItems is set the map and list rebuilds do nothing.
 */
package ru.melvilor.dmbonus.presentation.storelist.base.old

import android.app.Application
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.yandex.mapkit.map.CameraPosition
import ru.melvilor.dmbonus.exchanger.Exchanger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.melvilor.dmbonus.nav.Navigator
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import com.melvilor.recycli.adapters.InfinityState
import ru.melvilor.dmbonus.model.store.MapFilter
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.presentation.RequestStateHelper
import ru.melvilor.dmbonus.presentation.storelist.base.FavoritesStores
import ru.melvilor.dmbonus.presentation.storelist.base.StoreContainer
import ru.melvilor.dmbonus.presentation.storelist.base.UserLocationViewModel
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.RecyclerInfinityLiveData
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.dummyempty.DummyEmptyItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.searchinput.SearchInput
import ru.melvilor.dmbonus.ui.storesmap.DmMap
import ru.melvilor.dmbonus.utils.ViewUtils
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Base for store screens that combine a map and a list; subclasses supply the store data, favorite
 * ids, row and placemark states, extra filter chips and their own filter rule.
 */
abstract class BaseStoreListViewModel<T>(
    private val app: Application,
    private val exchanger: Exchanger,
    nav: Navigator
) : UserLocationViewModel(app, nav), RecyclerAdapter.OperationsCallBack {

    /**
     * Paged list state observed by the recycler; saveStores resets it to an empty state before the
     * rows are rebuilt.
     */
    val recyclerData = RecyclerInfinityLiveData(InfinityState())
    /**
     * Filter chips drawn over the map; they are filled only while the list is hidden and emptied
     * when the list is shown.
     */
    val mapFilterData = RecyclerRegularLiveData(emptyList())
    /**
     * Overall load state: Progress from requestMapData, Idle after each rebuild, and a default
     * error with retry when loading fails.
     */
    private val _commonLoadState = MutableLiveData<RequestState>()
    /**
     * Idle when the filtered list has rows, or Empty with the search image when nothing matched.
     */
    private val _listLoadState = MutableLiveData<RequestState>()
    /**
     * Map state whose id grows by one on every rebuild.
     */
    private val _mapData = MutableLiveData<DmMap.State>()
    private val _titleText = MutableLiveData<String>()

    /**
     * Current search text, read by filterStores inside its background callable.
     */
    private val searchTextData = MutableLiveData<String>()
    /**
     * A single row instance placed in every list rebuild; its searchText is updated in place so
     * the field keeps the typed text.
     */
    private val searchState = SearchInput.State(
        id = "search",
        searchText = searchTextData.value,
        icon = R.drawable.selector_ic_search,
        onTextChanged = { _, text -> onInputSearchTextChanged(text) }
    )

    /**
     * Always the first row of the recycler list, in both list and map modes.
     */
    private val dummyEmptyItemState = DummyEmptyItem.State("dummy", -1, 10)

    /**
     * Enriched and sorted stores that every filter runs over; null until the first load succeeds.
     */
    var initialItems: List<StoreContainer<T>>? = null
    /**
     * The same enriched stores in load order, before sorting; distances are recomputed from this
     * list when the location changes.
     */
    private var initialStoresContainers: List<StoreContainer<T>>? = null
    /**
     * Full filtered row list, not cut to a page, so loadRange and show/hide can render it again
     * without filtering.
     */
    private var recyclerItems: List<RecyclerItem>? = null
    private var currentPage: Int = 0

    private var searchDisposable: Disposable? = null
    private var mapDataDisposable: Disposable? = null
    private var filterDisposable: Disposable? = null
    private var sortDisposable: Disposable? = null

    /**
     * Chooses where changeRecyclerState puts the filter chips: inside the list when true, over the
     * map when false.
     */
    private var isShowShopsList: Boolean = false
    /**
     * Number of loaded stores whose id is in the favorites map; recounted on each load and each
     * favorites update and passed to the chip builder.
     */
    private var favoriteStoresCount: Int = 0

    /**
     * Camera position to restore in the next map state; cleared by search and filter changes so
     * new results are not framed by the old view.
     */
    private var savedCameraPosition: CameraPosition? = null

    val commonLoadState: LiveData<RequestState>
        get() = _commonLoadState
    val listLoadState: LiveData<RequestState>
        get() = _listLoadState
    var selectedFilter: MapFilter? = null

    /** Whether the map's filter chips are raised; a screen may hold them flat while it slides in. */
    var visibilityFilterElevation: Boolean = true
    private val itemSynchronize = Any()
    val mapData: LiveData<DmMap.State>
        get() = _mapData
    val titleText: LiveData<String>
        get() = _titleText

    /**
     * Registered under this view model's FavoritesStores id in startObservers; a true value
     * reloads only the favorite marks.
     */
    private val favoritesShopsObserver = Observer<Boolean> { changed ->
        if (changed) {
            updateFavoritesShops()
        }
    }
    private val storeFilterDelegate = BaseStoreFilterDelegate(app)

    /**
     * Fetches stores and favorite ids in parallel on io and enriches each store. It keeps the
     * unsorted result in safeContainers and the sorted result through saveStores, then builds the
     * map and list. It shares the map-data slot with updateFavoritesShops.
     */
    private fun loadMapData() {
        // Read once, so every distance in this load is measured from the same point even if a new
        // fix arrives meanwhile.
        val location = _userLocation.value
        var safeContainers: List<StoreContainer<T>>? = null
        // Counter and delegate are cleared before stores are added again; otherwise a reload would
        // count every store twice.
        favoriteStoresCount = 0
        storeFilterDelegate.reset()
        safeSubscribe(disposableProperty = ::mapDataDisposable, disposableSource = {
            Single.zip(
                loadData().subscribeOn(Schedulers.io()),
                loadFavoritesIds().subscribeOn(Schedulers.io()),
                { shopListResult, favoriteIds ->
                    shopListResult.map { storeContainer ->

                        val favorite = favoriteIds.containsKey(storeContainer.store.id)
                        // Runs inside the zip function on a background thread, once per store in
                        // the loaded list.
                        if (favorite) favoriteStoresCount++

                        if (useBaseFilters()) {
                            storeFilterDelegate.addStore(storeContainer.store)
                        }

                        storeContainer.copy(
                            store = refillItem(
                                store = storeContainer.store,
                                favoritesIds = favoriteIds,
                                location = location
                            )
                        )
                    }.also {
                        // Captures the enriched list before sortStores reorders it, so
                        // onLocationChanged can later start from load order.
                        safeContainers = it
                    }
                }
            ).flatMap { items ->
                sortStores(items)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { items ->
                        initialStoresContainers = safeContainers
                        saveStores(items)
                        createMapState()
                        // A location that arrived while loading could not be applied, because
                        // initialStoresContainers was still null; this replays it so distances get
                        // filled in.
                        if (location == null && _userLocation.value != null) {
                            _userLocation.value?.let {
                                onLocationChanged(it)
                            }
                        }
                    },
                    {
                        // The error state carries loadMapData itself as the retry action.
                        _commonLoadState.value = RequestStateHelper.getDefaultError(app, ::loadMapData)
                    }
                )
        })
    }

    /**
     * Stores the text at once but rebuilds 500 ms later, in the search slot, so the filtering runs
     * on a timer rather than inside the text callback.
     */
    private fun onInputSearchTextChanged(text: String) {
        searchTextData.value = text
        searchState.searchText = text

        safeSubscribe(disposableProperty = ::searchDisposable, disposableSource = {
            Single.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Search results are framed from scratch instead of restoring the saved
                        // camera.
                        resetCameraPosition()
                        createMapState()
                    },
                    {

                    }
                )
        })
    }

    /**
     * Stores without coordinates are measured as if they stood at latitude 0, longitude 0. The
     * distance stays null when there is no user location, and favorite fields are left as they
     * were.
     */
    private fun refillDistance(store: Store, location: Location?): Store {
        val storeLocation = Location("").apply {
            latitude = store.latitude ?: 0.0
            longitude = store.longitude ?: 0.0
        }
        return store.refill(distance = location?.distanceTo(storeLocation))
    }

    /**
     * Like refillDistance, but also sets favorite and takes favoriteShopId from the map value for
     * the store id. A value that is not a String fails the cast, and the load goes to its error
     * branch.
     */
    private fun refillItem(store: Store, favoritesIds: Map<String, *>, location: Location?): Store {
        val storeLocation = Location("").apply {
            latitude = store.latitude ?: 0.0
            longitude = store.longitude ?: 0.0
        }
        return store.refill(
            favorite = favoritesIds.containsKey(store.id),
            favoriteShopId = favoritesIds[store.id] as String?,
            distance = location?.distanceTo(storeLocation)
        )
    }

    /**
     * Before the first map state exists, a saved position is kept so the first map can use it.
     */
    private fun resetCameraPosition() {
        if (_mapData.value != null)
            savedCameraPosition = null
    }

    /**
     * Rebuilds only the list rows, back on page 0, leaving the map placemarks as they are; used
     * after a location change, when only distances and order moved.
     */
    fun createListState() {
        initialItems?.let { items ->
            safeSubscribe(disposableProperty = ::filterDisposable, disposableSource = {
                filterStores(items)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { preparedItems ->
                            val itemsStates = preparedItems.mapNotNull { generateItemState(it) }
                            recyclerItems = itemsStates
                            changeRecyclerState(itemsStates, 0)
                            _commonLoadState.value = RequestState.Idle
                        },
                        {

                        }
                    )
            })

        }
    }

    fun applyFilter() {
        resetCameraPosition()
        createMapState()
    }

    /**
     * Tapping the chip that is already selected clears it, so the chips act as one toggle group.
     */
    fun clickFilter(filter: MapFilter) {
        selectedFilter = if (selectedFilter == filter) null else filter
        applyFilter()
    }

    /**
     * Filters initialItems once and builds list rows and placemarks in one pass. A subclass can
     * return null to leave an item out of either one.
     */
    private fun createMapState() {
        initialItems?.let { items ->
            safeSubscribe(disposableSource = {
                filterStores(items)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { preparedItems ->

                            val placeMarks = mutableListOf<DmMap.PlaceMark>()
                            val itemsStates = mutableListOf<RecyclerItem>()
                            preparedItems.forEach {
                                generateItemState(it)?.let { itemsStates.add(it) }
                                generateMapItemState(it)?.let { placeMarks.add(it) }
                            }

                            val lastState = _mapData.value
                            // The id is the previous id plus one, so the first state has id 1 and
                            // the next has id 2, giving observers a distinct state each time.
                            _mapData.value = DmMap.State(
                                id = (lastState?.id ?: 0) + 1,
                                placeMarks = placeMarks,
                                cameraPositionState = savedCameraPosition?.let { DmMap.CameraPositionState.SavedPosition(it) }
                            )

                            recyclerItems = itemsStates
                            changeRecyclerState(itemsStates, 0)
                            _commonLoadState.value = RequestState.Idle
                        },
                        {

                        }
                    )
            })

        }
    }

    abstract fun generateItemState(item: StoreContainer<T>): RecyclerItem?
    abstract fun generateMapItemState(item: StoreContainer<T>): DmMap.PlaceMark?
    open fun useBaseFilters() = false

    abstract fun close()

    /**
     * Removes the same exchanger entry that startObservers registered, using this instance's
     * FavoritesStores id.
     */
    override fun onCleared() {
        super.onCleared()
        removeLocationUpdates()
        exchanger.remove(FavoritesStores.getIdFor(this))
    }

    /**
     * Returns at once while either move-to-location flag of UserLocationViewModel is set, and does
     * nothing before the first load has filled initialStoresContainers.
     */
    override fun onLocationChanged(location: Location) {
        if (_moveToLastLocation || _moveToLocation) return

        initialStoresContainers?.let { initialStoreContainers ->
            var updatedStoresContainers: List<StoreContainer<T>>? = null
            safeSubscribe(disposableSource = {
                Single.fromCallable {
                    // Recomputes distance only; favorite fields come from the existing containers
                    // unchanged.
                    val result = initialStoreContainers.map { container ->
                        container.copy(
                            store = refillDistance(container.store, location)
                        )
                    }
                    updatedStoresContainers = result
                    result
                }
                    .flatMap { filteredItems ->
                        sortStores(filteredItems)
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { items ->
                            initialStoresContainers = updatedStoresContainers
                            // The re-sorted list replaces initialItems, and only the list is
                            // rebuilt; placemarks keep their earlier state.
                            saveStores(items)
                            createListState()
                        },
                        {

                        }
                    )
            })
        }
    }

    /**
     * Builds the visible rows: the dummy row, then filters and search when the list is shown, then
     * the first (page + 1) * 10 filtered rows. With 23 rows, page 1 shows 20 and is not marked
     * complete because 20 < 23. Page 2 shows all 23 and is complete.
     */
    private fun changeRecyclerState(listItems: List<RecyclerItem>, page: Int) {
        currentPage = page
        val items = mutableListOf<RecyclerItem>()
        items.add(dummyEmptyItemState)

        if (isShowShopsList) {
            // The chip builder always returns a list, so a filter container is always added here.
            generateFiltersState(generateFiltersItemsInternal(false))?.let {
                items.add(it)
            }
            items.add(searchState)
            mapFilterData.value = emptyList()
            onShowList()
        } else {
            val filters = generateFiltersItemsInternal(true)
            mapFilterData.value = filters
            onHideList()
        }

        if (!listItems.isNullOrEmpty()) {
            items.addAll(listItems.take((page + 1) * 10))
            _listLoadState.value = RequestState.Idle
        } else {
            // An empty result still publishes an InfinityState marked complete, since (page + 1) *
            // 10 >= 0.
            _listLoadState.value = RequestState.Empty(
                image = R.drawable.ic_empty_search
            )
        }

        // Third argument marks that every page of the list is already shown
        recyclerData.value = InfinityState(
            items,
            page,
            (page + 1) * 10 >= listItems.size
        )
    }

    /**
     * Keeps stores that pass filterInternal and, when there is search text, whose lowercased
     * search index contains the query words in order. For "lenin 5", the pattern is the escaped
     * words joined by ".*", so it also matches "pr. lenina 5".
     */
    private fun filterStores(items: List<StoreContainer<T>>): Single<List<StoreContainer<T>>> {
        return Single.fromCallable {
            val searchText = searchTextData.value
            val filteredItems = mutableListOf<StoreContainer<T>>()
            if (!searchText.isNullOrEmpty()) {
                // Words of the query may be separated by anything in the store index
                val pattern = "\\.*${
                searchText.lowercase(Locale.ROOT).split(" ").joinToString(".*") { Regex.escape(it) }
                }\\.*".toRegex()
                items.forEach {

                    // A new ResourceProvider is built for each store while matching the search
                    // index.
                    if (pattern.containsMatchIn(
                            it.store.getSearchIndex(
                                ResourceProvider(app)
                            ).lowercase(Locale.ROOT)
                        ) && filterInternal(it)
                    ) {
                        filteredItems.add(it)
                    }

                }

            } else {
                items.forEach {
                    if (filterInternal(it)) {
                        filteredItems.add(it)
                    }
                }
            }
            filteredItems
        }
    }
    /**
     * A store is kept only when both the subclass filter and the delegate's check against
     * selectedFilter accept it.
     */
    private fun filterInternal(storeContainer: StoreContainer<T>): Boolean {
        return filter(storeContainer) && storeFilterDelegate.filter(storeContainer.store, selectedFilter)
    }

    abstract fun filter(storeContainer: StoreContainer<T>): Boolean

    /**
     * Delegate chips come first, followed by any chips the subclass adds; onMap selects the
     * over-the-map variant.
     */
    private fun generateFiltersItemsInternal(onMap: Boolean): List<RecyclerItem> {
        val items = mutableListOf<RecyclerItem>()
        items.addAll(
            storeFilterDelegate.generateFiltersItems(
                onMap = onMap,
                favoriteStoresCount = favoriteStoresCount,
                selectedFilter = selectedFilter,
                isVisibleElevation = visibilityFilterElevation,
                ::clickFilter
            )
        )
        generateFiltersItems(onMap)?.let { items.addAll(it) }
        return items
    }
    abstract fun generateFiltersItems(onMap: Boolean): List<RecyclerItem>?
    private fun generateFiltersState(filterItems: List<RecyclerItem>?): RecyclerItem? {
        return filterItems?.let { items ->
            RecyclerContainerItem.State(
                id = "filters${items.size}",
                layoutType = getFilterLayoutType(),
                recyclerState = items,
                outOfParentBounds = if (getFilterLayoutType() == RecyclerContainerItem.LayoutType.Flex) {
                    RecyclerContainerItem.OutOfParentBounds(ViewUtils.dp(400))
                } else {
                    null
                }
            )
        }
    }

    open fun getFilterLayoutType(): RecyclerContainerItem.LayoutType = RecyclerContainerItem.LayoutType.Linear()

    /**
     * Applies the current search and filters to initialItems, or to an empty list before the first
     * load.
     */
    val filterStores: Single<List<StoreContainer<T>>>
        get() = filterStores(initialItems ?: emptyList())

    private fun sortStores(storesContainers: List<StoreContainer<T>>): Single<List<StoreContainer<T>>> {
        return Single.fromCallable {
            sortItems(storesContainers)
        }
    }

    /**
     * Uses two stable sorts: the second, by !favorite, puts favorites first (false before true)
     * and keeps the distance or title order inside each group. For example, A (favorite, 500 m), B
     * (100 m) and C (favorite, 200 m) end up as C, A, B. Null distances sort before non-null ones.
     */
    open fun sortItems(items: List<StoreContainer<T>>): List<StoreContainer<T>> {
        val locationAvailable = isHasLocationPermission() && isLocationEnabled()
        return if (locationAvailable) {
            items.sortedBy { it.store.distance }
                .sortedBy { !it.store.favorite }
        } else {
            items.sortedBy { it.store.title }
                .sortedBy { !it.store.favorite }
        }
    }

    /**
     * Subclasses that override this must still set initialItems, since every filter and rebuild
     * reads it.
     */
    open fun saveStores(items: List<StoreContainer<T>>) {
        initialItems = items
        recyclerData.value = InfinityState()
    }

    fun setTitle(text: String) {
        _titleText.value = text
    }

    /** Runs the request in the load slot and hands its value to onSuccess on the main thread. */
    fun <R : Any> safeSubscribe(observable: () -> Single<R>, onSuccess: (R) -> Unit) {
        // The error handler is empty, so a failed request leaves the screen as it was.
        safeSubscribe(::loadDisposable) {
            observable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, {})
        }
    }

    /**
     * Renders the current rows again at the current page so the chips move from the map into the
     * list.
     */
    fun showShopsList() {
        isShowShopsList = true
        recyclerItems?.let {
            changeRecyclerState(it, currentPage)
        }
    }

    fun hideShopsList() {
        isShowShopsList = false
        recyclerItems?.let {
            changeRecyclerState(it, currentPage)
        }
    }

    /**
     * Loads only on the first call, or when forced, and shows Progress until the rebuild sets Idle
     * or an error.
     */
    fun requestMapData(force: Boolean = false) {
        if (_mapData.value == null || force) {
            _commonLoadState.value = RequestState.Progress()
            loadMapData()
        }
    }

    /**
     * Ignored before the first map state exists; otherwise the state is copied with the same id
     * and the new position.
     */
    fun saveCameraPosition(cameraPosition: CameraPosition) {
        _mapData.value?.let {
            savedCameraPosition = cameraPosition
            _mapData.value = it.copy(
                cameraPositionState = DmMap.CameraPositionState.SavedPosition(cameraPosition)
            )
        }
    }

    fun startObservers() {
        exchanger.register(FavoritesStores.getIdFor(this), favoritesShopsObserver)
    }

    /**
     * Reloads only the favorite ids and re-marks both store lists, without fetching stores again
     * or re-sorting. It uses the same map-data slot as loadMapData. If initialItems is null, the
     * result is an empty list, which then becomes initialItems.
     */
    fun updateFavoritesShops() {
        storeFilterDelegate.reset()
        val storesContainers = initialStoresContainers
        var updatedStoresContainers: List<StoreContainer<T>>? = null
        safeSubscribe(
            disposableProperty = ::mapDataDisposable,
            disposableSource = {
                loadFavoritesIds()
                    .map { favoritesIds ->
                        favoriteStoresCount = 0
                        // Count, delegate and marks are rebuilt together from the sorted list, so
                        // the order of initialItems is kept.
                        val result = mutableListOf<StoreContainer<T>>()
                        initialItems?.forEach { storeContainer ->

                            val favorite = favoritesIds.containsKey(storeContainer.store.id)
                            if (favorite) favoriteStoresCount++

                            if (useBaseFilters()) {
                                storeFilterDelegate.addStore(storeContainer.store)
                            }

                            result.add(
                                storeContainer.copy(
                                    store = storeContainer.store.refill(
                                        favorite = favoritesIds.containsKey(storeContainer.store.id),
                                        favoriteShopId = favoritesIds[storeContainer.store.id] as String?
                                    )
                                )
                            )
                        }

                        // The unsorted copy gets the same marks, so a later location update does
                        // not bring back stale favorites.
                        updatedStoresContainers = storesContainers?.map { container ->
                            container.copy(
                                store = container.store.refill(
                                    favorite = favoritesIds.containsKey(container.store.id),
                                    favoriteShopId = favoritesIds[container.store.id] as String?
                                )
                            )
                        }

                        result
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            initialItems = it
                            initialStoresContainers = updatedStoresContainers
                            createMapState()
                        },
                        {

                        }
                    )
            }
        )
    }

    abstract fun loadData(): Single<List<StoreContainer<T>>>
    /**
     * Keys are store ids; each value is read as that store's favoriteShopId.
     */
    abstract fun loadFavoritesIds(): Single<out Map<String, *>>

    /**
     * Paging callback from the recycler: renders more rows from the same filtered list without
     * filtering again.
     */
    override fun loadRange(curPage: Int) {
        recyclerItems?.let {
            changeRecyclerState(it, curPage)
        }
    }

    /**
     * Hooks called on every changeRecyclerState, depending on whether the list is shown or hidden.
     */
    open fun onShowList() {}
    open fun onHideList() {}
}
