/*
 * Runs the store map on which the user picks a store as their address. Once the map is ready, it
 * loads store-type delivery points for the current region through storesProvider. Store clicks go
 * through showStoreInfo, which shows a provisional info panel and resets the select buttons before
 * loadStoreInfo finishes. Pins, price labels, the selected-store check and the select button state
 * are all read from deliveryAvailabilityByStoreId, which starts empty.
 */
package ru.melvilor.dmbonus.requiredaddress.presentation.useraddressmap.store

import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.ScreenController
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.basemaps.container.delegate.ContainerRegionDelegate
import ru.melvilor.dmbonus.basemaps.interactor.CourierBasemapsMarker
import ru.melvilor.dmbonus.basemaps.interactor.LocationInteractor
import ru.melvilor.dmbonus.basemaps.interactor.MapInteractor
import ru.melvilor.dmbonus.basemaps.store.StoresMapPresenter
import ru.melvilor.dmbonus.basemaps.store.delegate.AnotherStoreViewModel
import ru.melvilor.dmbonus.basemaps.store.delegate.StoreFiltersDelegate
import ru.melvilor.dmbonus.basemaps.store.delegate.StoresMapViewModel
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.cartdelivery.interactor.CartDeliveryAvailabilityInteractor
import ru.melvilor.dmbonus.data.address.cabinet.CabinetSupplier
import ru.melvilor.dmbonus.domain.basket.DeliveryProvider
import ru.melvilor.dmbonus.domain.delivery.model.DeliveryPointType
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressInteractor
import ru.melvilor.dmbonus.domain.shops.map.MapStoresSource
import ru.melvilor.dmbonus.domain.shops.map.StoreMapViewModel
import ru.melvilor.dmbonus.domain.shops.map.StoresRepositoryHolder
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.delivery.DeliveryAvailability
import ru.melvilor.dmbonus.model.store.MapStoreModel
import ru.melvilor.dmbonus.model.store.StoreFilterId
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.argsmapper.ErrorSnackbarArgsFactory
import ru.melvilor.dmbonus.requiredaddress.domain.OptionalAddressMapViewModel
import ru.melvilor.dmbonus.requiredaddress.presentation.interactor.RequiredAddressReceivingInteractor
import ru.melvilor.dmbonus.requiredaddress.presentation.interactor.StoresLoader
import ru.melvilor.dmbonus.ui.storecommon.DeliveryStateViewDataMapper
import ru.melvilor.dmbonus.ui.storesmap.BasketShopItemMapper
import ru.melvilor.dmbonus.ui.storesmap.DeliveryPinMapper
import ru.melvilor.dmbonus.ui.storesmap.Pin
import ru.melvilor.dmbonus.ui.storesmap.StoreInfoStateMapper
import ru.melvilor.dmbonus.ui.storesmap.StoreInfoStateModelMapper
import ru.melvilor.dmbonus.utils.findCaller
import ru.melvilor.dmbonus.utils.location.LocationProvider
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

/**
 * Most constructor arguments go straight to StoresMapPresenter. The ones declared internal are
 * also kept as properties, so code in the same module can use them, including the helper objects
 * that receive this instance below.
 */
class UserAddressMapStore(
    storesLoadByIdInteractor: MapStoresSource,
    storesLoadFromLastOrderInteractor: StoresRepositoryHolder,
    isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    storesFiltersDelegate: StoreFiltersDelegate,
    mapAnalytics: MapReporter,
    deliveryInteractor: DeliveryProvider,
    dmSnackbarArgsMapper: ErrorSnackbarArgsFactory,
    createMainBoundingBoxInteractor: LocationInteractor,
    getExclusiveCameraPositionInteractor: CourierBasemapsMarker,
    regionPinsDelegate: StoresMapViewModel,
    basketShopItemMapper: BasketShopItemMapper,
    nav: AppNavigator,
    resManager: ResourceProvider,
    feature: FeatureFlagManager,
    buildConfigProvider: BuildConfigProvider,
    mapsAnalyticsInteractor: MapInteractor,
    regionSourceDelegate: ContainerRegionDelegate,
    storesProvider: StoreMapViewModel,
    internal val storesOnUserMapLoadInteractor: StoresLoader,
    internal val requiredAddressInteractor: RequiredAddressInteractor,
    deliveryPinMapper: DeliveryPinMapper,
    internal val storeInfoStateMapper: StoreInfoStateMapper,
    internal val storeInfoStateModelMapper: StoreInfoStateModelMapper,
    internal val generalExceptionHandlerDelegate: ErrorReporter,
    locationManager: LocationProvider,
    internal val applyStoreAddressAndExitInteractor: RequiredAddressReceivingInteractor,
    internal val storesOnCartMapLoadInteractor: CartDeliveryAvailabilityInteractor,
    internal val shouldLoadDeliveriesDelegate: OptionalAddressMapViewModel,
    private val deliveryStateViewDataMapper: DeliveryStateViewDataMapper,
    private val storesAdditionalInfoDelegateDelegate: AnotherStoreViewModel
) : StoresMapPresenter(
    mapAnalytics,
    generalExceptionHandlerDelegate,
    locationManager,
    storesLoadByIdInteractor,
    storesLoadFromLastOrderInteractor,
    mapsAnalyticsInteractor,
    isAuthorizedUseCase,
    resManager,
    nav,
    dmSnackbarArgsMapper,
    deliveryInteractor,
    storesAdditionalInfoDelegateDelegate,
    buildConfigProvider,
    createMainBoundingBoxInteractor,
    getExclusiveCameraPositionInteractor,
    regionPinsDelegate,
    regionSourceDelegate,
    storesProvider,
    deliveryPinMapper,
    basketShopItemMapper,
    storesFiltersDelegate
) {

    // Flags are read on first access only, through lazyBooleanFlag.
    private val optionalAddressUpdatedFlag by feature.lazyBooleanFlag(FeatureFlag.OptionalRequiredAddressUpdatedMap)
    private val newStoreListingFlag by feature.lazyBooleanFlag(FeatureFlag.MapCheckoutNewStoreListing)

    override val isMapEnabled: Boolean = true

    // Holds whatever optionalAddressUpdatedFlag returns on first read and does not change
    // afterwards.
    override val isBasketShownTrigger: Boolean by lazy {
        optionalAddressUpdatedFlag
    }

    // Delivery availability keyed by store id. While it is empty, showStoreInfo reports deliveries
    // as not loaded, getPin falls back to product pins and getLabelsWithPrice returns null.
    internal var deliveryAvailabilityByStoreId: Map<String, DeliveryAvailability> = mapOf()

    // copy keeps the other button fields. When no button state exists yet, the value stays null
    // and nothing changes.
    fun setSelectButtonsLoading(isLoading: Boolean) {
        selectedStoreState.value = selectedStoreState.value?.copy(isLoading = isLoading)
    }

    // skipShopsCache defaults to false and cabinet to null, and both are forwarded unchanged to
    // requestStores.
    internal suspend fun loadStores(
        types: List<DeliveryPointType>,
        isReloadOnRegionChange: Boolean,
        skipShopsCache: Boolean = false,
        cabinet: CabinetSupplier? = null
    ) {
        // The region iso is read once, so the request and the delivery options callback both use
        // the same region even if currentRegion changes during loading.
        val regionIso = regionSourceDelegate.currentRegion.iso
        storesProvider.requestStores(
            isReloadOnRegionChange = isReloadOnRegionChange,
            regionIso = regionIso,
            skipShopsCache = skipShopsCache,
            cabinet = cabinet,
            loadDeliveryOptions = { LoadDeliveryOptionsJob(this, types, regionIso).load() }
        )
    }

    // Suspends until the cart-empty state held by shouldLoadDeliveriesDelegate produces its
    // result.
    override suspend fun shouldShowStoreSelection(): Boolean {
        return shouldLoadDeliveriesDelegate.cartEmptyState.value.awaitResult()
    }

    // Filters are always disabled on this map.
    override val isFilterEnabledState: Boolean
        get() = false

    // Shows progress, then loads stores in delegateScope. The loading argument only reaches
    // resetRequestState when the load succeeds. On failure, the error is reported and then passed
    // to handleError.
    override fun setLoading(loading: Boolean) {
        setProgressVisible(loading)
        delegateScope.launch {
            val result = try {
                // Only STORE points are requested, and the request is marked as a reload on region
                // change.
                loadStores(
                    listOf(DeliveryPointType.STORE),
                    isReloadOnRegionChange = true,
                    cabinet = CabinetSupplier(this@UserAddressMapStore, 2)
                )
                // After the load, the Shops filter is forced on so store pins are visible.
                storesProvider.ensureFiltersSelected(listOf(StoreFilterId.Shops), true)
                Result.success(Unit)
            } catch (e: Throwable) {
                // Cancellation is rethrown so the coroutine stops normally instead of being
                // reported and shown as an error.
                if (e is CancellationException) throw e
                generalExceptionHandlerDelegate.reportError(e, findCaller(), false, true)
                Result.failure(e)
            }
            result.onSuccess { resetRequestState(loading) }
            result.exceptionOrNull()?.let { handleError(it) }
        }
    }

    // The first store load starts only after the parent has finished its own map-ready handling.
    override fun onMapReady() {
        super.onMapReady()
        setLoading(true)
    }

    override fun onStoreIdSelected(storeId: String) {
        // An unknown id or a null store list leaves the store info closed.
        storesProvider.availableStores?.firstNotNullOfOrNull {
            it.takeIf { store -> store.id == storeId }
        }?.let {
            // Opened from a list entry, so the shutter view mode is used for analytics.
            showStoreInfo(it, Analytics.MapViewMode.SHUTTER)
        }
    }

    override fun onStoreSelected(store: MapStoreModel) {
        // Pin taps are ignored until the map has loaded.
        if (isMapLoaded) {
            openStoreInfo(store, Analytics.MapViewMode.MAP_PIN)
        }
    }

    // The parent opens the panel first. This override then fills in provisional content from data
    // already known and resets the buttons with a null store, so selecting does nothing until
    // loadStoreInfo calls StoreInfoUpdater. A store without an id keeps the provisional panel and
    // loads nothing more.
    override fun showStoreInfo(store: MapStoreModel, openFrom: Analytics.MapViewMode) {
        super.showStoreInfo(store, openFrom)

        // Taken before the async load, so StoreInfoUpdater gets the same snapshot that was used
        // for the provisional panel.
        val hasDeliveryAvailabilities = deliveryAvailabilityByStoreId.isNotEmpty()

        val storeAvailability = deliveryAvailabilityByStoreId[store.id]

        showStoreLoading(
            deliveryAvailability = storeAvailability,
            mapStore = store
        )
        initSelectButtonsState(null, storeAvailability)
        store.id?.let { mapStoreId ->
            loadStoreInfo(
                mapStoreId = mapStoreId,
                isDeliveriesLoaded = hasDeliveryAvailabilities,
                onLoaded = StoreInfoUpdater(this, store, storeAvailability, hasDeliveryAvailabilities, openFrom)
            )
        }
    }

    // For example, a store with id "A" found in storesResponse is shown from that loaded data. If
    // "A" is not there, the panel is built from the map model alone.
    private fun showStoreLoading(deliveryAvailability: DeliveryAvailability?, mapStore: MapStoreModel) {
        val storeId = mapStore.id
        val cachedStore = storesProvider.storesResponse.firstOrNull { it.id == storeId }
        val storeOnMap = storesProvider.stores.value.firstOrNull { it.id == storeId }
        // Prefer the loaded store, enriched with the favorite flag and distance known on the map
        val refilledStore = cachedStore?.refill(
            favorite = storeOnMap?.favorite,
            distance = storeOnMap?.distance
        )
        // The favorite flag from the clicked map model is passed along together with the refilled
        // store.
        val detailModel = refilledStore?.let { storeInfoStateModelMapper.map(it, mapStore.favorite) }
            ?: storeInfoStateModelMapper.map(mapStore)
        storeInfoState.value =
            storeInfoStateMapper.map(
                store = detailModel,
                deliveryAvailability = deliveryAvailability,
                onClickClose = ::hideStoreInfo
            )
    }

    fun initSelectButtonsState(
        store: Store?,
        deliveryAvailability: DeliveryAvailability?
    ) {
        // Replaces the button state, so the select action acts on the store given last (null until
        // the store info has loaded). Selection is allowed unless the availability
        // is known and of type NotAvailable; a missing availability counts as selectable.
        selectedStoreState.value =
            createSelectButtonsState(
                deliveryAvailability == null || deliveryAvailability.type !is DeliveryAvailability.Type.NotAvailable,
                hideAction = ::hideStoreInfo,
                // The store is stored as the user's receiving method first (SelectStoreJob), then applied; a
                // selection already loading is not started again.
                selectAction = {
                    if (store != null && selectedStoreState.value?.isLoading != true) {
                        delegateScope.launch { SelectStoreJob(this@UserAddressMapStore, store).select() }
                    }
                }
            )
    }

    // Without a known availability for this store, no price labels are produced.
    override fun getLabelsWithPrice(store: MapStoreModel): DeliveryStateViewDataMapper.LabelsWithPrice? {
        val deliveryAvailability = deliveryAvailabilityByStoreId[store.id] ?: return null
        return deliveryStateViewDataMapper.getBasketStoreItemLabels(
            storeSubType = store.subtype,
            availability = deliveryAvailability
        )
    }

    // Stores with a known availability get a basket pin built from it. Any other store gets a
    // product pin with no delivery data and hints hidden.
    override fun getPin(store: MapStoreModel): Pin {
        return deliveryPinMapper.let { mapper ->
            val deliveryAvailability = deliveryAvailabilityByStoreId[store.id]
            if (deliveryAvailability != null) {
                mapper.createBasketPin(store, deliveryAvailability)
            } else {
                // This return leaves getPin itself, but it returns the same value the let block
                // would have produced.
                return mapper.createProductPin(store, storeDelivery = null, isHintsVisible = false)
            }
        }
    }

    // The camera position near the nearest shop wins. Otherwise the region's center is used, but
    // only when device location is unavailable. When no case matches, null is returned.
    override fun getInitialCameraPosition(): CameraPosition? {
        val nearestShopCameraPosition = getNearestShopCameraPosition()
        if (nearestShopCameraPosition != null) {
            return nearestShopCameraPosition
        }

        if (!locationManager.isLocationAvailable()) {
            val region = regionSourceDelegate.currentRegion
            // A missing coordinate becomes 0 and then fails the check below. For example, lat 55.7
            // with lon 37.6 gives a camera at that point with zoom 5, azimuth 0 and tilt 0.
            val lat = region.lat.orZero()
            val lon = region.lon.orZero()
            if (lat > 0 && lon > 0) {
                return CameraPosition(
                    Point(lat, lon),
                    5f,
                    0f,
                    0f
                )
            }
        }

        return null
    }

    // A store counts as selected when any item in its availability has an unavailable quantity
    // above zero. For example, items with quantities 0 and 2 give true. A store with no
    // availability gives false.
    override fun isStoreSelected(storeId: String): Boolean {
        return deliveryAvailabilityByStoreId[storeId]?.items.orEmpty()
            .any { it.unavailableQuantity > 0 }
    }

    // shouldLoadDeliveriesDelegate is appended after the parent's children, so it is handled as a
    // child controller of this screen.
    override fun getChildren(): List<ScreenController> = super.getChildren() + listOf(shouldLoadDeliveriesDelegate)
}
