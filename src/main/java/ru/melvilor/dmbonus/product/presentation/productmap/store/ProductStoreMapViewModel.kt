/*
 * Shows on a map the stores where a product can be bought, adding this product's delivery data to
 * the shared store-map presenter. onMapReady calls setLoading(true), which starts
 * loadStoresForRegion on delegateScope. That coroutine fetches the location, then asks
 * storesProvider for stores through a loader that also fills deliveryInfoByStoreId. Pins, price
 * labels and the store-info screen look up that map by store id, and buyNowData from setBuyNowData
 * decides whether offline-only hints apply. start registers a reload callback with the exchanger
 * under UPDATE_FAVORITE_STORE_KEY, and onCleared removes that key.
 */
package ru.melvilor.dmbonus.product.presentation.productmap.store

import com.yandex.mapkit.map.CameraPosition
import androidx.lifecycle.Observer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter as MapAnalytics
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.basemaps.container.delegate.ContainerRegionDelegate
import ru.melvilor.dmbonus.basemaps.interactor.LocationInteractor
import ru.melvilor.dmbonus.basemaps.interactor.CourierBasemapsMarker
import ru.melvilor.dmbonus.basemaps.interactor.MapInteractor
import ru.melvilor.dmbonus.basemaps.store.StoresMapPresenter
import ru.melvilor.dmbonus.basemaps.store.delegate.StoresMapViewModel
import ru.melvilor.dmbonus.basemaps.store.delegate.AnotherStoreViewModel
import ru.melvilor.dmbonus.basemaps.store.delegate.StoreFiltersDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.basket.DeliveryProvider
import ru.melvilor.dmbonus.domain.delivery.model.StoreDeliveryModel
import ru.melvilor.dmbonus.domain.shops.map.MapStoresSource
import ru.melvilor.dmbonus.domain.shops.map.StoresRepositoryHolder
import ru.melvilor.dmbonus.domain.shops.map.StoreMapViewModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.model.StartPoint
import ru.melvilor.dmbonus.model.basket.StoreInfoData
import ru.melvilor.dmbonus.model.basket.DeliveryMethod
import ru.melvilor.dmbonus.model.favorites.FavoriteBinding
import ru.melvilor.dmbonus.model.product.BuyNowData
import ru.melvilor.dmbonus.model.store.MapStoreModel
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.argsmapper.ErrorSnackbarArgsFactory
import ru.melvilor.dmbonus.product.presentation.productmap.interactor.StoresOnProductMapLoadInteractor
import ru.melvilor.dmbonus.shops.api.nav.ShopsNavigator
import ru.melvilor.dmbonus.ui.storecommon.DeliveryStateViewDataMapper
import ru.melvilor.dmbonus.ui.storesmap.BasketShopItemMapper
import ru.melvilor.dmbonus.ui.storesmap.DeliveryPinMapper
import ru.melvilor.dmbonus.ui.storesmap.Pin
import ru.melvilor.dmbonus.utils.findCaller
import ru.melvilor.dmbonus.utils.location.LocationProvider
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * Only the parameters marked private val are kept here. Names used below such as storesProvider,
 * regionSourceDelegate and locationManager must come from StoresMapPresenter, because here they
 * are plain constructor parameters.
 */
class ProductStoreMapViewModel(
    deliveryInteractor: DeliveryProvider,
    storesLoadByIdInteractor: MapStoresSource,
    storesLoadFromLastOrderInteractor: StoresRepositoryHolder,
    isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    storesAdditionalInfoDelegateDelegate: AnotherStoreViewModel,
    storesFiltersDelegate: StoreFiltersDelegate,
    mapAnalytics: MapAnalytics,
    dmSnackbarArgsMapper: ErrorSnackbarArgsFactory,
    createMainBoundingBoxInteractor: LocationInteractor,
    getExclusiveCameraPositionInteractor: CourierBasemapsMarker,
    regionPinsDelegate: StoresMapViewModel,
    nav: AppNavigator,
    basketShopItemMapper: BasketShopItemMapper,
    locationManager: LocationProvider,
    buildConfigProvider: BuildConfigProvider,
    mapsAnalyticsInteractor: MapInteractor,
    regionSourceDelegate: ContainerRegionDelegate,
    private val resManager: ResourceProvider,
    private val navShops: ShopsNavigator,
    storesProvider: StoreMapViewModel,
    deliveryPinMapper: DeliveryPinMapper,
    private val deliveryStateViewDataMapper: DeliveryStateViewDataMapper,
    private val generalExceptionHandlerDelegate: ErrorReporter,
    private val storesOnProductMapLoadInteractor: StoresOnProductMapLoadInteractor,
    private val exchanger: DataMediator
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

    val isSearchActive: Boolean = true

    /** The stores title for the kind of delivery the product is bought with (setBuyNowData). */
    val toolbarTitle = MutableStateFlow("")

    // Holds delivery info keyed by store id and is replaced as a whole on each load. Until the
    // first load it is empty, so pins and labels get null delivery.
    @JvmField
    var deliveryInfoByStoreId: Map<String, StoreDeliveryModel> = mapOf()

    private val keyPredicate = ProductMapKeyPredicate(this)

    /** A favourite store changed in its info: the stores are loaded again. */
    private val storesLoadCallback = Observer<Any?> { setLoading(false) }

    // The flag does not simply toggle a spinner: each call launches a full store reload. True
    // shows progress and false reloads quietly. Nothing here cancels a reload that is already
    // running.
    override fun setLoading(loading: Boolean) {
        delegateScope.launch {
            loadStoresForRegion(loading)
        }
    }

    override fun onMapReady() {
        super.onMapReady()
        // The first load shows progress, and it runs only after the base class has set up the map.
        setLoading(true)
    }

    /** A store with this product's delivery info is put first in the list. */
    override fun isStoreSelected(storeId: String): Boolean = keyPredicate.invoke(storeId) as Boolean

    override fun onStoreIdSelected(storeId: String) {
        // If the id is unknown or availableStores is null, nothing is shown.
        storesProvider.availableStores?.firstOrNull { it.id == storeId }?.let {
            showStoreInfo(it, Analytics.MapViewMode.SHUTTER)
        }
    }

    /** A store can be chosen unless the product is sold only offline (as on its pin). */
    override suspend fun shouldShowStoreSelection(): Boolean = buyNowData?.isOnlyOffline != true

    override fun onStoreSelected(store: MapStoreModel) {
        // Pin taps are ignored until the map has loaded.
        if (isMapLoaded) {
            openStoreInfo(store, Analytics.MapViewMode.MAP_PIN)
        }
    }

    override fun showStoreInfo(
        store: MapStoreModel,
        openFrom: Analytics.MapViewMode
    ) {
        // A store without an id cannot have its info loaded.
        val storeId = store.id ?: return
        loadStoreInfo(storeId, false, { loadedInfo ->
            val delivery = deliveryInfoByStoreId[store.id]
            // Date and cost come from the cached delivery map, not from loadedInfo. If cost is
            // fractional, toInt drops the fraction, so 199.9 becomes 199.
            val storeInfo = StoreInfoData(
                loadedInfo.first,
                true,
                null,
                delivery?.date,
                delivery?.cost?.toInt()
            )
            // FavoriteBinding carries UPDATE_FAVORITE_STORE_KEY, the same key that start()
            // observes to trigger a reload.
            navShops.showStoreInfo(
                storeInfo,
                buyNowData,
                regionSourceDelegate.currentRegion,
                delivery,
                FavoriteBinding(
                    false,
                    UPDATE_FAVORITE_STORE_KEY,
                    FAVORITE_DELIVERY_KEY,
                    StartPoint.PRODUCT
                )
            )
        })
    }

    override fun getLabelsWithPrice(store: MapStoreModel): DeliveryStateViewDataMapper.LabelsWithPrice? {
        // The third argument tells the mapper whether the product is sold only offline; a null
        // buyNowData counts as false.
        return deliveryStateViewDataMapper.getProductDeliveryState(
            store,
            deliveryInfoByStoreId[store.id],
            buyNowData?.isOnlyOffline == true
        )
    }

    override fun getPin(store: MapStoreModel): Pin {
        // Hints are hidden only when buyNowData says the product is offline-only.
        return deliveryPinMapper.createProductPin(
            store = store,
            storeDelivery = deliveryInfoByStoreId[store.id],
            isHintsVisible = buyNowData?.isOnlyOffline != true
        )
    }

    // The camera starts at the nearest shop; a null result leaves the choice to the caller.
    override fun getInitialCameraPosition(): CameraPosition? = getNearestShopCameraPosition()

    val isOnlyPickupFilterApplied: Boolean
        get() = false
    // These two flags turn off map interaction and filters that the base presenter would otherwise
    // offer.
    override val isMapEnabled: Boolean = false
    override val isFilterEnabledState: Boolean = false

    override fun start() {
        // Reloads after favourite changes happen only once start() has run.
        exchanger.observeKey(UPDATE_FAVORITE_STORE_KEY, storesLoadCallback)
    }

    override fun onCleared() {
        super.onCleared()
        // The observer is removed by key, so anything else registered under
        // UPDATE_FAVORITE_STORE_KEY is removed too.
        exchanger.removeKey(UPDATE_FAVORITE_STORE_KEY)
    }

    override fun setBuyNowData(buyNowData: BuyNowData) {
        super.setBuyNowData(buyNowData)
        // DeliveryMethod.POS gives R.string.poss, and every other delivery type gives
        // R.string.shops.
        toolbarTitle.value = resManager.getString(
            when (buyNowData.deliveryType) {
                DeliveryMethod.POS -> {
                    R.string.poss
                }
                else -> {
                    R.string.shops
                }
            }
        )
    }

    private suspend fun loadStoresForRegion(loading: Boolean) {
        // The region is read once, so the stores and the delivery info use the same iso even if
        // the region changes during the load.
        val region = regionSourceDelegate.currentRegion
        setProgressVisible(loading)
        try {
            // The location is fetched on the IO dispatcher. A null result keeps whatever location
            // storesProvider already had.
            withContext(Dispatchers.IO) {
                locationManager.fetchLocation()?.let { storesProvider.location = it }
            }
            // The loadDeliveryOptions lambda stores the delivery map before it returns the stores.
            // storesResponse is empty because the stores come from
            // storesOnProductMapLoadInteractor.
            storesProvider.requestStores(
                isReloadOnRegionChange = true,
                regionIso = region.iso,
                skipShopsCache = false,
                cabinet = null,
                loadDeliveryOptions = {
                    val info = storesOnProductMapLoadInteractor.load(
                        data = buyNowData,
                        cityId = region.iso,
                    )
                    deliveryInfoByStoreId = info.deliveryMap.toMutableMap()
                    StoreMapViewModel.LoadResult(
                        stores = info.stores,
                        storesResponse = listOf(),
                        productAvailability = info.productAvailability
                    )
                }
            )
        } catch (e : Throwable) {
            // Cancellation is rethrown so the coroutine stops normally and is not reported as an
            // error.
            if (e is CancellationException) throw e
            // The error is reported before the UI state is reset and the error is handled.
            generalExceptionHandlerDelegate.reportError(e, findCaller(), false, true)
            resetRequestState(loading)
            handleError(e)
            // Returning here keeps resetRequestState from running a second time below.
            return
        }
        // On success the request state is reset with the same loading flag that setProgressVisible
        // received.
        resetRequestState(loading)
    }

    companion object {
        const val FAVORITE_DELIVERY_KEY = "FAVORITE_DELIVERY_KEY"
        /**
         * This key links the exchanger observer in start() with the FavoriteBinding passed to the
         * store-info screen.
         */
        const val UPDATE_FAVORITE_STORE_KEY = "UPDATE_FAVORITE_STORE_KEY"
    }

}
