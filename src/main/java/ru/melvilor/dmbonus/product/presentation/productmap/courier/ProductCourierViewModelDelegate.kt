/*
 * Runs the courier-address step for a product on top of the shared courier map delegate. On start
 * it restores the saved courier delivery address, or falls back to the current address, known
 * coordinates or initial loading, and it mirrors favorite courier addresses into UI state. On
 * "next" it validates the choice, stores the region and builds a new user address. It saves that
 * address as an Rx Completable launched from a coroutine, then opens the courier address screen
 * and, on success, sends the address through the exchanger. requestState and setProgress keep a
 * second save from starting while one is running.
 */
package ru.melvilor.dmbonus.product.presentation.productmap.courier

import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.user.UserReporter as UserDataAnalyticsReporter
import ru.melvilor.dmbonus.apm_api.ApmManager
import ru.melvilor.dmbonus.basemaps.courier.CourierSelectAddressDelegate
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.basket.api.FavoritesCourierAddressesMapper
import ru.melvilor.dmbonus.domain.address.CourierAddressInteractor
import ru.melvilor.dmbonus.domain.address.UserAddressesInteractor
import ru.melvilor.dmbonus.domain.basket.RegionResolver as BasketRegionInteractor
import ru.melvilor.dmbonus.domain.basket.BasketVariantsInteractor
import ru.melvilor.dmbonus.domain.basket.DeliveryInteractor
import ru.melvilor.dmbonus.domain.favoritecourieraddress.FavoriteCourierAddressInteractor
import ru.melvilor.dmbonus.domain.legacy.model.commons.Address
import ru.melvilor.dmbonus.domain.location.LocationRepository
import ru.melvilor.dmbonus.domain.shops.map.GetRegionFromAddressInteractor
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.ext.applySchedulers
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.basket.BasketDelivery
import ru.melvilor.dmbonus.model.basket.CourierAddressPayload
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilterResult
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.ErrorLogger
import ru.melvilor.dmbonus.utils.location.LocationProvider
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R
import java.util.UUID

/**
 * Constructor parameters without val are only handed to the parent delegate; the rest are kept for
 * this class's own save, analytics and region logic.
 */
class ProductCourierViewModelDelegate(
    locationRepository: LocationRepository,
    feature: FeatureFlags,
    locationManager: LocationProvider,
    getRegionFromAddressInteractor: GetRegionFromAddressInteractor,
    private val nav: Navigator,
    private val basketRegionInteractor: BasketRegionInteractor,
    private val deliveryInteractor: DeliveryInteractor,
    private val basketVariantsInteractor: BasketVariantsInteractor,
    private val courierAddressInteractor: CourierAddressInteractor,
    private val userAddressesInteractor: UserAddressesInteractor,
    private val analytics: Analytics,
    private val userDataAnalytics: UserDataAnalyticsReporter,
    private val favoriteCourierAddressInteractor: FavoriteCourierAddressInteractor,
    private val favoritesCourierAddressesMapper: FavoritesCourierAddressesMapper,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val resManager: ResourceManager,
    private val exchanger: Exchanger,
    apmManager: ApmManager
) : CourierSelectAddressDelegate(
    nav,
    feature,
    resManager,
    locationManager,
    locationRepository,
    basketRegionInteractor,
    courierAddressInteractor,
    generalExceptionHandlerDelegate,
    getRegionFromAddressInteractor,
    apmManager
) {
    /**
     * Written only by setProgress; saveAddress reads it to ignore new save attempts while a
     * previous Completable is still subscribed.
     */
    private var requestState: RequestState = RequestState.Idle

    fun gotoCourierAddress(userAddressModel: UserAddressModel) {
        // When buyNowData is null nothing is opened, so neither success nor failure of the save
        // leaves this screen.
        buyNowData?.let {
            nav.openCourierAddress(userAddressModel, it)
        }
    }

    private fun saveAddress(addressModel: UserAddressModel) {
        // validateData shows its own message when it rejects an address, so this method adds no
        // error of its own.
        if (!requestState.isProgress() && validateData(addressModel)) {
            delegateScope.launch {
                try {
                    // Only building the Completable runs on the IO dispatcher. Exceptions thrown while building
                    // it end up in the catch below, not in onError.
                    withContext(Dispatchers.IO) { userAddressesInteractor.addAddress(addressModel) }
                        .applySchedulers()
                        .doOnSubscribe {
                            // Progress starts at subscription, after the IO step has built the
                            // Completable, not at launch.
                            setProgress(true)
                        }
                        .doFinally {
                            // doFinally clears progress after both completion and error, so the
                            // progress flag cannot stay set after a finished request.
                            setProgress(false)
                        }
                        .subscribeBy(
                            onError = {
                                ErrorLogger.log(it)
                                gotoCourierAddress(addressModel)
                            },
                            onComplete = {
                                gotoCourierAddress(addressModel)
                                buyNowData?.forId?.let { forId ->
                                    exchanger.send(GoodsFilterResult.AddResult.Address(addressModel), forId)
                                }
                            })
                } catch (e: Throwable) {
                    // The catch path ends like onError: it still opens the courier address screen
                    // with the unsaved model. Only onComplete sends the address through the
                    // exchanger.
                    generalExceptionHandlerDelegate.handleException(e, ErrorAnalyticsUtils.getErrorPlace(), false, true)
                    ErrorLogger.log(e)
                    gotoCourierAddress(addressModel)
                }
            }
        }
    }

    private fun saveUserRegion(region: Region) {
        courierAddressInteractor.saveUserRegion(region)
    }

    private fun sendAddAddressInfoAnalytics(isValid: Boolean) {
        analytics.trackAddAddress(isValid = isValid, isDefault = false)
        userDataAnalytics.reportAddressAdded()
    }

    fun setProgress(inProgress: Boolean) {
        // setProgress(true) stores a new Progress and copies the screen state with showProgress =
        // true. If nextState.value is null, it stays null and only requestState changes.
        requestState = if (inProgress) RequestState.Progress() else RequestState.Idle
        nextState.value = nextState.value?.copy(showProgress = inProgress)
    }

    private fun validateData(address: UserAddressModel): Boolean {
        when {
            // Checks run in order, so a model with no cityId gets the choose-city message even
            // when street and house are missing too. A model with cityId and street but no house
            // gets the choose-address message.
            address.cityId == null -> {
                nav.showMessage(resManager.getString(R.string.cabinet_edit_address_choose_city), true)
            }
            address.street == null || address.house == null -> {
                nav.showMessage(resManager.getString(R.string.cabinet_edit_address_choose_address), true)
            }
            else -> return true
        }
        return false
    }

    override fun doOnNextClicked() {
        // Analytics are reported for valid and invalid attempts alike, before the branch;
        // isValidAddress is evaluated again for the branch itself.
        sendAddAddressInfoAnalytics(isValidAddress())

        if (isValidAddress()) {
            // A null newRegion is not persisted, but the basket region still falls back to
            // startRegion.
            newRegion?.let { saveUserRegion(it) }
            basketRegionInteractor.state.region = newRegion ?: startRegion

            // Each valid click builds a model with a fresh random id, so repeated saves create
            // separate addresses. Coordinates are converted with toString on nullable values, so a
            // missing address or coordinate becomes the text "null".
            val addressModel = UserAddressModel.EMPTY.copy(
                id = UUID.randomUUID().toString(),
                city = address?.city,
                cityCode = address?.cityCode,
                street = address?.street,
                house = address?.house,
                flatNumber = apartment,
                entranceNumber = entrance,
                flor = floor,
                latitude = address?.lat.toString(),
                longitude = address?.lon.toString(),
                iso = address?.iso,
            )

            saveAddress(addressModel)
        } else {
            nav.showMessage(resManager.getString(R.string.courier_address_choose_address), true)
        }
    }

    /**
     * Used by the parent delegate when it has to ask the user to pick an address.
     */
    override val selectAddressMessage: String
        get() = resManager.getString(R.string.courier_address_choose_address)

    /**
     * Collection runs for as long as delegateScope lives. Each emission replaces the whole
     * favorites list, and each item gets a click callback built by the mapper.
     */
    override fun init() {
        super.init()

        delegateScope.launch {
            favoriteCourierAddressInteractor.addressesFlow.collect { favorites ->
                _favoriteAddressesState.value = favorites.map { favorite ->
                    favoritesCourierAddressesMapper.map({ address, payload ->
                        courierAddressPayload = payload
                        // When this flag is set, the address is resolved through
                        // loadKladrByAddress: success does nothing extra and errors are shown as a
                        // message. Otherwise the address is applied directly. Either way the sheet
                        // switches to INPUT and an automatic map-open event is tracked.
                        if (yandexApiEnabled) {
                            loadKladrByAddress(address, {

                            }, { error ->
                                nav.showMessage(error, true)
                            })
                        } else {
                            applyAddress(address)
                        }
                        bottomSheetState.value = BottomSheetState.INPUT
                        setVisibilityNext()
                        setVisibilityAdditionalFields()
                        analytics.trackMapOpened(
                            Analytics.StoreFilterSource.MAP,
                            Analytics.DeliveryType.Courier,
                            auto = true,
                            Analytics.From.BASKET
                        )
                    }, favorite)
                }
            }
        }
    }

    /**
     * Always false here, so the parent does not switch region based on an address's ISO code.
     */
    override fun isChangeRegionFromAddressIso(): Boolean = false

    /**
     * A new region clears coordinates, zoom, initial location, address and the cached basket and
     * delivery data, then forces courier mode to restart. With no saved courier delivery, the
     * restart therefore ends in loadInitial, because both address and lat/lon are now null.
     */
    override fun onChangeRegion(isNewRegion: Boolean) {
        if (isNewRegion) {
            lat = null
            lon = null
            zoom = null
            _initialLocation.value = null
            address = null
            basketVariantsInteractor.state.cachedAddress = null
            deliveryInteractor.state.cachedPayload = null
            startCourierMode(true)
        }
    }

    /**
     * The region comes from basket state, the same value doOnNextClicked writes.
     */
    override fun provideRegion(): Region? = basketRegionInteractor.state.region

    /**
     * Always true here, so the parent shows the additional fields (apartment, entrance, floor) on
     * "next".
     */
    override fun shouldShowAdditionalFieldsOnNextClick(): Boolean = true

    /**
     * Without forceStart a second call is ignored once modeEnabled is set. Sources are tried in
     * this order: saved courier delivery address, current address, known lat/lon with the pin
     * marked INVALID, and last loadInitial.
     */
    override fun startCourierMode(forceStart: Boolean) {
        if (modeEnabled && !forceStart) {
            return
        }
        modeEnabled = true
        var savedCourierAddress: Address? = null
        var payload = CourierAddressPayload()
        // Only a Courier delivery supplies an address and payload; any other delivery keeps null
        // and a default payload.
        when (val delivery = deliveryInteractor.getDelivery()) {
            is BasketDelivery.Courier -> {
                savedCourierAddress = delivery.courierAddress
                payload = delivery.courierAddressPayload
            }
            else -> {}
        }
        if (savedCourierAddress != null) {
            bottomSheetState.value = BottomSheetState.MAP
            setVisibilityNext()
            setVisibilityAdditionalFields()
            courierAddressPayload = payload
            applyAddress(savedCourierAddress)
        } else {
            if (address != null) {
                setAddressFromMap(address)
            } else if (lat != null && lon != null) {
                setAddressFromMap(null)
                gotoLocation(lat, lon, zoom)
                _pinState.value = PinState.INVALID
            } else {
                loadInitial()
            }
        }
        // Favorites are reloaded on every start, whichever branch ran, and the results arrive
        // through the flow collected in init. Failures go to the general exception handler.
        delegateScope.launch {
            try {
                favoriteCourierAddressInteractor.loadFavorites()
            } catch (e: Throwable) {
                generalExceptionHandlerDelegate.handleException(e, ErrorAnalyticsUtils.getErrorPlace(), false, true)
            }
        }
    }

    override fun updateCourierAddressPayload() {
        // Pushes the payload currently held by the delegate into the delivery state.
        deliveryInteractor.updatePayload(courierAddressPayload)
    }
}
