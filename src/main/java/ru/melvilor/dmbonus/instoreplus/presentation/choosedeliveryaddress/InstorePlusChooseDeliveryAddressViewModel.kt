/*
 * A map screen for choosing a delivery address, built on BaseMapViewModel and locked into courier
 * mode. Construction binds the injected delegate as the courier address delegate, builds the
 * toolbar, clears the mode switcher and starts courier mode. If location permission is missing, it
 * also seeds the user location from the basket region's coordinates. start() reads the store
 * navigation model from the arguments, passes it to the delegate and loads the store through the
 * interactor, sending failures to the exception handler. Camera moves are forwarded to the courier
 * delegate, and location updates go to the interactor.
 */
package ru.melvilor.dmbonus.instoreplus.presentation.choosedeliveryaddress

import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.viewModelScope

import com.yandex.mapkit.map.CameraListener
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.CameraUpdateReason
import com.yandex.mapkit.map.Map

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.basemaps.BaseMapViewModel
import ru.melvilor.dmbonus.basemaps.courier.CourierSelectAddressDelegate
import ru.melvilor.dmbonus.basemaps.store.StoresSelectDelegate
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.basket.RegionResolver as BasketRegionInteractor
import ru.melvilor.dmbonus.domain.instoreplus.InstorePlusInteractor
import ru.melvilor.dmbonus.domain.instoreplus.model.InstorePlusNavigationModel
import ru.melvilor.dmbonus.domain.location.LocationRepository
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.utils.safeLet
import ru.melvilor.dmbonus.utils.location.LocationProvider
import ru.melvilor.dmbonus.utils.resources.ResourceManager

class InstorePlusChooseDeliveryAddressViewModel(
    exchanger: Exchanger,
    dmPreferences: AppPreferences,
    locationRepository: LocationRepository,
    basketRegionInteractor: BasketRegionInteractor,
    resManager: ResourceManager,
    locationManager: LocationProvider,
    instorePlusChooseDeliveryAddressViewModelDelegate: InstorePlusChooseDeliveryAddressViewModelDelegate,
    generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    instorePlusInteractor: InstorePlusInteractor,
    nav: Navigator,
    feature: FeatureFlags,
    buildConfigProvider: BuildConfigProvider,
) : BaseMapViewModel(exchanger, resManager, buildConfigProvider, nav, dmPreferences, locationRepository, locationManager, feature), CameraListener {

    private val _toolbarState = MutableStateFlow(DmToolbar.ToolbarState())
    val toolbarState = _toolbarState.asStateFlow()
    private val exceptionHandler = generalExceptionHandlerDelegate
    /**
     * Every call on these delegates uses a safe call, so any call made while a delegate is null
     * does nothing.
     */
    override var courierSelectAddressDelegate: CourierSelectAddressDelegate? = null
    /**
     * This class never assigns it, so storesSelectDelegate?.init() only runs if initDelegates sets
     * this property.
     */
    override var storesSelectDelegate: StoresSelectDelegate? = null
    private val instorePlusInteractor = instorePlusInteractor
    private val navigator = nav

    init {
        // This assignment must come before attach, init and startCourierMode, because they reach
        // the delegate through this nullable property.
        this.courierSelectAddressDelegate = instorePlusChooseDeliveryAddressViewModelDelegate
        uuid = "InstorePlusChooseDeliveryAddressViewModel"
        initDelegates(instorePlusChooseDeliveryAddressViewModelDelegate)
        // attach(this) runs before init() and startCourierMode(), so the delegate is bound to this
        // view model by the time those calls run.
        courierSelectAddressDelegate?.attach(this)
        storesSelectDelegate?.init()
        courierSelectAddressDelegate?.init()
        _toolbarState.value = DmToolbar.ToolbarState(
            title = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.instore_plus_choose_delivery_address_toolbar_title),
            showLineSeparator = true,
            navigationClickAction = ::backClicked,
            navigationIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_long_left,
            toolbarType = DmToolbar.Type.CART_CENTER,
            elevation = 16f
        )
        // The switcher state is cleared and the mode is fixed to COURIER, so this screen stays in
        // courier address selection.
        _modeSwitcherState.value = null
        _selectedMode.value = BaseMapViewModel.DeliveryMode.COURIER
        courierSelectAddressDelegate?.startCourierMode()
        // Without a known device location, fall back to the coordinates of the basket region
        if(!locationManager.isLocationPermissionGranted()){
            basketRegionInteractor.regionRepository.getCurrentRegion().run {
                // The lambda gets lat and lon as non-null values, which lets them be assigned to
                // the Location's latitude and longitude.
                safeLet(this.lat, this.lon) { lat, lon ->
                    val currentLocation = Location("").apply {
                        latitude = lat
                        longitude = lon
                    }
                    instorePlusInteractor.setUserLocation(currentLocation)
                }
            }
        }
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)

        // On API 33 and above the typed getParcelable is used. Older versions use the untyped call
        // with a safe cast, so a wrong type gives null. A missing or mismatched argument falls
        // back to a default InstorePlusNavigationModel.
        val args = (if (Build.VERSION.SDK_INT >= 33) {
            arguments.getParcelable(STORE_ARGS, InstorePlusNavigationModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<Parcelable>(STORE_ARGS) as? InstorePlusNavigationModel
        }) ?: InstorePlusNavigationModel()
        (courierSelectAddressDelegate as? InstorePlusChooseDeliveryAddressViewModelDelegate)?.args = args
        viewModelScope.launch {
            // runCatching keeps a failed load from escaping the coroutine, and the error goes to
            // the shared exception handler instead.
            runCatching {
                instorePlusInteractor.loadInstorePlusStore(
                    dmStoreId = args.dmStoreId,
                    instoreStoreId = args.instoreStoreId
                )
            }.onFailure {
                exceptionHandler.handleException(it, ErrorAnalyticsUtils.getErrorPlace(), true, true)
            }
        }
    }

    /**
     * The map argument is dropped; only position, reason and the finished flag reach the delegate.
     */
    override fun onCameraPositionChanged(map: Map, cameraPosition: CameraPosition, cameraUpdateReason: CameraUpdateReason, finished: Boolean) {
        courierSelectAddressDelegate?.onCameraPositionChanged(cameraPosition, cameraUpdateReason, finished)
    }

    /**
     * Location updates from the base map logic go to the interactor, the same sink the region
     * fallback in init uses.
     */
    override fun setUserLocation(location: Location) {
        instorePlusInteractor.setUserLocation(location)
    }

    private fun backClicked() {
        navigator.pop()
    }

    companion object {
        /**
         * The caller must put the InstorePlusNavigationModel under this same key, or start() falls
         * back to the default model.
         */
        private const val STORE_ARGS = "INSTORE_PLUS_STORE_ARGS"

    }

}
