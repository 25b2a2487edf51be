/*
 * Specializes the base courier address map screen for the required-address flow. It passes all
 * shared dependencies to CourierAddressViewModel and keeps three of its own. When the user
 * proceeds, the selected address first goes through the base availability check. The code then
 * awaits the cart-state delegate's result: if it is true, the address and payload are mapped into
 * a checkout payload and saving waits for the delivery check; otherwise the address is saved at
 * once.
 */
package ru.melvilor.dmbonus.requiredaddress.presentation.useraddressmap.courier

import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.ScreenController
import ru.melvilor.dmbonus.analytics2api.reporters.user.UserReporter
import ru.melvilor.dmbonus.basemaps.container.delegate.ContainerRegionDelegate
import ru.melvilor.dmbonus.basemaps.courier.CourierAddressViewModel
import ru.melvilor.dmbonus.basemaps.courier.delegate.CourierAddressFieldsDelegate
import ru.melvilor.dmbonus.basemaps.courier.delegate.CourierDeliveryInfoDelegate
import ru.melvilor.dmbonus.basemaps.interactor.CourierAddressInteractor
import ru.melvilor.dmbonus.basemaps.interactor.MapInteractor
import ru.melvilor.dmbonus.basemaps.mapper.EmptyMapperHolder
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutDataMapper
import ru.melvilor.dmbonus.domain.favoritecourieraddress.FavoriteAddressesCache
import ru.melvilor.dmbonus.domain.location.LocationRepository
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressInteractor
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.requiredaddress.common.api.RequiredAddressCommonApi
import ru.melvilor.dmbonus.requiredaddress.domain.OptionalAddressMapViewModel
import ru.melvilor.dmbonus.requiredaddress.presentation.interactor.RequiredAddressSaver
import ru.melvilor.dmbonus.utils.location.LocationProvider
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.core.monitoring.api.MonitoringApi

class CourierAddressMapViewModel(
    feature: FeatureFlagManager,
    locationManager: LocationProvider,
    locationRepository: LocationRepository,
    apm: MonitoringApi,
    buildConfigProvider: BuildConfigProvider,
    courierAdditionalFieldsDelegate: CourierAddressFieldsDelegate,
    courierAddressInteractor: CourierAddressInteractor,
    navRequiredAddressCommon: RequiredAddressCommonApi,
    favoritesCourierAddressesMapper: EmptyMapperHolder,
    deliveryRegionSourceDelegate: ContainerRegionDelegate,
    nav: AppNavigator,
    courierAdditionalInfoDelegate: CourierDeliveryInfoDelegate,
    userDataAnalytics: UserReporter,
    mapsAnalyticsInteractor: MapInteractor,
    favoriteCourierAddressInteractor: FavoriteAddressesCache,
    requiredAddressInteractor: RequiredAddressInteractor,
    generalExceptionHandlerDelegate: ErrorReporter,
    resManager: ResourceProvider,
    private val saveAddressAndSetDefaultInteractor: RequiredAddressSaver,
    private val shouldLoadDeliveriesDelegate: OptionalAddressMapViewModel,
    private val cartCheckoutDataMapper: CartCheckoutDataMapper,
) : CourierAddressViewModel(
    nav,
    navRequiredAddressCommon,
    feature,
    resManager,
    locationManager,
    locationRepository,
    courierAddressInteractor,
    requiredAddressInteractor,
    favoriteCourierAddressInteractor,
    favoritesCourierAddressesMapper,
    generalExceptionHandlerDelegate,
    apm,
    mapsAnalyticsInteractor,
    userDataAnalytics,
    buildConfigProvider,
    deliveryRegionSourceDelegate,
    courierAdditionalFieldsDelegate,
    courierAdditionalInfoDelegate,
) {

    // Fixed at true, so isAddressRequired below always returns true.
    private val courierEnabled: Boolean = true

    // The cart-state delegate is appended to the base children, so the base class gets it along
    // with its own controllers.
    override fun getChildren(): List<ScreenController> = super.getChildren() + listOf(shouldLoadDeliveriesDelegate)

    override fun onPayloadUpdated() {
        // Nothing
    }

    // No starting address is given; the map moves to the location at DEFAULT_ZOOM (7f).
    override val initialParams: InitialAddressParams = InitialAddressParams(
        initialAddress = null,
        initialLoad = InitialAddressParams.InitialLoad(isMoveToLocation = true, zoom = DEFAULT_ZOOM),
    )

    override val isApartmentRequired: Boolean = false

    override val isAddressRequired: Boolean
        get() = courierEnabled

    override val isAutoSearchEnabled: Boolean
        get() = false

    override fun proceedToNextStep() {
        // With no selected address, proceeding does nothing and shows no message.
        val address = selectedAddress ?: return
        checkAddressAvailability(address = address, onFinished = {
            getDelegateScope().launch {
                // Suspends inside the delegate scope until the cart state, read when the coroutine
                // starts, gives its result.
                val itemsOnDelivery = shouldLoadDeliveriesDelegate.cartEmptyState.value.awaitResult()
                if (itemsOnDelivery) {
                    val cartPayload = cartCheckoutDataMapper.map(address, addressPayload)
                    val action = { saveAddress() }
                    // Saving is passed only as the onDeliveryAvailable callback, so unless the
                    // delivery check invokes it, the address is not saved.
                    checkDeliveryAvailability(data = cartPayload, onDeliveryAvailable = action)
                } else {
                    saveAddress()
                }
            }
        })
    }

    private fun saveAddress() {
        // The false argument is passed to buildUserAddressModel, which is defined in the base
        // class.
        val model = buildUserAddressModel(false)
        getDelegateScope().launch {
            // setButtonLoading goes in as a function reference so the saver can drive the button
            // state while it works. Reading lazyMapDelegate.value initializes the map delegate if
            // that has not happened yet.
            saveAddressAndSetDefaultInteractor.addAddress(model, ::setButtonLoading, lazyMapDelegate.value)
        }
    }

}

/**
 * Zoom level used for the initial map load in initialParams.
 */
private const val DEFAULT_ZOOM = 7f
