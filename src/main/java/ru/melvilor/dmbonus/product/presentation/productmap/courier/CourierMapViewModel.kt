/*
 * Drives the courier-address map step of the buy-now flow on top of the shared courier address
 * view model, with every behaviour flag forced on. Address payload changes go straight to the
 * delivery provider, and initialParams reads that provider's courier delivery back to seed the
 * map. proceedToNextStep checks the entered address, then saves it through the user addresses
 * interactor as a reactive stream whose subscription toggles loading through applyLoading. The
 * checkout fallback in the error path uses buyNowData, so onBuyNowDataReceived has to be called
 * before that path can open checkout.
 */
package ru.melvilor.dmbonus.product.presentation.productmap.courier

import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.basemaps.container.delegate.ContainerRegionDelegate
import ru.melvilor.dmbonus.basemaps.courier.CourierAddressViewModel
import ru.melvilor.dmbonus.basemaps.courier.delegate.CourierAddressFieldsDelegate
import ru.melvilor.dmbonus.basemaps.courier.delegate.CourierDeliveryInfoDelegate
import ru.melvilor.dmbonus.basemaps.interactor.CourierAddressInteractor
import ru.melvilor.dmbonus.basemaps.interactor.MapInteractor
import ru.melvilor.dmbonus.basemaps.mapper.EmptyMapperHolder
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.address.UserAddressesInteractor
import ru.melvilor.dmbonus.domain.basket.DeliveryProvider
import ru.melvilor.dmbonus.domain.favoritecourieraddress.FavoriteAddressesCache
import ru.melvilor.dmbonus.domain.location.LocationRepository
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressInteractor
import ru.melvilor.dmbonus.ext.applyIoToMainCompletable
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.basket.BasketDelivery
import ru.melvilor.dmbonus.model.product.BuyNowData
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.product.core.nav.ProductNavigator
import ru.melvilor.dmbonus.requiredaddress.common.api.RequiredAddressCommonApi
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.location.LocationProvider
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.analytics2api.reporters.user.UserReporter

class CourierMapViewModel(
    locationRepository: LocationRepository,
    feature: FeatureFlagManager,
    locationManager: LocationProvider,
    apm: MonitoringApi,
    buildConfigProvider: BuildConfigProvider,
    courierAdditionalFieldsDelegate: CourierAddressFieldsDelegate,
    courierAddressInteractor: CourierAddressInteractor,
    requiredAddressInteractor: RequiredAddressInteractor,
    navRequiredAddressCommon: RequiredAddressCommonApi,
    courierAdditionalInfoDelegate: CourierDeliveryInfoDelegate,
    deliveryRegionSourceDelegate: ContainerRegionDelegate,
    nav: AppNavigator,
    mapsAnalyticsInteractor: MapInteractor,
    val navProduct: ProductNavigator,
    private val deliveryInteractor: DeliveryProvider,
    private val userAddressesInteractor: UserAddressesInteractor,
    userDataAnalytics: UserReporter,
    favoriteCourierAddressInteractor: FavoriteAddressesCache,
    favoritesCourierAddressesMapper: EmptyMapperHolder,
    generalExceptionHandlerDelegate: ErrorReporter,
    resManager: ResourceProvider,
    val exchanger: DataMediator,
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
    courierAdditionalInfoDelegate = courierAdditionalInfoDelegate
) {

    // Fixed overrides of the base screen's switches: all four are constant true for this screen.
    override val isMapLocked = true
    override val isApartmentRequired = true
    override val isAutoSearchEnabled = true
    override val isAddressRequired = true

    // Starts as Idle and changes only through applyLoading. proceedToNextStep ignores calls while
    // it reports progress.
    var saveRequestState: RequestState = RequestState.Idle

    // Stays null until onBuyNowDataReceived sets it. While it is null, the checkout fallback in
    // proceedToNextStep does nothing.
    @JvmField
    var buyNowData: BuyNowData? = null

    // Forwards the current addressPayload to the delivery provider, which is the same source
    // initialParams reads its courier delivery from.
    override fun onPayloadUpdated() {
        deliveryInteractor.updateCourierAddress(addressPayload)
    }

    override fun proceedToNextStep() {
        // The model is built before the progress check, so it is built even for calls that are
        // then ignored.
        val address = buildUserAddressModel(false)
        if (!saveRequestState.isProgress()) {
            when {
                // The checks run in order and only the first failure is shown. An address with no
                // city and no street shows only the choose-city message.
                address.cityId == null -> {
                    nav.showSnackbarText(resManager.getString(R.string.cabinet_edit_address_choose_city), false)
                }
                // A missing street or a missing house gives the same message.
                address.street == null || address.house == null -> {
                    nav.showSnackbarText(resManager.getString(R.string.cabinet_edit_address_choose_address), false)
                }
                else -> {
                    // On subscribe, loading is switched on. Success goes to
                    // CourierBuyNowAddressAction and stream errors go to
                    // CourierAddressErrorHandler, both given this view model and the address.
                    // CourierRefreshAction runs when the stream ends either way.
                    delegateScope.launch {
                        try {
                            // Only the call to addAddress runs on the IO dispatcher. Operators and
                            // subscription are set up after withContext returns.
                            withContext(Dispatchers.IO) {
                                userAddressesInteractor.addAddress(address)
                            }.applyIoToMainCompletable()
                                .doOnSubscribe { applyLoading(true) }
                                .doFinally(CourierRefreshAction(this@CourierMapViewModel))
                                .subscribeBy(
                                    CourierAddressErrorHandler(this@CourierMapViewModel, address), CourierBuyNowAddressAction(this@CourierMapViewModel, address)
                                )
                        } catch (exc: Throwable) {
                            // This catch sees only exceptions thrown while calling addAddress or
                            // building and subscribing the chain. Errors emitted by the stream go
                            // to CourierAddressErrorHandler instead.
                            generalExceptionHandlerDelegate.reportError(exc, CallerFinder.find(), false, true)
                            AppLogger.log(exc)
                            // Continue the buy-now flow with the entered address even if saving it failed
                            buyNowData?.let { data ->
                                navProduct.openBuyNowCheckout(address, data, deliveryRegionSourceDelegate.currentRegion)
                            }
                        }
                    }
                }
            }
        }
    }

    // Recomputed on each read. If the current delivery is not BasketDelivery.Courier,
    // initialAddress is null and only the initial load settings apply: move to location at zoom
    // 11.
    override val initialParams: InitialAddressParams
        get() = InitialAddressParams(
            initialAddress = (deliveryInteractor.getDelivery() as? BasketDelivery.Courier)?.let { delivery ->
                InitialAddressParams.InitialAddress(
                    address = delivery.courierAddress,
                    payload = delivery.courierAddressPayload,
                    null
                )
            },
            initialLoad = InitialAddressParams.InitialLoad(
                isMoveToLocation = true,
                zoom = 11f
            )
        )

    // This is the only place saveRequestState is set. Each call with true creates a new Progress
    // instance.
    fun applyLoading(isLoading: Boolean) {
        saveRequestState = if (isLoading) {
            RequestState.Progress()
        } else {
            RequestState.Idle
        }
        // The button copy keeps every field except isLoading. If buttonState holds null, it stays
        // null.
        buttonState.value = buttonState.value?.copy(isLoading = isLoading)
    }

    // Stores the data used by the checkout fallback in proceedToNextStep. A later call replaces
    // the earlier value.
    override fun onBuyNowDataReceived(buyNowData: BuyNowData) {
        this.buyNowData = buyNowData
    }

}
