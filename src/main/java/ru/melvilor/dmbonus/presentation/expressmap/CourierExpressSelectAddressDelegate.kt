/*
 * Drives an express-delivery courier address picker on a map: it follows the camera,
 * reverse-geocodes the point under the pin, runs debounced address searches from the text field,
 * and exposes the outcome to the screen as LiveData and StateFlow. Camera events go through
 * onCameraPositionChanged to loadAddress, then to setAddressFromMap and pinAddress. Typed text
 * goes from the onTextChanged callback built in provideSearchState through searchSubject and
 * loadStreets to update, which rebuilds the suggestion list. All these paths share address,
 * extractedValue, addresses and selfInput. startCourierMode has to run first to place the starting
 * point, and handleNext ends the flow by resolving a city code, checking express filters and
 * switching the express mode.
 */
package ru.melvilor.dmbonus.presentation.expressmap

import ru.melvilor.dmbonus.analytics.Analytics
import android.app.Application
import android.location.Geocoder
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.CameraUpdateReason
import ru.melvilor.dmbonus.domain.address.CourierAddressInteractor
import ru.melvilor.dmbonus.domain.express.ExpressInteractor
import ru.melvilor.dmbonus.domain.favoritecourieraddress.FavoriteAddressesCache
import ru.melvilor.dmbonus.domain.favoritecourieraddress.FavoriteAddressesRefresher
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import com.melvilor.recycli.adapters.RecyclerItem
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.domain.location.LocationRepository
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.model.basket.CourierAddressPayload
import ru.melvilor.dmbonus.model.basket.helper.FilterParam
import ru.melvilor.dmbonus.domain.legacy.model.commons.Address
import ru.melvilor.dmbonus.domain.location.LocationProvider
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressMode
import ru.melvilor.dmbonus.presentation.RequestStateHelper
import ru.melvilor.dmbonus.basemaps.courier.CourierAddressViewModel.SearchMode as BottomSheetState
import ru.melvilor.dmbonus.basemaps.courier.CourierAddressViewModel.MapPinState as PinState
import ru.melvilor.dmbonus.basemaps.courier.CourierAddressViewModel.Position
import ru.melvilor.dmbonus.presentation.cart.selectdelivery.FavoritesCourierAddressesMapper
import ru.melvilor.dmbonus.presentation.storelist.base.UserLocationViewModel
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.Validation
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.courieraddress.CourierAddressAdditionalItem
import ru.melvilor.dmbonus.ui.deliverycityitem.CourierAddressItem
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.input.InputItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.DisposableDelegate
import ru.melvilor.dmbonus.utils.DisposableHost
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.DesignTokens
import kotlinx.coroutines.rx3.rxMaybe
import ru.melvilor.dmbonus.utils.safeLet

/**
 * Holds the screen's state for a view model that owns viewModelScope; Rx work is registered
 * through safeSubscribe, which comes from the DisposableHost delegation.
 */
class CourierExpressSelectAddressDelegate(
    private val app: Application,
    private val viewModelScope: CoroutineScope,
    private val userLocationViewModel: UserLocationViewModel,
    private val nav: Navigator,
    private val locationRepository: LocationRepository,
    private val expressInteractor: ExpressInteractor,
    private val courierAddressInteractor: CourierAddressInteractor,
    private val analytics: Analytics,
    private val favoriteCourierAddressInteractor: FavoriteAddressesCache,
    private val favoritesCourierAddressesMapper: FavoritesCourierAddressesMapper,
    dmPreferences: AppPreferences,
) : DisposableHost by DisposableDelegate() {

    /**
     * Slot handed to safeSubscribe for the saved-address load in loadInitial.
     */
    private var loadUserAddressDisposable: Disposable? = null
    /**
     * Region read when the saved address loads; loadStreets builds its search filter from it, and
     * loadKladrByCoordinates falls back to its code.
     */
    private var startRegion: Region? = null
    /**
     * Shared by loadAddress, loadKladrByCoordinates, onLocationChanged and the zoom-out timer, so
     * a new camera-driven lookup disposes whichever of these is still pending.
     */
    private var addressDisposable: Disposable? = null
    /**
     * Timer that shows the LOADING pin; it is disposed as soon as a geocode result or error
     * arrives, so a fast answer never shows LOADING.
     */
    private var pinDisposable: Disposable? = null
    /**
     * Slot used for the region-centring lookups in pinOverRegion, including the Geocoder fallback.
     */
    private var regionDisposable: Disposable? = null
    /**
     * Read only in loadKladrByCoordinates, where a non-empty code here wins over startRegion's.
     */
    private var newRegion: Region? = null

    /**
     * Currently selected address; null means nothing chosen, which blocks handleNext and removes
     * the validated icon.
     */
    private var address: Address? = null

    //courier address details
    private var apartment: String? = null
    /**
     * Courier details copied from a payload by setCourierAddressPayload.
     */
    private var entrance: String? = null
    private var floor: String? = null
    private var comment: String? = null

    //regular data
    private var lat: Double? = null
    /**
     * Last camera target and zoom; startCourierMode restores the map from them when no address is
     * selected, and stopCourierMode and onChangeRegion clear them.
     */
    private var lon: Double? = null
    private var zoom: Float? = null
    /**
     * Results of the last search; null means no search has finished for the current text, which
     * update keeps apart from an empty list (the empty state).
     */
    private var addresses: List<Address>? = null
    /**
     * Set by gotoLocation so that camera moves made by the app do not start a reverse-geocode; it
     * is cleared when such a move finishes.
     */
    private var ignoreCameraPosition = false
    /**
     * True while the field is focused and holds a valid address; it hides the validated icon
     * during editing.
     */
    private var forceClearFocus: Boolean = false
    /**
     * Set before the field text is changed by code, so the resulting onTextChanged neither opens
     * the search sheet nor starts a search; every onTextChanged resets it.
     */
    private var selfInput: Boolean = false

    //livedata
    val search: MutableLiveData<InputItem.State> = MutableLiveData()
    /**
     * Toolbar state, set once in init.
     */
    val basketListToolbar: MutableLiveData<DmToolbar.ToolbarState> = MutableLiveData()
    val content: RecyclerRegularLiveData = RecyclerRegularLiveData(emptyList())
    /**
     * Next button state, built once in init.
     */
    val nextState = MutableLiveData<BigButtItem.State>()
    /**
     * Receives a true then null pulse from handleNext.
     */
    val keyboardState = MutableLiveData<Boolean?>()

    //progress livedata
    val progressState = MutableLiveData<RequestState>()
    /**
     * Holds the empty state when a finished search returned nothing, and Idle otherwise.
     */
    val streetsProgressState = MutableLiveData<RequestState>(RequestState.Idle)

    //map data
    val bottomSheetState: MutableLiveData<BottomSheetState> =
        MutableLiveData(BottomSheetState.MAP)
    /**
     * Camera target requests; every gotoLocation posts here, and null is posted when the region or
     * mode is reset.
     */
    private val _initialLocation = MutableLiveData<Position>()
    /**
     * Pin starts as INVALID until a valid address is pinned.
     */
    private val _pinState = MutableLiveData(PinState.INVALID)
    /**
     * Favourite addresses already mapped to clickable recycler items.
     */
    private val _favoriteAddressesState = MutableStateFlow(emptyList<RecyclerItem>())
    val favoriteAddressesState: StateFlow<List<RecyclerItem>> = _favoriteAddressesState.asStateFlow()
    private val _addressAdditionalState = MutableLiveData<CourierAddressAdditionalItem.State>()

    private val _mapControlVisibility = MutableStateFlow(true)
    /**
     * Switched in onCameraPositionChanged at the 14.5 zoom threshold.
     */
    private val _pinsVisibility = MutableStateFlow(false)

    val mapControlVisibility: StateFlow<Boolean> = _mapControlVisibility.asStateFlow()
    val pinsVisibility: StateFlow<Boolean> = _pinsVisibility.asStateFlow()

    //location data
    val permissionDenied = MutableLiveData(false)

    /**
     * Read once from preferences at construction.
     */
    val showProviderSwitcher = MutableLiveData(dmPreferences.isProviderSwitcherEnabled())

    //address data
    private var extractedValue: String = ""
    /**
     * Apartment and other details saved with the address; it is reset to an empty payload when the
     * field is cleared.
     */
    private var courierAddressPayload: CourierAddressPayload = CourierAddressPayload(null, null, null, null)

    //other
    private val searchSubject: PublishSubject<String> = PublishSubject.create()
    /**
     * Request state shown inside the search field: Progress while a search runs, Idle once results
     * or an error arrive.
     */
    private var loading: RequestState = RequestState.Idle

    /**
     * Picked once from preferences and changed by switchLocationProvider; the geocode and search
     * calls read it with !!, and it starts non-null.
     */
    val locationProvider =
        MutableLiveData(if (dmPreferences.isYandexProviderEnabled()) LocationProvider.YANDEX else LocationProvider.DADATA)

    /**
     * Platform geocoder with a Russian locale, used only as the last fallback in pinOverRegion.
     */
    private val geoCoder: Geocoder = Geocoder(app, Locale("RU"))

    init {

        // The button's click runs handleNext, the same step that picking a favourite triggers.
        nextState.value = BigButtItem.State(
            buttColor = BigButtItem.BLUE_COLOR,
            dmPadding = Dimens2.bigPadding,
            textText = "Далее",
            textTextSize = BigButtItem.TEXT_SIZE_20,
            textTextColor = BigButtItem.WHITE_COLOR,
            onClick = { handleNext() },
        )

        // Back button simply pops the navigator.
        basketListToolbar.value = DmToolbar.asJustBackTransparent {
            nav.pop()
        }

        // Search pipeline: debounce keeps only the last query after a 300 ms pause, so three
        // characters typed within 300 ms send a single request, and switchMapSingle drops an older
        // request once a newer query arrives.
        safeSubscribe(null) {
            searchSubject
                .debounce(300L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { }
                .observeOn(Schedulers.io())
                .switchMapSingle { loadStreets(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Clears the in-field progress and rebuilds the field state before storing
                    // results, so update sees the new list.
                    loading = RequestState.Idle
                    search.value = provideSearchState()
                    addresses = it
                    update()
                }
                .doOnError {
                    // On failure the progress is cleared and a toast is shown; the list is rebuilt
                    // from the previous results.
                    loading = RequestState.Idle
                    search.value = provideSearchState()
                    nav.showMessage(app.getString(R.string.general_toast_error), true)
                    update()
                }
                // A failed query must not end the search: resubscribe for the next input.
                .retry()
                .subscribeBy(onError = {})
        }

        // Recollects favourites for the lifetime of viewModelScope; each item's click applies that
        // address with its payload and calls handleNext right away, so a favourite ends the flow
        // without pressing Next.
        viewModelScope.launch {
            favoriteCourierAddressInteractor.addresses.collect {
                _favoriteAddressesState.value = it.map { favoriteAddress ->
                    favoritesCourierAddressesMapper.map(favoriteAddress) { selectedAddress, payload ->
                        setCourierAddressPayload(payload ?: CourierAddressPayload())
                        applyAddress(selectedAddress)
                        handleNext()
                        // Only the favourite path reports the selection to analytics.
                        analytics.trackAddressSelected(
                            Analytics.AddressSource.MAP,
                            Analytics.DeliveryType.Courier,
                            true,
                            Analytics.Screen.BASKET
                        )
                    }

                }
            }
        }
    }

    companion object {
        const val MOSCOW_KLADR_ID = "7700000000000"
        const val OBL_COMMON_KLADR_ID = "5000"
        const val OBL_KLADR_ID = "500000000000"
    }

    /**
     * Suggestion click after any city-code lookup in update has finished.
     */
    private fun addressClick(address: Address) {
        setAddressFromSuggests(address)
    }

    /**
     * A suggestion that is not valid, such as a street without a house, is written into the field
     * and searched again so the user can refine it; a valid one is pinned at zoom 17.
     */
    private fun setAddressFromSuggests(newAddress: Address?) {
        selfInput = true
        address = newAddress
        extractedValue = newAddress?.forInput().orEmpty()
        search.value = provideSearchState()
        if (newAddress != null && !newAddress.isValid)
            loadStreets()
        else {
            newAddress?.let { pinAddress(it, 17f) }
        }
        update()
    }

    /**
     * Three outcomes: no address gives a message; an address without a city code is
     * reverse-geocoded to get one and then handleNext runs again; a valid address makes an
     * express-filter request on IO and, on success, switches to courier mode and pops twice.
     */
    private fun handleNext() {
        val selectedAddress = address
        if (selectedAddress == null)
            nav.showMessage("Выберите адрес")
        else {
            // Emits true and then null, so LiveData's stored value does not re-deliver true to
            // observers that attach later.
            keyboardState.value = true
            keyboardState.value = null

            if (selectedAddress.cityCode.isNullOrEmpty()) {
                // Re-entry ends: success is only called when the applied address carries a
                // non-empty code, and both branches of loadKladrByCoordinates then also set a
                // non-empty cityCode.
                loadKladrByCoordinates(selectedAddress, address?.lat, address?.lon,
                    success = {
                        handleNext()
                    },
                    error = {
                        nav.showMessage(it, true)
                    }
                )
            } else if (isValidAddress()) {
                // The filter request needs both coordinates of the selected address.
                safeLet(address?.lat, address?.lon) { latitude, longitude ->
                    viewModelScope.launch(Dispatchers.IO) {
                        // runCatching turns a network failure into a Result so the IO coroutine
                        // does not throw; the returned filters are only checked for success.
                        val filtersResult = runCatching {
                            expressInteractor.expressRepository.getExpressFiltersByLocation(latitude, longitude)
                        }
                        if (filtersResult.isSuccess) {
                            // Mode switch and navigation go back to the main dispatcher.
                            viewModelScope.launch(Dispatchers.Main) {
                                expressInteractor.updateExpressMode(ExpressMode.COURIER)
                                expressInteractor.refresh()
                                nav.pop()
                                nav.pop()
                            }
                        }
                        if (filtersResult.isFailure) {
                            viewModelScope.launch(Dispatchers.Main) {
                                nav.showMessage(app.getString(R.string.general_toast_error), true)
                            }
                        }
                    }
                }
            } else {
                nav.showMessage(app.getString(R.string.courier_address_choose_address), true)
            }
        }
    }

    /**
     * Waits 1 s after the camera stops, disposing any earlier pending lookup, then queues the
     * loading pin, which has its own 300 ms delay, and reverse-geocodes with the current provider.
     */
    private fun loadAddress(lat: Double, lon: Double) {
        addressDisposable?.dispose()
        addressDisposable = Single.timer(
            1000L,
            TimeUnit.MILLISECONDS
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { showLoadingPinState() }
            .observeOn(Schedulers.io())
            .flatMap { locationRepository.reverseGeocodeSingle(lat, lon, locationProvider.value!!) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ foundAddresses ->
                pinDisposable?.dispose()
                // Only the first result is used, and only when it has a house; anything else
                // clears the address and the pin.
                if (foundAddresses.isNotEmpty()) {
                    val foundAddress = foundAddresses[0]
                    if (foundAddress.house.isNullOrEmpty()) {
                        setAddressFromMap(null)
                        pinAddress(null, null)
                    } else {
                        setAddressFromMap(foundAddress)
                        pinAddress(foundAddress, null)
                    }
                } else {
                    setAddressFromMap(null)
                    pinAddress(null, null)
                }
            }, {
                // On failure the pin turns INVALID, the address is cleared and a toast is shown.
                pinDisposable?.dispose()
                _pinState.value = PinState.INVALID
                setAddressFromMap(null)
                nav.showMessage(app.getString(R.string.general_toast_error), true)
            })
    }

    /**
     * LOADING appears only if no result has cancelled this timer within 300 ms.
     */
    private fun showLoadingPinState() {
        pinDisposable?.dispose()
        pinDisposable = Single.timer(
            300L,
            TimeUnit.MILLISECONDS
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { _pinState.value = PinState.LOADING }
            .subscribe()
    }

    /**
     * Clears the selection and loads the saved express address; materialize turns an empty Maybe
     * into a notification with a null value, which falls into the same branch as an unusable
     * address.
     */
    private fun loadInitial() {
        setAddressFromMap(null)

        safeSubscribe(::loadUserAddressDisposable) {
            val savedAddressDisposable =
                rxMaybe { courierAddressInteractor.loadCourierAddress(isExpress = true) }
                    .materialize()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The region is read on the main thread and compared with the saved
                        // address.
                        val region = locationRepository.getRegion()

                        val address = it.value?.first
                        val payload = it.value?.second
                        startRegion = region
                        // The saved address is kept only if the first 11 characters of its
                        // cityCode equal the region code and it has coordinates and is valid; a
                        // cityCode 1234567890123 is compared as 12345678901. Otherwise the map
                        // centres on the region and device location is requested.
                        if (address == null || address.cityCode?.take(11) != region.code || address.lat == null || address.lon == null || !address.isValid) {
                            pinOverRegion(region)
                            // permissionDenied becomes the negation of what requestUserLocation
                            // returns.
                            permissionDenied.value = !userLocationViewModel.requestUserLocation(false)
                        } else {
                            if (payload != null) {
                                setCourierAddressPayload(payload)
                            }
                            applyAddress(address)
                        }

                        progressState.value = RequestState.Idle
                    }, { e: Throwable ->
                        progressState.value = RequestStateHelper.getDefaultError(app) {
                            progressState.value = RequestState.Progress()
                            loadInitial()
                        }
                    })

            return@safeSubscribe savedAddressDisposable
        }

    }

    /**
     * A null address counts as invalid.
     */
    fun isValidAddress(): Boolean {
        return address?.isValid ?: false
    }

    /**
     * Unlike setAddressFromSuggests, an address that is not valid is only shown in the field; no
     * search runs and the pin stays as it is.
     */
    private fun applyAddress(newAddress: Address?) {
        selfInput = true
        this.address = newAddress
        extractedValue = address?.forInput().orEmpty()

        search.value = provideSearchState()

        if (newAddress?.isValid == true) {
            newAddress.let { pinAddress(it, 17f) }
        }

        update()
    }

    /**
     * Always asks the DADATA provider, whatever the switch says; missing coordinates are sent as
     * 0.0, and first() on an empty result throws, which ends in the error toast.
     */
    private fun loadKladrByCoordinates(
        addressWithLocation: Address,
        lat: Double?,
        lon: Double?,
        success: () -> Unit,
        error: (String) -> Unit
    ) {
        addressDisposable = locationRepository.reverseGeocodeSingle(lat ?: 0.0, lon ?: 0.0, LocationProvider.DADATA).map { it.first() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ foundAddress: Address ->
                if (!foundAddress.cityCode.isNullOrEmpty()) {
                    applyAddress(foundAddress)
                } else {
                    // проставляем сохраненный кладр
                    val regionCode =
                        if (newRegion?.code.isNullOrEmpty()) startRegion?.code else newRegion?.code
                    applyAddress(
                        addressWithLocation.copy(
                            cityCode = regionCode,
                            code = regionCode,
                        )
                    )
                }
                // Success is judged on the address just applied, not on the lookup result.
                if (this.address?.code.isNullOrEmpty()) {
                    error(app.getString(R.string.courier_cant_deliver_at_address))
                } else {
                    success.invoke()
                }
            }, {
                nav.showMessage(app.getString(R.string.general_toast_error), true)
            })
    }

    /**
     * Shows the address text without moving the pin or starting a search.
     */
    private fun setAddressFromMap(newAddress: Address?) {
        selfInput = true
        address = newAddress
        extractedValue = address?.forInput().orEmpty()
        search.value = provideSearchState()
        update()
    }

    /**
     * Builds the search filter from startRegion, taking cityCode, regionCode and code in that
     * order.
     */
    private fun loadStreets(query: String): Single<List<Address>> {
        val cityCode =
            if (!startRegion?.cityCode.isNullOrEmpty()) startRegion?.cityCode
            else if (!startRegion?.regionCode.isNullOrEmpty()) startRegion?.regionCode
            else if (!startRegion?.code.isNullOrEmpty()) startRegion?.code ?: ""
            else null
        // Padded to 13 characters, so the startsWith checks below compare full-length ids.
        val kladr = prepareKladr(cityCode)
        // Moscow and the Moscow region are searched together
        val mkad =
            if (kladr != null && MOSCOW_KLADR_ID.startsWith(kladr) || kladr.orEmpty()
                    .startsWith(OBL_COMMON_KLADR_ID)
            ) {
                // A kladr equal to MOSCOW_KLADR_ID adds OBL_KLADR_ID, giving
                // 7700000000000,500000000000; a kladr starting with OBL_COMMON_KLADR_ID adds
                // MOSCOW_KLADR_ID; any other adds nothing.
                if (MOSCOW_KLADR_ID.startsWith(kladr ?: ""))
                    OBL_KLADR_ID
                else MOSCOW_KLADR_ID
            } else null

        val kladrBroad = StringBuilder().apply {
            append(kladr.orEmpty())
            if (!mkad.isNullOrEmpty()) append(",").append(mkad)
        }.toString()

        val filter = FilterParam(FilterParam.Type.KLADR, kladrBroad)

        return locationRepository.searchAddressesSingle(
            query,
            filter,
            startRegion?.lat,
            startRegion?.lon,
            kladr,
            startRegion?.region,
            locationProvider.value!!
        )
    }

    /**
     * Only an address with a house and geoAccuracy 0 or 1 is pinned and moves the camera; anything
     * else marks the pin INVALID without moving.
     */
    private fun pinAddress(locationAddress: Address?, zoom: Float?) {
        if (locationAddress != null && locationAddress.house != null && locationAddress.geoAccuracy in 0..1) {
            _pinState.value = PinState.PIN
            gotoLocation(locationAddress.lat, locationAddress.lon, zoom)
        } else {
            _pinState.value = PinState.INVALID
        }
    }

    /**
     * Null coordinates become 0.0; the flag makes onCameraPositionChanged skip the app-driven move
     * this causes.
     */
    private fun gotoLocation(lat: Double?, lon: Double?, zoom: Float?) {
        ignoreCameraPosition = true
        _initialLocation.value = Position(lat ?: 0.0, lon ?: 0.0, zoom)
    }

    /**
     * Centres at zoom 11 on the region's own coordinates if both are present; otherwise on the
     * first suggestion for the city name; if that request fails, the platform Geocoder is tried,
     * and its errors are dropped.
     */
    private fun pinOverRegion(region: Region) {
        val lat = region.lat
        val lon = region.lon
        if (lat != null && lon != null) {
            gotoLocation(lat, lon, 11f)
        } else {
            safeSubscribe(::regionDisposable) {
                val suggestionsDisposable = locationRepository.getSuggestions(region.city, null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it.isNotEmpty()) {
                            val suggestion = it[0]
                            gotoLocation(suggestion.lat, suggestion.lon, 11f)
                        }
                    }, {
                        safeSubscribe(::regionDisposable) {
                            val geocoderDisposable = Single.fromCallable<List<android.location.Address>> {
                                geoCoder.getFromLocationName(region.city, 1).orEmpty()
                            }
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ addresses ->
                                    if (addresses.isNotEmpty()) {
                                        val address = addresses[0]
                                        gotoLocation(address.latitude, address.longitude, 11f)
                                    }
                                }, { })
                            return@safeSubscribe geocoderDisposable
                        }
                    })
                return@safeSubscribe suggestionsDisposable
            }
        }
    }

    /**
     * Reverse-geocodes the device location and applies the first result; an empty list or an error
     * changes nothing.
     */
    fun onLocationChanged(location: Location) {
        val lat = location.latitude
        val lon = location.longitude
        addressDisposable = locationRepository.reverseGeocodeSingle(lat, lon, locationProvider.value!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ suggestions ->
                if (suggestions.isNotEmpty()) {
                    applyAddress(suggestions[0])
                }
            }, { })
    }

    /**
     * Stores the camera, toggles pins above zoom 14.5, ignores app-driven moves while the flag is
     * set, and otherwise forces the MAP sheet; at zoom 14.8 pins show but no lookup runs, since
     * lookups need at least 15.
     */
    fun onCameraPositionChanged(
        cameraPosition: CameraPosition,
        cameraUpdateReason: CameraUpdateReason,
        finished: Boolean
    ) {
        lat = cameraPosition.target.latitude
        lon = cameraPosition.target.longitude
        zoom = cameraPosition.zoom

        if (cameraPosition.zoom > 14.5f && pinsVisibility.value == false) {
            _pinsVisibility.value = true
        } else if (cameraPosition.zoom <= 14.5f && pinsVisibility.value == true) {
            _pinsVisibility.value = false
        }

        // A finished app-driven move releases the flag, so the next user move is handled normally.
        if (cameraUpdateReason == CameraUpdateReason.APPLICATION && ignoreCameraPosition) {
            if (finished)
                ignoreCameraPosition = false
            return
        }

        if (bottomSheetState.value != BottomSheetState.MAP) bottomSheetState.value =
            BottomSheetState.MAP

        if (finished) {
            if (cameraPosition.zoom >= 15f) {
                loadAddress(cameraPosition.target.latitude, cameraPosition.target.longitude)
            } else {
                // Zoomed out: the pending lookup is dropped, the address is cleared, and the pin
                // turns INVALID after 1 s.
                addressDisposable?.dispose()
                addressDisposable = Single.timer(
                    1000L,
                    TimeUnit.MILLISECONDS
                ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ _pinState.value = PinState.INVALID }, { })
                setAddressFromMap(null)
            }
        } else {
            if (cameraUpdateReason == CameraUpdateReason.APPLICATION)
                return

            // While the user drags, any pending lookup is cancelled and the pin switches to DRAG
            // once.
            if (_pinState.value != PinState.DRAG) {
                addressDisposable?.dispose()
                _pinState.value = PinState.DRAG
            }

        }
    }

    fun onMapControlsVisabilityChanged(mapControlsVisible: Boolean) {
        _mapControlVisibility.value = mapControlsVisible
    }

    /**
     * Clearing both address and coordinates makes startCourierMode take the loadInitial branch for
     * the new region.
     */
    fun onChangeRegion(isNewRegion: Boolean) {
        if (isNewRegion) {
            lat = null
            lon = null
            zoom = null
            _initialLocation.value = null
            address = null
            startCourierMode()
        }
    }

    /**
     * Restores the selected address, or the last camera with an INVALID pin, or loads the start
     * point; favourites are refreshed in every case, with failures swallowed by runCatching.
     */
    fun startCourierMode() {
        if (address != null) {
            setAddressFromMap(address)
        } else if (lat != null && lon != null) {
            setAddressFromMap(null)
            gotoLocation(lat, lon, zoom)
            _pinState.value = PinState.INVALID
        } else {
            loadInitial()
        }

        viewModelScope.launch {
            kotlin.runCatching {
                FavoriteAddressesRefresher(favoriteCourierAddressInteractor).refresh()
            }
        }
    }

    /**
     * Clears selection and camera so the next startCourierMode reloads; running subscriptions are
     * not touched.
     */
    fun stopCourierMode() {
        lat = null
        lon = null
        zoom = null
        _initialLocation.value = null
        address = null
    }

    /**
     * Shows progress in the field and sends the current text into the debounced pipeline.
     */
    private fun loadStreets() {
        loading = RequestState.Progress()
        search.value = provideSearchState()
        searchSubject.onNext(extractedValue)
    }

    fun switchLocationProvider(enabled: Boolean) {
        locationProvider.value =
            if (enabled) LocationProvider.YANDEX else LocationProvider.DADATA
    }

    /**
     * Equal region and city give just the city; region A with city B gives A, B.
     */
    private fun getCityText(locationAddress: Address): String {
        return if (locationAddress.region == locationAddress.city)
            locationAddress.city.orEmpty()
        else
            "${locationAddress.region}, ${locationAddress.city}"
    }

    /**
     * Right-pads with zeros to 13 characters: 77 becomes 77 followed by eleven zeros; longer or
     * null ids are returned unchanged.
     */
    private fun prepareKladr(kladrId: String?): String? {
        var id = kladrId
        if (id != null && id.length < 13) {
            val sb = StringBuilder(id)
            for (i in 0 until 13 - id.length) {
                sb.append("0")
            }
            id = sb.toString()
        }
        return id
    }

    /**
     * A fresh state is built on each change; its callbacks read and write the delegate's fields
     * directly.
     */
    private fun provideSearchState(): InputItem.State {
        return InputItem.State(
            editTextHint = app.getString(R.string.courier_address_address),
            text = extractedValue,
            leftPadding = InputItem.PADD_40_ICON,
            ime = 5,
            inputType = 81920,
            lines = 1,
            maxLines = 2,
            withValidatedIcon = address?.isValid == true && !forceClearFocus,
            onFocusChange = { focused ->
                forceClearFocus = focused && isValidAddress()
                search.value = provideSearchState()
                if (focused && bottomSheetState.value != BottomSheetState.SEARCH)
                    bottomSheetState.value = BottomSheetState.SEARCH
            },
            validation = Validation.IDLE,
            requestState = loading,
            onTextChanged = { _, newText, _ ->
                if (!selfInput && bottomSheetState.value != BottomSheetState.SEARCH)
                    bottomSheetState.value = BottomSheetState.SEARCH

                extractedValue = newText
                forceClearFocus = false

                if (!selfInput && newText != address?.forInput()) {
                    if (newText != address?.forInput()) {
                        // Typing away from the selected address drops it and the old results, so
                        // stale suggestions and the validated icon disappear before the new
                        // search.
                        address = null
                        addresses = null
                        update()
                    }
                    loadStreets()
                }

                if (newText.isEmpty()) {
                    // An empty field also resets the saved apartment details.
                    courierAddressPayload = CourierAddressPayload()
                }

                selfInput = false
            },
        )
    }

    /**
     * No list is shown while the address is valid or the text is empty; otherwise the last results
     * are listed without the entry matching the current address, with the empty state shown when a
     * finished search found nothing.
     */
    private fun update() {
        if (isValidAddress() || extractedValue.isEmpty()) {
            streetsProgressState.value = RequestState.Idle
            content.value = emptyList()
        } else {
            val loadedAddresses = this.addresses
            if (this.addresses != null && extractedValue.isNotEmpty()) {
                if (loadedAddresses == null || loadedAddresses.size == 0) {
                    streetsProgressState.value = RequestStateHelper.getDefaultEmpty()
                } else {
                    streetsProgressState.value = RequestState.Idle
                }
            } else {
                streetsProgressState.value = RequestState.Idle
            }
            val newList = mutableListOf<RecyclerItem>()
            val source = loadedAddresses ?: emptyList()

            val mapped = source
                .filter { it.forInput() != address?.forInput() }
                .map { locationAddress ->
                    CourierAddressItem.State(
                        locationAddress.code.orEmpty(),
                        extractedValue,
                        locationAddress.humanReadable(false),
                        getCityText(locationAddress),
                        DesignTokens.itemPadding,
                        {
                            // A suggestion without a city code is reverse-geocoded first; the
                            // click is applied only if that lookup yields a code.
                            if (locationAddress.cityCode == null) {
                                loadKladrByCoordinates(
                                    locationAddress,
                                    locationAddress.lat,
                                    locationAddress.lon,
                                    success = {
                                        addressClick(locationAddress)
                                    },
                                    error = {
                                        nav.showMessage(it, true)
                                    }
                                )
                            } else {
                                addressClick(locationAddress)
                            }
                        }
                    )
                }

            newList.addAll(mapped)
            content.value = newList
        }
    }

    /**
     * Replaces every detail field at once, so null values in the payload clear earlier ones.
     */
    private fun setCourierAddressPayload(payload: CourierAddressPayload) {
        apartment = payload.apartment
        entrance = payload.entrance
        floor = payload.floor
        comment = payload.comment
        courierAddressPayload = payload
    }

    /**
     * Read-only views of the private map state.
     */
    val initialLocation: LiveData<Position>
        get() = _initialLocation

    val pinState: LiveData<PinState>
        get() = _pinState

    val addressAdditionalState: LiveData<CourierAddressAdditionalItem.State>
        get() = _addressAdditionalState

}
