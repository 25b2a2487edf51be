/*
 * Drives the map screen where the user picks a courier delivery address for Instore+, filling the
 * hooks of CourierAddressViewModel with store-specific behaviour. setupNextButton reads the
 * navigation model and starts two collectors: one refreshes the pin hint on every pin state, and
 * the other passes instorePlusInteractor.state to DeliveryZonesCollector, which rebuilds the
 * polygons. start then shows the store pin and runs StoreDeliveryLoader with the same interactor.
 * Each shown address is checked against the polygons to set isInDeliveryZone, and
 * proceedToNextStep saves and confirms the selected address.
 */
package ru.melvilor.dmbonus.instoreplus.presentation.choosedeliveryaddress

import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polygon
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics2api.reporters.user.UserReporter
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.basemaps.container.delegate.ContainerRegionDelegate
import ru.melvilor.dmbonus.basemaps.courier.CourierAddressViewModel
import ru.melvilor.dmbonus.basemaps.courier.CourierAddressViewModel.InitialAddressParams
import ru.melvilor.dmbonus.basemaps.courier.CourierAddressViewModel.InitialAddressParams.InitialAddress
import ru.melvilor.dmbonus.basemaps.courier.CourierAddressViewModel.InitialAddressParams.InitialLoad
import ru.melvilor.dmbonus.basemaps.courier.CourierAddressViewModel.MapPinState
import ru.melvilor.dmbonus.basemaps.courier.CourierAddressViewModel.PinHintState
import ru.melvilor.dmbonus.basemaps.courier.delegate.CourierAddressFieldsDelegate
import ru.melvilor.dmbonus.basemaps.courier.delegate.CourierDeliveryInfoDelegate
import ru.melvilor.dmbonus.basemaps.interactor.CourierAddressInteractor
import ru.melvilor.dmbonus.basemaps.interactor.MapInteractor
import ru.melvilor.dmbonus.basemaps.interactor.MapInteractor.MapSourceType
import ru.melvilor.dmbonus.basemaps.mapper.EmptyMapperHolder
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.checkout.api.CheckoutNavigator
import ru.melvilor.dmbonus.domain.basket.DeliveryProvider
import ru.melvilor.dmbonus.domain.favoritecourieraddress.FavoriteAddressesCache
import ru.melvilor.dmbonus.domain.instoreplus.DeliveryStateHolder
import ru.melvilor.dmbonus.domain.instoreplus.StoreDeliveryLoader
import ru.melvilor.dmbonus.domain.instoreplus.model.InstorePlusNavigationModel
import ru.melvilor.dmbonus.domain.legacy.model.commons.Address
import ru.melvilor.dmbonus.domain.location.LocationRepository
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressInteractor
import ru.melvilor.dmbonus.ext.isPointInPolygon
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.basket.CourierAddressPayload
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.requiredaddress.common.api.RequiredAddressCommonApi
import ru.melvilor.dmbonus.ui.storesmap.DmMap
import ru.melvilor.dmbonus.ui.storesmap.DmMap.State.Companion.nextId
import ru.melvilor.dmbonus.ui.storesmap.Pin
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.location.LocationProvider
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.core.monitoring.api.MonitoringApi

class ChooseDeliveryAddressViewModel(
    feature: FeatureFlagManager,
    locationManager: LocationProvider,
    courierAddressInteractor: CourierAddressInteractor,
    locationRepository: LocationRepository,
    apm: MonitoringApi,
    buildConfigProvider: BuildConfigProvider,
    courierAdditionalFieldsDelegate: CourierAddressFieldsDelegate,
    requiredAddressInteractor: RequiredAddressInteractor,
    navRequiredAddressCommon: RequiredAddressCommonApi,
    courierAdditionalInfoDelegate: CourierDeliveryInfoDelegate,
    userDataAnalytics: UserReporter,
    mapsAnalyticsInteractor: MapInteractor,
    deliveryRegionSourceDelegate: ContainerRegionDelegate,
    resManager: ResourceProvider,
    deliveryInteractor: DeliveryProvider,
    instorePlusInteractor: DeliveryStateHolder,
    favoriteCourierAddressInteractor: FavoriteAddressesCache,
    favoritesCourierAddressesMapper: EmptyMapperHolder,
    dmPreferences: AppPreferences,
    nav: AppNavigator,
    navCheckout: CheckoutNavigator,
    generalExceptionHandlerDelegate: ErrorReporter,
) : CourierAddressViewModel(
    nav = nav,
    navRequiredAddressCommon = navRequiredAddressCommon,
    feature = feature,
    resManager = resManager,
    locationManager = locationManager,
    locationRepository = locationRepository,
    courierAddressInteractor = courierAddressInteractor,
    requiredAddressInteractor = requiredAddressInteractor,
    favoriteCourierAddressInteractor = favoriteCourierAddressInteractor,
    favoritesCourierAddressesMapper = favoritesCourierAddressesMapper,
    generalExceptionHandlerDelegate = generalExceptionHandlerDelegate,
    apm = apm,
    mapsAnalyticsInteractor = mapsAnalyticsInteractor,
    userDataAnalytics = userDataAnalytics,
    buildConfigProvider = buildConfigProvider,
    deliveryRegionSourceDelegate = deliveryRegionSourceDelegate,
    courierAdditionalFieldsDelegate = courierAdditionalFieldsDelegate,
    courierAdditionalInfoDelegate = courierAdditionalInfoDelegate,
) {

    // Arguments of this screen. It is assigned in setupNextButton, and while it is null start
    // returns without doing anything.
    internal var navigationModel: InstorePlusNavigationModel? = null

    // Constructor parameters kept as properties; the internal ones can be read by other code in
    // the module, and the base class receives the same objects.
    internal val regionSourceDelegate = deliveryRegionSourceDelegate
    private val resourceManager = resManager
    internal val deliveryInteractor = deliveryInteractor
    private val instorePlusInteractor = instorePlusInteractor
    private val dmPreferences = dmPreferences
    internal val navigator = nav
    internal val checkoutNavigator = navCheckout
    internal val exceptionHandler = generalExceptionHandlerDelegate

    // Switches read by the base class: auto search is on, the map is not locked, and neither an
    // address nor an apartment is demanded.
    override val isAutoSearchEnabled: Boolean = true

    override val isMapLocked: Boolean = false

    override val isAddressRequired: Boolean = false

    override val isApartmentRequired: Boolean = false

    // Computed again on every read from preferences. With a saved USER_ADDRESS the map opens on it
    // at zoom 17, using the saved payload or a default CourierAddressPayload when none is stored;
    // without one, initialAddress is null. The first load always uses zoom 11 and does not move to
    // the device location.
    override val initialParams: InitialAddressParams get() {
        val userAddress = dmPreferences.getObject("USER_ADDRESS", Address::class)

        return InitialAddressParams(
            initialAddress = userAddress?.let {
                InitialAddress(
                    address = it,
                    payload = dmPreferences.getObject("USER_ADDRESS_PAYLOAD", CourierAddressPayload::class)
                        ?: CourierAddressPayload(),
                    zoom = 17F
                )
            },
            initialLoad = InitialLoad(isMoveToLocation = false, zoom = 11F)
        )
    }

    // The base-class analytics hooks are overridden with empty bodies, so this screen sends none
    // of those events.
    override fun trackAddressAnalytics(
        type: MapSourceType,
        address: Address?,
        addressPayload: CourierAddressPayload
    ) { }

    override fun trackAddressSaved() { }

    override fun trackAddressType(type: MapSourceType) { }

    // start depends on this having run, because navigationModel is assigned here. A missing
    // savedStateHandle or a missing INSTORE_PLUS_STORE_ARGS entry gives a default model, so start
    // still goes ahead.
    override fun setupNextButton() {
        super.setupNextButton()

        navigationModel = savedStateHandle?.get<InstorePlusNavigationModel>("INSTORE_PLUS_STORE_ARGS") ?: InstorePlusNavigationModel()

        // Re-evaluates the pin hint each time pinStateFlow emits, including pin states written by
        // DeliveryZonesCollector.
        getDelegateScope().launch {
            pinStateFlow.collect {
                showDeliveryAddressHint()
            }
        }

        // Every delivery geometry from instorePlusInteractor.state goes through
        // DeliveryZonesCollector, which replaces polygons and recomputes the zone flag.
        getDelegateScope().launch {
            val request = instorePlusInteractor.state
            val collector = DeliveryZonesCollector(this@ChooseDeliveryAddressViewModel)
            request.collect(collector)
        }
    }

    // Keeps the courier address payload in deliveryInteractor in step with the payload edited on
    // this screen.
    override fun onPayloadUpdated() {
        deliveryInteractor.updateCourierAddress(addressPayload)
    }

    override fun start() {
        val model = navigationModel ?: return

        // When lazyLocationDelegate is true, the map state is replaced with one that holds only
        // the store's pin, under an id taken from nextId on the current state.
        if (lazyLocationDelegate.value == true) {
            val stateId = mapState.value.nextId()
            val placeMarks = listOf(
                DmMap.PlaceMark(
                    id = model.storeId,
                    latitude = model.storeLatitude,
                    longitude = model.storeLongitude,
                    pin = Pin.Shop(R.color.primary, null, false)
                )
            )

            mapState.value = DmMap.State(id = stateId, placeMarks = placeMarks)
        }

        // Loads the store's delivery data in the delegate scope. An empty storeRegion falls back
        // to regionSourceDelegate.currentRegion.iso, and any failure goes to exceptionHandler
        // instead of escaping the coroutine.
        getDelegateScope().launch {
            try {
                StoreDeliveryLoader(
                    model.storeId,
                    instorePlusInteractor,
                    model.storeRegion.takeIf { it.isNotEmpty() } ?: regionSourceDelegate.currentRegion.iso
                ).load()
            } catch (throwable: Throwable) {
                exceptionHandler.reportError(throwable, CallerFinder.findCaller(), true, true)
            }
        }
    }

    // Maps the current pin state to the hint. INIT and PIN show the available text,
    // OUT_OF_POLYGONS shows the unavailable text, and DRAG, LOADING and INVALID hide the hint with
    // empty text.
    override fun showDeliveryAddressHint() {
        pinHintFlow.value = when (pinStateFlow.value) {
            MapPinState.INIT, MapPinState.PIN -> PinHintState(true, resourceManager.getString(R.string.instore_plus_available_user_pin_hint))
            MapPinState.OUT_OF_POLYGONS -> PinHintState(true, resourceManager.getString(R.string.instore_plus_unavailable_user_pin_hint))
            MapPinState.DRAG, MapPinState.LOADING, MapPinState.INVALID -> PinHintState(false, "")
        }
    }

    // Recomputes zone membership against the latest polygons whenever an address is shown, then
    // refreshes the button title and the hint so they match it.
    override fun onAddressShown(address: Address?) {
        isInDeliveryZone = isAddressInPolygons(polygons.value, address)
        updateButtonTitle()
        updateHintVisibility()
    }

    // The test must match the shape DeliveryZonesCollector built: with lazyLocationDelegate true
    // each zone is a polygon's inner ring, otherwise its outer ring. The result is true if the
    // point lies in any zone, and an empty list gives false.
    fun isAddressInPolygons(list: List<Polygon>, address: Address?): Boolean {
        val point = Point(address?.lat.orZero(), address?.lon.orZero())
        return if (lazyLocationDelegate.value == true)
            // Delivery zones are the inner rings cut out of a polygon covering the whole map
            list.any { polygon -> polygon.innerRings.any { isPointInPolygon(point, it.points) } }
        else
            list.any { polygon -> isPointInPolygon(point, polygon.outerRing.points) }
    }

    // Does nothing when no address is selected. Otherwise the save and the confirmation run one
    // after the other in the same coroutine, so the address is stored before it is confirmed.
    override fun proceedToNextStep() {
        getDelegateScope().launch {
            val address = selectedAddress ?: return@launch
            // These keys are the ones initialParams reads, so the next visit starts from
            // this address.
            saveAddressToPrefs(address)
            // The address becomes the cart's courier delivery; this screen is popped before the
            // Instore+ checkout opens.
            with(ConfirmDeliveryAddressLambda(this@ChooseDeliveryAddressViewModel)) { invoke() }
        }
    }

}
