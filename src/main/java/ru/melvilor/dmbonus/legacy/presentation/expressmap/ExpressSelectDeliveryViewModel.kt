/*
 * Drives the express delivery map screen, where the user chooses between store pickup and courier
 * delivery. The view model hands a stores delegate and a courier delegate to the base map logic.
 * It then starts two collectors that react to region and mode changes by calling into those
 * delegates. It also loads express settings once to fill the mode switcher's titles and subtitles.
 * When device location is unavailable, it gives the stores delegate the current region's
 * coordinates instead.
 */
package ru.melvilor.dmbonus.legacy.presentation.expressmap

import android.location.Location
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basemaps.BaseMapViewModel
import ru.melvilor.dmbonus.basemaps.courier.CourierSelectAddressDelegate
import ru.melvilor.dmbonus.basemaps.store.StoresSelectDelegate
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.basket.RegionResolver as BasketRegionInteractor
import ru.melvilor.dmbonus.domain.express.ExpressInteractor
import ru.melvilor.dmbonus.domain.location.LocationRepository
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.legacy.presentation.expressmap.courier.CourierMapViewModel
import ru.melvilor.dmbonus.legacy.presentation.expressmap.store.ExpressStoresViewModelDelegate
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.utils.DelegateBinder
import ru.melvilor.dmbonus.utils.ErrorLogger
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.location.LocationProvider
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class ExpressSelectDeliveryViewModel(
    nav: Navigator,
    locationRepository: LocationRepository,
    basketRegionInteractor: BasketRegionInteractor,
    expressInteractor: ExpressInteractor,
    exchanger: Exchanger,
    dmPreferences: AppPreferences,
    locationManager: LocationProvider,
    expressStoresViewModelDelegate: ExpressStoresViewModelDelegate,
    expressCourierViewModelDelegate: CourierMapViewModel,
    private val resManager: ResourceManager,
    private val exceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    feature: FeatureFlags,
    buildConfigProvider: BuildConfigProvider
) : BaseMapViewModel(
    exchanger = exchanger,
    resourceManager = resManager,
    buildConfigProvider = buildConfigProvider,
    nav = nav,
    preferences = dmPreferences,
    locationRepository = locationRepository,
    locationManager = locationManager,
    featureFlags = feature
) {
    companion object{
        const val DEFAULT_INDEX = 0
    }

    /**
     * Last region seen by RegionFlowCollector, used to tell a first region apart from a change of
     * region; it is null until the first emission.
     */
    var currentRegion: Region? = null

    /**
     * Both delegates are nullable overrides that the collectors reach through the view model, so
     * every call on them is a safe call.
     */
    override var storesSelectDelegate: StoresSelectDelegate? = expressStoresViewModelDelegate
    override var courierSelectAddressDelegate: CourierSelectAddressDelegate? = expressCourierViewModelDelegate

    /**
     * Order matters: the delegates are bound, attached and initialised before the flow collectors
     * below are launched, so the first region and mode emissions reach delegates that have already
     * run init.
     */
    init {
        setUuid("SelectDeliveryViewModel")
        initDelegates(expressStoresViewModelDelegate, expressCourierViewModelDelegate)
        courierSelectAddressDelegate?.attach(this)

        storesSelectDelegate?.init()
        courierSelectAddressDelegate?.init()

        viewModelScope.launch {
            region.collect(RegionFlowCollector(this@ExpressSelectDeliveryViewModel))
        }

        viewModelScope.launch {
            selectedMode.collect(SelectedModeCollector(this@ExpressSelectDeliveryViewModel))
        }

        viewModelScope.launch {
            val modeSwitcherState = try {
                expressInteractor.loadExpressData()
            } catch (throwable: Throwable) {
                // On failure the error is reported and logged, and the coroutine ends, leaving the
                // mode switcher titles and subtitles unchanged.
                exceptionHandlerDelegate.handleException(throwable, ErrorAnalyticsUtils.getErrorPlace(), true, true)
                ErrorLogger.log(throwable)
                return@launch
            }

            // Settings of the first available delivery
            val storeSettings = modeSwitcherState.expressConfig?.deliveries?.firstOrNull()

            // The labels are filled in through copy on the current state, so they only appear if a
            // state already exists; a null value stays null.
            _modeSwitcherState.value = _modeSwitcherState.value?.copy(
                titleFirstItem = resManager.getString(R.string.select_delivery_mode_store),
                subtitleFirstItem = formatDeliverySubtitle(60, storeSettings?.expressTypes?.store?.standartPrice?.price ?: BigDecimal(0)),
                titleSecondItem = resManager.getString(R.string.select_delivery_mode_courier),
                subtitleSecondItem = formatDeliverySubtitle(120, storeSettings?.expressMode?.cost?.price ?: BigDecimal(99))
            )
        }

        // Without device location, the coordinates of the stored current region are passed to the
        // stores delegate as the user location.
        if(!locationManager.isLocationAvailable()) {
            val point = basketRegionInteractor.regionStorage.getCurrentRegion()
            DelegateBinder.safeLet({
                latitude: Double,
                longitude: Double ->

                val location = Location("").apply {
                    setLatitude(latitude)
                    setLongitude(longitude)
                }
                storesSelectDelegate?.setUserLocation(location)
            }, point.lat, point.lon)
        }
    }

    /**
     * Builds the subtitle "<time> <price>": whole hours are shown in hours when above one hour,
     * otherwise minutes; a zero price is shown as free.
     */
    private fun formatDeliverySubtitle(minutes: Int, price: BigDecimal): String {
        // Hours are used only above 60 and only on an exact hour: 120 gives 2 hours, while 60 and
        // 90 stay in minutes.
        val time = if (minutes > 60 && minutes % 60 == 0) {
            "${minutes / 60} " + resManager.getString(R.string.express_maps_subtitle_hours)
        } else {
            "$minutes " + resManager.getString(R.string.express_maps_subtitle_minutes)
        }
        // toInt drops the fraction, so a price such as 0.50 also takes the free branch.
        val priceText = if (price.toInt() == 0) {
            resManager.getString(R.string.delivery_price_free_short)
        } else {
            PriceFormatter.format(price)
        }
        return resManager.getFormattedString(R.string.express_maps_subtitle, time, priceText)
    }

    /**
     * Location updates go only to the stores delegate, through onUpdateLocation; the courier
     * delegate is not told of them.
     */
    override fun setUserLocation(location: Location) {
        storesSelectDelegate?.onUpdateLocation(location)
    }


}
