/*
 * Runs the cart's courier-address screen. It holds the chosen address, the map camera and pin, the
 * search box and the floor, entrance, apartment and comment fields, and exposes them as LiveData
 * and StateFlow for a view to observe. An address can come from the basket, the saved user
 * address, a lookup by coordinates when the map camera stops, a tapped search suggestion or a
 * location fix. Each of these paths ends in applyAddress, setAddressFromMap or
 * setAddressFromSuggests, which set the address and search text and then call update to show
 * either suggestions or the extra fields. When an address lies outside startRegion, changeRegion
 * finds a region for it and keeps it in newRegion, which handleNext writes to the basket along
 * with the address and payload. startCourierMode must run first to seed this state, and
 * onChangeRegion and stopCourierMode reset it.
 */
package ru.melvilor.dmbonus.presentation.cart.selectdelivery

import ru.melvilor.dmbonus.analytics.Analytics
import android.app.Application
import android.location.Geocoder
import android.location.Location
import android.text.InputType
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.utils.DesignTokens
import ru.melvilor.dmbonus.utils.DisposableDelegate
import ru.melvilor.dmbonus.utils.DisposableHost
import basket.BasketRepository
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.CameraUpdateReason
import courier.CourierAddressInteractor
import favorites.FavoriteCourierAddressInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import location.LocationRepository
import ru.melvilor.dmbonus.nav.Navigator
import ov.x_2
import ru.melvilor.dmbonus.preferences.AppPreferences
import pv.d_2
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.basket.CourierAddressPayload
import ru.melvilor.dmbonus.model.basket.helper.FilterParam
import ru.melvilor.dmbonus.model.commons.Address
import ru.melvilor.dmbonus.model.commons.LocationProvider
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.presentation.RequestStateHelper
import ru.melvilor.dmbonus.presentation.storelist.base.UserLocationViewModel
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.Validation
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.courieraddress.CourierAddressAdditionalItem
import ru.melvilor.dmbonus.ui.deliverycityitem.CourierAddressItem
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.fittinglink.FittingLinkItem
import ru.melvilor.dmbonus.ui.input.InputItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit
import ru.melvilor.dmbonus.zoo.R as ZooR
import ru.melvilor.dmbonus.ui.R as UiR

/**
 * dmPreferences is read only during construction, to seed the provider switcher flag and the first
 * location provider. viewModelScope runs the favorites collection, the favorites load and the
 * Geocoder fallback. The reactive chains are kept in the disposable fields below.
 */
class CourierSelectAddressDelegate(
    private val app: Application,
    private val viewModelScope: CoroutineScope,
    private val userLocationViewModel: UserLocationViewModel,
    private val nav: Navigator,
    private val locationRepository: LocationRepository,
    private val basketRepository: BasketRepository,
    private val courierAddressInteractor: CourierAddressInteractor,
    private val analytics: Analytics,
    private val favoriteCourierAddressInteractor: FavoriteCourierAddressInteractor,
    private val favoritesCourierAddressesMapper: FavoritesCourierAddressesMapper,
    dmPreferences: AppPreferences
) : DisposableHost by DisposableDelegate() {
    /**
     * loadStreets compares the padded city code against these codes. A code that MOSCOW_KLADR_ID
     * starts with adds OBL_KLADR_ID to the search filter, and a code starting with
     * OBL_COMMON_KLADR_ID adds MOSCOW_KLADR_ID.
     */
    companion object {
        const val MOSCOW_KLADR_ID = "7700000000000"

        const val OBL_KLADR_ID = "500000000000"

        const val OBL_COMMON_KLADR_ID = "5000"
    }

    /**
     * Camera target published through getInitialLocation. zoom stays null when the caller gives
     * none, as pinAddress(address, null) does from loadAddress.
     */
    data class Position(
        val lat: Double,
        val lon: Double,
        val zoom: Float?
    )

    /**
     * DRAG is set while the user moves the map and LOADING is set by showLoadingPinState. PIN is
     * set by pinAddress for an address with a house and geoAccuracy 0 or 1. INVALID covers every
     * other case and is the starting value.
     */
    enum class PinState {
        DRAG,
        LOADING,
        PIN,
        INVALID
    }

    /**
     * MAP is the starting value and is set again by any camera move the user makes. SEARCH is set
     * by typing or by focusing any field. INPUT is set by the first press of Next while the sheet
     * is in MAP.
     */
    enum class BottomSheetState {
        MAP,
        SEARCH,
        INPUT
    }

    /**
     * Last camera target and zoom reported to onCameraPositionChanged. startCourierMode returns to
     * this spot when no address is known. onChangeRegion and stopCourierMode set all three to
     * null.
     */
    private var lat: Double? = null
    private var lon: Double? = null
    private var zoom: Float? = null
    private var loadUserAddressDisposable: d_2? = null
    /**
     * Extra fields kept apart from courierAddressPayload. Each field callback compares new text
     * against these, and updateCourierAddressPayload rebuilds the payload from them.
     */
    private var apartment: String? = null
    private var floor: String? = null
    private var entrance: String? = null
    private var comment: String? = null
    /**
     * Currently chosen address. When null, isValidAddress is false, so update shows suggestions
     * instead of the extra fields.
     */
    private var address: Address? = null
    /**
     * Holds the chain from showLoadingPinState. It is disposed before each new one is stored and
     * in both outcomes of loadAddress.
     */
    private var pinDisposable: d_2? = null
    private var addressDisposable: d_2? = null
    private val search = MutableLiveData<InputItem.State>()
    private val basketListToolbar = MutableLiveData<DmToolbar.ToolbarState>()
    /**
     * Suggestion rows built by update. Set to an empty list whenever a valid address is chosen or
     * the search text is empty.
     */
    private val content = RecyclerRegularLiveData(listOf())
    private val nextState = MutableLiveData<BigButtItem.State>()
    private val keyboardState = MutableLiveData<Boolean>()
    private val progressState = MutableLiveData<RequestState>()
    /**
     * Idle, or the default empty state when a finished search returned no addresses for non-empty
     * text.
     */
    private val streetsProgressState = MutableLiveData<RequestState>(RequestState.Idle)
    private val bottomSheetState = MutableLiveData<BottomSheetState>(BottomSheetState.MAP)
    private val fittingLinkState = MutableLiveData<FittingLinkItem.State>()
    private val _initialLocation = MutableLiveData<Position?>()
    private val _pinState = MutableLiveData(PinState.INVALID)
    /**
     * Mirrors every emission of the favorites flow collected in init.
     */
    private val _favoriteAddressesState = MutableStateFlow<List<RecyclerItem>>(listOf())
    val favoriteAddressesState: StateFlow<List<RecyclerItem>> = _favoriteAddressesState.asStateFlow()
    private val _addressAdditionalState = MutableLiveData<CourierAddressAdditionalItem.State>()
    private val _mapControlVisibility = MutableStateFlow(true)
    /**
     * Set true when the camera zoom goes above 14.5 and false otherwise, in
     * onCameraPositionChanged.
     */
    private val _pinsVisibility = MutableStateFlow(false)
    val pinsVisibility: StateFlow<Boolean> = _pinsVisibility.asStateFlow()
    val mapControlVisibility: StateFlow<Boolean> = _mapControlVisibility.asStateFlow()
    private val permissionDenied = MutableLiveData(false)
    private val showProviderSwitcher = MutableLiveData(dmPreferences.isLocationProviderSwitcherEnabled())

    /**
     * Current text of the search box. update filters on it and loadStreets() sends it as the
     * query.
     */
    private var extractedValue = ""
    /**
     * Set true just before the delegate writes into the search box itself. The next onTextChange
     * then does not treat that text as typing, and resets the flag to false.
     */
    private var selfInput: Boolean = false
    /**
     * Payload whose fields seed the extra inputs in updateAdditionalFields, and which handleNext
     * writes to the basket.
     */
    private var courierAddressPayload: CourierAddressPayload = CourierAddressPayload(null, null, null, null)
    /**
     * Receives each query from loadStreets() and feeds the debounced search chain built in init.
     */
    private val searchSubject: nw.a_2<String> = nw.a_2.c()
    /**
     * Set when the search box gains focus while a valid address is chosen. It keeps requestFocus
     * true and clearFocus false in provideSearchState until the next text change.
     */
    private var forceClearFocus = false
    /**
     * Progress from loadStreets() until the search chain delivers a result or an error. While
     * Progress, the search box does not request focus.
     */
    private var loading: RequestState = RequestState.Idle
    private var changeRegionDisposable: d_2? = null
    private var regionDisposable: d_2? = null
    private var saveUserAddressDisposable: d_2? = null
    /**
     * startRegion is the current region read in loadInitial. newRegion is the region found by
     * changeRegion for an address outside startRegion; it is cleared when an address in
     * startRegion's city is picked.
     */
    private var startRegion: Region? = null
    private var newRegion: Region? = null

    /**
     * Set by gotoLocation so the camera move the app triggers does not start an address lookup.
     * Cleared when that APPLICATION move reports finished.
     */
    private var ignoreCameraPosition: Boolean = false

    /**
     * Last suggestion list. null means nothing is loaded for the current text, which update treats
     * differently from an empty list.
     */
    private var addresses: List<Address>? = null

    private val locationProvider = MutableLiveData(
        if (dmPreferences.isYandexLocationProviderEnabled()) LocationProvider.YANDEX else LocationProvider.DADATA
    )

    /**
     * Used only as the fallback in pinOverRegion when the city suggestion request fails.
     */
    private val geoCoder = Geocoder(app, Locale("RU"))

    /**
     * Sets the fixed button, toolbar and fitting-link states and the first search state. It then
     * subscribes to the search text and to the favorites flow.
     */
    init {
        nextState.value = BigButtItem.State(
            backgroundColor = BigButtItem.BLUE_COLOR,
            padding = DesignTokens.buttonPadding,
            next = "Далее",
            textSize = BigButtItem.TEXT_SIZE_20,
            textColor = BigButtItem.WHITE_COLOR,
            nextFont = ZooR.font.circe_rounded_bold,
            onNext = { handleNext() }
        )
        basketListToolbar.value = DmToolbar.Companion.asJustBackTransparent(
            onBack = {
                nav.pop()
            }
        )
        fittingLinkState.value = FittingLinkItem.State(
            onMoreInfoButtonClick = { nav.openFittingDialogInfo() }
        )
        search.value = provideSearchState()

        // Text is debounced by 300 ms, so only the last of a quick burst is searched.
        // switchMapSingle then follows only the newest query's request. On each result, loading
        // ends and the search state is rebuilt to drop the progress indicator. The list is stored
        // and update redraws the rows.
        safeSubscribe(null) {
            hw.a_2.i(
                searchSubject
                    .debounce(300L, TimeUnit.MILLISECONDS)
                    .subscribeOn(mw.a_2.c)
                    .observeOn(nv.b_2.b())
                    .doOnNext { }
                    .observeOn(mw.a_2.c)
                    .switchMapSingle { value ->
                        loadStreets(value)
                    }
                    .observeOn(nv.b_2.b())
                    .doOnNext { value ->
                        loading = RequestState.Idle
                        search.value = provideSearchState()
                        addresses = value
                        update()
                    }
                    .doOnError {
                        // An error ends loading in the same way and also shows the general error
                        // toast.
                        loading = RequestState.Idle
                        search.value = provideSearchState()
                        nav.showMessage(app.getString(UiR.string.general_toast_error), true)
                        update()
                    }
                    // A failed query must not end the search: resubscribe for the next input.
                    .retry(),
                {},
                {},
                {}
            )
        }

        // The collection runs as long as viewModelScope is active and replaces the favorites list
        // on every emission.
        viewModelScope.launch {
            favoriteCourierAddressInteractor.favoriteAddresses
                .collect { result ->
                    _favoriteAddressesState.value = result
                }
        }
    }

    /**
     * Marks courier delivery in the basket, then takes the first source available. The order is:
     * the basket's address with its payload (or an empty payload), then an address this delegate
     * already holds, then the last camera position, and otherwise loadInitial. The favorites load
     * runs afterwards in the background, and its errors are dropped.
     */
    fun startCourierMode() {
        basketRepository.selectCourierDelivery()
        val basketAddress = basketRepository.getUserInput().courierAddress
        var payload = basketRepository.getUserInput().courierAddressPayload
        if (payload == null) {
            payload = CourierAddressPayload()
        }
        when {
            basketAddress != null -> {
                bottomSheetState.setValue(BottomSheetState.MAP)
                setCourierAddressPayload(payload)
                applyAddress(basketAddress)
            }
            // An address held from an earlier call is shown again without moving the camera or the
            // pin.
            address != null -> setAddressFromMap(address!!)
            // Only a camera position is known. The address is cleared, the camera returns there,
            // and the pin is marked INVALID because no lookup is made.
            lat != null && lon != null -> {
                setAddressFromMap(null)
                gotoLocation(lat = lat, lon = lon, zoom = zoom)
                _pinState.value = PinState.INVALID
            }
            else -> loadInitial()
        }

        viewModelScope.launch {
            try {
                favoriteCourierAddressInteractor.loadFavoriteAddresses()
            } catch (e: Throwable) {
                // ignore error
            }
        }
    }

    /**
     * Copies the payload into the four field variables and keeps the payload itself, so the extra
     * inputs start from these values. Nothing is written to the basket here.
     */
    private fun setCourierAddressPayload(payload: CourierAddressPayload) {
        apartment = payload.apartment
        entrance = payload.entrance
        floor = payload.floor
        comment = payload.comment
        courierAddressPayload = payload
    }

    /**
     * Called after each changed value in an extra field. It rebuilds the payload from the four
     * variables, stores it in the basket's user input and, when an address is chosen, saves that
     * address again.
     */
    private fun updateCourierAddressPayload() {
        val floor = floor
        val apartment = apartment
        val comment = comment
        val entrance = entrance
        courierAddressPayload = CourierAddressPayload(
            apartment = apartment,
            entrance = entrance,
            floor = floor,
            comment = comment
        )

        basketRepository.setUserInput(
            basketRepository.getUserInput().copy(
                courierAddressPayload = courierAddressPayload
            )
        )

        address?.let {
            saveUserAddress(it)
        }
    }

    /**
     * Right-pads a code with zeros to 13 characters. Longer or equal codes come back unchanged,
     * and null gives null. Example: "5000123" gets 6 zeros and becomes "5000123000000".
     */
    private fun prepareKladr(cityCode: String?): String? {
        var kladrId = cityCode ?: return null
        if (kladrId.length < 13) {
            val stringBuilder = StringBuilder(kladrId)
            repeat(13 - kladrId.length) {
                stringBuilder.append("0")
            }
            kladrId = stringBuilder.toString()
        }
        return kladrId
    }

    /**
     * Null coordinates become 0.0. ignoreCameraPosition is set before the new Position is
     * published, so the camera move this causes is skipped by onCameraPositionChanged.
     */
    private fun gotoLocation(lat: Double?, lon: Double?, zoom: Float?) {
        ignoreCameraPosition = true
        _initialLocation.value = Position(
            lat = lat ?: 0.0,
            lon = lon ?: 0.0,
            zoom = zoom
        )
    }

    /**
     * Clears the address, then loads the saved user address. On failure, progressState gets the
     * default error, whose retry action calls loadInitial again.
     */
    private fun loadInitial() {
        setAddressFromMap(null)
        safeSubscribe(::loadUserAddressDisposable) {
            yv.s_2(courierAddressInteractor.getUserAddress())
                .B(mw.a_2.c)
                .u(nv.b_2.b())
                .z({ result ->
                    val region = locationRepository.getCurrentRegion()
                    val address = result.b()?.first
                    val payload = result.b()?.second
                    startRegion = region
                    // The saved address is used only if its cityCode contains the current region's
                    // code, it has both coordinates, and isValid holds. Example: region code "12"
                    // and cityCode "1200000000000" pass the first test. Otherwise the map centers
                    // on the region and the user location is requested, and permissionDenied is
                    // set to the negation of requestUserLocation's result.
                    if (address != null && address.cityCode?.contains(region.code) == true && address.lat != null && address.lon != null && address.isValid()) {
                        payload?.let { setCourierAddressPayload(it) }
                        applyAddress(address)
                    } else {
                        pinOverRegion(region)
                        permissionDenied.value = !userLocationViewModel.requestUserLocation(false)
                    }
                    progressState.value = RequestState.Idle
                }, {
                    progressState.setValue(
                        RequestStateHelper.getDefaultError(app) {
                            loadInitial()
                        }
                    )
                })
        }
    }

    /**
     * Builds a new state each call from extractedValue, loading, forceClearFocus and address
     * validity, so callers reassign search.value after changing any of these. Focus is requested
     * when forced, or when there is no valid address and no load in progress. Focus is cleared
     * when the address is valid and focus is not forced.
     */
    private fun provideSearchState(): InputItem.State {
        val hint = app.getString(UiR.string.courier_address_address)
        return InputItem.State(
            hint = hint,
            extractedValue = extractedValue,
            showClearButton = false,
            variant = InputItem.PADD_40_ICON,
            imeOptions = EditorInfo.IME_ACTION_NEXT,
            inputType = InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
            variantMinLines = 1,
            variantMaxLines = 2,
            requestFocus = forceClearFocus || (!isValidAddress() && loading !is RequestState.Progress),
            clearFocus = isValidAddress() && !forceClearFocus,
            validation = Validation.IDLE,
            requestState = loading,
            onTextChange = { _, extractedValue, _ ->
                if (!selfInput && bottomSheetState.value != BottomSheetState.SEARCH && extractedValue.isNotEmpty()) {
                    // Text the user types, unlike text written by the delegate, switches the sheet
                    // to SEARCH once it is non-empty.
                    bottomSheetState.value = BottomSheetState.SEARCH
                }
                this.extractedValue = extractedValue
                forceClearFocus = false
                if (!selfInput && this.address?.forInput() != extractedValue) {
                    if (this.address?.forInput() != extractedValue) {
                        this.address = null
                        addresses = null
                        update()
                    }
                    loadStreets()
                }
                if (extractedValue.isEmpty()) {
                    // Clearing the text resets courierAddressPayload to an empty payload. The
                    // separate apartment, floor, entrance and comment variables are left as they
                    // are.
                    courierAddressPayload = CourierAddressPayload()
                }
                selfInput = false
            },
            onFocusChanged = { hasFocus ->
                forceClearFocus = hasFocus && isValidAddress()
                search.value = provideSearchState()

                if (hasFocus && bottomSheetState.value != BottomSheetState.SEARCH) {
                    bottomSheetState.value = BottomSheetState.SEARCH
                }
            }
        )
    }

    /**
     * Works in one of two modes. With no valid address and non-empty text it draws suggestions:
     * the empty state shows only when a loaded list is empty, and a null list shows Idle with no
     * rows. Otherwise it clears the rows and rebuilds the extra fields.
     */
    private fun update() {
        if (!isValidAddress() && extractedValue.isNotEmpty()) {

            if (addresses != null && extractedValue.isNotEmpty()) {
                if (addresses?.isEmpty() == true) {
                    streetsProgressState.value = RequestStateHelper.getDefaultEmpty()
                }
                else {
                    streetsProgressState.value = RequestState.Idle
                }
            } else {
                streetsProgressState.value = RequestState.Idle
            }

            val items = mutableListOf<RecyclerItem>()

            items.addAll(
                addresses.orEmpty()
                    .filter { it.forInput() != address?.forInput() }
                    .map { address ->
                        CourierAddressItem.State(
                            address.code.orEmpty(),
                            extractedValue,
                            address.humanReadable(false),
                            address.getCityText(),
                            DesignTokens.itemPadding,
                            {
                                addressClick(address)
                            }
                        )
                    }.toList()
            )
            content.value = items

        } else {
            streetsProgressState.value = RequestState.Idle
            content.value = emptyList()
            updateAdditionalFields()
        }
    }

    /**
     * Builds the four inputs from courierAddressPayload. Each callback writes only when the text
     * differs from the stored variable, so an unchanged value does not call
     * updateCourierAddressPayload. Focusing any of them moves the sheet to SEARCH.
     */
    private fun updateAdditionalFields() {
        _addressAdditionalState.value = CourierAddressAdditionalItem.State(
            erdFloorState = InputItem.State(
                hint = app.getString(ZooR.string.courier_address_floor),
                extractedValue = courierAddressPayload.floor,
                maxLength = 250,
                imeOptions = EditorInfo.IME_ACTION_NEXT,
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS,
                requestFocus = false,
                onFocusChanged = { hasFocus ->
                    if (hasFocus && bottomSheetState.value != BottomSheetState.SEARCH) {
                        bottomSheetState.value = BottomSheetState.SEARCH
                    }
                },
                onTextChange = { _, extractedValue, _ ->
                    if (extractedValue != this.floor) {
                        this.floor = extractedValue
                        updateCourierAddressPayload()
                    }
                }
            ),
            erdEntranceState = InputItem.State(
                hint = app.getString(ZooR.string.courier_address_entrance),
                extractedValue = courierAddressPayload.entrance,
                maxLength = 250,
                imeOptions = EditorInfo.IME_ACTION_NEXT,
                inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS,
                requestFocus = false,
                onFocusChanged = { hasFocus ->
                    if (hasFocus && bottomSheetState.value != BottomSheetState.SEARCH) {
                        bottomSheetState.value = BottomSheetState.SEARCH
                    }
                },
                onTextChange = { _, extractedValue, _ ->
                    if (extractedValue != this.entrance) {
                        this.entrance = extractedValue
                        updateCourierAddressPayload()
                    }
                }
            ),
            erdApartmentState = InputItem.State(
                hint = app.getString(UiR.string.courier_address_apartment),
                extractedValue = courierAddressPayload.apartment,
                maxLength = 250,
                imeOptions = EditorInfo.IME_ACTION_NEXT,
                inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS,
                requestFocus = false,
                onFocusChanged = { hasFocus ->
                    if (hasFocus && bottomSheetState.value != BottomSheetState.SEARCH) {
                        bottomSheetState.value = BottomSheetState.SEARCH
                    }
                },
                onTextChange = { _, extractedValue, _ ->
                    if (extractedValue != this.apartment) {
                        this.apartment = extractedValue
                        updateCourierAddressPayload()
                    }
                }
            ),
            erdCommentState = InputItem.State(
                hint = app.getString(UiR.string.cabinet_addresses_comment_title),
                extractedValue = courierAddressPayload.comment,
                maxLength = 2500,
                editorGravity = Gravity.START or Gravity.TOP,
                imeOptions = EditorInfo.IME_ACTION_DONE,
                inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
                variantMinLines = 2,
                requestFocus = false,
                onFocusChanged = { hasFocus ->
                    if (hasFocus && bottomSheetState.value != BottomSheetState.SEARCH) {
                        bottomSheetState.value = BottomSheetState.SEARCH
                    }
                },
                onTextChange = { _, extractedValue, _ ->
                    if (extractedValue != this.comment) {
                        this.comment = extractedValue
                        updateCourierAddressPayload()
                    }
                }
            )
        )
    }

    /**
     * A suggestion outside startRegion and newRegion first gets a region lookup. If none is found,
     * the address and pin are cleared and the can't-deliver message is shown. If one is found, the
     * address is saved and applied. A suggestion in startRegion's city resets newRegion, so
     * handleNext will not write a region.
     */
    private fun addressClick(address: Address) {
        if (isRegionChanged(address)) {
            changeRegion(
                address = address,
                empty = {
                    setAddressFromSuggests(null)
                    pinAddress(null, null)
                    nav.showMessage(app.getString(UiR.string.courier_cant_deliver_at_address), true)
                },
                finishAction = { existingOrLocalOrNewRegion ->
                    if (existingOrLocalOrNewRegion != null) {
                        saveUserAddress(address)
                        setAddressFromSuggests(address)
                    }
                }
            )
        } else {
            if (address.cityCode == startRegion?.cityCode) {
                newRegion = null
            }
            saveUserAddress(address)
            setAddressFromSuggests(address)
        }
    }

    /**
     * Unlike setAddressFromSuggests, an invalid address is only shown as text. It is neither
     * pinned nor searched. A valid one is pinned at zoom 17.
     */
    private fun applyAddress(address: Address?) {
        selfInput = true
        this.address = address
        extractedValue = address?.forInput().orEmpty()
        search.value = provideSearchState()
        if (address != null && address.isValid()) {
            pinAddress(address, 17f)
        }
        update()
    }

    /**
     * The camera moves only when the pin becomes PIN. Example: geoAccuracy 2, or no house, sets
     * INVALID and leaves the camera where it is.
     */
    private fun pinAddress(address: Address?, zoom: Float?) {
        if (address == null || address.house == null || address.geoAccuracy == null || (address.geoAccuracy!! !in 0..1)) {
            _pinState.value = PinState.INVALID
        } else {
            _pinState.value = PinState.PIN
            gotoLocation(lat = address.lat, lon = address.lon, zoom = zoom)
        }
    }

    /**
     * A region with coordinates is shown at zoom 11. Without them, the first city suggestion is
     * saved as the user's region and shown instead. A region list that comes back empty leaves the
     * camera unchanged.
     */
    private fun pinOverRegion(region: Region) {
        val lat = region.lat
        val lon = region.lon
        if (lat != null && lon != null) {
            gotoLocation(lat = lat, lon = lon, zoom = 11f)
        } else {
            // запрашиваем координаты центра города
            safeSubscribe(::regionDisposable) {
                locationRepository.getCitySuggestion(region.city)
                    .B(mw.a_2.c)
                    .u(nv.b_2.b())
                    .z({ regions ->
                        if (regions.isNotEmpty()) {
                            // запоминаем новый регион пользователя
                            val newRegion = regions[0]
                            saveUserRegion(newRegion)
                            gotoLocation(lat = newRegion.lat, lon = newRegion.lon, zoom = 11f)
                        }
                    }, {
                        // On request error, the platform Geocoder's first match for the city name
                        // is used instead, without saving a region. The Geocoder blocks and can throw
                        // an IOException, so it runs off the main thread.
                        viewModelScope.launch(Dispatchers.Main) {
                            val addresses = withContext(Dispatchers.IO) {
                                try {
                                    geoCoder.getFromLocationName(region.city, 1)
                                } catch (e: IOException) {
                                    null
                                }
                            }
                            if (!addresses.isNullOrEmpty()) {
                                val address = addresses[0]
                                gotoLocation(lat = address.latitude, lon = address.longitude, zoom = 11f)
                            }
                        }
                    })
            }
        }
    }

    /**
     * Used by handleNext when the address has no cityCode. If the coordinate lookup also has no
     * city code, the original address is kept with cityCode and regionCode set to newRegion's
     * code, or to startRegion's code when newRegion's is empty. success runs only if the applied
     * address has a code; otherwise error gets the can't-deliver text. On a request error, neither
     * callback runs.
     */
    private fun loadKladrByCoordinates(address: Address, lat: Double?, lon: Double?, success: () -> Unit, error: (String) -> Unit) {
        addressDisposable = locationRepository.getAddressByCoordinates(lat, lon)
            .B(mw.a_2.c)
            .u(nv.b_2.b())
            .z({ address1 ->
                if (address1.cityCode.isNullOrEmpty()) {
                    val cityCode = if (newRegion?.code.isNullOrEmpty()) startRegion?.code else newRegion?.code
                    applyAddress(address.copy(cityCode = cityCode, regionCode = cityCode))
                } else {
                    applyAddress(address1)
                }
                if (this.address?.code.isNullOrEmpty()) {
                    error(app.getString(UiR.string.courier_cant_deliver_at_address))
                } else {
                    success()
                }
            }, {
                nav.showMessage(app.getString(UiR.string.general_toast_error), true)
            })
    }

    /**
     * Disposes the pending chain and stores a new one. That chain calls showLoadingPinState,
     * requests addresses at the point with the current locationProvider, and uses the first
     * result.
     */
    private fun loadAddress(lat: Double, lon: Double) {
        addressDisposable?.dispose()
        addressDisposable = x_2.C(1000L, TimeUnit.MILLISECONDS)
            .B(mw.a_2.c)
            .u(nv.b_2.b())
            .m { showLoadingPinState() }
            .u(mw.a_2.c)
            .p { locationRepository.getAddressesByCoordinates(lat, lon, null, locationProvider.value!!) }
            .B(mw.a_2.c)
            .u(nv.b_2.b())
            .z({ adresses ->
                pinDisposable?.dispose()
                if (adresses.isNotEmpty()) {
                    val address = adresses[0]
                    // A result without a house, in a country other than the basket region's, is
                    // rejected: no address and an INVALID pin.
                    if (address.house.isNullOrEmpty() && address.country != basketRepository.getUserInput().region?.country) {
                        setAddressFromMap(null)
                        pinAddress(null, null)
                        return@z
                    }
                    // Same region handling as addressClick, but the address goes through
                    // setAddressFromMap and no message is shown when no region is found.
                    if (isRegionChanged(address)) {
                        changeRegion(
                            address = address,
                            empty = {
                                setAddressFromMap(null)
                                pinAddress(null, null)
                            },
                            finishAction = { existingOrLocalOrNewRegion ->
                                if (existingOrLocalOrNewRegion != null) {
                                    saveUserAddress(address)
                                    setAddressFromMap(address)
                                }
                            }
                        )
                    } else {
                        if (address.cityCode == startRegion?.cityCode) {
                            newRegion = null
                        }
                        saveUserAddress(address)
                        setAddressFromMap(address)
                    }

                    // Runs for every result that is not rejected, before any region lookup
                    // returns, and passes a null zoom.
                    pinAddress(address, null)
                } else {
                    setAddressFromMap(null)
                    pinAddress(null, null)
                }
            }, {
                // On error the loading pin chain is dropped, the pin becomes INVALID, the address
                // is cleared and a toast is shown.
                pinDisposable?.dispose()
                _pinState.value = PinState.INVALID
                setAddressFromMap(null)
                nav.showMessage(app.getString(UiR.string.general_toast_error), true)
            })
    }

    /**
     * With a cityCode, the address counts as changed when it equals neither startRegion's cityCode
     * nor newRegion's code. Without a cityCode, names are compared: it is unchanged if the city
     * equals, or is contained in, startRegion's or newRegion's city, or if its region name equals
     * either one. Example: city "Ab" with startRegion city "Ab Cd" is unchanged. A missing city or
     * startRegion counts as changed.
     */
    private fun isRegionChanged(address: Address): Boolean {
        if (address.cityCode == null) {
            val city = address.city ?: return true
            val regionCode = address.region
            val currentRegion: String = startRegion?.city ?: return true
            val newRegion = newRegion?.city
            return city != currentRegion
                && !currentRegion.contains(city)
                && city != newRegion
                && newRegion?.contains(city) != true
                && regionCode != currentRegion
                && regionCode != newRegion
        }
        return address.cityCode != startRegion?.cityCode && address.cityCode != newRegion?.code
    }

    /**
     * Looks up a region by the address's city, then by its region name if the city finds nothing.
     * On success, the second attempt always saves the address and applies it through
     * setAddressFromSuggests, whichever caller started it. Its empty result goes to the caller's
     * empty.
     */
    private fun changeRegion(address: Address, empty: () -> Unit, finishAction: (Region?) -> Unit) {
        changeRegion(
            city = address.city,
            empty = {
                changeRegion(
                    city = address.region,
                    empty = empty,
                    finishAction = { existingOrLocalOrNewRegion ->
                        if (existingOrLocalOrNewRegion != null) {
                            saveUserAddress(address)
                            setAddressFromSuggests(address)
                        }
                    }
                )
            },
            finishAction = finishAction
        )
    }

    /**
     * Shows progress in the search box and queues the current text. The request itself starts only
     * after the 300 ms debounce in init.
     */
    private fun loadStreets() {
        loading = RequestState.Progress()
        search.value = provideSearchState()
        searchSubject.onNext(extractedValue)
    }

    /**
     * Picks startRegion's cityCode, else its regionCode, else its code, else null, and pads it to
     * 13 characters. The Moscow pair then adds the other code to the filter. Example: "5000123"
     * becomes "5000123000000", which starts with "5000", so the filter is
     * "5000123000000,7700000000000". startRegion's coordinates are sent along with the query.
     */
    private fun loadStreets(query: String): x_2<List<Address>> {
        var cityCode =
            if (startRegion?.cityCode.isNullOrEmpty()) {
                if (startRegion?.regionCode.isNullOrEmpty()) {
                    if (startRegion?.code.isNullOrEmpty()) null else startRegion?.code.orEmpty()
                } else {
                    startRegion?.regionCode
                }
            } else {
                startRegion?.cityCode
            }
        cityCode = prepareKladr(cityCode)

        // Москва и Московская область ищутся вместе
        var searchInCountryCode = when {
            !cityCode.isNullOrEmpty() && MOSCOW_KLADR_ID.startsWith(cityCode) -> OBL_KLADR_ID
            cityCode?.startsWith(OBL_COMMON_KLADR_ID) == true -> MOSCOW_KLADR_ID
            else -> null
        }
        val address = StringBuilder().append(cityCode.orEmpty())
        if (searchInCountryCode?.isNotEmpty() == true) {
            address.append(',')
                .append(searchInCountryCode)
        }
        return locationRepository.getAddressSuggestions(
            query = query,
            filterParam = FilterParam(type = FilterParam.Type.KLADR, values = address.toString()),
            lat = startRegion?.lat,
            lon = startRegion?.lon,
            kladr = cityCode,
            locationProvider = locationProvider.value!!
        )
    }

    fun isValidAddress() = this.address?.isValid() == true

    /**
     * Both outcomes of the save are ignored. Only the latest chain is kept in
     * saveUserAddressDisposable.
     */
    private fun saveUserAddress(userAddress: Address) {
        safeSubscribe(::saveUserAddressDisposable) {
            courierAddressInteractor.saveUserAddress(userAddress)
                .t(mw.a_2.c)
                .m(nv.b_2.b())
                .r({}, {})
        }
    }

    /**
     * Both outcomes are ignored, and the chain is not stored in any field.
     */
    private fun saveUserRegion(region: Region) {
        courierAddressInteractor.saveUserRegion(region)
            .t(mw.a_2.c)
            .m(nv.b_2.b())
            .r({}, {})
    }

    /**
     * A suggestion that is not valid becomes the search text, and a new search runs on it. A valid
     * one is pinned at zoom 17.
     */
    private fun setAddressFromSuggests(address: Address?) {
        selfInput = true
        this.address = address
        extractedValue = address?.forInput().orEmpty()
        search.value = provideSearchState()
        if (address != null && !address.isValid()) {
            loadStreets()
        } else if (address != null) {
            pinAddress(address, 17f)
        }
        update()
    }

    private fun sendAddAddressInfoAnalytics(isAddressValid: Boolean) {
        analytics.addAddressInfo(isAddressValid)
    }

    /**
     * Does not pin or move the camera, because the map already points at this address.
     */
    private fun setAddressFromMap(address: Address?) {
        selfInput = true
        this.address = address
        extractedValue = address?.forInput().orEmpty()
        search.value = provideSearchState()
        update()
    }

    /**
     * Example: region "R" and city "C" give "R, C". Equal names give the city alone.
     */
    private fun Address.getCityText(): String {
        return when {
            region == city -> city
            else -> "$region, $city"
        }
    }

    /**
     * With no address, it shows a message and stops. The first press in MAP only opens the INPUT
     * sheet. Observers of keyboardState get true and then null, so the stored value does not stay
     * true.
     */
    private fun handleNext() {
        val address = this.address ?: run {
            nav.showMessage("Выберите адрес")
            return
        }
        if (bottomSheetState.value == BottomSheetState.MAP) {
            bottomSheetState.value = BottomSheetState.INPUT
            return
        }
        keyboardState.value = true
        keyboardState.value = null
        // Without a cityCode, it is fetched by coordinates and handleNext runs again on success.
        // Otherwise analytics are sent and a valid address is written to the basket with its
        // payload, plus newRegion when one was found, before the screen closes.
        if (address.cityCode.isNullOrEmpty()) {
            loadKladrByCoordinates(address, this.address?.lat, this.address?.lon, { handleNext() }, { error ->
                nav.showMessage(error, true)
            })
        } else {
            sendAddAddressInfoAnalytics(isValidAddress())
            if (isValidAddress()) {
                if (newRegion != null) {
                    saveUserRegion(newRegion!!)
                    basketRepository.setUserInput(
                        basketRepository.getUserInput().copy(
                            region = newRegion,
                            courierAddress = this.address,
                            courierAddressPayload = courierAddressPayload
                        )
                    )
                } else {
                    basketRepository.setUserInput(
                        basketRepository.getUserInput().copy(
                            courierAddress = this.address,
                            courierAddressPayload = courierAddressPayload
                        )
                    )
                }
                nav.closeCourierAddress()
            } else {
                nav.showMessage(app.getString(UiR.string.courier_address_choose_address), true)
            }
        }
    }

    /**
     * Disposes the previous pin chain and stores a new one whose step sets LOADING.
     */
    private fun showLoadingPinState() {
        pinDisposable?.dispose()
        pinDisposable = x_2.C(300L, TimeUnit.MILLISECONDS)
            .B(mw.a_2.c)
            .u(nv.b_2.b())
            .m { _pinState.value = PinState.LOADING }
            .y()
    }

    fun onMapControlsVisabilityChanged(mapControlsVisible: Boolean) {
        _mapControlVisibility.value = mapControlsVisible
    }

    /**
     * Records the camera and shows pins above zoom 14.5. Moves the app causes are skipped while
     * ignoreCameraPosition is set. A user move switches the sheet to MAP. When a move finishes at
     * zoom 15 or more, an address lookup runs. Below 15, the address is dropped and a chain later
     * sets INVALID. Example: stopping at 14.8 shows pins but loads no address.
     */
    fun onCameraPositionChanged(cameraPosition: CameraPosition, cameraUpdateReason: CameraUpdateReason, finished: Boolean) {
        this.lat = cameraPosition.target.latitude
        this.lon = cameraPosition.target.longitude
        this.zoom = cameraPosition.zoom

        if (cameraPosition.zoom > 14.5f) {
            if (!pinsVisibility.value) {
                _pinsVisibility.value = true
            }
        } else {
            if (pinsVisibility.value) {
                _pinsVisibility.value = false
            }
        }

        if (cameraUpdateReason == CameraUpdateReason.APPLICATION && ignoreCameraPosition) {
            if (finished) {
                ignoreCameraPosition = false
            }
            // игнорируем перемещения камеры, вызванные самим приложением
            return
        }

        if (bottomSheetState.value != BottomSheetState.MAP) {
            bottomSheetState.value = BottomSheetState.MAP
        }

        if (finished) {
            if (cameraPosition.zoom >= 15f) {
                loadAddress(cameraPosition.target.latitude, cameraPosition.target.longitude)
            } else {
                addressDisposable?.dispose()
                addressDisposable = x_2.C(1000L, TimeUnit.MILLISECONDS)
                    .B(mw.a_2.c)
                    .u(nv.b_2.b())
                    .z({ _pinState.value = PinState.INVALID }, {})
                setAddressFromMap(null)
            }
        } else {
            // An APPLICATION move that arrives while ignoreCameraPosition is clear never sets
            // DRAG. A user drag disposes any pending lookup.
            if (cameraUpdateReason == CameraUpdateReason.APPLICATION) return
            if (_pinState.value != PinState.DRAG) {
                addressDisposable?.dispose()
                _pinState.value = PinState.DRAG
            }
        }
    }

    /**
     * The first suggestion becomes newRegion before finishAction runs. A null city is sent as an
     * empty string. Request errors are ignored, so neither callback runs.
     */
    private fun changeRegion(city: String?, empty: () -> Unit, finishAction: (Region?) -> Unit) {
        safeSubscribe(::changeRegionDisposable) {
            locationRepository.getCitySuggestion(city ?: "")
                .B(mw.a_2.c)
                .u(nv.b_2.b())
                .z({ regions ->
                    if (regions.isNotEmpty()) {
                        val region = regions[0]
                        newRegion = region
                        finishAction.invoke(region)
                    } else {
                        empty.invoke()
                    }
                }, {})
        }
    }

    /**
     * Only a true value resets the camera, the address and the basket's courier address and
     * payload. startCourierMode then finds no source and falls through to loadInitial.
     */
    fun onChangeRegion(isNewRegion: Boolean) {
        if (isNewRegion) {
            lat = null
            lon = null
            zoom = null
            _initialLocation.value = null
            address = null
            basketRepository.setUserInput(
                basketRepository.getUserInput().copy(courierAddress = null, courierAddressPayload = null)
            )
            startCourierMode()
        }
    }

    fun getAddressAdditionalState(): LiveData<CourierAddressAdditionalItem.State> = _addressAdditionalState

    fun getInitialLocation(): LiveData<Position?> = _initialLocation
    fun getPinState(): LiveData<PinState> = _pinState
    fun getNextState() = nextState
    fun getSearch() = search
    fun getBasketListToolbar() = basketListToolbar
    fun getKeyboardState() = keyboardState
    fun getProgressState() = progressState
    fun getFittingLinkState() = fittingLinkState
    fun getBottomSheetState() = bottomSheetState
    fun getContent() = content
    /**
     * These getters hand out the mutable LiveData itself, so observers can also set values.
     */
    fun getShowProviderSwitcher(): MutableLiveData<Boolean> = showProviderSwitcher
    fun getLocationProvider(): MutableLiveData<LocationProvider> = locationProvider
    fun getPermissionDenied(): MutableLiveData<Boolean> = permissionDenied
    fun getStreetsProgressState() = streetsProgressState

    /**
     * Applies the first address at the location only when its cityCode contains the basket
     * region's code. With no basket region, that code is an empty string, so any non-null cityCode
     * matches. Errors and empty results are ignored.
     */
    fun onLocationChanged(location: Location) {
        val currentRegion: String = basketRepository.getUserInput().region?.code.orEmpty()
        addressDisposable?.dispose()
        addressDisposable = locationRepository.getAddressesByCoordinates(location.latitude, location.longitude, null, locationProvider.value!!)
            .B(mw.a_2.c)
            .u(nv.b_2.b())
            .z({ addresses ->
                if (addresses.isNotEmpty()) {
                    val address = addresses[0]
                    if (address.cityCode?.contains(currentRegion) == true) {
                        applyAddress(address)
                    }
                }
            }, {})
    }

    /**
     * Clears the camera and the address only. The search text, payload and basket are left
     * unchanged.
     */
    fun stopCourierMode() {
        lat = null
        lon = null
        zoom = null
        _initialLocation.value = null
        address = null
    }

    /**
     * Later address lookups and searches read this value with a non-null assertion.
     */
    fun switchLocationProvider(enabled: Boolean) {
        locationProvider.value = if (enabled) LocationProvider.YANDEX else LocationProvider.DADATA
    }
}
