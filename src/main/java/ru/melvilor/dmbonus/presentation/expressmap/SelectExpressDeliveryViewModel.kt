/*
 * Drives a map screen that switches between a store mode and a courier mode, giving each mode's
 * work to its own delegate. Region, selected mode, switcher state and map-control visibility are
 * exposed as flows. In init, both delegates are created and collectors are launched on the region
 * and mode flows. Only then are the current region emitted and STORE activated. Camera, location
 * and visibility events are routed to the stores delegate, the courier delegate or both, depending
 * on the selected mode. onCleared drops both delegates, after which every forwarded call becomes a
 * no-op.
 */
package ru.melvilor.dmbonus.presentation.expressmap

import android.app.Application
import android.location.Location

import androidx.lifecycle.viewModelScope

import com.yandex.mapkit.map.CameraListener
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.CameraUpdateReason
import com.yandex.mapkit.map.Map

import ru.melvilor.dmbonus.preferences.AppPreferences

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.domain.basket.BasketRepository
import ru.melvilor.dmbonus.domain.cart.repository.CartRepository

import ru.melvilor.dmbonus.domain.address.CourierAddressInteractor

import ru.melvilor.dmbonus.mapper.expressmap.ExpressPinMapper
import ru.melvilor.dmbonus.mapper.expressmap.ExpressStoreItemMapper
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.presentation.cart.selectdelivery.FavoritesCourierAddressesMapper
import ru.melvilor.dmbonus.basemaps.container.SelectDeliveryMapViewModel
import ru.melvilor.dmbonus.basemaps.mapper.StoreFilterItemFactory
import ru.melvilor.dmbonus.presentation.storelist.base.FavoritesStores
import ru.melvilor.dmbonus.presentation.storelist.base.UserLocationViewModel
import ru.melvilor.dmbonus.ui.basketregionview.BasketRegion
import ru.melvilor.dmbonus.ui.input.InputSwitchItem
import ru.melvilor.dmbonus.ui.input.InputVariant

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.express.ExpressInteractor
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.domain.location.LocationRepository
import ru.melvilor.dmbonus.domain.shops.map.StoresInteractor
import ru.melvilor.dmbonus.domain.favoritecourieraddress.FavoriteAddressesCache

class SelectExpressDeliveryViewModel(
    app: Application,
    nav: Navigator,
    analytics: Analytics,
    basketRepository: BasketRepository,
    cartRepository: CartRepository,
    storesInteractor: StoresInteractor,
    locationRepository: LocationRepository,
    courierAddressInteractor: CourierAddressInteractor,
    expressInteractor: ExpressInteractor,
    expressStoreItemMapper: ExpressStoreItemMapper,
    expressPinMapper: ExpressPinMapper,
    storesFilterMapper: StoreFilterItemFactory,
    dmPreferences: AppPreferences,
    favoriteCourierAddressInteractor: FavoriteAddressesCache,
    favoritesCourierAddressesMapper: FavoritesCourierAddressesMapper,
    private val exchanger: Exchanger
) : UserLocationViewModel(app, nav), CameraListener {

    private val nav: Navigator = nav
    private val basketRepository: BasketRepository = basketRepository
    private val locationRepository: LocationRepository = locationRepository

    /**
     * With no replay, a region emitted before a collector subscribes is lost. The one-slot buffer
     * lets tryEmit in updateRegionState succeed without suspending while a subscribed collector is
     * still busy.
     */
    private val _region = MutableSharedFlow<Region>(
        extraBufferCapacity = 1
    )
    val region = _region.asSharedFlow()

    /**
     * createRegionState reads locationRepository, so this initializer must stay below that
     * property's declaration.
     */
    private val _regionState = MutableStateFlow(createRegionState())
    val regionState = _regionState.asStateFlow()

    private val _selectedMode = MutableStateFlow(SelectDeliveryMapViewModel.DeliveryMode.STORE)
    val selectedMode = _selectedMode.asStateFlow()

    /**
     * This stays null until the first emission, so the first region is never reported as a change.
     */
    private var lastRegion: Region? = null

    var courierSelectAddressDelegate: CourierExpressSelectAddressDelegate? = null

    var storesSelectDelegate: StoresExpressSelectDelegate? = null

    /**
     * createModeSwitcherState reads selectedMode, so this must stay declared after it.
     */
    private val _modeSwitcherState = MutableStateFlow(createModeSwitcherState())
    val modeSwitcherState = _modeSwitcherState.asStateFlow()

    private val _mapControlVisibility = MutableStateFlow(true)
    val mapControlVisibility = _mapControlVisibility.asStateFlow()

    private var dragJob: Job? = null

    init {
        courierSelectAddressDelegate = CourierExpressSelectAddressDelegate(
            app,
            viewModelScope,
            this,
            nav,
            locationRepository,
            expressInteractor,
            courierAddressInteractor,
            analytics,
            favoriteCourierAddressInteractor,
            favoritesCourierAddressesMapper,
            dmPreferences
        )

        // clickRegion passes this uuid to openSelectRegion, and startObservers sets it again.
        uuid = "SelectDeliveryViewModel"

        storesSelectDelegate = StoresExpressSelectDelegate(
            app,
            viewModelScope,
            nav,
            cartRepository,
            storesInteractor,
            expressPinMapper,
            expressStoreItemMapper,
            storesFilterMapper,
            FavoritesStores.getIdFor(this),
            analytics
        )

        viewModelScope.launch {
            region.collect { newRegion ->
                val regionChanged = lastRegion != null && lastRegion != newRegion
                lastRegion = newRegion
                storesSelectDelegate?.onChangeRegion(regionChanged)

                // The stores delegate hears about every region change, but the courier delegate
                // only does while COURIER is selected.
                when (selectedMode.value) {
                    SelectDeliveryMapViewModel.DeliveryMode.COURIER -> courierSelectAddressDelegate?.onChangeRegion(regionChanged)
                    else -> {}
                }
            }
        }

        // This runs after the region collector is launched, so the emission has a subscriber to
        // reach.
        updateRegionState()

        viewModelScope.launch {
            // StateFlow delivers its current value to a new collector and skips equal consecutive
            // values, so setting the same mode again does not re-run enable or disable.
            selectedMode.collect { newMode ->
                when (newMode) {
                    SelectDeliveryMapViewModel.DeliveryMode.STORE -> {
                        storesSelectDelegate?.enable()
                        courierSelectAddressDelegate?.stopCourierMode()
                    }
                    SelectDeliveryMapViewModel.DeliveryMode.COURIER -> {
                        storesSelectDelegate?.disable()
                        courierSelectAddressDelegate?.startCourierMode()
                    }
                    else -> {}
                }
            }
        }

        // The flow already starts at STORE, so this emits nothing new; its effect here is
        // rebuilding the switcher state.
        activateMode(SelectDeliveryMapViewModel.DeliveryMode.STORE)
    }

    private fun activateMode(mode: SelectDeliveryMapViewModel.DeliveryMode) {
        _selectedMode.value = mode
        // createModeSwitcherState reads selectedMode.value, so it must run after the assignment or
        // checked would show the old mode.
        _modeSwitcherState.value = createModeSwitcherState()
    }

    private fun clickRegion() {
        nav.openSelectRegion(uuid, false)
    }

    /**
     * checked is true for STORE. onClick maps the tapped variant's id back to a mode, and ids
     * matching neither mode are ignored.
     */
    private fun createModeSwitcherState(): InputSwitchItem.State = InputSwitchItem.State(
        id = "mode_switcher",
        firstVariant = InputVariant(
            id = SelectDeliveryMapViewModel.DeliveryMode.STORE.id,
            title = ru.melvilor.dmbonus.ui.R.string.select_delivery_mode_store
        ),
        secondVariant = InputVariant(
            id = SelectDeliveryMapViewModel.DeliveryMode.COURIER.id,
            title = ru.melvilor.dmbonus.ui.R.string.select_delivery_mode_courier
        ),
        checked = selectedMode.value == SelectDeliveryMapViewModel.DeliveryMode.STORE,
        size = InputSwitchItem.Size.BIG,
        background = ru.melvilor.dmbonus.ui.R.drawable.background_white_switcher,
        sliderDrawableId = ru.melvilor.dmbonus.ui.R.drawable.background_switcher_btn_blue,
        onClick = { variant ->
            when {
                variant.id == SelectDeliveryMapViewModel.DeliveryMode.STORE.id -> activateMode(
                    SelectDeliveryMapViewModel.DeliveryMode.STORE
                )
                variant.id == SelectDeliveryMapViewModel.DeliveryMode.COURIER.id -> activateMode(
                    SelectDeliveryMapViewModel.DeliveryMode.COURIER
                )
            }
        }
    )

    private fun createRegionState(): BasketRegion.State {
        // A null region name becomes an empty string, and the same value fills both text fields of
        // the state.
        val region = locationRepository.getRegion().region.orEmpty()
        return BasketRegion.State(region, region, this::clickRegion)
    }

    /**
     * Only the active mode's delegate is told, while the visibility flow is updated in every mode.
     */
    private fun onMapControlsVisabilityChanged(mapControlsVisible: Boolean) {
        _mapControlVisibility.value = mapControlsVisible
        when (selectedMode.value) {
            SelectDeliveryMapViewModel.DeliveryMode.STORE -> {
                storesSelectDelegate?.onMapControlsVisabilityChanged(mapControlsVisible)
            }
            SelectDeliveryMapViewModel.DeliveryMode.COURIER -> {
                courierSelectAddressDelegate?.onMapControlsVisabilityChanged(mapControlsVisible)
            }
            else -> {}
        }
    }

    /**
     * The region is written into the basket's user input before collectors see it, and the
     * displayed region state is refreshed last.
     */
    private fun updateRegionState() {
        val region: Region = locationRepository.getRegion()
        basketRepository.setUserInput(basketRepository.getUserInput().copy(region = region))
        _region.tryEmit(region)
        _regionState.value = createRegionState()
    }

    override fun onCameraPositionChanged(
        map: Map,
        cameraPosition: CameraPosition,
        cameraUpdateReason: CameraUpdateReason,
        finish: Boolean
    ) {
        // newState is false only while a gesture is still moving the camera. For example, a drag
        // hides the controls at once and cancels any pending show. Releasing schedules a show
        // after 500 ms, which the next drag cancels.
        val newState = finish || cameraUpdateReason != CameraUpdateReason.GESTURES

        if (newState) {
            dragJob?.cancel(null)
            dragJob = viewModelScope.launch(Dispatchers.Main) {
                delay(500)
                onMapControlsVisabilityChanged(newState)
            }
        } else {
            dragJob?.cancel(null)
            onMapControlsVisabilityChanged(newState)
        }

        // The stores delegate gets every camera change in both modes, while the courier delegate
        // gets them only in COURIER mode, along with the update reason.
        storesSelectDelegate?.onCameraPositionChanged(map, cameraPosition, finish)
        when (selectedMode.value) {
            SelectDeliveryMapViewModel.DeliveryMode.COURIER -> {
                courierSelectAddressDelegate?.onCameraPositionChanged(cameraPosition, cameraUpdateReason, finish)
            }
            else -> {}
        }
    }

    /**
     * The exchanger is cleared under the same id that startObservers registered. The delegates are
     * then nulled, so later calls through ?. do nothing.
     */
    public override fun onCleared() {
        super.onCleared()
        removeLocationUpdates()
        exchanger.clear(FavoritesStores.getIdFor(this))
        storesSelectDelegate = null
        courierSelectAddressDelegate = null
    }

    override fun onLocationChanged(location: Location) {
        // Updates are dropped while either the base-class flag _moveToLastLocation or
        // _moveToLocation is set. Otherwise only the active mode's delegate receives them.
        if (!_moveToLastLocation && !_moveToLocation) {
            when (selectedMode.value) {
                SelectDeliveryMapViewModel.DeliveryMode.STORE -> {
                    storesSelectDelegate?.onLocationChanged(location)
                }
                SelectDeliveryMapViewModel.DeliveryMode.COURIER -> {
                    courierSelectAddressDelegate?.onLocationChanged(location)
                }
                else -> {}
            }
        }
    }

    override fun start() {
        super.start()
        // The region is re-read on every start, so a change made while the screen was away reaches
        // the basket, the collectors and the displayed state.
        updateRegionState()
    }

    /**
     * The stores delegate's favorites observer is registered under the id that onCleared clears.
     * Nothing is registered when the delegate or its observer is null.
     */
    fun startObservers() {
        uuid = "SelectDeliveryViewModel"
        storesSelectDelegate?.favoritesShopsObserver?.let {
            exchanger.observe(FavoritesStores.getIdFor(this), it)
        }
    }
}
