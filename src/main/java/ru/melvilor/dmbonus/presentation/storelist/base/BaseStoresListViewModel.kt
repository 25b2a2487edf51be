/*
 * Loads a list of stores and favourite ids, merges them, and then shows the result both as map
 * placemarks and as a paged recycler list. requestMapData starts loadMapData, which zips loadData
 * with loadFavoritesIds on the io scheduler and sets each store's favourite flag and distance. It
 * then sorts the stores and hands them to saveStores and createMapState. createMapState and
 * createListState run filterStores over initialItems and pass the generated items to
 * changeRecyclerState, which shows them ten per page. Search text, filter clicks, location updates
 * and favourite syncs from the exchanger each rebuild the list from initialItems. startObservers
 * must be called before favourite syncs are received, and onCleared removes that exchanger entry
 * again.
 */
package ru.melvilor.dmbonus.presentation.storelist.base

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
import java.util.Locale
import java.util.concurrent.TimeUnit
import ru.melvilor.dmbonus.nav.Navigator
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import com.melvilor.recycli.adapters.InfinityState
import ru.melvilor.dmbonus.model.store.MapFilter
import ru.melvilor.dmbonus.model.store.Store
import ru.melvilor.dmbonus.presentation.RequestStateHelper
import ru.melvilor.dmbonus.presentation.storelist.base.old.BaseStoreFilterDelegate
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.RecyclerInfinityLiveData
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.dummyempty.DummyEmptyItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.searchinput.SearchInput
import ru.melvilor.dmbonus.ui.storesmap.DmMap
import ru.melvilor.dmbonus.utils.dp

/**
 * T only parameterises StoreContainer. This class reads and rewrites only the store field of each
 * container, through copy; subclasses supply the loading, filtering and item generation.
 */
abstract class BaseStoresListViewModel<T>(
    private val app: Application,
    private val exchanger: Exchanger,
    nav: Navigator
) : UserLocationViewModel(app, nav), RecyclerAdapter.OperationsCallBack {

    /**
     * Holds the refilled but unsorted containers from the last load. onLocationChanged recomputes
     * distances from this list, while initialItems holds the sorted copy.
     */
    private var initialStoresContainers: List<StoreContainer<T>>? = null

    private var filterDisposable: Disposable? = null
    /**
     * When true, the filters and the search input go inside the recycler; when false, the filters
     * are published through mapFilterData for the map screen instead.
     */
    private var isShowShopsList = false
    private var mapDataDisposable: Disposable? = null
    /**
     * Holds every generated item from the last filtering pass; changeRecyclerState cuts pages from
     * this list.
     */
    private var recyclerItems: List<RecyclerItem>? = null
    /**
     * Becomes the cameraPosition of each new map state, so rebuilding the map keeps the user's
     * viewport until a search or filter change clears it.
     */
    private var savedCameraPosition: CameraPosition? = null
    private var sortDisposable: Disposable? = null
    private var searchDisposable: Disposable? = null

    /**
     * Recounted from scratch in loadMapData and updateFavoritesShops, then passed to the filter
     * delegate when filter items are generated.
     */
    private var favoriteStoresCount = 0

    /**
     * Toggled by clickFilter; null means no filter is selected when the delegate filters stores.
     */
    var selectedFilter: MapFilter? = null

    /**
     * Remembers the last page rendered, so that switching between map and list keeps the same
     * number of loaded items.
     */
    private var currentPage = 0
    val recyclerData = RecyclerInfinityLiveData(InfinityState())
    val mapFilterData = RecyclerRegularLiveData(emptyList())

    private val _commonLoadState = MutableLiveData<RequestState>()
    private val _listLoadState = MutableLiveData<RequestState>()
    private val _mapData = MutableLiveData<DmMap.State>()
    private val _titleText = MutableLiveData<String>()
    private val searchTextData = MutableLiveData<String>()

    private val searchState = SearchInput.State(
        "search",
        searchTextData.value,
        null,
        R.drawable.selector_ic_search,
        false,
        null,
        { _, text ->
            onInputSearchTextChanged(text)
        }
    )
    /**
     * Always the first recycler item, before the filters, the search input and the stores.
     */
    private val dummyEmptyItemState = DummyEmptyItem.State("dummy", -1, 10)

    private val itemSynchronize = Object()

    /**
     * Sorted, refilled containers that every filtering pass starts from; set by saveStores and
     * updateFavoritesShops.
     */
    var initialItems: List<StoreContainer<T>>? = null

    /**
     * Registered on the exchanger in startObservers. A true value triggers a reload of the
     * favourite ids only, not of the stores.
     */
    private val favoritesShopsObserver = Observer<Boolean> { syncRequired ->
        if (syncRequired) {
            updateFavoritesShops()
        }
    }

    private val storeFilterDelegate = BaseStoreFilterDelegate(app)

    /**
     * Example: with 25 items, page 1 shows the first 20 and the flag passed is false because 20 <
     * 25; page 2 requests 30, shows all 25 and passes true.
     */
    private fun changeRecyclerState(listItems: List<RecyclerItem>, page: Int) {
        val items: MutableList<RecyclerItem> = mutableListOf()
        items.add(dummyEmptyItemState)
        if (isShowShopsList) {
            generateFiltersState(generateFiltersItemsInternal(false))?.let {
                items.add(it)
            }
            items.add(searchState)
            // Clearing the map filters in list mode keeps the filters from being shown in two
            // places at once.
            mapFilterData.value = listOf()
            onShowList()
        } else {
            mapFilterData.value = generateFiltersItemsInternal(true)
            onHideList()
        }
        // An empty result still gives an InfinityState holding the header items, and the end flag
        // is true because 10 >= 0.
        if (listItems.isNullOrEmpty()) {
            _listLoadState.value = RequestState.Empty(
                icon = R.drawable.ic_empty_search
            )
        } else {
            items.addAll(listItems.take((page + 1) * 10))
            _listLoadState.value = RequestState.Idle
        }
        currentPage = page
        recyclerData.value = InfinityState(items, page, (page + 1) * 10 >= listItems.size)
    }

    /**
     * Builds the list items and the placemarks in one pass over the filtered stores, then resets
     * the list to page 0. Nothing happens until initialItems has been set by a load.
     */
    private fun createMapState() {
        initialItems?.let {
            safeSubscribe {
                filterStores(it)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ filterItems ->
                        val placeMarks: MutableList<DmMap.PlaceMark> = mutableListOf()
                        val items: MutableList<RecyclerItem> = mutableListOf()
                        filterItems.forEach { storeItem ->
                            generateItemState(storeItem)?.let {
                                items.add(it)
                            }
                            generateMapItemState(storeItem)?.let {
                                placeMarks.add(it)
                            }
                        }
                        // The id grows with each rebuild: the first state gets 1, the next 2, and
                        // so on. saveCameraPosition copies the state without changing this id.
                        _mapData.value = DmMap.State(
                            id = (_mapData.value?.id ?: 0) + 1,
                            placeMarks = placeMarks,
                            cameraPosition = savedCameraPosition
                        )
                        recyclerItems = items
                        changeRecyclerState(items, 0)
                        _commonLoadState.value = RequestState.Idle
                    }) {
                    }
            }
        }
    }

    /**
     * A store is kept only if both the subclass filter and the delegate's selected filter accept
     * it.
     */
    private fun filterInternal(storeContainer: StoreContainer<T>): Boolean {
        return filter(storeContainer) && storeFilterDelegate.filter(storeContainer.store, selectedFilter)
    }

    /**
     * Reads searchTextData when the Single runs, not when it is created, so a callable built
     * earlier still uses the latest query.
     */
    private fun filterStores(
        itemsForFiltering: List<StoreContainer<T>>
    ): Single<List<StoreContainer<T>>> = Single.fromCallable {
        val searchQuery = searchTextData.value
        val items = mutableListOf<StoreContainer<T>>()
        if (!searchQuery.isNullOrEmpty()) {
            // every word of the query is matched literally, anything may stand between the words
            val pattern = searchQuery
                .lowercase(Locale.ROOT)
                .split(" ")
                .joinToString(".*") { Regex.escape(it) }
            // The \\.* parts match zero or more literal dots. Because they can match nothing,
            // containsMatchIn still finds the words anywhere in the index.
            val query = "\\.*$pattern\\.*".toRegex()
            itemsForFiltering.forEach {
                // Matching runs on the lowercased getIndex text of the store, not on its title.
                if (query.containsMatchIn(it.store.getIndex(app).lowercase(Locale.ROOT))) {
                    if (filterInternal(it)) {
                        items.add(it)
                    }
                }
            }
        } else {
            itemsForFiltering.forEach {
                if (filterInternal(it)) {
                    items.add(it)
                }
            }
        }
        items
    }

    /**
     * The delegate's filter items come first, followed by any items the subclass adds.
     */
    private fun generateFiltersItemsInternal(onMap: Boolean): List<RecyclerItem> {
        val items = mutableListOf<RecyclerItem>()
        items.addAll(
            storeFilterDelegate.generateFiltersItems(
                onMap,
                favoriteStoresCount,
                selectedFilter, this::clickFilter
            )
        )
        generateFiltersItems(onMap)?.let {
            items.addAll(it)
        }
        return items
    }

    /**
     * The container id includes the number of filters, so it changes when filters are added or
     * removed. Only the Flex layout gets the 400.dp out-of-bounds setting.
     */
    private fun generateFiltersState(filterItems: List<RecyclerItem>?) =
        filterItems?.let {
            RecyclerContainerItem.State(
                id = "filters${filterItems.size}",

                isLabelHidden = false,
                isFullWidth = false,

                layoutType = filterLayoutType,

                items = filterItems,

                outOfParentBounds =
                if (filterLayoutType == RecyclerContainerItem.LayoutType.Flex) RecyclerContainerItem.OutOfParentBounds(
                    400.dp
                ) else null,
            )
        }

    /**
     * Defaults to Linear; subclasses override it to choose how the filter row is laid out.
     */
    open val filterLayoutType: RecyclerContainerItem.LayoutType
        get() = RecyclerContainerItem.LayoutType.Linear

    /**
     * The location is captured once at the start. If it was null then but has arrived by the time
     * loading finishes, onLocationChanged recomputes the distances. On error, the default error
     * state retries this same method.
     */
    private fun loadMapData() {
        var safeItems: List<StoreContainer<T>>? = null
        val location = _userLocation.value
        favoriteStoresCount = 0
        storeFilterDelegate.reset()
        // The delegate is reset and refilled inside the zipper, so its store set matches only the
        // latest load.
        safeSubscribe(this::mapDataDisposable) {
            Single.zip(
                loadData().subscribeOn(Schedulers.io()),
                loadFavoritesIds().subscribeOn(Schedulers.io())
            ) { t1: List<StoreContainer<T>>, t2: Map<String, String> ->
                safeItems = t1.map { storeItem ->
                    if (t2.containsKey(storeItem.store.id)) {
                        favoriteStoresCount++
                    }
                    if (useBaseFilters()) {
                        storeFilterDelegate.addStore(storeItem.store)
                    }
                    storeItem.copy(
                        store = refillItem(
                            storeItem.store,
                            t2,
                            location
                        )
                    )
                }
                // safeItems keeps the unsorted refilled list for initialStoresContainers, while
                // the sorted result goes on to saveStores.
                safeItems!!
            }
                .flatMap { sortStores(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    initialStoresContainers = safeItems
                    saveStores(it)
                    createMapState()
                    if (location == null) {
                        _userLocation.value?.let (this@BaseStoresListViewModel::onLocationChanged)
                    }
                }) {
                    _commonLoadState.value = RequestStateHelper.getDefaultError(app, ::loadMapData)
                }
        }
    }

    /**
     * The text and the input state update at once, but the map and list rebuild only after a 500
     * ms timer.
     */
    private fun onInputSearchTextChanged(text: String) {
        searchTextData.value = text
        searchState.setSearchText(text)
        safeSubscribe(this::searchDisposable) {
            Single.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    resetCameraPosition()
                    createMapState()
                }) {
                }
        }
    }

    /**
     * Only the distance is replaced here; the favourite fields set during loading stay on the
     * store.
     */
    private fun refillDistance(store: Store, location: Location?): Store {
        val storeLocation = Location("").apply {
            latitude = store.latitude ?: 0.0
            longitude = store.longitude ?: 0.0
        }
        val distance = location?.distanceTo(storeLocation)
        return store.refill(
            distance = distance
        )
    }

    /**
     * Missing coordinates count as 0.0. When the location is null, the distance passed to refill
     * is null.
     */
    private fun refillItem(store: Store, favoritesShops: Map<String, String>, location: Location?): Store {
        val storeLocation = Location("")
        storeLocation.latitude = store.latitude ?: 0.0
        storeLocation.longitude = store.longitude ?: 0.0
        val distance = location?.distanceTo(storeLocation)
        return store.refill(
            favorite = favoritesShops.containsKey(store.id),
            favoriteId = favoritesShops[store.id],
            distance = distance
        )
    }

    /**
     * Before the first map state exists there is no camera position to clear, so the saved
     * position is left alone.
     */
    private fun resetCameraPosition() {
        if (_mapData.value != null) {
            savedCameraPosition = null
        }
    }

    /**
     * Resets recyclerData to an empty InfinityState until the next filtering pass fills it.
     */
    open fun saveStores(items: List<StoreContainer<T>>) {
        initialItems = items
        recyclerData.value = InfinityState()
    }

    private fun sortStores(storesContainers: List<StoreContainer<T>>): Single<List<StoreContainer<T>>> =
        Single.fromCallable { sortItems(storesContainers) }

    /**
     * sortedBy is stable, so the second sort puts favourites first and keeps the distance or title
     * order within each group. Example: A (favourite, 5 km), B (1 km), C (favourite, 2 km) sort by
     * distance to B, C, A, then to C, A, B. Null distances sort before the others.
     */
    open fun sortItems(items: List<StoreContainer<T>>): List<StoreContainer<T>> {
        if (isHasLocationPermission() && isLocationEnabled()) {
            return items.sortedBy { it.store.distance }.sortedBy { !it.store.favorite }
        }
        return items.sortedBy { it.store.title }.sortedBy { !it.store.favorite }
    }

    fun applyFilter() {
        resetCameraPosition()
        createMapState()
    }

    open fun useBaseFilters():Boolean {
        return false
    }

    /**
     * Clicking the filter that is already selected clears it.
     */
    fun clickFilter(filter: MapFilter) {
        selectedFilter = if (selectedFilter == filter) {
            null
        } else {
            filter
        }
        applyFilter()
    }

    abstract fun close()

    /**
     * Same filtering as createMapState, but it builds only list items and leaves the map state
     * unchanged.
     */
    fun createListState() {
        initialItems?.let { list ->
            safeSubscribe(this::filterDisposable) {
                filterStores(list)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ filterItems ->
                        val items: MutableList<RecyclerItem> = mutableListOf()
                        filterItems.forEach { storeItem ->
                            generateItemState(storeItem)?.let {
                                items.add(it)
                            }
                        }
                        recyclerItems = items
                        changeRecyclerState(items, 0)
                        _commonLoadState.value = RequestState.Idle
                    }) {
                    }
            }
        }
    }

    val commonLoadState: LiveData<RequestState>
        get() = _commonLoadState

    abstract fun filter(storeContainer: StoreContainer<T>): Boolean

    abstract fun generateFiltersItems(onMap: Boolean): List<RecyclerItem>?

    abstract fun generateItemState(item: StoreContainer<T>): RecyclerItem?

    abstract fun generateMapItemState(item: StoreContainer<T>): DmMap.PlaceMark?

    val filterStores: Single<List<StoreContainer<T>>>
        get() = filterStores(initialItems ?: listOf())

    val listLoadState: LiveData<RequestState>
        get() = _listLoadState

    val mapData: LiveData<DmMap.State>
        get() = _mapData

    val titleText: LiveData<String>
        get() = _titleText

    abstract fun loadData(): Single<List<StoreContainer<T>>>

    abstract fun loadFavoritesIds(): Single<Map<String, String>>

    /**
     * Shows the same page again in map mode, moving the filters back to mapFilterData.
     */
    fun hideShopsList() {
        isShowShopsList = false
        recyclerItems?.let {
            changeRecyclerState(it, currentPage)
        }
    }

    /**
     * Called by the recycler adapter for paging; it shows items up to curPage from the cached
     * recyclerItems.
     */
    override fun loadRange(curPage: Int) {
        recyclerItems?.let {
            changeRecyclerState(it, curPage)
        }
    }

    /**
     * Removes location updates and the favourites observer entry that was registered under this
     * ViewModel's id.
     */
    override fun onCleared() {
        super.onCleared()
        removeLocationUpdates()
        exchanger.remove(FavoritesStores.getIdFor(this))
    }

    /**
     * Ignored while either move-to-location flag is set, and before the first load. The distances
     * are recomputed from initialStoresContainers, the stores are sorted again, and only the list
     * state is rebuilt.
     */
    override fun onLocationChanged(location: Location) {
        if (!_moveToLastLocation && !_moveToLocation) {
            initialStoresContainers?.let { initStores ->
                var safeItems: List<StoreContainer<T>>? = null
                safeSubscribe {
                    Single.fromCallable<List<StoreContainer<T>>> {
                        safeItems = initStores.map {
                            it.copy(
                                store = refillDistance(it.store, location)
                            )
                        }
                        safeItems!!
                    }
                        .flatMap { sortStores(it) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            initialStoresContainers = safeItems
                            saveStores(it)
                            createListState()
                        }) {
                        }
                }
            }
        }
    }

    /**
     * Loads only once unless forced; the Progress state is set before loading starts.
     */
    fun requestMapData(force: Boolean = false) {
        if (_mapData.value == null || force) {
            _commonLoadState.value = RequestState.Progress()
            loadMapData()
        }
    }

    /**
     * Ignored until a map state exists; the position is also kept for later rebuilds.
     */
    fun saveCameraPosition(cameraPosition: CameraPosition) {
        _mapData.value?.let {
            savedCameraPosition = cameraPosition
            _mapData.value = it.copy(cameraPosition = cameraPosition)
        }
    }

    fun setTitle(text: String) {
        _titleText.value = text
    }

    fun showShopsList() {
        isShowShopsList = true
        recyclerItems?.let {
            changeRecyclerState(it, currentPage)
        }
    }

    fun startObservers() {
        exchanger.observe(FavoritesStores.getIdFor(this), favoritesShopsObserver)
    }

    /**
     * Updates the favourite flags on the already sorted initialItems without sorting them again,
     * then rebuilds the map and list through createMapState.
     */
    fun updateFavoritesShops() {
        storeFilterDelegate.reset()
        safeSubscribe(this::mapDataDisposable) {
            loadFavoritesIds()
                .map { favoritesShops ->
                    favoriteStoresCount = 0
                    initialItems?.map {
                        val store = it.store
                        if (favoritesShops.containsKey(store.id)) {
                            favoriteStoresCount++
                        }
                        if (useBaseFilters()) {
                            storeFilterDelegate.addStore(store)
                        }
                        it.copy(
                            store = store.refill(
                                favorite = favoritesShops.containsKey(store.id),
                                favoriteId = favoritesShops[store.id]
                            )
                        )
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    initialItems = it
                    createMapState()
                }) {
                }
        }
    }

    /**
     * Hooks called by changeRecyclerState each time the list is shown or hidden.
     */
    open fun onShowList() {}
    open fun onHideList() {}
}
