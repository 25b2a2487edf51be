/*
 * View model for the basket's delivery-choice screen, where the user picks store pickup or courier
 * delivery on a map built on BaseMapViewModel. The constructor chooses one store delegate by
 * feature flag, gives both store delegates one listener that forwards load-timing events to the
 * base class, and initialises the chosen delegates. Init also watches basket variants for a popup
 * and returns to the basket start screen once the basket becomes empty. On start with arguments it
 * sends analytics and resets the variant choice. If the basket total is below the courier minimum
 * fee, it also disables the mode switcher and falls back to store mode.
 */
package ru.melvilor.dmbonus.cartdelivery

import android.location.Location
import android.os.Bundle

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2.paramsources.SnowPlowTracker as UserPropertyParamSource
import ru.melvilor.dmbonus.analytics2api.reporters.cart.CartReporter as CartAnalyticsReporter
import ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter as MapAnalyticsReporter
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.cart.TriggerCartListener as TriggerCartAnalyticsReporter
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.cart.trackable.TriggerCartTrackable
import ru.melvilor.dmbonus.analytics2api.userproperty.BasketFullnessState as UserPropertyType
import ru.melvilor.dmbonus.basemaps.BaseMapViewModel
import ru.melvilor.dmbonus.basemaps.courier.CourierSelectAddressDelegate
import ru.melvilor.dmbonus.basemaps.store.StoresSelectDelegate
import ru.melvilor.dmbonus.basepresentation.apm.LoadStatus
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.cartdelivery.courier.BasketCourierViewModelDelegate
import ru.melvilor.dmbonus.cartdelivery.store.BasketStoresViewModelDelegate
import ru.melvilor.dmbonus.cartdelivery.store.BasketStoresViewModelDelegateNewApi
import ru.melvilor.dmbonus.domain.basket.RegionResolver as BasketRegionInteractor
import ru.melvilor.dmbonus.domain.basket.BasketVariantsInteractor
import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade
import ru.melvilor.dmbonus.domain.location.LocationRepository
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.ui.basketregionview.BasketRegion
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItem
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.delegate.lazyDelegate
import ru.melvilor.dmbonus.utils.location.LocationProvider
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.utils.safeLet
import ru.melvilor.dmbonus.zoo.R

class BasketSelectDeliveryViewModel(
    locationRepository: LocationRepository,
    dmPreferences: AppPreferences,
    exchanger: Exchanger,
    basketCourierViewModelDelegate: BasketCourierViewModelDelegate,
    locationManager: LocationProvider,
    private val resManager: ResourceManager,
    private val nav: Navigator,
    private val analytics: Analytics,
    private val mapAnalytics: MapAnalyticsReporter,
    private val cartAnalytics: CartAnalyticsReporter,
    private val userPropertyAnalytics: UserPropertyParamSource,
    private val basketVariantsInteractor: BasketVariantsInteractor,
    private val basketRegionInteractor: BasketRegionInteractor,
    private val triggerCartAnalytics: TriggerCartAnalyticsReporter,
    private val feature: FeatureFlags,
    basketStoresViewModelDelegate: BasketStoresViewModelDelegate,
    basketStoresViewModelDelegateNewApi: BasketStoresViewModelDelegateNewApi,
    private val basketListInteractor: BasketListFacade,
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
    var selectedRegion: Region? = null

    /**
     * Chosen once at construction by the KratosDelivery flag. Both store delegates still get the
     * shared listener below, but only this one is initialised and receives location updates.
     */
    override var storesSelectDelegate: StoresSelectDelegate? =
        if (feature.isEnabled(FeatureFlag.KratosDelivery)) basketStoresViewModelDelegateNewApi
        else basketStoresViewModelDelegate

    override var courierSelectAddressDelegate: CourierSelectAddressDelegate? = basketCourierViewModelDelegate

    private val storesEnabled by lazyDelegate { isFlowTypesAvailable(FlowType.STORE) }
    private val courierEnabled by lazyDelegate { isFlowTypesAvailable(FlowType.COURIER) }

    var apmLevel: LoadStatus = LoadStatus.NONE

    /**
     * Locations go only to the store delegate; the courier delegate gets none from here.
     */
    override fun setUserLocation(location: Location) {
        storesSelectDelegate?.onUpdateLocation(location)
    }

    init {
        setUuid("SelectDeliveryViewModel")

        initDelegates(
            basketStoresViewModelDelegate,
            basketStoresViewModelDelegateNewApi,
            basketCourierViewModelDelegate
        )

        // One listener is shared by both store delegates
        val listener = object : BasketStoresViewModelDelegate.Listener {
            // These callbacks forward the delegates' load-timing events to the base view model's
            // apmStart, apmCancel and apmEnd.
            override fun onApmStart(apmLevel: LoadStatus) {
                apmStart(apmLevel)
            }

            override fun onApmCancel() {
                apmCancel()
            }

            override fun onApmEnd() {
                apmEnd()
            }
        }
        basketStoresViewModelDelegate.setListener(listener)
        basketStoresViewModelDelegateNewApi.setListener(listener)

        // attach runs before init, so the courier delegate already holds this view model while it
        // initialises.
        courierSelectAddressDelegate?.attach(this)
        storesSelectDelegate?.init()
        courierSelectAddressDelegate?.init()

        // The toolbar's back action pops the navigation stack, and its basket action opens the
        // basket.
        _toolbarState.value = DmToolbar.asBackAndBasketTransparent(nav::pop, nav::gotoBasket3)

        viewModelScope.launch {
            // drop(1) skips the first emission, so the popup appears only for later variants.
            // distinctUntilChanged ignores repeats, and collectLatest cancels an unfinished popup
            // call when a newer variant arrives.
            basketVariantsInteractor.BasketVariantUser().drop(1).distinctUntilChanged().collectLatest {
                showDeliveryVariantPopup(it)
            }
        }

        // Also rerun from start(), so region state is recomputed every time the screen starts.
        updateRegionState()

        viewModelScope.launch {
            // The first emission is skipped. A later, changed emission with an empty list
            // returns to the basket start screen. Null data or a non-empty list is ignored.
            basketListInteractor.observe()
                .drop(1)
                .distinctUntilChanged()
                .filter { it.data?.isEmpty() == true }
                .collectLatest {
                    nav.backToStartBasket3Screen()
                }
        }
        viewModelScope.launch {
            // Launched in its own coroutine so the basket load does not block the rest of init.
            basketListInteractor.load(true, CartEvent.Empty)
        }

        // Without a device location the current region's coordinates are used
        if (!locationManager.isLocationAvailable()) {
            // The Location is built with an empty provider name and carries only the region's
            // latitude and longitude; setUserLocation passes it to the store delegate.
            basketRegionInteractor.regionRepository.getCurrentRegion().let { region ->
                safeLet({ lat: Double, lon: Double ->
                    setUserLocation(Location("").apply {
                        latitude = lat
                        longitude = lon
                    })
                }, region.lat, region.lon)
            }
        }
    }

    /**
     * Region state is written only when neither flow is available, or when both are and no
     * required address data is saved. For example, with stores on and courier off, nothing
     * changes. Otherwise the current region is stored in regionStorage and emitted, and its name
     * fills both state fields, with a null name becoming an empty string.
     */
    fun updateRegionState() {
        val savedDeliveryMode = dmPreferences.getRequiredAddressData()

        when {
            (!storesEnabled && !courierEnabled) ||
                    (storesEnabled && courierEnabled && savedDeliveryMode == null) -> {
                // tryEmit does not suspend, so this method can be called from init and start
                // without a coroutine.
                basketRegionInteractor.regionRepository.getCurrentRegion()
                    .also { basketRegionInteractor.regionStorage.region = it }
                    .let(_region::tryEmit)

                basketRegionInteractor.regionRepository.getCurrentRegion().region
                    .let { regionName ->
                        _regionState.value = BasketRegion.State(
                            regionRepresentation = regionName ?: "",
                            regionName = regionName ?: "",
                            onTap = ::clickRegion
                        )
                    }
            }
        }
    }

    override fun start() {
        super.start()
        updateRegionState()
    }

    /**
     * Every open of the screen with arguments reports the same set of analytics events and marks
     * the cart as Added for user properties.
     */
    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)
        analytics.selectDeliveryOpened()
        analytics.mapOpened(isJug = false)
        mapAnalytics.mapShown()
        cartAnalytics.selectDeliveryShown()
        analytics.cartState(Analytics.AnalyticsAction2.Added)
        userPropertyAnalytics.setCartState(UserPropertyType.Added)
        // on entry to screen forget user variant choice
        val variantChoice = basketVariantsInteractor.variantChoice
        // Clearing both the single selection and the chosen list means a variant picked on an
        // earlier visit is not reused.
        variantChoice.selectedVariant = null
        variantChoice.chosenVariants.clear()

        // The trigger-communication step is tracked only when its feature flag is on.
        if (feature.isEnabled(FeatureFlag.TriggerCommunicationFeature)) {
            triggerCartAnalytics.trackCartStep(
                TriggerCartTrackable(TriggerCartTrackable.TriggerCartStep.SELECT_DELIVERY, null)
            )
        }

        if (isCourierAvailable()) {
            // The minimum courier price comes from the delivery threshold. If any link in the
            // chain is null, no check is made and the switcher is left unchanged.
            val oneHourCourierFee = basketListInteractor.getDeliveryThreshold()
                ?.min
                ?.courier
                ?.price
            oneHourCourierFee?.let { oneHourFee ->
                if (basketListInteractor.getTotalPrice() < oneHourFee) {
                    val minFeeForCourierErrorMessage = resManager.getString(
                        R.string.select_delivery_mode_courier_min_delivery,
                        PriceFormatter.formatPrice(oneHourFee)
                    )
                    // If the switcher state is still null, it stays null and no message is shown.
                    // Otherwise the message goes into the second description when STORE is the
                    // first mode, and into the first description when it is not.
                    _modeSwitcherState.value = _modeSwitcherState.value
                        ?.copy(segmentStyle = SegmentedControlItem.SegmentStyle.DISABLED)
                        ?.let { previousState ->
                            if (firstMode == BaseMapViewModel.DeliveryMode.STORE) {
                                previousState.copy(secondDescription = minFeeForCourierErrorMessage)
                            }
                            else {
                                previousState.copy(firstDescription = minFeeForCourierErrorMessage)
                            }
                        }
                    // If courier was already the selected mode, the screen switches to store so
                    // the user is not left on a mode they cannot use.
                    if (selectedMode.value == BaseMapViewModel.DeliveryMode.COURIER) {
                        activateMode(BaseMapViewModel.DeliveryMode.STORE)
                    }
                }
            }
        }
    }
}
