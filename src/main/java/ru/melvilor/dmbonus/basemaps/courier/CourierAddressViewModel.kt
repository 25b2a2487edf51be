/*
 * Runs a courier delivery address screen. It keeps the selected address, the typed query, the
 * extra-fields payload and the map pin state, and rebuilds the LiveData and StateFlow UI states
 * after each change. loadInitialAddress fills the screen first. Typed text then goes to
 * addressQuerySubject, and results come back through SuggestionsConsumer into updateSuggestions.
 * Choosing an address moves the map through moveToAddress and postPosition, and handleNext
 * validates before calling the subclass's proceedToNextStep. The update methods read shared fields
 * such as isInitialized, modeLiveData, selectedAddress and isInDeliveryZone, so those must be set
 * before the updates are called. They also assign LiveData values directly, so they belong on the
 * main thread.
 */
package ru.melvilor.dmbonus.basemaps.courier

import androidx.lifecycle.MutableLiveData
import com.yandex.mapkit.geometry.Polygon
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.UUID
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics2api.reporters.map.trackable.MapTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.user.UserReporter
import ru.melvilor.dmbonus.authorization.presentation.bonus.enter.BonusEnterNumbers
import ru.melvilor.dmbonus.basemaps.container.delegate.ContainerRegionDelegate
import ru.melvilor.dmbonus.basemaps.container.ContainerHolder
import ru.melvilor.dmbonus.basemaps.courier.delegate.CourierAddressFieldsDelegate
import ru.melvilor.dmbonus.basemaps.courier.delegate.CourierDeliveryInfoDelegate
import ru.melvilor.dmbonus.basemaps.interactor.CourierAddressInteractor
import ru.melvilor.dmbonus.basemaps.interactor.MapInteractor
import ru.melvilor.dmbonus.basemaps.mapper.EmptyMapperHolder
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.cartCheckout.model.CartCheckoutCourierDeliveryData
import ru.melvilor.dmbonus.domain.favoritecourieraddress.FavoriteAddressesCache
import ru.melvilor.dmbonus.domain.location.LocationRepository
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressInteractor
import ru.melvilor.dmbonus.domain.legacy.model.commons.Address
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.ext.applyIoToMainSingle
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.basket.CourierAddressPayload
import ru.melvilor.dmbonus.model.product.BuyNowData
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.requiredaddress.common.api.RequiredAddressCommonApi
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.courieraddress.CourierAddressItem
import ru.melvilor.dmbonus.ui.mapfilterItem.MapFilterItem
import ru.melvilor.dmbonus.ui.storesmap.DmMap
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.uikit.pin.delivery.PinDeliveryItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.DisposableManager
import ru.melvilor.dmbonus.utils.delegate.LazyDelegates
import ru.melvilor.dmbonus.utils.location.LocationProvider
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * Base ViewModel for courier address input screens.
 * Subclasses provide screen-specific parts: initial parameters, validation rules and the next step.
 */
@Suppress("LongParameterList", "TooManyFunctions")
abstract class CourierAddressViewModel(
    val nav: AppNavigator,
    val navRequiredAddressCommon: RequiredAddressCommonApi,
    val feature: FeatureFlagManager,
    val resManager: ResourceProvider,
    val locationManager: LocationProvider,
    val locationRepository: LocationRepository,
    val courierAddressInteractor: CourierAddressInteractor,
    val requiredAddressInteractor: RequiredAddressInteractor,
    val favoriteCourierAddressInteractor: FavoriteAddressesCache,
    val favoritesCourierAddressesMapper: EmptyMapperHolder,
    val generalExceptionHandlerDelegate: ErrorReporter,
    val apm: MonitoringApi,
    val mapsAnalyticsInteractor: MapInteractor,
    val userDataAnalytics: UserReporter,
    val buildConfigProvider: BuildConfigProvider,
    val deliveryRegionSourceDelegate: ContainerRegionDelegate,
    val courierAdditionalFieldsDelegate: CourierAddressFieldsDelegate,
    val courierAdditionalInfoDelegate: CourierDeliveryInfoDelegate,
) : BaseDelegate() {

    /**
     * Shown as the address field's error text, and switches the field's widgetState to ERROR;
     * handleNext clears it at the start of each press.
     */
    var addressError: String? = null

    /**
     * Replaced as a whole by updateAddressField, never patched field by field.
     */
    val addressFieldState = MutableLiveData<TextFieldItem.State>()

    var isAddressLocked = false
    var isReadOnly = false
    var deliveryRegion: ContainerHolder? = null

    /**
     * Null means no search has answered yet; an empty list after a search with a non-empty query
     * makes updateSuggestions show the empty state.
     */
    var suggestions: List<Address>? = null
    /**
     * The address every check reads; hasValidAddress treats null as not valid.
     */
    var selectedAddress: Address? = null

    /**
     * When set and no address exists, loadInitialAddress returns the camera to this point and
     * marks the pin INVALID.
     */
    data class LastCameraPosition(val lat: Double, val lon: Double, val zoom: Float?)
    /**
     * Emitted through positionLiveData by postPosition to move both camera and pin at once.
     */
    data class Position(val lat: Double, val lon: Double, val zoom: Float?)

    var lastCameraPosition: LastCameraPosition? = null
    /**
     * Set once by loadInitialAddress; until then onAddressChosen ignores input and the hint,
     * empty-state and search-panel flags all compute false.
     */
    var isInitialized = false

    /**
     * Read by moveToAddress to choose PIN over INIT when the point is inside the delivery zone.
     */
    var isPinPlaced = false
    /**
     * Holds at most one address request; resolveAddressCoordinates disposes the old one before
     * starting another, and onCleared disposes the last.
     */
    var addressDisposable: Disposable? = null
    var suggestionsObserver: Disposable? = null
    var regionDisposable: Disposable? = null
    /**
     * Raised by postPosition before the position is posted, so an observer of positionLiveData can
     * see a move is in progress.
     */
    var isPositionPending = false
    /**
     * Set to true by every path that sets selectedAddress: applyInitialAddress,
     * applyAddressWithValidation and onAddressChosen.
     */
    var isAddressSet = false
    /** Written by the address field's text changes (AddressTextChangeHandler), which clear it. */
    var isInputForced = false

    /**
     * Its emptiness feeds updateEmptyState, updateHintVisibility and updateSuggestions; with items
     * present, neither the hint nor the empty state shows.
     */
    val suggestionsLiveData = RecyclerRegularLiveData(emptyList())
    @JvmField val buttonState = MutableLiveData<ButtonItem.State>()
    val loadingState = MutableLiveData<Boolean>()
    val requestState = MutableLiveData<RequestState>()
    val suggestionsRequestState = MutableLiveData<RequestState>(RequestState.Idle)
    /**
     * Starts in MAP; the first handleNext press in MAP switches to INPUT, and updateSuggestions
     * switches back to MAP once a valid address is chosen.
     */
    val modeLiveData = MutableLiveData(SearchMode.MAP)
    val isEmptyStateVisible = MutableLiveData<Boolean>()
    val isHintVisible = MutableLiveData<Boolean>()
    val isSearchPanelVisible = MutableLiveData<Boolean>()
    val isSearchButtonVisible = MutableLiveData(false)
    val positionLiveData = MutableLiveData<Position>()

    // ==================== StateFlow for map PIN ====================

    enum class MapPinState { INIT, DRAG, LOADING, PIN, INVALID, OUT_OF_POLYGONS }

    /**
     * Starts INVALID and changes only when moveToAddress or loadInitialAddress sets it;
     * PinStateFlow turns each value into pin view data.
     */
    val pinStateFlow = MutableStateFlow(MapPinState.INVALID)

    /** View data of the map pin. */
    data class PinStateViewData(
        val marginBottomPx: Int,
        val pinDeliveryItemState: PinDeliveryItem.State,
        val isDragging: Boolean
    )

    val lazyCameraState = lazy(CourierFlowCollector(this, 0))

    data class PinHintState(val isVisible: Boolean, val text: String)

    // ==================== StateFlow API ====================

    val pinHintFlow = MutableStateFlow<PinHintState?>(null)
    /**
     * Each of these StateFlow properties is a read-only view of the mutable flow above it, so
     * observers can read but only this class and its helpers write.
     */
    val pinHintStateFlow: StateFlow<PinHintState?> = pinHintFlow.asStateFlow()

    val suggestionsFlow = MutableStateFlow<List<MapFilterItem.State>>(emptyList())
    val suggestionsStateFlow: StateFlow<List<MapFilterItem.State>> = suggestionsFlow.asStateFlow()

    /**
     * Starts true, so the map counts as ready unless something sets it to false.
     */
    val isMapReadyFlow = MutableStateFlow(true)
    val isMapReadyStateFlow: StateFlow<Boolean> = isMapReadyFlow.asStateFlow()

    val addressHintFlow = MutableStateFlow<String?>(null)
    val addressHintStateFlow: StateFlow<String?> = addressHintFlow.asStateFlow()

    val errorFlow = MutableStateFlow<CourierErrorState?>(null)
    val errorStateFlow: StateFlow<CourierErrorState?> = errorFlow.asStateFlow()

    val addressFlow = MutableStateFlow<String?>(null)
    val addressStateFlow: StateFlow<String?> = addressFlow.asStateFlow()

    /** The delivery zones drawn on the map (PolygonsConsumer); none unless a picker loads them. */
    val polygons = MutableStateFlow<List<Polygon>>(emptyList())

    /** Place marks drawn on the map (DmMapStateBinder); none unless a picker sets some, as the Instore+ one its store. */
    val mapState = MutableStateFlow(DmMap.State(id = 0, placeMarks = emptyList()))

    /**
     * The flag is read on first access only; Kotlin's lazy then returns the cached result even if
     * the flag changes later.
     */
    val lazyMapDelegate = lazy { feature.isEnabled(FeatureFlag.RequiredAddressThirdStage) }
    val lazyLocationDelegate = LazyDelegates.create(PolygonFlagAction(this))
    /**
     * The text in the address field. Selecting an address refills it from forInput(), and an empty
     * value clears suggestions and stops handleNext with a field error.
     */
    var addressQuery = ""
    var addressPayload: CourierAddressPayload = CourierAddressPayload()
    /**
     * showGeocodingProgress pushes the current query here. The search subscription set up in
     * setupNextButton reads from this subject.
     */
    val addressQuerySubject = io.reactivex.rxjava3.subjects.PublishSubject.create<String>()
    /**
     * Progress turns on the field's loading indicator in updateAddressField; SuggestionsConsumer
     * and SuggestionsErrorConsumer both reset it to Idle.
     */
    var geocodingState: RequestState = RequestState.Idle

    /** Address search provider. */
    val locationProvider = ru.melvilor.dmbonus.domain.location.LocationProvider.YANDEX

    // Whether the selected point can be delivered to; switches the pin and the button text.
    var isInDeliveryZone = true

    /**
     * Disposed in onCleared together with addressDisposable.
     */
    val subscriptionHelper = DisposableManager()
    /**
     * Passed to trackAddressAnalytics on a successful handleNext; defaults to WRITE_TYPE.
     */
    var analyticsType: MapInteractor.MapSourceType = MapInteractor.MapSourceType.WRITE_TYPE
    /**
     * Both texts are read once at construction, so resManager must work during construction.
     */
    val proceedText = resManager.getString(R.string.proceed)
    val saveText = resManager.getString(R.string.save)

    // ==================== Template Methods ====================

    /** Whether favorite addresses are loaded on setup. */
    abstract val isAutoSearchEnabled: Boolean

    /** Whether a valid address is required to proceed. */
    abstract val isAddressRequired: Boolean

    open val isMapLocked: Boolean get() = false

    /** Whether the apartment number is required for address submission. */
    abstract val isApartmentRequired: Boolean

    /**
     * Initial setup parameters specific to each subclass.
     * Read in [loadInitialAddress].
     */
    abstract val initialParams: InitialAddressParams

    /**
     * initialAddress, when present, wins in loadInitialAddress. initialLoad is used only when
     * there is no initial address, no selected address and no last camera position.
     */
    data class InitialAddressParams(
        val initialAddress: InitialAddress?,
        val initialLoad: InitialLoad,
    ) {
        data class InitialAddress(
            val address: Address,
            val payload: CourierAddressPayload,
            val zoom: Float?,
        )

        data class InitialLoad(
            val isMoveToLocation: Boolean,
            val zoom: Float,
        )
    }

    /**
     * Called when payload is updated via additional fields panel.
     */
    abstract fun onPayloadUpdated()

    /** Called when the entered address is valid and the screen can move on. */
    abstract fun proceedToNextStep()

    open fun onBuyNowDataReceived(buyNowData: BuyNowData) {}

    // region ===================== Initialization =====================

    /**
     * Updates the button: enabled only inside the delivery zone, otherwise asks to choose another address.
     */
    fun updateButtonTitle() {
        // Copies the current state, so before setupNextButton has created it the value is null and
        // stays null.
        val anotherAddressText = resManager.getString(R.string.delivery_choose_another_address)
        buttonState.value = buttonState.value?.copy(
            isEnabled = isInDeliveryZone,
            text = if (isInDeliveryZone) proceedText else anotherAddressText,
        )
    }

    /**
     * Update button loading state without changing the title.
     */
    fun setButtonLoading(loading: Boolean) {
        // Keeps every other button property; does nothing useful before setupNextButton has set a
        // state.
        buttonState.value = buttonState.value?.copy(isLoading = loading)
    }

    /**
     * Hint is visible when: initialized + no suggestions + valid address + inside delivery zone + search/input mode.
     */
    fun updateHintVisibility() {
        // For example, initialized, no suggestions, a valid address, inside the zone and mode
        // INPUT gives true. In MAP mode, or when outside the zone, it is always false.
        val isVisible = isInitialized &&
            suggestionsLiveData.value.isNullOrEmpty() &&
            hasValidAddress() &&
            isInDeliveryZone &&
            (modeLiveData.value == SearchMode.SEARCH || modeLiveData.value == SearchMode.INPUT)
        isHintVisible.value = isVisible
    }

    fun updateEmptyState() {
        // Unlike the hint, this ignores the mode and the delivery zone.
        val isVisible = isInitialized && suggestionsLiveData.value.isNullOrEmpty() && hasValidAddress()
        isEmptyStateVisible.value = isVisible
    }

    /**
     * Panel visible only in search mode and when address is not set.
     */
    /** Called when the address field takes focus and the screen switches to SEARCH mode. */
    fun onSearchModeEnabled() {
        updateEmptyState()
        updateHintVisibility()
        updateSearchPanelVisibility()
    }

    fun updateSearchPanelVisibility() {
        // The panel hides as soon as a valid address is selected, even while the mode is still
        // SEARCH.
        val visible = isInitialized && modeLiveData.value == SearchMode.SEARCH && !hasValidAddress()
        isSearchPanelVisible.value = visible
    }

    fun showCantDeliverMessage() {
        nav.showSnackbarText(resManager.getString(R.string.courier_cant_deliver_at_address), true)
    }

    // Sets the pin hint only if none has been set yet.
    open fun showDeliveryAddressHint() {
        // Because compareAndSet only writes over null, a hint set earlier, even a hidden one, is
        // kept.
        pinHintFlow.compareAndSet(null, PinHintState(true, resManager.getString(R.string.delivery_address)))
    }

    fun logMonitoringError(section: String, throwable: Throwable?) {
        // Both cases use CRITICAL importance; a null throwable sends a plain message, which
        // SuggestionsConsumer uses to report a successful load.
        apm.sendMessage(
            when (throwable) {
                null -> LogMessage.NormalMessage(section, LogMessage.MessageImportance.CRITICAL)
                else -> LogMessage.ErrorMessage(section, LogMessage.MessageImportance.CRITICAL, throwable)
            }
        )
    }

    /**
     * The override is final, so subclasses cannot override it, and both disposals always run
     * before the base cleanup.
     */
    final override fun onCleared() {
        subscriptionHelper.onCleared()
        addressDisposable?.dispose()
        super.onCleared()
    }

    /**
     * Requests the address from the location repository.
     * @param onAddressReady callback passed on to the success handler
     */
    fun resolveAddressCoordinates(address: Address?, onAddressReady: () -> Unit) {
        // A null address returns at once and leaves any earlier request running.
        if (address == null) return

        // Disposing first means only the newest request can reach AddressResponseHandler.
        addressDisposable?.dispose()
        addressDisposable = locationRepository.suggestAddresses(address)
            .applyIoToMainSingle()
            .subscribeBy(
                onError = ErrorHandler(this),
                onSuccess = AddressResponseHandler(this, address, onAddressReady),
            )
    }

    fun showGeocodingProgress() {
        // The order matters: the state becomes Progress before the field is rebuilt so the spinner
        // shows, and only then is the query pushed to the search stream.
        geocodingState = RequestState.Progress()
        updateAddressField()
        addressQuerySubject.onNext(addressQuery)
    }

    /**
     * Move the map to an address.
     * Only an address with a house and a geo accuracy of 0 or 1 is shown; otherwise the pin becomes invalid.
     */
    fun moveToAddress(address: Address?, zoom: Float?) {
        // For example, house "5" with geoAccuracy 1 is shown, while geoAccuracy 2 or a null house
        // sets INVALID and leaves the camera where it is. Outside the zone the pin is
        // OUT_OF_POLYGONS whatever isPinPlaced holds.
        if (address != null && address.house != null && address.geoAccuracy in 0..1) {
            onAddressShown(address)
            pinStateFlow.value = if (isPinPlaced && isInDeliveryZone) {
                MapPinState.PIN
            } else if (isInDeliveryZone) {
                MapPinState.INIT
            } else {
                MapPinState.OUT_OF_POLYGONS
            }
            // The camera is posted only after the pin state is set.
            postPosition(address.lat, address.lon, zoom)
        } else {
            pinStateFlow.value = MapPinState.INVALID
        }
    }

    /** Checks that the address can be delivered to; [onFinished] runs when it can or when the check fails. */
    fun checkAddressAvailability(address: Address, onFinished: () -> Unit) {
        getDelegateScope().launch { AddressAvailabilityCheck(this@CourierAddressViewModel, address, onFinished).check() }
    }

    /** Runs [onDeliveryAvailable] when the courier can deliver the cart there, else shows why not. */
    fun checkDeliveryAvailability(data: CartCheckoutCourierDeliveryData, onDeliveryAvailable: () -> Unit) {
        getDelegateScope().launch {
            // The current button state and two setters are handed over, so the delegate can write
            // errorFlow and buttonState without holding the LiveData itself.
            courierAdditionalInfoDelegate.processDeliveryAvailability(
                data, selectedAddress, onDeliveryAvailable, buttonState.value, { errorFlow.value = it }, { buttonState.value = it },
            )
        }
    }

    /**
     * Called when a valid address is shown on the map. Does nothing by default.
     */
    open fun onAddressShown(address: Address?) {}

    /**
     * Save address to preferences.
     * If address = null — clear preferences.
     */
    fun saveAddressToPrefs(address: Address?) {
        // The address and payload keys are written or cleared together, so stored preferences
        // never pair an address with an older payload.
        val interactor = courierAddressInteractor
        if (address == null) {
            val prefs = interactor.dmPreferences
            prefs.putJson(null, "USER_ADDRESS")
            prefs.putJson(null, "USER_ADDRESS_PAYLOAD")
        } else {
            val payload = addressPayload
            val prefs = interactor.dmPreferences
            prefs.putJson(address, "USER_ADDRESS")
            prefs.putJson(payload, "USER_ADDRESS_PAYLOAD")
        }
    }

    open fun trackAddressSaved() {
        userDataAnalytics.onSubscriptionChanged()
    }

    open fun trackAddressType(type: MapInteractor.MapSourceType) {
        // Only the source type is sent here; trackAddressAnalytics adds the field flags.
        mapsAnalyticsInteractor.mapAnalytics.trackMap(MapTrackable().apply { putIfNotEmpty(type.type, "type", null) })
    }

    // ==================== Initialization ====================

    /**
     * Post map position: update camera and PIN position in a single call.
     */
    fun postPosition(lat: Double?, lon: Double?, zoom: Float?) {
        // The pending flag is raised before the value is set, so an observer reacting to the new
        // position already sees it as true.
        isPositionPending = true
        positionLiveData.value = Position(BonusEnterNumbers.unboxOrZero(lat), BonusEnterNumbers.unboxOrZero(lon), zoom)
    }

    /**
     * Sets the address and its text without moving the map.
     */
    fun applyInitialAddress(address: Address?) {
        // Unlike applyAddressWithValidation, this neither moves the map nor starts geocoding. The
        // field's clear icon calls it with null to wipe both selection and query.
        isAddressSet = true
        selectedAddress = address
        addressQuery = address?.forInput().orEmpty()
        updateAddressField()
        updateSuggestions()
    }

    /**
     * Sets the address; an invalid one is geocoded, one with coordinates is shown on the map.
     */
    fun applyAddressWithValidation(address: Address?) {
        isAddressSet = true
        selectedAddress = address
        addressQuery = address?.forInput().orEmpty()
        updateAddressField()

        // An invalid address starts geocoding. A valid one with both coordinates non-zero moves to
        // zoom 17. A valid one with lat or lon exactly 0.0, or a null address, leaves the map
        // untouched.
        if (address != null && !address.isValid) {
            showGeocodingProgress()
        } else if (address != null && address.lat != 0.0 && address.lon != 0.0) {
            moveToAddress(address, 17f)
        }

        // Runs last so the suggestion list sees the new selection and query.
        updateSuggestions()
    }

    // ==================== UI updates ====================

    fun hasValidAddress(): Boolean = selectedAddress?.isValid == true

    /**
     * Validates the entered address and the additional fields, then moves on.
     * Without a city code the address is requested again and this method is repeated.
     */
    @Suppress("ComplexCondition")
    fun handleNext() {
        // For a private property, apartment, entrance and floor are dropped before validation, so
        // those fields cannot block the step.
        if (addressPayload.privateProperty == true) {
            addressPayload = addressPayload.copy(
                apartment = null,
                entrance = null,
                floor = null,
            )
        }

        // Errors from the previous press are cleared first, so a press that now passes shows no
        // stale message; each part is rebuilt only if something was cleared.
        if (addressError.isNullOrEmpty().not()) {
            addressError = null
            updateAddressField()
        }

        val fieldsDelegate = courierAdditionalFieldsDelegate
        if (fieldsDelegate.apartmentError.isNullOrEmpty().not()) {
            fieldsDelegate.apartmentError = null
            updateAdditionalFields()
        }
        if (fieldsDelegate.entranceError.isNullOrEmpty().not()) {
            fieldsDelegate.entranceError = null
            updateAdditionalFields()
        }
        if (fieldsDelegate.floorError.isNullOrEmpty().not()) {
            fieldsDelegate.floorError = null
            updateAdditionalFields()
        }

        val address = selectedAddress

        // Checks run in this order: no selected address shows a snackbar, then an empty query sets
        // the field error; both stop the press.
        if (address == null) {
            nav.showSnackbarText(
                resManager.getString(R.string.courier_address_choose_address_short),
                false,
            )
            return
        }

        if (addressQuery.isEmpty()) {
            addressError = resManager.getString(R.string.courier_address_invalid)
            updateAddressField()
            return
        }

        loadingState.value = true
        loadingState.value = null

        // Without a city code, handleNext is passed as the callback, so the whole validation runs
        // again after the address request answers.
        val isCityCodeMissing = address.cityCode.isNullOrEmpty()
        if (isCityCodeMissing) {
            resolveAddressCoordinates(address, ::handleNext)
        } else {
            // In MAP mode the first press only switches to INPUT to reveal the extra fields;
            // validation happens on the next press.
            if (modeLiveData.value == SearchMode.MAP) {
                modeLiveData.value = SearchMode.INPUT
                updateEmptyState()
                updateHintVisibility()
            } else {
                // All three validators run before the result is combined, so each field gets
                // checked on every press rather than stopping at the first failure.
                val isFlatsValid = fieldsDelegate.validateApartment(
                    addressPayload.apartment,
                    addressPayload.privateProperty,
                    isApartmentRequired,
                )
                val isFloorsValid = fieldsDelegate.validateFloor(addressPayload.floor)
                val isEntranceValid = fieldsDelegate.validateEntrance(addressPayload.entrance)

                if (isFlatsValid && isFloorsValid && isEntranceValid) {
                    // Analytics are sent once the fields pass, even when the required-address
                    // check below then blocks the step.
                    trackAddressSaved()
                    trackAddressAnalytics(analyticsType, selectedAddress, addressPayload)
                    if (isAddressRequired && hasValidAddress().not()) {
                        nav.showSnackbarText(
                            resManager.getString(R.string.courier_address_choose_address),
                            true,
                        )
                    } else {
                        proceedToNextStep()
                    }
                } else {
                    // Rebuilding the fields here shows the error texts the delegate now holds.
                    updateAdditionalFields()
                }
            }
        }
    }
// endregion

// region ===================== Search mode & UI state =====================

    open fun setupNextButton() {
        // Replaces the whole state, so any earlier loading or disabled setting is lost; a click
        // runs handleNext.
        buttonState.value = ButtonItem.State(
            id = "courier_next_btn_id",
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY,
            size = ButtonItem.Size.Medium(),
            text = proceedText,
            dmPadding = DpRectPresets.presetRect068,
            width = ViewDimension.MatchParent,
            onClick = { handleNext() },
        )

        updateEmptyState()

        updateAddressField()

        // Sets the pin hint only when none exists yet.
        showDeliveryAddressHint()
        subscriptionHelper.safeSubscribe(
            property = null,
            disposableSource = SearchDebounceSupplier(this),
        )

        // Favorite addresses are collected only when the subclass enables auto search.
        if (isAutoSearchEnabled) {
            getDelegateScope().launch { FavoriteAddressesCollector(this@CourierAddressViewModel).collect() }
        }
    }

    /**
     * Rebuilds the address input field state.
     */
    fun updateAddressField() {
        // Built only from addressQuery, geocodingState and addressError, so callers must update
        // those before calling this.
        addressFieldState.value = TextFieldItem.State(
            id = "search",
            value = addressQuery,
            clearIcon = TextFieldItem.ClearIcon(clickAction = { applyInitialAddress(null) }),
            onFocusChange = { CourierSearchToggle(this, 0).invoke(it) },
            onValueChanged = AddressTextChangeHandler(this),
            isLoading = geocodingState is RequestState.Progress,
            errorText = addressError,
            label = resManager.getString(R.string.courier_address_address),
            // Android input type and IME action flags of the field
            inputType = 81921,
            ime = 5,
            size = TextFieldItemSize.CustomSize(1),
            fill = TextFieldItemFill.AdditionalOutlined,
            margins = DpRectPresets.presetRect004,
            widgetState = if (addressError.isNullOrEmpty()) WidgetState.ENABLED else WidgetState.ERROR,
        )
    }
// endregion

// region ===================== Suggestions =====================

    @Suppress("CyclomaticComplexMethod")
    fun updateSuggestions() {
        // A valid selection or an empty query clears the list and the request state. Only a valid
        // selection also switches the mode back to MAP; an empty query keeps the current mode.
        if (hasValidAddress() || addressQuery.isEmpty()) {
            suggestionsRequestState.value = RequestState.Idle
            suggestionsLiveData.value = emptyList()
            updateEmptyState()
            updateAdditionalFields()
            updateSearchPanelVisibility()
            if (hasValidAddress()) {
                // Address chosen: switch back to the map.
                modeLiveData.value = SearchMode.MAP
                updateHintVisibility()
            }
            return
        }

        // Nothing found for a non-empty query: show the empty state
        suggestionsRequestState.value =
            if (suggestions != null && addressQuery.isNotEmpty() && suggestions?.isEmpty() == true) {
                RequestState.Empty(
                    image = ru.melvilor.dmbonus.ui.R.drawable.ic_empty_search,
                )
            } else {
                RequestState.Idle
            }

        // Suggestions whose input text equals the current selection's are dropped. Each remaining
        // item's click goes to CourierAddressSelector with that suggestion.
        val givenSuggestions = (suggestions ?: emptyList())
            .asSequence()
            .filter { it.forInput() != selectedAddress?.forInput() }
            .map { suggestion ->
                CourierAddressItem.State(
                    id = suggestion.code.orEmpty(),
                    highlightedText = suggestion.getHighlitedText(addressQuery),
                    text = suggestion.humanReadable(false),
                    secondText = suggestion.city,
                    padding = DpRectPresets.presetRect050,
                    onClick = { CourierAddressSelector(this, suggestion).invoke() },
                )
            }
            .toList()

        val combinedItems = buildList {
            addAll(givenSuggestions)
        }

        suggestionsLiveData.value = combinedItems

        updateHintVisibility()

        updateSearchPanelVisibility()
    }
// endregion

// region ===================== Additional fields =====================

    /**
     * Rebuilds the additional address fields.
     */
    fun updateAdditionalFields() {
        // This method passes itself as the rebuild callback and addressPayload as a property
        // reference, so the delegate always reads the current payload when it rebuilds.
        courierAdditionalFieldsDelegate.buildAdditionalItems(
            5,
            true,
            CourierSearchToggle(this, 0),
            ::updateAdditionalFields,
            ::addressPayload,
            ::onUpdateCourierAddressPayload,
        )
        updateHintVisibility()
    }

    /**
     * A changed payload is persisted only when an address is selected; otherwise it stays in
     * memory only.
     */
    private fun onUpdateCourierAddressPayload(payload: CourierAddressPayload) {
        addressPayload = payload
        onPayloadUpdated()
        selectedAddress?.let { saveAddressToPrefs(it) }
    }
// endregion

// region ===================== Subscriptions =====================

    fun onAddressChosen(address: Address?, zoom: Float?) {
        // Ignored until loadInitialAddress has run.
        if (isInitialized.not()) return

        isAddressSet = true
        selectedAddress = address
        addressQuery = address?.forInput().orEmpty()
        updateAddressField()

        // Only a valid address moves the map, and moveToAddress then also checks the house and the
        // geo accuracy.
        if (address?.isValid == true) {
            moveToAddress(address, zoom)
        }

        updateSuggestions()
    }

    fun loadInitialAddress(force: Boolean) {
        // Runs once unless force is true, which repeats the whole setup.
        if (isInitialized && force.not()) return
        isInitialized = true

        // The abstract getter is read once, so all branches below use the same params object.
        val initialParams = initialParams

        // Priority: subclass initial address, then the existing selection, then the last camera
        // position, then a region load. With a selection and a camera position both set, the
        // selection wins.
        when {
            initialParams.initialAddress != null -> {
                modeLiveData.value = SearchMode.MAP
                updateEmptyState()
                updateHintVisibility()
                val init = initialParams.initialAddress
                addressPayload = init.payload
                onAddressChosen(init.address, init.zoom)
            }

            selectedAddress != null -> {
                applyInitialAddress(selectedAddress)
            }

            // The address and query are cleared, the camera returns to where it was, and the pin
            // is marked INVALID until a new point is chosen.
            lastCameraPosition != null -> {
                applyInitialAddress(null)
                postPosition(
                    lastCameraPosition?.lat,
                    lastCameraPosition?.lon,
                    lastCameraPosition?.zoom,
                )
                pinStateFlow.value = MapPinState.INVALID
            }

            else -> {
                val load = initialParams.initialLoad
                launchRegionLoad(load.isMoveToLocation, load.zoom)
            }
        }

        // Favorite addresses load after every branch, whatever the auto-search setting.
        getDelegateScope().launch { FavoriteAddressesLoadLambda(this@CourierAddressViewModel)() }
    }

    /** Resolves the saved address of the current region, or centres the map on the region. */
    fun launchRegionLoad(allowAutoSelect: Boolean, zoom: Float) {
        getDelegateScope().launch { RegionLoadLambda(this@CourierAddressViewModel, allowAutoSelect, zoom)() }
    }

    open fun trackAddressAnalytics(
        type: MapInteractor.MapSourceType,
        address: Address?,
        addressPayload: CourierAddressPayload,
    ) {
        // flg_address is 1 only when street, house and city are all non-empty; a null address
        // gives 0.
        val hasFlgAddress = address?.street.isNullOrEmpty().not() &&
            address?.house.isNullOrEmpty().not() &&
            address?.city.isNullOrEmpty().not()
        val flgAddress = if (hasFlgAddress) 1 else 0
        val analyticsTypeString = type.type
        val flgApartment = MapInteractor.isNotEmpty(addressPayload.apartment)
        val flgEntrance = MapInteractor.isNotEmpty(addressPayload.entrance)
        val flgFloor = MapInteractor.isNotEmpty(addressPayload.floor)
        val flgComment = MapInteractor.isNotEmpty(addressPayload.comment)
        // A null privateProperty counts as 0, the same as false.
        val flgPrivate = if (addressPayload.privateProperty == true) 1 else 0

        val trackable = MapTrackable()
        trackable.putIfNotEmpty(analyticsTypeString, "type", null)
        trackable.putIfNotEmpty(flgAddress, "flg_address", null)
        trackable.putIfNotEmpty(flgApartment, "flg_flat", null)
        trackable.putIfNotEmpty(flgEntrance, "flg_entrance", null)
        trackable.putIfNotEmpty(flgFloor, "flg_floor", null)
        trackable.putIfNotEmpty(flgComment, "flg_comment", null)
        trackable.putIfNotEmpty(flgPrivate, "flg_private", null)
        mapsAnalyticsInteractor.mapAnalytics.trackMap(trackable)
    }

    /**
     * Each call gets a new random id. With no selection, latitude and longitude hold the text
     * "null", because toString on a null Double? returns that.
     */
    fun buildUserAddressModel(validateAddressOnly: Boolean): UserAddressModel =
        UserAddressModel.EMPTY.copy(
            id = UUID.randomUUID().toString(),
            city = selectedAddress?.city,
            cityCode = selectedAddress?.cityCode,
            apartment = addressPayload.apartment,
            floor = addressPayload.floor,
            latitude = selectedAddress?.lat.toString(),
            longitude = selectedAddress?.lon.toString(),
            iso = selectedAddress?.iso,
            notes = addressPayload.comment,
            privateProperty = addressPayload.privateProperty,
            street = selectedAddress?.street,
            house = selectedAddress?.house,
            porch = addressPayload.entrance,
        )
// endregion

    data class CourierErrorState(
        val addressTitle: String? = null,
        val errorState: NotificationItem.State? = null,
    )

    /**
     * Search panel / fullscreen input mode.
     */
    enum class SearchMode { MAP, SEARCH, INPUT }
}
