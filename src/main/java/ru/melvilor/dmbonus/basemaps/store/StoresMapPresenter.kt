package ru.melvilor.dmbonus.basemaps.store

import ru.melvilor.dmbonus.ScreenController
import android.location.Location
import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.Point
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.yandex.mapkit.map.CameraPosition
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter
import ru.melvilor.dmbonus.analytics2api.reporters.map.trackable.MapItemTrackable
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.basemaps.container.delegate.ContainerRegionDelegate
import ru.melvilor.dmbonus.basemaps.interactor.CourierBasemapsMarker
import ru.melvilor.dmbonus.basemaps.interactor.LocationInteractor
import ru.melvilor.dmbonus.basemaps.interactor.MapInteractor
import ru.melvilor.dmbonus.basemaps.store.delegate.AnotherStoreViewModel
import ru.melvilor.dmbonus.basemaps.store.delegate.StoreFiltersDelegate
import ru.melvilor.dmbonus.basemaps.store.delegate.StoresMapViewModel
import ru.melvilor.dmbonus.basemaps.ui.BaseSelectMapFooterItem
import ru.melvilor.dmbonus.basemaps.ui.BasketStoreClickState
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.basket.DeliveryProvider
import ru.melvilor.dmbonus.domain.shops.map.MapStoresSource
import ru.melvilor.dmbonus.domain.shops.map.StoreMapViewModel
import ru.melvilor.dmbonus.domain.shops.map.StoresRepositoryHolder
import ru.melvilor.dmbonus.model.product.BuyNowData
import ru.melvilor.dmbonus.model.store.MapStoreModel
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.model.cart.DeliveryAdditionalInfo
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.argsmapper.ErrorSnackbarArgsFactory
import ru.melvilor.dmbonus.ui.RecyclerInfinityLiveData
import ru.melvilor.dmbonus.ui.mapstoreinfo.MapStoreInfo
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.storecommon.DeliveryStateViewDataMapper
import ru.melvilor.dmbonus.ui.storesmap.BasketShopItemMapper
import ru.melvilor.dmbonus.ui.storesmap.DeliveryPinMapper
import ru.melvilor.dmbonus.ui.storesmap.DmMap
import ru.melvilor.dmbonus.ui.storesmap.DmMap.State.Companion.nextId
import ru.melvilor.dmbonus.ui.storesmap.Pin
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.location.LocationProvider
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

/**
 * The store part of the delivery map (SelectDeliveryMapViewModel.storeDelegate): the stores on the
 * map and in the list, the selected store and its info sheet, the basket store list and the camera.
 * Each flow (cart, required address, product, in-store+) subclasses it with its own pins, labels,
 * selection and loading.
 */
abstract class StoresMapPresenter(
    val mapAnalytics: MapReporter,
    val exceptionHandler: ErrorReporter,
    val locationManager: LocationProvider,
    val loadStoreByIdInteractor: MapStoresSource,
    val loadStoresFromLastOrderInteractor: StoresRepositoryHolder,
    val mapsAnalyticsInteractor: MapInteractor,
    val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    val resourceManager: ResourceProvider,
    val navigator: AppNavigator,
    val dmSnackbarArgsMapper: ErrorSnackbarArgsFactory,
    val deliveryInteractor: DeliveryProvider,
    val storesAdditionalInfoDelegate: AnotherStoreViewModel,
    val buildConfigProvider: BuildConfigProvider,
    val createMainBoundingBoxInteractor: LocationInteractor,
    val getExclusiveCameraPositionInteractor: CourierBasemapsMarker,
    val regionMarksDelegate: StoresMapViewModel,
    val regionSourceDelegate: ContainerRegionDelegate,
    val storesProvider: StoreMapViewModel,
    val deliveryPinMapper: DeliveryPinMapper,
    val basketShopItemMapper: BasketShopItemMapper,
    val storesFiltersDelegate: StoreFiltersDelegate,
) : BaseDelegate(), RecyclerAdapter.OperationsCallBack {

    /** The "another store" notification above the sheet and whether it can be tapped. */
    data class AnotherStoreState(val state: NotificationItem.State?, val enabled: Boolean)

    /** The hint about a nearer store with all goods, shown above the sheet. */
    data class AnotherStoreHintState(val state: NotificationItem.State?, val isVisible: Boolean)

    /** The select / cancel buttons under the store info. */
    data class SelectStoreBtnsState(
        val selectActionText: String,
        val selectAction: () -> Unit,
        val cancelActionText: String?,
        val cancelAction: () -> Unit,
        val isAvailable: Boolean = true,
        val isLoading: Boolean = false,
    ) {
        val isCancelActionAvailable: Boolean get() = cancelActionText != null
    }

    // What each flow decides.

    /** Region marks (other regions' store counts) are shown on the map. */
    abstract val isMapEnabled: Boolean

    abstract val isFilterEnabledState: Boolean

    /** Whether a store may be selected in this flow now (for example, a cart can be picked up). */
    abstract suspend fun shouldShowStoreSelection(): Boolean

    abstract fun setLoading(loading: Boolean)

    abstract fun onStoreIdSelected(storeId: String)

    abstract fun onStoreSelected(store: MapStoreModel)

    /** Fills the store info sheet for [store]; each flow adds its own content. */
    open fun showStoreInfo(store: MapStoreModel, openFrom: Analytics.MapViewMode) {}

    abstract fun getLabelsWithPrice(store: MapStoreModel): DeliveryStateViewDataMapper.LabelsWithPrice?

    abstract fun getPin(store: MapStoreModel): Pin

    abstract fun getInitialCameraPosition(): CameraPosition?

    abstract fun isStoreSelected(storeId: String): Boolean

    /** The flow shows the basket store list (the footer opens it). */
    open val isBasketShownTrigger: Boolean = false

    /** The stores provider filters by goods availability. */
    open val isAvailabilityFilterEnabled: Boolean = false

    /** The stores provider keeps stores without the goods in the list. */
    open val isAllStoresShown: Boolean = false

    /** The flow has no stores to list (the error toast is then left to the list). */
    open val isStoreListEmpty: Boolean = false

    open fun onZoomChanged(zoom: Float) {}

    open fun onMapReady() {
        isMapLoaded = true
    }

    // State.

    val mapState = MutableStateFlow(DmMap.State(id = 0, placeMarks = emptyList()))
    val requestState = MutableStateFlow<RequestState>(RequestState.Idle)
    val deliveryRequestStateFlow = MutableStateFlow<RequestState>(RequestState.Idle)
    val storeInfoVisibleState = MutableStateFlow(false)
    val isBasketVisibleState = MutableStateFlow(false)
    val subscribeBasketState = MutableStateFlow<BaseSelectMapFooterItem.State?>(null)
    val basketStoreClickState = MutableStateFlow<BasketStoreClickState?>(null)
    val closeEventsFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /** The store search field of the list; typing searches the stores (SearchTextListener). */
    val searchFieldState = MutableStateFlow(
        TextFieldItem.State(
            id = "select_delivery_search",
            label = resourceManager.getString(ru.melvilor.dmbonus.zoo.R.string.select_map_footer_search),
            size = TextFieldItemSize.ExactSize.Medium,
            fill = TextFieldItemFill.AdditionalOutlined,
            leadingIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_search,
            onValueChanged = SearchTextListener(this),
        )
    )
    val storesInfinityData = RecyclerInfinityLiveData(InfinityState())

    /** The names SelectDeliveryFragment reads: the map state, the store list and the basket flow. */
    val mapStateFlow: StateFlow<DmMap.State> get() = mapState
    val stores: RecyclerInfinityLiveData get() = storesInfinityData
    fun isBasketMode(): Boolean = isBasketShownTrigger

    /** A camera move the presenter asked for and the map has not finished. */
    val cameraRequestStateFlow = MutableStateFlow<CameraPosition?>(null)
    var pendingCameraPosition: CameraPosition?
        get() = cameraRequestStateFlow.value
        set(value) {
            cameraRequestStateFlow.value = value
        }

    val selectButtonState = ButtonItem.State(
        id = "select_delivery_store_info_select",
        kind = ButtonItem.Kind.MAIN,
        fill = ButtonItem.Fill.PRIMARY,
        size = ButtonItem.Size.Medium(),
    )
    val cancelButtonState = ButtonItem.State(
        id = "select_delivery_store_info_cancel",
        kind = ButtonItem.Kind.MAIN,
        fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
        size = ButtonItem.Size.Medium(),
    )

    /** The selected store's info sheet content; null closes the sheet (StoreInfoStateHandler). */
    val storeInfoState = MutableStateFlow<MapStoreInfo.State?>(null)

    /** The select / cancel buttons under the store info; null until a store is selected. */
    val selectedStoreState = MutableStateFlow<SelectStoreBtnsState?>(null)

    /** On while the map is zoomed in past the level at which a flow reloads its stores' details. */
    val isLoadingState = MutableStateFlow(false)

    var isBasketShown = false
    var savedBasketVisibility = false
    var isMapLoaded = false
    var isInitialLoad = true
    var needsCameraUpdate = true
    var isCameraMoveNeeded = true
    var isPickupStoreSelected = false
    var courierLocationRequested = false
    var onlyPosFilter = false
    /** On while the store list sheet is collapsed or the basket list is hidden. */
    var pickupOnlyFilter = false
    var selectedStoreId: String? = null
    var storeIdToShow: String? = null
    var lastStoreCameraPosition: CameraPosition? = null
    /** The region the camera should fit next, set when a new region is applied. */
    var pendingBoundingBox: BoundingBox? = null
    var currentSearchQuery = ""
    var currentPage = 0
    /** The list sheet's last state, as its callbacks record it (a BottomSheetBehavior state). */
    var storeInfoPageSize = BottomSheetBehavior.STATE_COLLAPSED
    var lastLoadTime = 0L
    var mapJob: Job? = null
    var buyNowData: BuyNowData? = null
        private set
    private var loadedRegionIso: String? = null

    init {
        // A tapped region mark applies its region through this presenter.
        regionMarksDelegate.regionsHolder = this
    }

    fun getPresenterScope() = getDelegateScope()

    /** The region marks, another-store and filter delegates get this view model's scope with it. */
    override fun getChildren(): List<ScreenController> =
        super.getChildren() + listOf(regionMarksDelegate, storesAdditionalInfoDelegate, storesFiltersDelegate)

    fun isRegionChanged(): Boolean {
        val iso = regionSourceDelegate.currentRegion.iso
        return loadedRegionIso != null && loadedRegionIso != iso
    }

    open fun setBuyNowData(data: BuyNowData) {
        buyNowData = data
    }

    fun handleError(error: Throwable) {
        exceptionHandler.reportError(error, CallerFinder.findCaller(), false, true)
        requestState.value = RequestState.Error(message = error.message, reloadClicked = { loadStores(currentPage) })
    }

    fun onBasketStoreClick(state: BasketStoreClickState) {
        basketStoreClickState.value = state
    }

    fun close() {
        closeEventsFlow.tryEmit(Unit)
    }

    fun openStoreInfo(store: MapStoreModel, openFrom: Analytics.MapViewMode) {
        selectedStoreId = store.id
        storeInfoVisibleState.value = true
        updatePlaceMarks()
        showStoreInfo(store, openFrom)
    }

    /** Drops the selected store; [hideInfo] also closes its info sheet. */
    fun resetSelectedStore(hideInfo: Boolean) {
        selectedStoreId = null
        storeIdToShow = null
        if (hideInfo) storeInfoVisibleState.value = false
        updatePlaceMarks()
    }

    /** Closes the store info sheet and drops the selected store and its buttons. */
    fun hideStoreInfo() {
        storeInfoState.value = null
        selectedStoreState.value = null
        resetSelectedStore(true)
    }

    /** The select / cancel buttons for a store; cancel closes the store info. */
    fun createSelectButtonsState(isEnabled: Boolean, hideAction: () -> Unit, selectAction: () -> Unit) = SelectStoreBtnsState(
        selectActionText = resourceManager.getString(ru.melvilor.dmbonus.zoo.R.string.select),
        selectAction = selectAction,
        cancelActionText = resourceManager.getString(ru.melvilor.dmbonus.zoo.R.string.close),
        cancelAction = hideAction,
        isAvailable = isEnabled,
    )

    /** The progress over the map while the flow loads its stores. */
    fun setProgressVisible(visible: Boolean) {
        deliveryRequestStateFlow.value = if (visible) RequestState.Progress() else RequestState.Idle
    }

    /** A load went through: its error is gone, and the progress that [wasLoading] showed ends. */
    fun resetRequestState(wasLoading: Boolean) {
        requestState.value = RequestState.Idle
        if (wasLoading) deliveryRequestStateFlow.value = RequestState.Idle
    }

    /**
     * The store [mapStoreId] (the loaded one, else asked by id) and, once the deliveries are
     * loaded, its delivery facts, handed to [onLoaded].
     */
    fun loadStoreInfo(
        mapStoreId: String,
        isDeliveriesLoaded: Boolean,
        onLoaded: (Pair<Store, DeliveryAdditionalInfo?>) -> Unit,
        onError: ((Throwable) -> Unit)? = null,
    ) {
        delegateScope.launch {
            try {
                val store = storesProvider.storesResponse.firstOrNull { it.id == mapStoreId }
                    ?: loadStoreByIdInteractor.storesRepository
                        .getShopsByIds(regionSourceDelegate.currentRegion.iso, listOf(mapStoreId)).await().firstOrNull()
                    ?: return@launch
                val info = if (isDeliveriesLoaded) storesAdditionalInfoDelegate.loadAdditionalInfo(mapStoreId) else null
                onLoaded(store to info)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                handleError(e)
                onError?.invoke(e)
            }
        }
    }

    /** The camera on the store nearest to the user, when the location and a store with coordinates are known. */
    fun getNearestShopCameraPosition(): CameraPosition? {
        if (storesProvider.location == null) return null
        val nearest = storesProvider.visibleStores.value
            .filter { it.latitude != null && it.longitude != null }
            .minByOrNull { it.distance ?: Float.MAX_VALUE } ?: return null
        return CameraPosition(Point(nearest.latitude!!, nearest.longitude!!), STORE_ZOOM, 0f, 0f)
    }

    fun resetAvailability() {
        isPickupStoreSelected = false
        deliveryRequestStateFlow.value = RequestState.Idle
    }

    suspend fun searchStores(query: String) {
        storesProvider.setSearchQuery(query)
    }

    suspend fun updateStoresForLocation(location: Location) {
        storesProvider.location = location
        storesProvider.refreshStores()
    }

    /** The list page by page: [page] counts from 0, each page adds [PAGE_SIZE] stores. */
    /** The store list's next page, asked for by its infinity adapter. */
    override fun loadRange(curPage: Int) = loadStores(curPage)

    fun loadStores(page: Int) {
        currentPage = page
        loadedRegionIso = regionSourceDelegate.currentRegion.iso
        val stores = storesProvider.visibleStores.value
        val shown = stores.take((page + 1) * PAGE_SIZE)
        val userLocation = locationManager.isLocationAvailable()
        val items: List<RecyclerItem> = shown.mapIndexed { index, store ->
            basketShopItemMapper.forStore(
                store = store,
                deliveryState = getLabelsWithPrice(store),
                isUserLocationEnabled = userLocation,
                isFirstStore = index == 0,
                isLastStore = index == shown.lastIndex,
                isPriorityStore = store.id != null && isStoreSelected(store.id),
                onClick = { openStoreInfo(store, Analytics.MapViewMode.LIST) },
            )
        }
        storesInfinityData.toIdle(items, shown.size >= stores.size, page)
        isInitialLoad = false
    }

    /** The stores as pins; the selected one stays focused. */
    fun updatePlaceMarks() {
        val placeMarks = storesProvider.visibleStores.value
            .filter { it.latitude != null && it.longitude != null }
            .map { store -> deliveryPinMapper.createPlaceMark(store, getPin(store)) { onStoreSelected(store) } }
        updateMapState(placeMarks, needsCameraUpdate)
    }

    fun updateMapState(placeMarks: List<DmMap.PlaceMark>, moveCamera: Boolean) {
        mapState.value = DmMap.State(
            id = mapState.value.nextId(),
            placeMarks = placeMarks,
            focusPlaceMarkId = selectedStoreId,
            moveBoundingBox = moveCamera,
            cameraPositionState = pendingCameraPosition?.let { DmMap.CameraPositionState.ToPosition(it, animate = true) },
        )
    }

    /** Fits the camera to the stores nearest to the user's location. */
    fun updateNearestBoundingBox() {
        val location = storesProvider.location ?: return
        val nearest = storesProvider.visibleStores.value
            .filter { it.latitude != null && it.longitude != null }
            .sortedBy { it.distance ?: Float.MAX_VALUE }
            .take(NEAREST_STORES)
        if (nearest.isEmpty()) return
        val lats = nearest.map { it.latitude!! } + location.latitude
        val lons = nearest.map { it.longitude!! } + location.longitude
        mapState.value = mapState.value.copy(
            id = mapState.value.nextId(),
            cameraPositionState = DmMap.CameraPositionState.ToBoundingBox(
                BoundingBox(Point(lats.min(), lons.min()), Point(lats.max(), lons.max()))
            ),
        )
    }

    /** Store mode is shown again: the map is ready for the flow, and the stores go back on it. */
    fun onMapLoaded() {
        onMapReady()
        updatePlaceMarks()
    }

    /** Courier mode takes the map: no store stays selected or shown. */
    fun resetMap() {
        resetSelectedStore(true)
        mapState.value = DmMap.State(id = mapState.value.nextId(), placeMarks = emptyList())
    }

    /** Reports a store chosen from [openFrom]; a shop is reported with its pickup point type. */
    fun onStoreChosen(isStore: Boolean, openFrom: Analytics.MapViewMode) {
        mapAnalytics.trackMapItem(
            MapItemTrackable(type = if (isStore) Analytics.PickupPointType.SHOP.value else null, from = openFrom.value)
        )
    }

    fun onGetInAnotherStoreClicked(storeId: String) {
        onStoreIdSelected(storeId)
    }

    companion object {
        const val PAGE_SIZE = 20
        private const val NEAREST_STORES = 3
        private const val STORE_ZOOM = 15f

        /** Re-applies the pickup-point / shop filter and redraws the stores. */
        @JvmStatic
        fun updateDeliveryStores(presenter: StoresMapPresenter) {
            presenter.needsCameraUpdate = true
            presenter.updatePlaceMarks()
        }
    }
}
