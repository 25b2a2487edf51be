/*
 * Specialises the shared courier address view model for basket courier delivery. It forwards its
 * dependencies to the base class and re-exposes several of them as public properties, which
 * CourierDeliveryAction and CourierAddressCoroutine read. The map is seeded from the basket's
 * current courier delivery, and payload edits are written through to the delivery provider. When
 * the user proceeds, the required-address branch runs first if needed; otherwise the courier
 * commit starts directly.
 */
package ru.melvilor.dmbonus.cartdelivery.courier

import kotlinx.coroutines.launch
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics2api.reporters.user.UserReporter
import ru.melvilor.dmbonus.basemaps.container.delegate.ContainerRegionDelegate
import ru.melvilor.dmbonus.basemaps.courier.CourierAddressViewModel
import ru.melvilor.dmbonus.basemaps.courier.delegate.CourierAddressFieldsDelegate
import ru.melvilor.dmbonus.basemaps.courier.delegate.CourierDeliveryInfoDelegate
import ru.melvilor.dmbonus.basemaps.interactor.CourierAddressInteractor
import ru.melvilor.dmbonus.basemaps.interactor.MapInteractor
import ru.melvilor.dmbonus.basemaps.mapper.EmptyMapperHolder
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.checkout.api.CheckoutNavigator
import ru.melvilor.dmbonus.domain.basket.DeliveryProvider
import ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutDataMapper
import ru.melvilor.dmbonus.domain.favoritecourieraddress.FavoriteAddressesCache
import ru.melvilor.dmbonus.domain.location.LocationRepository
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressInteractor
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.basket.BasketDelivery
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.requiredaddress.common.api.RequiredAddressCommonApi
import ru.melvilor.dmbonus.utils.location.LocationProvider
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class CourierDeliveryViewModel(
    feature: FeatureFlagManager,
    locationManager: LocationProvider,
    locationRepository: LocationRepository,
    apm: MonitoringApi,
    buildConfigProvider: BuildConfigProvider,

    courierAdditionalFieldsDelegate: CourierAddressFieldsDelegate,
    courierAddressInteractor: CourierAddressInteractor,
    navRequiredAddressCommon: RequiredAddressCommonApi,
    deliveryRegionSourceDelegate: ContainerRegionDelegate,
    nav: AppNavigator,

    navCheckout: CheckoutNavigator,
    deliveryInteractor: DeliveryProvider,
    courierAdditionalInfoDelegate: CourierDeliveryInfoDelegate,
    mapsAnalyticsInteractor: MapInteractor,
    userDataAnalytics: UserReporter,

    favoriteCourierAddressInteractor: FavoriteAddressesCache,
    favoritesCourierAddressesMapper: EmptyMapperHolder,
    generalExceptionHandlerDelegate: ErrorReporter,
    resManager: ResourceProvider,
    cartCheckoutDataMapper: CartCheckoutDataMapper,
    requiredAddressInteractor: RequiredAddressInteractor

) : CourierAddressViewModel(
    nav = nav,
    resManager = resManager,
    locationManager = locationManager,
    locationRepository = locationRepository,
    courierAddressInteractor = courierAddressInteractor,
    favoriteCourierAddressInteractor = favoriteCourierAddressInteractor,
    favoritesCourierAddressesMapper = favoritesCourierAddressesMapper,
    generalExceptionHandlerDelegate = generalExceptionHandlerDelegate,
    apm = apm,
    requiredAddressInteractor = requiredAddressInteractor,
    mapsAnalyticsInteractor = mapsAnalyticsInteractor,
    userDataAnalytics = userDataAnalytics,
    buildConfigProvider = buildConfigProvider,
    deliveryRegionSourceDelegate = deliveryRegionSourceDelegate,
    courierAdditionalFieldsDelegate = courierAdditionalFieldsDelegate,
    courierAdditionalInfoDelegate = courierAdditionalInfoDelegate,
    navRequiredAddressCommon = navRequiredAddressCommon,
    feature = feature
) {

    companion object {
        /**
         * Zoom that is always passed in the initial-load part of the initial params.
         */
        private const val INITIAL_ZOOM_FIRST_LOAD = 11f

        /**
         * Zoom used only when centring on an existing courier address from the basket.
         */
        private const val INITIAL_ZOOM_ADDRESS = 17f
    }

    // Public copies of constructor parameters that are also passed to the base class. The helper
    // classes reach the region delegate, navigator, provider, error reporter, mapper and
    // required-address interactor through these.
    val regionSourceDelegate = deliveryRegionSourceDelegate
    val checkoutNavigator = navCheckout

    val deliveryInteractor = deliveryInteractor
    val userDataAnalytics2 = userDataAnalytics
    val exceptionHandler2 = generalExceptionHandlerDelegate
    val cartCheckoutDataMapper = cartCheckoutDataMapper
    val requiredAddressInteractor2 = requiredAddressInteractor

    // Recomputed on every read. If the basket delivery is BasketDelivery.Courier, its address and
    // payload become the initial address at zoom 17; any other delivery, or none, gives a null
    // initial address. The initial load is always built with false and zoom 11.
    override val initialParams: InitialAddressParams get() {
        val initialAddress = (deliveryInteractor.getDelivery() as? BasketDelivery.Courier)?.let {
            InitialAddressParams.InitialAddress(
                it.courierAddress, it.courierAddressPayload, INITIAL_ZOOM_ADDRESS
            )
        }
        return InitialAddressParams(initialAddress, InitialAddressParams.InitialLoad(false, INITIAL_ZOOM_FIRST_LOAD))
    }

    override fun onPayloadUpdated() {
        // Every payload change goes to the delivery provider immediately, so the basket already
        // holds it before the user proceeds.
        deliveryInteractor.updateCourierAddress(addressPayload)
    }

    // The three flags below are fixed to true for this screen, whatever the base class defaults
    // are.
    override val isAutoSearchEnabled: Boolean = true

    override val isAddressRequired: Boolean = true

    override val isApartmentRequired: Boolean = true

    override fun proceedToNextStep() {
        // With no selected address, proceeding does nothing.
        val address = selectedAddress ?: return
        // If the required address is optional and not yet set, the address is first checked for
        // availability with CourierDeliveryAction as the continuation. That action saves
        // required-address data before committing.
        if (requiredAddressInteractor2.isOptionalAndNotSet()) {
            val onHandle = CourierDeliveryAction(this, address)
            checkAddressAvailability(address, onHandle)
        } else {
            // Otherwise the same commit coroutine is launched directly, without writing
            // required-address preferences.
            delegateScope.launch {
                CourierAddressCoroutine(
                    viewModel = this@CourierDeliveryViewModel,
                    address = address
                ).run()
            }
        }
    }

}
