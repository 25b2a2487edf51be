/*
 * An abstract Android ViewModel for a stores map screen. It loads the store containers and the
 * favourites on the IO dispatcher, marks each store as favourite or not and sets its distance,
 * then sorts them. It then filters them by region and by the selected tags, and from the result
 * builds map placemarks and a paged recycler list. Control runs start, then loadMapData, which
 * sets storeContainers, then refreshMapMarkers, which sets mapState, pendingList and the first
 * page; loadRange serves later pages from pendingList. Subclasses supply the data sources, the
 * region test and the mapping of a container to a list item and a placemark.
 */
package ru.melvilor.dmbonus.basemaps.old

import android.location.Location
import android.os.Bundle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter
import ru.melvilor.dmbonus.analytics2api.reporters.map.trackable.MapItemTrackable
import ru.melvilor.dmbonus.authorization.presentation.bonus.enter.BonusEnterNumbers
import ru.melvilor.dmbonus.basemaps.LocationViewModel
import ru.melvilor.dmbonus.basemaps.api.BaseMapFilter
import ru.melvilor.dmbonus.basemaps.old.delegate.RegionsMapDelegate
import ru.melvilor.dmbonus.basemaps.old.delegate.StoreTagFactory
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreSubType
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.ext.addAllOrEmpty
import ru.melvilor.dmbonus.ext.addNonNull
import ru.melvilor.dmbonus.model.StartPoint
import ru.melvilor.dmbonus.model.basket.StoreInfoData
import ru.melvilor.dmbonus.model.favorites.FavoriteBinding
import ru.melvilor.dmbonus.model.store.MapFilter
import ru.melvilor.dmbonus.shops.api.nav.ShopsNavigator
import ru.melvilor.dmbonus.ui.RecyclerInfinityLiveData
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.dummyempty.DummyEmptyItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.storesmap.DmMap
import ru.melvilor.dmbonus.ui.storesmap.DmMap.State.Companion.nextId
import ru.melvilor.dmbonus.ui.storesmap.StoreContainer
import ru.melvilor.dmbonus.uikit.asFlexItem
import ru.melvilor.dmbonus.uikit.flexitem.FlexItem
import ru.melvilor.dmbonus.uikit.tag.TagItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.location.LocationProvider
import ru.melvilor.dmbonus.utils.logException
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

/**
 * Two delegates, the location one and the regions one, are registered in init through
 * initDelegates. The location delegate's listener is then replaced with a MapLocationListener
 * bound to this instance.
 */
abstract class BaseStoresMapViewModel(
    val exchanger: DataMediator,
    val navShops: ShopsNavigator,
    val resManager: ResourceProvider,
    val locationManager: LocationProvider,
    val storeFilterDelegate: StoreTagFactory,
    val generalExceptionHandlerDelegate: ErrorReporter,
    val mapAnalytics: MapReporter,
    val userLocationDelegate: LocationViewModel,
    val baseStoreRegionsDelegate: RegionsMapDelegate,
    val defaultDispatcher: CoroutineDispatcher,
    val ioDispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle), RecyclerAdapter.OperationsCallBack {

    /** Favourite store ids, each to its favourite-entry id (or null). */
    abstract fun getFavoritesSingle(): Single<out Map<String, *>>

    /**
     * Awaited on ioDispatcher inside loadMapData, right before getFavoritesSingle.
     */
    abstract fun getStoresSingle(): Single<List<StoreContainer>>

    /**
     * Read from the screen arguments in start and passed on as showButton when store info is
     * opened.
     */
    private var addingFavShop = false
    /**
     * Parsed with StartPoint.valueOf, so an argument naming no constant makes start throw
     * IllegalArgumentException.
     */
    private var startPoint: StartPoint? = null
    /**
     * Passed as updateKey to the store info screen; start sets it to an empty string rather than
     * null when the argument is absent.
     */
    var forId: String? = null

    var showFilters: Boolean = false

    var isInitialized: Boolean = true
    open fun isSearchEnabled(): Boolean = false

    /**
     * Stays null until the first successful load; refreshMapMarkers and reorderByLocation do
     * nothing while it is null.
     */
    var storeContainers: List<StoreContainer>? = null

    var loadJob: Job? = null

    /**
     * Cancelled at the start of each loadMapData, so only the newest load can write its results.
     */
    var mapDataJob: Job? = null

    var favoritesJob: Job? = null

    /**
     * Holds the visible page of the list; fillPage replaces it as a whole.
     */
    val infinityLiveData: RecyclerInfinityLiveData = RecyclerInfinityLiveData(InfinityState())
    /**
     * Carries the special filter tags when showFilters is false; when it is true they go inline in
     * the list and this is emptied.
     */
    val regularLiveData: RecyclerRegularLiveData = RecyclerRegularLiveData(emptyList())
    val loadState: MutableLiveData<RequestState> = MutableLiveData()
    val rangeRequestState: MutableLiveData<RequestState> = MutableLiveData()
    val mapState: MutableLiveData<DmMap.State> = MutableLiveData()
    val searchQuery: MutableLiveData<String> = MutableLiveData()
    /**
     * The full list of recycler items from the last marker refresh; fillPage slices pages from it.
     */
    var pendingList: ArrayList<RecyclerItem>? = null
    var isReady: Boolean = false
    /**
     * Cancelled before each reorder, so only the latest location's run continues.
     */
    private var locationJob: Job? = null

    val searchText: MutableLiveData<String> = MutableLiveData()

    /**
     * The field's initial value is read from searchText once, when the ViewModel is built; later
     * changes to searchText do not reach this state.
     */
    val searchField: FlexItem.State = TextFieldItem.State(
        id = "search",
        value = searchText.value,
        onValueChanged = TextChangeHandler(this),
        label = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.search_hint),
        size = TextFieldItemSize.ExactSize.Medium,
        fill = TextFieldItemFill.AdditionalOutlined,
    ).asFlexItem()

    /**
     * An empty set lets every store in the region through, as matchesFilters shows.
     */
    var selectedFilters: Set<MapFilter> = setOf()
    /**
     * Always put first in every page that fillPage builds.
     */
    private val emptyItem = DummyEmptyItem.State("dummy", -1, 10)

    init {
        initDelegates(userLocationDelegate, baseStoreRegionsDelegate)
        userLocationDelegate.locationListener = MapLocationListener(this)
    }

    /**
     * Observed under uuid + "FavoritesShops" from start until onCleared removes that key.
     */
    private val favoritesListener = FavoritesListener(this)

    //region lifecycle
    override fun start(arguments: Bundle, movement: Bundle?) {
        super.start(arguments, movement)
        isInitialized = true
        addingFavShop = arguments.getBoolean("ADDING_FAV_SHOP_KEY", false)
        // Defaults to "CABINET" when the argument is missing.
        startPoint = arguments.getString("START_POINT_FAV_SHOP_KEY", "CABINET").let {
            StartPoint.valueOf(it)
        }
        forId = arguments.getString("FOR_ID_STATE_KEY").orEmpty()

        // The same key is sent as resultKey in openStoreInfo, so favourite changes made on the
        // store info screen come back to this listener.
        exchanger.observeKey(uuid + "FavoritesShops", favoritesListener)
    }

    open fun onAttached() {
    }

    /**
     * Does nothing until stores are loaded; an earlier run still in progress is cancelled first.
     */
    fun reorderByLocation(location: Location) {
        val list = storeContainers
        if (list != null) {
            locationJob?.cancel()
            locationJob = viewModelScope.launch { loadStoresDistance(list, location) }
        }
    }

    /**
     * Two stable sorts are chained: the second comparator decides the order, and the first only
     * orders ties. With location available, stores the favourite comparator ranks equal keep their
     * distance order. Without permission or with location off, title order is used in place of
     * distance order.
     */
    fun sortByDistance(list: List<StoreContainer>): List<StoreContainer> =
        if (locationManager.hasLocationPermission() && locationManager.isLocationEnabled()) {
            list.sortedWith(StoreDistanceComparator())
                .sortedWith(StoreFavoriteComparator())
        } else {
            list.sortedWith(StoreTitleComparator())
                .sortedWith(StoreFavoriteOrderComparator())
        }

    /**
     * Filtering runs on defaultDispatcher. An exception is reported and logged, and the map and
     * list are left unchanged; fitMarkers only sets whether the camera move is animated.
     */
    fun refreshMapMarkers(fitMarkers: Boolean) {
        val list = storeContainers ?: return
        viewModelScope.launch {
            val result = try {
                Result.success(withContext(defaultDispatcher) { list.filter(::matchesFilters) })
            } catch (t: Throwable) {
                generalExceptionHandlerDelegate.reportError(t, CallerFinder.findCaller(), isHandled = false, traceToFile = true)
                Result.failure(t)
            }
            result.onSuccess {
                val markPoints = ArrayList<RecyclerItem>()
                val placemarks = mutableListOf<DmMap.PlaceMark>()
                val selectedPlacemarks = mutableListOf<DmMap.PlaceMark>()
                // Null list items and null placemarks are dropped one by one, so a container may
                // show in the list but not on the map, or the reverse.
                it.forEach { container ->
                    val listItem = toRecyclerItem(container)
                    toPlaceMark(container).let { mark ->
                        markPoints.addNonNull(listItem)
                        placemarks.addNonNull(mark)
                        if (isMarkerVisible(container)) {
                            selectedPlacemarks.addNonNull(mark)
                        }
                    }
                }
                // The camera frames the selected placemarks if there are any, otherwise all of
                // them. For example, 2 marks selected out of 40 makes the camera fit just those 2.
                mapState.value = DmMap.State(
                    id = mapState.value.nextId(),
                    placeMarks = placemarks,
                    cameraPositionState = DmMap.CameraPositionState.ToPlaceMarks(
                        placeMarks = if(selectedPlacemarks.isEmpty()) placemarks else selectedPlacemarks,
                        animate = fitMarkers
                    )
                )
                // Stored before the first page is shown, so loadRange can page through the same
                // items later.
                pendingList = markPoints
                fillPage(INITIAL_PAGE, markPoints)
                loadState.value = RequestState.Idle
            }.onFailure { logException(it) }
        }
    }

    /**
     * By default no marker counts as selected, so the camera frames every placemark.
     */
    open fun isMarkerVisible(item: StoreContainer): Boolean {
        return false
    }

    /**
     * Loads stores and favourites, recounts the tag counters, then hands off to refreshMapMarkers.
     */
    fun loadMapData() {
        // Distances use the location known at the moment of the call; a location that arrives
        // later is handled after success.
        val currentLocation = userLocationDelegate.lastLocation
        // The counters are cleared before the new count; they are incremented on ioDispatcher as
        // the loop runs.
        storeFilterDelegate.favoritesCount = 0
        storeFilterDelegate.dmCount = 0
        storeFilterDelegate.zooCount = 0
        storeFilterDelegate.miniCount = 0
        storeFilterDelegate.carriageCount = 0
        mapDataJob?.cancel()
        mapDataJob = viewModelScope.launch {
            val requestScope = this@BaseStoresMapViewModel
            val result = try {
                Result.success(withContext(ioDispatcher) {
                    @Suppress("UNCHECKED_CAST")
                    val containers = requestScope.getStoresSingle().await()
                    @Suppress("UNCHECKED_CAST")
                    val favorites = requestScope.getFavoritesSingle().await() as Map<String, String?>
                    val processed = ArrayList<StoreContainer>(containers.size)
                    for (container in containers) {
                        // Lets a newer load, which cancels this job, stop the loop between stores.
                        ensureActive()
                        val store = container.store
                        // Only favourites that are in the loaded store list are counted; a
                        // favourite id with no matching store is not.
                        if (favorites.containsKey(store.id)) {
                            requestScope.storeFilterDelegate.favoritesCount++
                        }
                        // Per-store counting through countStore happens only on screens that show
                        // favourites only.
                        if (requestScope.isFavoritesOnly()) {
                            requestScope.storeFilterDelegate.countStore(store)
                        }
                        val isFavorite = favorites.containsKey(store.id)
                        val favoriteId = favorites[store.id]
                        // Null when no location was known at the start; otherwise the distance is
                        // in metres from Location.distanceTo.
                        val distance = currentLocation?.let { loc ->
                            val other = Location("").apply {
                                latitude = BonusEnterNumbers.unboxOrZero(store.latitude)
                                longitude = BonusEnterNumbers.unboxOrZero(store.longitude)
                            }
                            loc.distanceTo(other)
                        }
                        // Stores are refilled and the containers copied, so the list returned by
                        // getStoresSingle is left as it was.
                        val updatedStore = store.refill(favorite = isFavorite, favoriteShopId = favoriteId, distance = distance)
                        processed.add(container.copy(store = updatedStore))
                    }
                    requestScope.sortByDistance(processed)
                })
            } catch (t: Throwable) {
                // Rethrown so that a load cancelled by a newer one neither reports an error nor
                // shows the error state.
                if (t is CancellationException) throw t
                requestScope.generalExceptionHandlerDelegate.reportError(t, CallerFinder.findCaller(), isHandled = false, traceToFile = true)
                Result.failure(t)
            }
            result.onSuccess {
                storeContainers = it
                // Resets paging before the new markers and list are built.
                infinityLiveData.value = InfinityState()
                refreshMapMarkers(false)
                val resolvedLocation = userLocationDelegate.lastLocation
                // If the location was unknown when the request started but has been found since,
                // the stores are reordered by it.
                if (currentLocation == null && resolvedLocation != null) {
                    reorderByLocation(resolvedLocation)
                }
            }.onFailure {
                logException(it)
                // The error state's reload action calls loadMapData again.
                loadState.value = RequestState.Error(
                    message = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.general_error),
                    image = ru.melvilor.dmbonus.ui.R.drawable.ic_something_wrong,
                    reloadClicked = this@BaseStoresMapViewModel::loadMapData,
                )
            }
        }
    }

    open fun getLayoutType(): RecyclerContainerItem.LayoutType = RecyclerContainerItem.LayoutType.Linear()

    /**
     * Pages hold 10 items each and pages only grow, because the list always shows from the start
     * up to page's end. For example, with 25 items, page 1 takes 20 and is not the last, since 20
     * < 25; page 2 takes all 25 and is the last, since 30 >= 25. An empty list counts as the last
     * page and sets the Empty range state.
     */
    fun fillPage(page: Int, listItems: List<RecyclerItem>) {
        val targetList = arrayListOf<RecyclerItem>()
        targetList.add(emptyItem)
        val layoutType = getLayoutType()
        if (showFilters) {
            val filterTags = buildFilterTags(false)
            // The id includes the tag count, so a change in the number of tags yields a container
            // with a new id.
            val containerState = RecyclerContainerItem.State(
                id = "filters${filterTags.size}",
                layoutType = layoutType,
                recyclerState = filterTags,
                outOfParentBounds = if (layoutType == RecyclerContainerItem.LayoutType.Flex) {
                    // Content may go out of the parent's bounds only in the Flex layout; the
                    // Linear layout gets null.
                    RecyclerContainerItem.OutOfParentBounds(DimensionUtils.toPx(400.dp))
                } else {
                    null
                },
            )
            targetList.add(containerState)
            targetList.add(searchField)
            regularLiveData.value = listOf()
        } else {
            regularLiveData.value = buildFilterTags(true)
        }
        if (listItems.isNotEmpty()) {
            // take caps the slice at the list size, so a page past the end cannot overflow.
            targetList.addAll(listItems.take((page + 1) * 10))
            rangeRequestState.value = RequestState.Idle
        } else {
            rangeRequestState.value = RequestState.Empty(
                image = ru.melvilor.dmbonus.ui.R.drawable.ic_empty_search,
            )
        }
        infinityLiveData.value = InfinityState(
            targetList,
            page,
            (page + 1) * 10 >= listItems.size,
        )
    }

    /**
     * Stops the favourites updates registered in start.
     */
    override fun onCleared() {
        super.onCleared()
        exchanger.removeKey(uuid + "FavoritesShops")
    }
    //endregion

    fun openStoreInfo(store: Store) {
        navShops.showStoreInfo(
            shop = StoreInfoData(store, true),
            binding = FavoriteBinding(
                showButton = addingFavShop,
                updateKey = forId,
                resultKey = uuid + "FavoritesShops",
                startPoint = startPoint
            )
        )
    }

    /**
     * Ignored until the first refreshMapMarkers has set pendingList.
     */
    override fun loadRange(page: Int) {
        pendingList?.let { list ->
            fillPage(page, list)
        }
    }

    abstract fun close()

    /**
     * The item type is always SHOP; only the view mode the item was opened from varies.
     */
    fun trackMapItemOpen(mapItemOpenFrom: Analytics.MapViewMode) {
        mapAnalytics.trackMapItem(MapItemTrackable(
            type = Analytics.PickupPointType.SHOP.value,
            from = mapItemOpenFrom.value
        ))
    }

    /**
     * Only tag entries change; the store items that buildFilterTags appends are kept as they are.
     */
    fun setTagsSelected(selected: Boolean) {
        regularLiveData.value = regularLiveData.value?.map {
            when (it) {
                is TagItem.State -> it.copy(isSelected = selected)
                else -> it
            }
        }
    }

    open fun isFavoritesOnly() = false

    /**
     * Region placemarks are loaded only on a screen that enables them.
     */
    open fun isRegionsEnabled(): Boolean = false

    /**
     * After the regions are loaded or one is chosen, the stores are loaded again.
     */
    fun doOnChangeRegion() = ResetStateReference(this).invoke()

    private fun clickFilter(filter: MapFilter) {
        // Toggles the filter in or out of the set, then redraws the markers with an animated
        // camera fit.
        selectedFilters = if (filter in selectedFilters) selectedFilters - filter else selectedFilters + filter
        refreshMapMarkers(true)
    }

    /**
     * special picks the fill and margins of the tags. The tag order is favourite, then DM and zoo
     * in an order that depends on the build, then mini and carriage. Tags that createTagState
     * returns as null are dropped, and the subclass's store items are appended after them.
     */
    private fun buildFilterTags(special: Boolean): ArrayList<RecyclerItem> {
        val result = ArrayList<RecyclerItem>()
        val filters = selectedFilters
        val onFilterClick = FilterToggleReference(this)
        val tags = ArrayList<RecyclerItem>()
        val fill = if (special) TagItem.Fill.SPECIAL else TagItem.Fill.ADDITIONAL
        val margins = if (special) DpRectPresets.specialTagMargins else DpRectPresets.additionalTagMargins
        tags.addNonNull(
            storeFilterDelegate.createTagState(special, filters, fill, margins, onFilterClick, BaseMapFilter.FAVORITE)
        )
        // Zoo builds list the zoo filter before the main one
        if (BuildConfigChecks.isZooBuild(storeFilterDelegate.buildConfigProvider)) {
            tags.addNonNull(
                storeFilterDelegate.createTagState(special, filters, fill, margins, onFilterClick, BaseMapFilter.ZOO)
            )
            tags.addNonNull(
                storeFilterDelegate.createTagState(special, filters, fill, margins, onFilterClick, BaseMapFilter.DM)
            )
        } else {
            tags.addNonNull(
                storeFilterDelegate.createTagState(special, filters, fill, margins, onFilterClick, BaseMapFilter.DM)
            )
            tags.addNonNull(
                storeFilterDelegate.createTagState(special, filters, fill, margins, onFilterClick, BaseMapFilter.ZOO)
            )
        }
        tags.addNonNull(
            storeFilterDelegate.createTagState(special, filters, fill, margins, onFilterClick, BaseMapFilter.MINI)
        )
        tags.addNonNull(
            storeFilterDelegate.createTagState(special, filters, fill, margins, onFilterClick, BaseMapFilter.CARRIAGE)
        )
        result.addAllOrEmpty(tags)
        result.addAllOrEmpty(buildStoreItems(special))
        return result
    }

    abstract fun buildStoreItems(special: Boolean): List<RecyclerItem>?

    abstract fun matchesRegion(storeContainer: StoreContainer): Boolean

    /** The container passes its region and one of the selected filters (any, when none is selected). */
    fun matchesFilters(container: StoreContainer): Boolean = with(container) {
        // The region check comes first, so a store outside the region is excluded even when no
        // filter is selected.
        if (!matchesRegion(this)) return false
        if (selectedFilters.isEmpty()) return true
        // The filters are joined with OR. For example, with {DM, FAVORITE} selected, a favourite
        // zoo store passes and a non-favourite zoo store does not.
        return selectedFilters.any { filter ->
            when (filter) {
                BaseMapFilter.FAVORITE -> {
                    store.favorite
                }

                BaseMapFilter.DM -> {
                    store.subtype == StoreSubType.DM
                }

                BaseMapFilter.ZOO -> {
                    store.subtype == StoreSubType.ZOO
                }

                BaseMapFilter.MINI -> {
                    store.subtype == StoreSubType.MINI
                }

                BaseMapFilter.CARRIAGE -> {
                    store.subtype == StoreSubType.CARRIAGE
                }

                else -> true
            }
        }
    }

    /**
     * A null placemark leaves the store off the map, although it can still be in the list.
     */
    abstract fun toPlaceMark(item: StoreContainer): DmMap.PlaceMark?

    abstract fun toRecyclerItem(item: StoreContainer): RecyclerItem?

    companion object {

        // refreshMapMarkers always shows this first page after building a new list.
        const val INITIAL_PAGE = 0
    }
}
