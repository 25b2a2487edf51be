/*
 * Runs a map screen where the user picks either a store or a courier delivery address, handing
 * each mode's work to its own delegate built in init. The selected mode lives in a state flow, and
 * its collector enables one delegate and stops the other. Region changes, camera moves, control
 * visibility and location fixes are routed to the delegates by mode, though the store delegate
 * gets region and camera events in either mode. The current region is read from the location
 * repository, written into the basket's user input and emitted through a shared flow.
 * Favorite-store updates are subscribed in startObservers and unsubscribed in onCleared.
 */
package ru.melvilor.dmbonus.presentation.cart.selectdelivery

import android.app.Application
import android.location.Location
import androidx.lifecycle.viewModelScope
import com.yandex.mapkit.map.CameraListener
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.CameraUpdateReason
import com.yandex.mapkit.map.Map
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.nav.Navigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.exchanger.Exchanger
import location.LocationRepository
import basket.BasketRepository
import courier.CourierAddressInteractor
import ru.melvilor.dmbonus.mapper.shop.BasketShopItemMapper
import ru.melvilor.dmbonus.model.basket.BasketUserInput
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.presentation.storelist.base.FavoritesStores
import ru.melvilor.dmbonus.presentation.storelist.base.UserLocationViewModel
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.basketregionview.BasketRegion
import ru.melvilor.dmbonus.ui.input.InputSwitchItem
import ru.melvilor.dmbonus.ui.input.InputVariant
import stores.StoresInteractor
import delivery.StoreDeliveryInteractor
import favorites.FavoriteCourierAddressInteractor
import ru.melvilor.dmbonus.analytics.Analytics

class SelectDeliveryViewModel(
    app: Application,
    private val nav: Navigator,
    analytics: Analytics,
    private val basketRepository: BasketRepository,
    storesInteractor: StoresInteractor,
    private val locationRepository: LocationRepository,
    courierAddressInteractor: CourierAddressInteractor,
    deliveryPinMapper: DeliveryPinMapper,
    storeDeliveryInteractor: StoreDeliveryInteractor,
    basketShopItemMapper: BasketShopItemMapper,
    storesFilterMapper: StoresFilterMapper,
    dmPreferences: AppPreferences,
    favoriteCourierAddressInteractor: FavoriteCourierAddressInteractor,
    favoritesCourierAddressesMapper: FavoritesCourierAddressesMapper,
    private val exchanger: Exchanger
) : UserLocationViewModel(app, nav), CameraListener {

    /**
     * Each id is matched against the switcher variant ids in the createModeSwitcherState callback.
     */
    enum class Mode(val id: String) {
        STORE("store"),
        COURIER("courier"),
        ;
    }

    /**
     * There is no replay, so a region emitted while nothing collects is dropped; the single extra
     * buffer slot lets tryEmit in updateRegionState succeed without suspending while the collector
     * is still busy.
     */
    private val _region = MutableSharedFlow<Region>(extraBufferCapacity = 1)
    val region = _region.asSharedFlow()

    private val _regionState = MutableStateFlow(createRegionState())
    val regionState = _regionState.asStateFlow()

    // ForMode
    private val _selectedMode = MutableStateFlow(Mode.STORE)
    val selectedMode = _selectedMode.asStateFlow()

    /**
     * _modeSwitcherState is declared further down, so this must not run before property
     * initialization reaches it; the init block calls it only at its end.
     */
    private fun activateMode(mode: Mode) {
        _selectedMode.value = mode
        _modeSwitcherState.value = createModeSwitcherState()
    }

    /**
     * isFirstVariant is read from selectedMode when the state is built, so the state has to be
     * rebuilt after every mode change, which activateMode does.
     */
    private fun createModeSwitcherState(): InputSwitchItem.State {
        return InputSwitchItem.State(
            id = "mode_switcher",
            variantOne = InputVariant(
                Mode.STORE.id,
                R.string.select_delivery_mode_store
            ),
            variantTwo = InputVariant(
                Mode.COURIER.id,
                R.string.select_delivery_mode_courier
            ),
            isActive = true,
            isFirstVariant = selectedMode.value == Mode.STORE,
            size = InputSwitchItem.Size.BIG,
            colorInactive = R.drawable.background_white_switcher,
            colorActive = R.drawable.background_switcher_btn_blue,
            radius = 12f,
        ) {
            // A variant id that matches neither mode is ignored.
            when (it.id) {
                Mode.STORE.id -> {
                    activateMode(Mode.STORE)
                }
                Mode.COURIER.id -> {
                    activateMode(Mode.COURIER)
                }
            }
        }
    }

    /**
     * _selectedMode is declared above, so the first build already sees STORE and sets
     * isFirstVariant to true.
     */
    private val _modeSwitcherState = MutableStateFlow(createModeSwitcherState())
    val modeSwitcherState = _modeSwitcherState.asStateFlow()
    // ForMode end

    private val _mapControlVisibility = MutableStateFlow(true)
    val mapControlVisibility = _mapControlVisibility.asStateFlow()

    // ForMode
    var courierSelectAddressDelegate: CourierSelectAddressDelegate? = null
    var storesSelectDelegate: StoresSelectDelegate? = null

    /**
     * Order matters here: the delegates exist before the collectors that call them, the region
     * collector is launched before updateRegionState emits, and activateMode runs last, once
     * _modeSwitcherState is initialized.
     */
    init {
        courierSelectAddressDelegate = CourierSelectAddressDelegate(
            application = app,
            coroutinesScope = viewModelScope,
            cameraListener = this,
            nav = nav,
            locationRepository = locationRepository,
            basketRepository = basketRepository,
            courierAddressInteractor = courierAddressInteractor,
            analytics = analytics,
            favoriteCourierAddressInteractor = favoriteCourierAddressInteractor,
            favoritesCourierAddressesMapper = favoritesCourierAddressesMapper,
            dmPreferences = dmPreferences,
        )

        uuid = "SelectDeliveryViewModel"
        storesSelectDelegate = StoresSelectDelegate(
            application = app,
            coroutinesScope = viewModelScope,
            nav = nav,
            locationRepository = locationRepository,
            basketRepository = basketRepository,
            storesInteractor = storesInteractor,
            deliveryPinMapper = deliveryPinMapper,
            storeDeliveryInteractor = storeDeliveryInteractor,
            basketShopItemMapper = basketShopItemMapper,
            storesFilterMapper = storesFilterMapper,
            favoritesStoresSourceId = FavoritesStores.getIdFor(this),
            analytics = analytics,
        )

        viewModelScope.launch {
            region.collect {
                // The flag is false on the first emission and when the same region comes again.
                // For example, null then A gives false, A then A gives false, and A then B gives
                // true.
                val isChangeRegion = lastRegion != null && lastRegion != it
                lastRegion = it
                storesSelectDelegate?.onChangeRegion(it, isChangeRegion)
                // The courier delegate is told only in courier mode, and lastRegion has already
                // moved on, so a region change made in store mode is not replayed when the mode
                // later switches.
                when(selectedMode.value) {
                    Mode.COURIER -> {
                        courierSelectAddressDelegate?.onChangeRegion(isChangeRegion)
                    }
                    else -> {
                        // no-op
                    }
                }
            }
        }

        updateRegionState()

        viewModelScope.launch {
            // The state flow hands its current value, STORE, to this collector when it starts,
            // which enables the store delegate. It skips equal values, so re-selecting the active
            // mode does nothing here.
            selectedMode.collect {
                when(it) {
                    Mode.STORE -> {
                        storesSelectDelegate?.enable()
                        courierSelectAddressDelegate?.stopCourierMode()
                    }
                    Mode.COURIER -> {
                        storesSelectDelegate?.disable()
                        courierSelectAddressDelegate?.startCourierMode()
                    }
                    else -> {
                        // no-op
                    }
                }
            }
        }

        // The mode is already STORE, so no new value reaches the collector above; the useful
        // effect is rebuilding the switcher state.
        activateMode(Mode.STORE)
    }

    internal fun clickRegion() {
        nav.openRegionSelection(needReturnResult = true)
    }

    /**
     * Both text lines show the same current region name.
     */
    private fun createRegionState(): BasketRegion.State {
        val loc = locationRepository.getCurrentRegionName()
        return BasketRegion.State(
            mainInfo = loc,
            secondInfo = loc,
            onClick = ::clickRegion
        )
    }

    /**
     * The flow always takes the new value, but only the delegate of the active mode is told.
     */
    private fun onMapControlsVisabilityChanged(visibility: Boolean) {
        _mapControlVisibility.value = visibility
        when(selectedMode.value) {
            Mode.STORE -> {
                storesSelectDelegate?.onMapControlsVisabilityChanged(visibility)
            }
            Mode.COURIER -> {
                courierSelectAddressDelegate?.onMapControlsVisabilityChanged(visibility)
            }
            else -> {
                // no-op
            }
        }
    }

    internal var lastRegion: Region? = null

    /**
     * copy keeps every other field of the basket user input and replaces only the region. This
     * runs once in init and again on every start().
     */
    private fun updateRegionState() {
        val newRegion = locationRepository.getCurrentRegion()
        basketRepository.setUserInput(basketRepository.getUserInput().copy(region = newRegion))
        _region.tryEmit(newRegion)
        _regionState.value = createRegionState()
    }

    private var dragJob: Job? = null
    override fun onCameraPositionChanged(map: Map, cameraPosition: CameraPosition, cameraUpdateReason: CameraUpdateReason, finish: Boolean) {
        // Controls are hidden at once while a gesture is in progress and shown again after a short delay
        val onCamera = finish || cameraUpdateReason != CameraUpdateReason.GESTURES
        // Cancelling first keeps at most one pending "show" job, so only the last finished move
        // within 500 ms brings the controls back. For example, if a gesture starts 300 ms after
        // the previous one finished, that job is cancelled and the controls stay hidden.
        if (onCamera) {
            dragJob?.cancel()
            dragJob = viewModelScope.launch(Dispatchers.Main) {
                delay(500)
                onMapControlsVisabilityChanged(onCamera)
            }
        } else {
            dragJob?.cancel()
            onMapControlsVisabilityChanged(onCamera)
        }
        // The store delegate gets every camera event in both modes, while the courier delegate
        // only gets them in courier mode.
        storesSelectDelegate?.onCameraPositionChanged(map, cameraPosition, cameraUpdateReason, finish)
        when(selectedMode.value) {
            Mode.COURIER -> {
                courierSelectAddressDelegate?.onCameraPositionChanged(cameraPosition, cameraUpdateReason, finish)
            }
            else -> {
                // no-op
            }
        }
    }

    /**
     * Unsubscribes with the same id used in startObservers. Clearing the delegates makes any later
     * callback a no-op through the safe calls.
     */
    override fun onCleared() {
        super.onCleared()
        removeLocationUpdates()
        exchanger.unsubscribe(FavoritesStores.getIdFor(this))
        storesSelectDelegate = null
        courierSelectAddressDelegate = null
    }

    override fun onLocationChanged(location: Location) {
        // Location fixes are passed on only while neither inherited move flag is set; otherwise
        // they are dropped for both modes.
        if (!_moveToLastLocation && !_moveToLocation) {
            when(selectedMode.value) {
                Mode.STORE -> {
                    storesSelectDelegate?.onLocationChanged(location)
                }
                Mode.COURIER -> {
                    courierSelectAddressDelegate?.onLocationChanged(location)
                }
                else -> {
                    // no-op
                }
            }
        }
    }

    /**
     * Re-reads the region on each start. If it has not changed, the collector sees isChangeRegion
     * as false.
     */
    override fun start() {
        super.start()
        updateRegionState()
    }

    /**
     * If the store delegate or its favorites observer is null, nothing is subscribed.
     */
    fun startObservers() {
        uuid = "SelectDeliveryViewModel"
        storesSelectDelegate?.favoritesShopsObserver?.let {
            exchanger.subscribe(FavoritesStores.getIdFor(this), it)
        }
    }
}
