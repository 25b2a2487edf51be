/*
 * Drives a map screen where the user picks how an order is delivered, either by pickup from a
 * store or by courier to an address, on top of BaseMapViewModel. Store and courier behaviour lives
 * in two delegates, and the view model switches between them as the selected mode flow emits. When
 * device location is off, init places the store delegate at the stored region's coordinates. start
 * must run with the screen arguments: it hands them to both delegates, passes on any buy-now data
 * from the Exchanger and registers Exchanger keys that onCleared later removes.
 */
package ru.melvilor.dmbonus.requiredaddress.presentation.useraddressmap

import android.location.Location
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basemaps.BaseMapViewModel
import ru.melvilor.dmbonus.basemaps.BaseMapViewModel.DeliveryMode
import ru.melvilor.dmbonus.basemaps.courier.CourierSelectAddressDelegate
import ru.melvilor.dmbonus.basemaps.store.StoresSelectDelegate
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.basket.RegionResolver as BasketRegionInteractor
import ru.melvilor.dmbonus.domain.location.LocationRepository
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressInteractor
import ru.melvilor.dmbonus.domain.shops.map.GetRegionFromAddressInteractor
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.commons.LocationProvider
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.model.product.BuyNowData
import ru.melvilor.dmbonus.model.requiredaddress.RequiredAddressMapper
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.requiredaddress.presentation.useraddressmap.courier.CourierViewModel
import ru.melvilor.dmbonus.requiredaddress.presentation.useraddressmap.store.UserStoresViewModelDelegate
import ru.melvilor.dmbonus.utils.DelegateBinder
import ru.melvilor.dmbonus.utils.location.LocationProvider as DeviceLocationProvider
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

/**
 * Some constructor arguments only feed the base class or init, while the rest are kept as fields
 * for use after construction.
 */
internal class UserSelectDeliveryViewModel(
    basketRegionInteractor: BasketRegionInteractor,
    resManager: ResourceManager,
    locationRepository: LocationRepository,
    dmPreferences: AppPreferences,
    locationManager: DeviceLocationProvider,
    userStoresViewModelDelegate: UserStoresViewModelDelegate,
    userCourierViewModelDelegate: CourierViewModel,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val requiredAddressInteractor: RequiredAddressInteractor,
    private val requiredAddressMapper: RequiredAddressMapper,
    private val exchanger: Exchanger,
    private val navigator: Navigator,
    private val getRegionFromAddressInteractor: GetRegionFromAddressInteractor,
    private val analytics: Analytics,
    feature: FeatureFlags,
    buildConfigProvider: BuildConfigProvider
) : BaseMapViewModel(
    exchanger,
    resManager,
    buildConfigProvider,
    navigator,
    dmPreferences,
    locationRepository,
    locationManager,
    feature
) {
    /**
     * Set from the screen arguments in start, and decides whether the toolbar back button is
     * hidden.
     */
    private var isOpeningAsRoot = false
    private var isSessionActive = false
    private val locationProvider: LocationProvider = LocationProvider.YANDEX
    /**
     * Both delegates are nullable so the setter overrides can swap or clear them; every call goes
     * through a safe call, so a null delegate turns that behaviour into a no-op.
     */
    private var storesDelegate: StoresSelectDelegate? = userStoresViewModelDelegate
    private var courierDelegate: CourierSelectAddressDelegate? = userCourierViewModelDelegate
    private val region: Region = locationRepository.getRegion()
    /**
     * Flipped on the first onLocationChanged, so later location updates skip that branch.
     */
    private var isFirstLocationUpdate = true

    init {
        setUuid("UserSelectDeliveryViewModel")
        // The delegates are registered, and the courier delegate is attached to this view model,
        // before either delegate's init runs.
        initDelegates(
            userStoresViewModelDelegate,
            userCourierViewModelDelegate
        )
        courierDelegate?.attach(this)
        storesDelegate?.init()
        courierDelegate?.init()
        viewModelScope.launch {
            // Each mode switch shuts down the other delegate before turning on the chosen one, so
            // at most one is active; any other mode value is ignored.
            getSelectedMode().collect {
                when (it) {
                    DeliveryMode.STORE -> {
                        courierDelegate?.stopCourierMode()
                        storesDelegate?.enable()
                    }
                    DeliveryMode.COURIER -> {
                        storesDelegate?.disable()
                        courierDelegate?.startCourierMode()
                    }
                    else -> {
                    }
                }
            }
        }
        // The cast needs storesDelegate to still be the constructor's UserStoresViewModelDelegate,
        // which holds here because no setter can have run during init.
        viewModelScope.launch {
            // Region updates are collected without further handling
            (storesDelegate as UserStoresViewModelDelegate).getRegion()
                .collect { }
        }
        // With location services off, the lambda turns a latitude and longitude pair into a
        // Location for the store delegate, and the pair given here is the basket region's
        // coordinates.
        if (!locationManager.isLocationEnabled()) {
            val region = basketRegionInteractor.locationRepository.getRegion()
            DelegateBinder.withLocation(
                { lat: Double, lon: Double ->
                    val location = Location("")
                    location.latitude = lat
                    location.longitude = lon
                    storesDelegate?.setUserLocation(location)
                },
                region.lat,
                region.lon
            )
        }
        setCourierModeText(R.string.select_required_address_mode_courier)
        setStoreModeText(R.string.select_required_address_mode_stores)
    }

    /**
     * The base class reads the current delegates through these getters, so replacements made
     * through the setters take effect there.
     */
    override fun getCourierSelectAddressDelegate() = courierDelegate

    override fun getStoresSelectDelegate() = storesDelegate

    fun navigateBack() {
        if (isOpeningAsRoot) navigator.pop() else navigator.pop()
        isSessionActive = false
    }

    /**
     * The key strings must match those registered in start, or the observers stay registered.
     */
    override fun onCleared() {
        // Undoes the registrations made in start.
        exchanger.unregister("UPDATE_FAVORITE_STORE_KEY")
        exchanger.unregister("REQUIRED_ADDRESS_AUTH")
        exchanger.unregister("REQUIRED_ADDRESS_UNAVAILABLE_ADDRESS")
        super.onCleared()
    }

    /**
     * The base class handles the update first; only the first update enters the branch below.
     */
    override fun onLocationChanged(location: Location) {
        super.onLocationChanged(location)
        if (isFirstLocationUpdate) {
            isFirstLocationUpdate = false
            viewModelScope.launch {
            }
        }
    }

    override fun setCourierSelectAddressDelegate(impl: CourierSelectAddressDelegate?) {
        courierDelegate = impl
    }

    override fun setStoresSelectDelegate(impl: StoresSelectDelegate?) {
        storesDelegate = impl
    }

    /**
     * Routed to the delegate's onUpdateLocation rather than its own setUserLocation.
     */
    override fun setUserLocation(location: Location) {
        storesDelegate?.onUpdateLocation(location)
    }

    /**
     * The base start runs first, then both delegates get the arguments before any buy-now data
     * arrives.
     */
    override fun start(args: Bundle, savedInstanceState: Bundle?) {
        super.start(args, savedInstanceState)
        analytics.trackOpen()
        storesDelegate?.setArguments(args)
        courierDelegate?.setArguments(args)
        // A missing key reads as false, so the screen is treated as not root by default.
        isOpeningAsRoot = args.getBoolean("ARG_IS_OPENING_AS_ROOT")
        // Buy-now data goes to both delegates, and only when the Exchanger holds some under this
        // key.
        val buyNowData = exchanger.get<BuyNowData>("BUY_NOW_DATA_KEY")
        if (buyNowData != null) {
            storesDelegate?.initBuyNowData(buyNowData)
            courierDelegate?.initBuyNowData(buyNowData)
        }
        // The favourite-store key is registered only when a store delegate exists and supplies an
        // observer.
        storesDelegate?.getFavoritesShopsObserver()?.let { observer ->
            exchanger.register("UPDATE_FAVORITE_STORE_KEY", observer)
        }
        exchanger.register("REQUIRED_ADDRESS_AUTH") { action ->
        }
        exchanger.register("REQUIRED_ADDRESS_UNAVAILABLE_ADDRESS") { action ->
        }
        if (isOpeningAsRoot) {
            // copy changes only the back-button flag and keeps the rest of the toolbar state.
            _toolbarState.value = _toolbarState.value.copy(isBackVisible = false)
        }
    }
}
