/*
 * The view model runs a product's delivery map, switching between store pickup and courier address
 * modes by driving two delegates from the region and mode flows inherited from BaseMapViewModel.
 * Init wires up the delegates, then starts collectors: region changes tell the delegates whether
 * to recheck stores, and mode changes turn one delegate off and the other on. updateRegionState
 * writes the current region to the cache, emits it and renders a BasketRegion.State, unless the
 * RequiredAddress flag is on. The start overload with arguments pulls buy-now data and a
 * favourite-store observer through exchanger, and onCleared removes that observer key.
 */
package ru.melvilor.dmbonus.product.presentation.productmap

import android.location.Location
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basemaps.BaseMapViewModel
import ru.melvilor.dmbonus.basemaps.BaseMapViewModel.DeliveryMode
import ru.melvilor.dmbonus.basemaps.courier.CourierSelectAddressDelegate
import ru.melvilor.dmbonus.basemaps.store.StoresSelectDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.basket.RegionResolver as BasketRegionInteractor
import ru.melvilor.dmbonus.domain.location.LocationRepository
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.model.product.BuyNowData
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.product.presentation.productmap.courier.ProductCourierViewModelDelegate
import ru.melvilor.dmbonus.product.presentation.productmap.store.ProductStoresViewModelDelegate
import ru.melvilor.dmbonus.ui.basketregionview.BasketRegion
import ru.melvilor.dmbonus.utils.DelegateBinder
import ru.melvilor.dmbonus.utils.location.LocationProvider
import ru.melvilor.dmbonus.utils.resources.ResourceManager

/**
 * ViewModel for product map
 */
class ProductSelectDeliveryViewModel(
    locationRepository: LocationRepository,
    dmPreferences: AppPreferences,
    feature: FeatureFlags,
    resManager: ResourceManager,
    locationManager: LocationProvider,
    productStoresViewModelDelegate: ProductStoresViewModelDelegate,
    productCourierViewModelDelegate: ProductCourierViewModelDelegate,
    private val nav: Navigator,
    private val exchanger: Exchanger,
    private val basketRegionInteractor: BasketRegionInteractor,
    buildConfigProvider: BuildConfigProvider
) : BaseMapViewModel(
    exchanger,
    resManager,
    buildConfigProvider,
    nav,
    dmPreferences,
    locationRepository,
    locationManager,
    feature
) {
    /**
     * Previous region seen by either collector, used to tell a real region change from the first
     * emission.
     */
    private var lastRegion: Region? = null

    override var storesSelectDelegate: StoresSelectDelegate? = productStoresViewModelDelegate

    override var courierSelectAddressDelegate: CourierSelectAddressDelegate? = productCourierViewModelDelegate

    private val isRequiredAddressEnabled = feature.isEnabled(FeatureFlag.RequiredAddress)

    init {
        uuid = "ProductSelectDeliveryViewModel"

        initDelegates(
            productStoresViewModelDelegate,
            productCourierViewModelDelegate
        )

        courierSelectAddressDelegate?.attach(this)

        storesSelectDelegate?.init()
        courierSelectAddressDelegate?.init()

        viewModelScope.launch {
            // Example: the first emission finds lastRegion null, so needToCheckStores is false; a
            // later, different region gives true; the same region again gives false.
            region.collect { region ->
                val needToCheckStores = lastRegion != null && lastRegion != region
                lastRegion = region
                storesSelectDelegate?.onChangeRegion(region, needToCheckStores)
                // The courier delegate hears about region changes only while courier mode is
                // selected.
                if (selectedMode.value == DeliveryMode.COURIER)
                    courierSelectAddressDelegate?.onChangeRegion(needToCheckStores)
            }
        }

        // Pushes the current region once at construction; this does nothing when RequiredAddress
        // is enabled.
        updateRegionState()

        viewModelScope.launch {
            selectedMode.collect {
                // In each branch, the outgoing mode is stopped before the incoming one is enabled;
                // any other mode value changes nothing.
                if (it == DeliveryMode.STORE) {
                    courierSelectAddressDelegate?.stopCourierMode()
                    storesSelectDelegate?.enable()
                } else if (it == DeliveryMode.COURIER) {
                    storesSelectDelegate?.disable()
                    courierSelectAddressDelegate?.startCourierMode()
                }
            }
        }

        // The cast relies on storesSelectDelegate still holding the product delegate; the region
        // it reports is stored in lastRegion first, so the next region emission compares against
        // it.
        viewModelScope.launch {
            (storesSelectDelegate as ProductStoresViewModelDelegate).region.collect { region ->
                lastRegion = region
                updateRegionState()
            }
        }

        // Without device location, the current region's lat and lon are wrapped in a Location and
        // handed to the stores delegate as the user position.
        if (!locationManager.isLocationAvailable()) {
            val region = basketRegionInteractor.regionRepository.getCurrentRegion()
            DelegateBinder.bind({ lat, lon ->
                    val location = Location("")
                    location.latitude = lat
                    location.longitude = lon
                    storesSelectDelegate?.setUserLocation(location)
                }, region.lat, region.lon
            )
        }
    }

    private fun clickRegion() {
        // Filter elevation is turned off before navigating to the stores screen with the map open.
        storesSelectDelegate?.setVisibilityFilterElevation(false)
        nav.openStores(openMap = true, chooseStore = Analytics.Y.MAP)
    }

    private fun createRegionState(): BasketRegion.State {
        // A null region name becomes an empty string, used for both prefix and region text.
        val region = basketRegionInteractor.regionRepository.getCurrentRegion().region ?: ""
        return BasketRegion.State(
            regionPrefix = region,
            region = region,
            onRegionClick = ::clickRegion
        )
    }

    private fun updateRegionState() {
        // With RequiredAddress on, nothing is cached, emitted or rendered here.
        if (isRequiredAddressEnabled) return
        val region = basketRegionInteractor.regionRepository.getCurrentRegion()
        // The cache is updated before the region is emitted, so collectors reacting to the
        // emission see the same value in the cache.
        basketRegionInteractor.regionCache.region = region
        _region.tryEmit(region)
        _regionState.value = createRegionState()
    }

    override fun onCleared() {
        // Drops the favourite-store observer registered in start.
        exchanger.remove("UPDATE_FAVORITE_STORE_KEY")
        super.onCleared()
    }

    override fun setUserLocation(location: Location) {
        // Location updates go to the stores delegate only; the courier delegate is not told.
        storesSelectDelegate?.onUpdateLocation(location)
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)

        // Buy-now data, when present, is given to both delegates so either mode can use it.
        exchanger.get<BuyNowData>("BUY_NOW_DATA_KEY")?.let { buyNow ->
            storesSelectDelegate?.initBuyNowData(buyNow)
            courierSelectAddressDelegate?.initBuyNowData(buyNow)
        }

        // The observer is registered only if the stores delegate supplies one.
        storesSelectDelegate?.getFavoritesShopsObserver()?.let {
            exchanger.observe("UPDATE_FAVORITE_STORE_KEY", it)
        }
    }

    override fun start() {
        super.start()
        // Refreshes the region state after the base start runs.
        updateRegionState()
    }
}
