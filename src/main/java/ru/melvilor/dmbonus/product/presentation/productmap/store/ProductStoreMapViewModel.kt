package ru.melvilor.dmbonus.product.presentation.productmap.store

import com.yandex.mapkit.map.CameraPosition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter as MapAnalytics
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.basemaps.container.delegate.RegionSourceDelegate
import ru.melvilor.dmbonus.basemaps.interactor.CreateMainBoundingBoxInteractor
import ru.melvilor.dmbonus.basemaps.interactor.GetExclusiveCameraPositionInteractor
import ru.melvilor.dmbonus.basemaps.interactor.MapsAnalyticsInteractor
import ru.melvilor.dmbonus.basemaps.store.delegate.StoresMapViewModel
import ru.melvilor.dmbonus.basemaps.store.delegate.RegionPinsDelegate
import ru.melvilor.dmbonus.basemaps.store.delegate.StoresAdditionalInfoDelegate
import ru.melvilor.dmbonus.basemaps.store.delegate.StoresFiltersDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.basket.DeliveryInteractor
import ru.melvilor.dmbonus.domain.delivery.model.StoreDeliveryModel
import ru.melvilor.dmbonus.domain.shops.map.StoresLoadByIdInteractor
import ru.melvilor.dmbonus.domain.shops.map.StoresLoadFromLastOrderInteractor
import ru.melvilor.dmbonus.domain.shops.map.StoresProvider
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.model.StartPoint
import ru.melvilor.dmbonus.model.basket.StoreInfoData
import ru.melvilor.dmbonus.model.basket.DeliveryMethod
import ru.melvilor.dmbonus.model.favorites.FavoriteBinding
import ru.melvilor.dmbonus.model.product.BuyNowData
import ru.melvilor.dmbonus.model.store.MapStoreModel
import ru.melvilor.dmbonus.nav.Nav
import ru.melvilor.dmbonus.navigation.common.argsmapper.DmSnackbarArgsMapper
import ru.melvilor.dmbonus.product.presentation.productmap.interactor.StoresOnProductMapLoadInteractor
import ru.melvilor.dmbonus.shops.api.nav.ShopsNav
import ru.melvilor.dmbonus.ui.storecommon.DeliveryStateViewDataMapper
import ru.melvilor.dmbonus.ui.storesmap.BasketShopItemMapper
import ru.melvilor.dmbonus.ui.storesmap.DeliveryPinMapper
import ru.melvilor.dmbonus.ui.storesmap.Pin
import ru.melvilor.dmbonus.utils.findCaller
import ru.melvilor.dmbonus.utils.location.LocationProvider
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class ProductStoreMapViewModel(
    deliveryInteractor: DeliveryInteractor,
    storesLoadByIdInteractor: StoresLoadByIdInteractor,
    storesLoadFromLastOrderInteractor: StoresLoadFromLastOrderInteractor,
    isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    storesAdditionalInfoDelegateDelegate: StoresAdditionalInfoDelegate,
    storesFiltersDelegate: StoresFiltersDelegate,
    mapAnalytics: MapAnalytics,
    dmSnackbarArgsMapper: DmSnackbarArgsMapper,
    createMainBoundingBoxInteractor: CreateMainBoundingBoxInteractor,
    getExclusiveCameraPositionInteractor: GetExclusiveCameraPositionInteractor,
    regionPinsDelegate: RegionPinsDelegate,
    nav: Nav,
    basketShopItemMapper: BasketShopItemMapper,
    locationManager: LocationProvider,
    buildConfigProvider: BuildConfigProvider,
    mapsAnalyticsInteractor: MapsAnalyticsInteractor,
    private val regionSourceDelegate: RegionSourceDelegate,
    private val resManager: ResourceManager,
    private val navShops: ShopsNav,
    private val storesProvider: StoresProvider,
    private val deliveryPinMapper: DeliveryPinMapper,
    private val deliveryStateViewDataMapper: DeliveryStateViewDataMapper,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val storesOnProductMapLoadInteractor: StoresOnProductMapLoadInteractor,
    private val exchanger: Exchanger
) : StoresMapViewModel(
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

    override val isSearchActive: Boolean = true

    private var buyNowData: BuyNowData? = null

    private var deliveryInfoByStoreId: Map<String, StoreDeliveryModel> = mapOf()

    override fun setLoading(loading: Boolean) {
        // The load runs in delegateScope. The loading flag only controls the progress indicator
        // and its reset.
        delegateScope.launch {
            loadStoresForRegion(loading)
        }
    }

    override fun onMapReady() {
        setKeyPredicate(ProductMapKeyPredicate(this))
    }

    override fun onStoreSelected(store: MapStoreModel) {
        // Selections that arrive before the map has loaded are dropped.
        if (isMapLoaded) {
            openStoreInfo(store, Analytics.MapViewMode.MAP_PIN)
        }
    }

    override fun showStoreInfo(
        store: MapStoreModel,
        openFrom: Analytics.MapViewMode
    ) {
        // Stores without an id are ignored, because both the info load and the delivery lookup
        // need one.
        val storeId = store.id ?: return
        loadStoreInfo(storeId) { loadedInfo ->
            val delivery = deliveryInfoByStoreId[store.id]
            // Date and cost come from this product's delivery info for the store. Without an
            // entry, both stay null.
            val storeInfo = StoreInfoData(
                loadedInfo.first,
                true,
                null,
                delivery?.date,
                delivery?.cost?.toInt()
            )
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
        }
    }

    override fun getLabelsWithPrice(store: MapStoreModel): DeliveryStateViewDataMapper.LabelsWithPrice? {
        // Before buy-now data is set, isOnlyOffline counts as false.
        return deliveryStateViewDataMapper.getProductDeliveryState(
            store,
            deliveryInfoByStoreId[store.id],
            buyNowData?.isOnlyOffline == true
        )
    }

    override fun getPin(store: MapStoreModel): Pin {
        return deliveryPinMapper.createProductPin(
            mapShop = store,
            deliveryInfo = deliveryInfoByStoreId[store.id],
            isStoreSelectionButtonEnabled = buyNowData?.isOnlyOffline != true
        )
    }

    override fun getCameraPosition(): CameraPosition? = getNearestShopCameraPosition()

    override val isOnlyPickupFilterApplied: Boolean
        get() = false
    override fun isMapEnabled(): Boolean = false
    override fun isSearchEnabledState(): Boolean = false

    override fun start() {
        // Paired with removeKey in onCleared, so the observer does not outlive this view model.
        exchanger.observeKey(UPDATE_FAVORITE_STORE_KEY, storesLoadCallback)
    }

    override fun onCleared() {
        super.onCleared()
        exchanger.removeKey(UPDATE_FAVORITE_STORE_KEY)
    }

    override fun setBuyNowData(buyNowData: BuyNowData) {
        this.buyNowData = buyNowData
        // POS delivery gets its own toolbar title. Every other delivery method shows the generic
        // stores title.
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

    // The region is read once up front, so the store request, the delivery lookup and the region
    // name all use the same region even if it changes during loading.
    private suspend fun loadStoresForRegion(loading: Boolean) {
        val region = regionSourceDelegate.currentRegion
        setProgressVisible(loading)
        try {
            // Location info is refreshed on the IO dispatcher before the request, so the store
            // request runs after that refresh is done.
            withContext(Dispatchers.IO) {
                updateIfNeededLocationInfo()
            }
            storesProvider.requestStores(
                isCloseMap = true,
                regionName = region.iso,
                forceUpdate = false,
                rad = null,
                sprovider = {
                    val info = storesOnProductMapLoadInteractor.load(
                        buyNowData = buyNowData,
                        region = region.iso,
                    )
                    deliveryInfoByStoreId = info.deliveryInfo.toMutableMap()
                    StoresProvider.LoadResult(
                        shops = info.stores,
                        regionPolygons = listOf(),
                        productAvailability = info.productAvailability
                    )
                }
            )
        } catch (e : Throwable) {
            // On failure the request state is reset here and the method returns, so the reset
            // below runs only on success and never twice.
            generalExceptionHandlerDelegate.reportError(e, findCaller(), false, true)
            resetRequestState(loading)
            handleError(e)
            return
        }
        resetRequestState(loading)
    }

    companion object {
        const val FAVORITE_DELIVERY_KEY = "FAVORITE_DELIVERY_KEY"
        const val UPDATE_FAVORITE_STORE_KEY = "UPDATE_FAVORITE_STORE_KEY"
    }

}
