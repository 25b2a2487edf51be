/*
 * Drives a screen for creating or editing a saved delivery address and exposes each widget as
 * LiveData state for the view to render. Typed city and address text is pushed into two query
 * streams set up in init, and their results fill the suggestion lists. Picking a suggestion or
 * tapping the map fills changedAddress, the working copy that is compared against the original to
 * decide whether saving is allowed. start must run first, because it reads the edit state from the
 * arguments and seeds the fields; most changes then end in refreshScreen, which rebuilds every
 * widget state from the shared fields. Two progress values coexist: requestState blocks inputs
 * during saves and map lookups, while requestStateLiveData tracks suggestion loading.
 */
package ru.melvilor.dmbonus.legacy.presentation.address.edit

import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.inputmethod.EditorInfo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope


import io.reactivex.rxjava3.disposables.c_2
import io.reactivex.rxjava3.subjects.a_2

import java.util.UUID

import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter as MapAnalyticsReporter
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.domain.address.UserAddressesInteractor
import ru.melvilor.dmbonus.domain.legacy.model.commons.Address
import ru.melvilor.dmbonus.domain.location.LocationRepository
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressInteractor
import ru.melvilor.dmbonus.domain.usersapi.address.model.EditAddressState
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.ext.emitUnitEvent as call
import ru.melvilor.dmbonus.ext.lowercased
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.legacy.mapper.address.AddressMapper
import ru.melvilor.dmbonus.legacy.ui.addressmap.AddressMap
import ru.melvilor.dmbonus.legacy.ui.deliverycityitem.DeliveryCityItem
import ru.melvilor.dmbonus.model.commons.LocationProvider
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.model.formatter.cabinet.UserAddressFormatter
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilterResult
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.Validation
import ru.melvilor.dmbonus.ui.courieraddress.CourierAddressAdditionalItem
import ru.melvilor.dmbonus.ui.courieraddress.CourierAddressItem
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.input.InputItem
import ru.melvilor.dmbonus.ui.input.InputSelectorItem
import ru.melvilor.dmbonus.ui.input.InputVariant
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.switchitem.SwitchItem
import ru.melvilor.dmbonus.ui.text.TextItem
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.delegate.lazyDeferred
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.DpRect

/**
 * Keeps all screen state in mutable fields and rebuilds widget states from them. Callbacks are
 * created inside the builders and read the fields again when they fire, so they see later changes,
 * except where a value was first captured in a local.
 */
class EditUserAddressViewModel(
    private val nav: Navigator,
    private val locationRepository: LocationRepository,
    private val userAddressFormatter: UserAddressFormatter,
    private val userAddressesInteractor: UserAddressesInteractor,
    private val requiredAddressInteractor: RequiredAddressInteractor,
    private val mapper: AddressMapper,
    private val analytics: Analytics,
    private val mapAnalytics: MapAnalyticsReporter,
    private val exchanger: Exchanger,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val feature: FeatureFlags,
    private val resManager: ResourceManager,
    private val dmPreferences: AppPreferences,
) : BaseViewModel() {

    /**
     * Tells which part of the form the user is typing in. Only IDLE shows no suggestions and
     * allows the save button, and choosing a city or a valid address returns the screen to IDLE.
     */
    private enum class ScreenState {
        IDLE,
        CITY_EDIT,
        ADDRESS_EDIT
    }

    val toolbarLiveData = MutableLiveData<DmToolbar.ToolbarState>()
    /**
     * Null hides the save button; updateSaveButton sets a state only when saving is possible and
     * no field is being edited.
     */
    val buttonLiveData = MutableLiveData<ButtonItem.State?>()
    /**
     * This is a separate flag from buttonLiveData and stays false for every New state, even while
     * the button is shown.
     */
    val saveEnabledLiveData = MutableLiveData(false)
    val cityInputLiveData = MutableLiveData<InputItem.State?>()
    val addressInputLiveData = MutableLiveData<InputItem.State?>()
    val additionalItemsLiveData = MutableLiveData<CourierAddressAdditionalItem.State?>()
    val switchLiveData = MutableLiveData<SwitchItem.State?>()
    val selectorLiveData = MutableLiveData<InputSelectorItem.State?>()
    val addressMapLiveData = MutableLiveData<AddressMap.State?>()
    val nameInputLiveData = MutableLiveData<InputItem.State?>()
    /**
     * Receives the city or address suggestion rows built at the end of refreshScreen; it is empty
     * while the screen is IDLE.
     */
    val suggestsRecycler = RecyclerRegularLiveData(emptyList<Nothing>())

    /**
     * Besides gating the save button, this selects which suggestion list refreshScreen builds and
     * keeps the validation mark off the field being edited.
     */
    private val screenStateLiveData = MutableLiveData(ScreenState.IDLE)
    val hideKeyboardAction = MutableLiveData<Unit>()
    val dismissAction = MutableLiveData<Unit>()
    val errorResetAction = MutableLiveData<Unit>()
    /**
     * Covers suggestion searches only. It is set to Progress when text changes and back to Idle
     * when results or an error arrive; it drives the spinners in the inputs and makes
     * onClickSuggest and city rows ignore clicks.
     */
    private val requestStateLiveData = MutableLiveData<RequestState>(RequestState.Idle)
    /**
     * Becomes Progress while a save or map lookup runs and changes only through updateProgress; it
     * disables the inputs and puts a spinner on the save button.
     */
    private var requestState: RequestState = RequestState.Idle

    /**
     * Defaults to a new cabinet address until start reads the real state from the arguments.
     */
    private var editState: EditAddressState = EditAddressState.New.Cabinet()

    /**
     * Passed as the provider to both the city search and the address search.
     */
    private val locationProvider = LocationProvider.YANDEX

    /**
     * Working copy of the address being edited. Every assignment re-evaluates the save button, so
     * input listeners that only copy a single field still keep the button current.
     */
    private var changedAddress: UserAddressModel = UserAddressModel.EMPTY
        set(value) {
            field = value
            updateSaveButton()
        }

    /**
     * Holds the custom name typed by the user apart from changedAddress.name, so switching to the
     * home or work preset and back does not lose it.
     */
    private var nameInput: String = ""

    private var citySearch: String = ""
    /**
     * Each city query sent with onNext starts a new search in the subscriber set up in init.
     */
    private val citySearchSubject = a_2.a<String>()
    private var cityValidation: Validation = Validation.IDLE
    private var cityFocused = false
    /**
     * Handle of the latest city search; it is disposed before each new query and in onCleared.
     */
    private var cityDisposable: c_2? = null
    private var citySuggests: List<Region> = emptyList()
    /**
     * Regions offered before any search. refreshScreen compares the current suggestions with this
     * list by equality to decide whether to add the example header.
     */
    private val defaultCitySuggests = locationRepository.getDefaultRegions()

    private var addressSearch: String = ""
    private val addressSearchSubject = a_2.a<String>()
    private var addressValidation: Validation = Validation.IDLE
    private var addressFocused = false
    /**
     * Plays the same role as cityDisposable, for address searches.
     */
    private var addressDisposable: c_2? = null
    private var addressSuggests: List<Address> = emptyList()

    // Any stage of the required address feature hides the city, name, main address and type controls.
    private val requiredAddressEnabled = lazyDeferred {
        return@lazyDeferred feature.isEnabled(FeatureFlag.RequiredAddress)
                || feature.isEnabled(FeatureFlag.RequiredAddressSecondStage)
                || feature.isEnabled(FeatureFlag.RequiredAddressThirdStage)
    }

    /**
     * Wires both query streams once per instance. Each new query disposes the handle of the
     * previous search before starting another, so each field keeps at most one search handle.
     */
    init {
        safeSubscribe(null) {
            citySearchSubject.subscribe { query ->
                cityDisposable?.dispose()
                cityDisposable = locationRepository.citySearch(
                        query = query,
                        provider = locationProvider
                    )
                    .subscribe(
                        { regions ->
                            citySuggests = regions
                            // Resetting to Idle before the refresh lets the inputs redraw with
                            // results and without the spinner.
                            requestStateLiveData.value = RequestState.Idle
                            // refreshScreen then rebuilds the suggestion rows from the new
                            // citySuggests.
                            refreshScreen()
                        },
                        { error ->
                            generalExceptionHandlerDelegate.handle(error)
                            // On failure the suggestion progress is reset, and a general
                            // message is shown.
                            requestStateLiveData.value = RequestState.Idle
                            refreshScreen()
                            showGeneralError()
                        }
                    )
            }
        }
        safeSubscribe(null) {
            // Mirrors the city stream, but searches addresses through userAddressesInteractor and
            // fills addressSuggests.
            addressSearchSubject.subscribe { query ->
                addressDisposable?.dispose()
                addressDisposable = userAddressesInteractor.addressSearch(
                        query = query,
                        provider = locationProvider
                    )
                    .subscribe(
                        { addresses ->
                            addressSuggests = addresses
                            requestStateLiveData.value = RequestState.Idle
                            refreshScreen()
                        },
                        { error ->
                            generalExceptionHandlerDelegate.handle(error)
                            requestStateLiveData.value = RequestState.Idle
                            refreshScreen()
                            showGeneralError()
                        }
                    )
            }
        }
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        // A missing argument or one of another type falls back to a new cabinet address, and in
        // that case the seeding below is skipped. Only Edit states carry an address, which seeds
        // the working copy, the search texts and the map.
        editState = arguments.get("ARG_STATE") as? EditAddressState ?: EditAddressState.New.Cabinet()
        (editState as? EditAddressState.Edit)?.address?.let { address ->
            changedAddress = address.copy()
            citySearch = address.city ?: ""
            val name = changedAddress.name?.trim()?.lowercased()
            // Names are compared with the presets after trimming and lowercasing. A stored name of
            // " Дом " leaves the custom-name field empty, while any other name, such as "Дача", is
            // shown as stored, untrimmed.
            nameInput = if (name == "дом" || name == "работа" || name == null) {
                ""
            } else {
                changedAddress.name ?: ""
            }
            addressSearch = userAddressFormatter.forInput(address)
            // The map appears only when both coordinates parse as numbers; a latitude of "55.7"
            // with a blank longitude shows no map.
            if (address.latitude?.toDoubleOrNull() != null
                && address.longitude?.toDoubleOrNull() != null
            ) {
                // The non-null assertions rely on the parse check above having passed for both
                // strings.
                val latitude = address.latitude!!.toDouble()
                val longitude = address.longitude!!.toDouble()
                // The listener captures these stored coordinates, so tapping the map looks up
                // exactly this point.
                addressMapLiveData.value = AddressMap.State(
                    latitude = latitude,
                    longitude = longitude,
                    listener = { onMapClick(latitude, longitude) }
                )
            }
            // Both validations run after the model is filled, so an address that has a city,
            // cityId, street and house opens with both fields marked validated.
            refreshCityValidation()
            refreshAddressValidation()
        }
        // Back navigation pops the screen without saving.
        toolbarLiveData.value = DmToolbar.ToolbarState(
            title = resManager.getString(R.string.edit_user_address_title),
            dmToolbarType = DmToolbar.Type.CART_CENTER,
            navigationIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_long_left,
            onNavigationClickListener = { nav.pop() }
        )
        updateSaveButton()
        refreshScreen()
    }

    /**
     * A new address needs only city, street and house. An edited one must also differ from the
     * original, so reopening an address and saving it unchanged is not offered.
     */
    private fun isSaveAvailable() = when (val state = editState) {
        is EditAddressState.New -> hasRequiredFields()
        is EditAddressState.Edit -> hasRequiredFields() && state.address != changedAddress
    }

    private fun updateSaveButton() {
        // For example, an edited address that has the required fields and a changed floor shows
        // the button while IDLE; the same address hides it while the user types in the city field,
        // until a city is chosen.
        val enabled = isSaveAvailable() && screenStateLiveData.value == ScreenState.IDLE
        buttonLiveData.value = if (enabled) {
            // isLoading reflects requestState, which updateProgress switches during the save
            // itself.
            ButtonItem.State(
                tag = "edit_user_address_save_button",
                type = ButtonItem.Type.MAIN_BIG,
                fill = ButtonItem.Fill.PRIMARY,
                text = resManager.getString(R.string.cabinet_edit_address_save),
                isLoading = requestState.isProgress,
                onClick = { _ ->
                    viewModelScope.launch {
                        // saveAddress suspends, so the click launches it in viewModelScope.
                        saveAddress()
                    }
                },
                padding = Dimens2.buttonPadding,
                width = ViewDimension.MatchParent
            )
        } else {
            null
        }
        val state = editState
        // This flag is true only for an Edit state in IDLE whose model has the required fields and
        // differs from the original address.
        saveEnabledLiveData.value = state is EditAddressState.Edit
                && screenStateLiveData.value == ScreenState.IDLE
                && hasRequiredFields()
                && state.address != changedAddress
    }

    /**
     * Only nullness is checked, so empty strings count as present.
     */
    private fun hasRequiredFields() = changedAddress.let {
        it.city != null && it.street != null && it.house != null
    }

    /**
     * Only Filters and ProductCard states carry the forId receiver. For Cabinet and
     * ReceivingMethods states the when yields null and nothing is sent.
     */
    private fun sendFilterResult(result: GoodsFilterResult) {
        when (val state = editState) {
            is EditAddressState.New -> when (state) {
                is EditAddressState.New.Filters -> state.forId
                is EditAddressState.New.ProductCard -> state.forId
                else -> null
            }

            is EditAddressState.Edit -> when (state) {
                is EditAddressState.Edit.Filters -> state.forId
                is EditAddressState.Edit.ProductCard -> state.forId
                else -> null
            }
        }?.let {
            exchanger.send(result, it)
        }
    }

    /**
     * Rebuilds the city input from the current fields. Its text callback calls this method again
     * so the field redraws after each change.
     */
    private fun updateCityInput() {
        if (requiredAddressEnabled.value) {
            cityInputLiveData.value = null
            return
        }
        // The values are captured now, so the focus listener below resends the text the field had
        // when this state was built.
        val value = citySearch
        val requestState = requestState
        val suggestsState = requestStateLiveData.value
        val validation = cityValidation
        // Text equal to citySearch is ignored, so a redraw that echoes the same value does not
        // restart a search.
        val onChangedInput: (String) -> Unit = { extractedValue ->
            if (extractedValue != citySearch) {
                errorResetAction.call()
                // The first changed keystroke moves the screen into city editing, which hides the
                // save button and switches the suggestion list to cities.
                if (screenStateLiveData.value != ScreenState.CITY_EDIT) {
                    screenStateLiveData.value = ScreenState.CITY_EDIT
                }
                citySearch = extractedValue
                citySearchSubject.onNext(extractedValue)
                // Marking suggestions as loading before the redraw shows the spinner; the init
                // subscriber resets it when results or an error arrive.
                requestStateLiveData.value = RequestState.Progress()
                updateCityInput()
            }
        }
        val onFocusChanged: (Boolean) -> Unit = { hasFocus ->
            cityFocused = hasFocus
            refreshCityValidation()
        }
        // enabled follows requestState, which tracks saves and map lookups, while progressState
        // and isClearable follow the suggestion search. A null suggestion state counts as idle, so
        // the field can be cleared.
        cityInputLiveData.value = InputItem.State(
            value = value,
            enabled = requestState.isProgress.not(),
            hint = mapper.resourceManager.getString(R.string.cabinet_addresses_city_title),
            textPaddingStart = InputItem.PADD_NO_ICON_16,
            textPaddingEnd = InputItem.PADD_40_ICON,
            padding = Dimens2.inputPadding,
            imeOptions = EditorInfo.IME_ACTION_DONE,
            inputType = InputType.TYPE_TEXT_FLAG_CAP_WORDS,
            focusListener = { hasFocus: Boolean ->
                onFocusChanged(hasFocus)
                if (hasFocus) {
                    // Gaining focus runs the search again for the current text, so suggestions
                    // appear without typing.
                    citySearchSubject.onNext(value)
                }
            },
            isClearable = suggestsState?.isIdle ?: true,
            isValidated = validation == Validation.VALIDATED,
            progressState = suggestsState,
            inputListener = { text: String -> onChangedInput(text) }
        )
    }

    /**
     * Marks the city validated only when the field is unfocused, the screen is not in city
     * editing, and the model has both a city name and its id. Typing therefore drops the mark
     * until a region is chosen.
     */
    private fun refreshCityValidation() {
        cityValidation = when {
            cityFocused -> Validation.IDLE
            screenStateLiveData.value == ScreenState.CITY_EDIT -> Validation.IDLE
            changedAddress.city != null && changedAddress.cityId != null -> Validation.VALIDATED
            else -> Validation.IDLE
        }
        updateCityInput()
    }

    /**
     * Follows the same flow as updateCityInput for the street and house field. Unlike the city
     * field, it is shown regardless of the required address flags.
     */
    private fun updateAddressInput() {
        val value = addressSearch
        val requestState = requestState
        val suggestsState = requestStateLiveData.value
        val validation = addressValidation
        val onChangedInput: (String) -> Unit = { extractedValue ->
            if (extractedValue != addressSearch) {
                errorResetAction.call()
                if (screenStateLiveData.value != ScreenState.ADDRESS_EDIT) {
                    screenStateLiveData.value = ScreenState.ADDRESS_EDIT
                }
                addressSearch = extractedValue
                addressSearchSubject.onNext(extractedValue)
                requestStateLiveData.value = RequestState.Progress()
                updateAddressInput()
            }
        }
        val onFocusChanged: (Boolean) -> Unit = { hasFocus ->
            addressFocused = hasFocus
            refreshAddressValidation()
        }
        addressInputLiveData.value = InputItem.State(
            value = value,
            enabled = requestState.isProgress.not(),
            hint = mapper.resourceManager.getString(R.string.cabinet_addresses_address_title),
            textPaddingStart = InputItem.PADD_NO_ICON_16,
            textPaddingEnd = InputItem.PADD_40_ICON,
            padding = Dimens2.inputPadding,
            imeOptions = EditorInfo.IME_ACTION_DONE,
            inputType = InputType.TYPE_CLASS_TEXT,
            focusListener = { hasFocus: Boolean ->
                onFocusChanged(hasFocus)
                if (hasFocus) {
                    addressSearchSubject.onNext(value)
                }
            },
            isClearable = suggestsState?.isIdle ?: true,
            isValidated = validation == Validation.VALIDATED,
            progressState = suggestsState,
            inputListener = { text: String -> onChangedInput(text) }
        )
    }

    private fun refreshAddressValidation() {
        // The validated mark needs only street and house; the city is not checked here.
        addressValidation = when {
            addressFocused -> Validation.IDLE
            screenStateLiveData.value == ScreenState.ADDRESS_EDIT -> Validation.IDLE
            changedAddress.street != null && changedAddress.house != null -> Validation.VALIDATED
            else -> Validation.IDLE
        }
        updateAddressInput()
    }

    /**
     * Builds the custom-name field, which is hidden when the required address feature is on.
     */
    private fun refreshNameState() {
        nameInputLiveData.value = if (requiredAddressEnabled.value.not()) {
            val name = changedAddress.name?.trim()?.lowercased()
            // The name field is only shown for custom names, not for the home or work presets.
            if (name != "дом" && name != "работа") {
                val value = nameInput
                val requestState = requestState
                // Typing a name writes it both to nameInput and to the model, so the save button
                // reacts right away.
                InputItem.State(
                    value = value,
                    enabled = requestState.isProgress.not(),
                    hint = mapper.resourceManager.getString(R.string.cabinet_addresses_name_title),
                    textPaddingStart = InputItem.PADD_NO_ICON_16,
                    textPaddingEnd = InputItem.PADD_40_ICON,
                    padding = Dimens2.inputPadding,
                    imeOptions = EditorInfo.IME_ACTION_DONE,
                    inputType = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
                    inputListener = { text: String ->
                        nameInput = text
                        changedAddress = changedAddress.copy(name = text)
                    }
                )
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * Rebuilds every widget state from the shared fields and is called after nearly every change.
     * The save button and the two search inputs are rebuilt first; the name field and then the
     * suggestion list come last.
     */
    private fun refreshScreen() {
        updateSaveButton()
        updateCityInput()
        updateAddressInput()
        // The apartment, porch, floor and comment fields write straight into the model on each
        // keystroke and are not validated. Floor takes numbers with a sign, so a value such as -1
        // can be entered.
        additionalItemsLiveData.value = CourierAddressAdditionalItem.State(
            apartmentState = InputItem.State(
                value = changedAddress.apartment ?: "",
                enabled = requestState.isProgress.not(),
                hint = mapper.resourceManager.getString(R.string.courier_address_apartment_office),
                maxLength = 250,
                padding = DpRect(24.dp, 0.dp, 0.dp, 0.dp),
                imeOptions = EditorInfo.IME_ACTION_DONE,
                isClearable = false,
                inputListener = { text: String ->
                    changedAddress = changedAddress.copy(apartment = text)
                }
            ),
            porchState = InputItem.State(
                value = changedAddress.porch ?: "",
                enabled = requestState.isProgress.not(),
                hint = mapper.resourceManager.getString(R.string.cabinet_addresses_entrance_title),
                maxLength = 250,
                imeOptions = EditorInfo.IME_ACTION_DONE,
                isClearable = false,
                inputListener = { text: String ->
                    changedAddress = changedAddress.copy(porch = text)
                }
            ),
            floorState = InputItem.State(
                value = changedAddress.floor ?: "",
                enabled = requestState.isProgress.not(),
                hint = mapper.resourceManager.getString(R.string.cabinet_addresses_floor_title),
                maxLength = 250,
                padding = DpRect(0.dp, 0.dp, 24.dp, 0.dp),
                imeOptions = EditorInfo.IME_ACTION_DONE,
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or
                        InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS,
                isClearable = false,
                inputListener = { text: String ->
                    changedAddress = changedAddress.copy(floor = text)
                }
            ),
            commentState = InputItem.State(
                value = changedAddress.notes ?: "",
                enabled = requestState.isProgress.not(),
                hint = mapper.resourceManager.getString(R.string.cabinet_addresses_comment_title),
                maxLength = 2500,
                gravity = Gravity.TOP or Gravity.START,
                padding = DpRect(24.dp, 0.dp, 24.dp, 0.dp),
                imeOptions = EditorInfo.IME_ACTION_DONE,
                inputType = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE,
                maxLines = 2,
                isClearable = false,
                inputListener = { text: String ->
                    changedAddress = changedAddress.copy(notes = text)
                }
            )
        )
        switchLiveData.value = if (requiredAddressEnabled.value) {
            null
        } else {
            // The main-address switch is offered for cabinet, product card and receiving method
            // flows and left out in filter flows. Toggling it also hides the keyboard.
            when (editState) {
                is EditAddressState.New.Cabinet,
                is EditAddressState.Edit.Cabinet,
                is EditAddressState.New.ProductCard,
                is EditAddressState.Edit.ProductCard,
                is EditAddressState.Edit.ReceivingMethods,
                -> SwitchItem.State(
                    tag = "is_main_address_switch",
                    title = mapper.resourceManager.getString(R.string.cabinet_addresses_is_main_title),
                    checked = changedAddress.defaultItem == true,
                    enabled = requestState.isProgress.not(),
                    height = 54f.dpToPx(),
                    width = 32f.dpToPx(),
                    drawableRes = R.color.basedark1,
                    switchListener = { isChecked: Boolean ->
                        changedAddress = changedAddress.copy(defaultItem = isChecked)
                        hideKeyboardAction.call()
                    }
                )

                is EditAddressState.New.Filters,
                is EditAddressState.Edit.Filters,
                -> null
            }
        }
        selectorLiveData.value = if (requiredAddressEnabled.value) {
            null
        } else {
            // nameInput is captured here, so picking the other variant writes the custom name as
            // it was when this selector was built.
            val addressState = nameInput
            val requestState = requestState
            // The selected variant comes from the stored name: "дом" and "работа" after trimming
            // and lowercasing select home and work, and anything else, null included, selects
            // other.
            val name = changedAddress.name?.trim()?.lowercased()
            // Home and work store the governing word of the variant as the name. This replaces the
            // custom name in the model but not in nameInput, and refreshNameState then hides or
            // shows the name field.
            InputSelectorItem.State(
                tag = "address_type_selector",
                onDeliveryClicked = mapper.homeVariant,
                onPickUpClicked = mapper.workVariant,
                onPostamatClicked = mapper.otherVariant,
                enabled = requestState.isProgress.not(),
                variant = when (name) {
                    "дом" -> mapper.homeVariant
                    "работа" -> mapper.workVariant
                    else -> mapper.otherVariant
                },
                listener = { variant: InputVariant ->
                    changedAddress = changedAddress.copy(
                        name = if (variant == mapper.otherVariant) addressState else variant.governingWord
                    )
                    hideKeyboardAction.call()
                    refreshNameState()
                }
            )
        }
        refreshNameState()

        // Suggestion rows exist only while a field is being edited.
        suggestsRecycler.value = when (screenStateLiveData.value) {
            ScreenState.CITY_EDIT -> buildList {
                val suggests = citySuggests
                // When the list still equals the default regions, no search result has replaced it
                // yet, so a hint header is added above the rows.
                if (suggests == defaultCitySuggests) {
                    add(
                        TextItem.State(
                            id = "suggests_for_example",
                            text = mapper.resourceManager.getString(R.string.city_and_delivery_for_instance_hint),
                            textStyle = R.style.Bold_100B_Black,
                            paddings = DpRect(40.dp, 8.dp, 40.dp, 8.dp)
                        )
                    )
                }
                addAll(suggests.map { region ->
                    DeliveryCityItem.State(
                        item = region,
                        query = citySearch,
                        commonStyleId = mapper.searchQueryColor,
                        listener = {
                            if (requestStateLiveData.value?.isProgress != true) {
                                // While a search is loading, the choice is skipped, but the
                                // validations and the screen are still refreshed.
                                val cityChanged = changedAddress.cityId != region.code
                                changedAddress = changedAddress.copy(
                                    city = region.name,
                                    cityId = region.code
                                )
                                citySearch = region.name ?: ""
                                // Choosing a region whose code differs from the current cityId
                                // clears street and house, empties the address text and hides the
                                // map. Choosing the same region again keeps them.
                                if (cityChanged) {
                                    changedAddress = changedAddress.copy(
                                        street = null,
                                        house = null
                                    )
                                    addressSearch = ""
                                    addressMapLiveData.value = null
                                }
                                hideKeyboardAction.call()
                                // Leaving city editing brings back the save button and, in the
                                // refreshScreen call below, empties the suggestion list.
                                screenStateLiveData.value = ScreenState.IDLE
                            }
                            refreshCityValidation()
                            refreshAddressValidation()
                            refreshScreen()
                        }
                    )
                })
            }

            ScreenState.ADDRESS_EDIT -> {
                val addressModel = changedAddress
                val suggests = addressSuggests
                val addressState = addressSearch
                val addressClick: (Address) -> Unit = ::onClickSuggest
                // Each row shows the typed query as its title and the readable form of the
                // suggestion as its subtitle; clicks go to onClickSuggest.
                suggests
                    .filter {
                        // Suggestions that format exactly like the current model are dropped, so
                        // the address already chosen is not offered again.
                        mapper.addressFormatter.forInput(it) != mapper.addressFormatter.forInput(addressModel)
                    }
                    .map { address ->
                        CourierAddressItem.State(
                            id = address.code ?: "",
                            title = addressState,
                            subtitle = address.humanReadable(true),
                            paddings = DpRect(40.dp, 16.dp, 40.dp, 16.dp),
                            onAddressClickListener = { addressClick(address) }
                        )
                    }
            }

            else -> {
                // Outside the editing states this also resets the suggestion loading state, so a
                // search still marked as running when the user leaves a field no longer blocks
                // later suggestion clicks.
                requestStateLiveData.value = RequestState.Idle
                emptyList()
            }
        }
    }

    /**
     * Applies a chosen address suggestion or the result of a map lookup.
     */
    private fun onClickSuggest(address: Address) {
        val state = requestStateLiveData.value
        // A click is dropped when the suggestion state is missing or loading.
        if (state == null || state.isProgress) {
            return
        }
        // A valid address replaces the location fields of the model under a fresh random id. Name,
        // apartment, porch, floor, notes and the main flag are kept, and editing ends.
        if (address.isValid) {
            changedAddress = changedAddress.copy(
                id = UUID.randomUUID().toString(),
                city = address.city,
                cityId = address.cityCode,
                house = address.house,
                region = address.region,
                regionId = address.regionCode,
                street = address.street,
                latitude = address.lat?.toString(),
                longitude = address.lon?.toString(),
                iso = address.iso
            )
            addressSearch = userAddressFormatter.forInput(changedAddress)
            hideKeyboardAction.call()
            // The map is hidden because its captured coordinates may not match the chosen address.
            addressMapLiveData.value = null
            screenStateLiveData.value = ScreenState.IDLE
        } else {
            // An incomplete suggestion becomes the new query: its formatted text fills the field
            // and another search starts, while the screen stays in address editing.
            addressSearch = userAddressFormatter.forInput(address)
            addressSearchSubject.onNext(userAddressFormatter.forInput(address))
            requestStateLiveData.value = RequestState.Progress()
        }
        refreshAddressValidation()
        refreshScreen()
    }

    /**
     * Saves the working copy and then leaves the screen in the way that suits the edit state.
     */
    private suspend fun saveAddress() {
        // Progress disables every input and shows the spinner on the button until the result
        // arrives.
        updateProgress(true)
        // Preset names are kept. Otherwise nameInput is used unless it is blank, so a blank field
        // with the stored name "Дача" saves "Дача".
        val presetName = changedAddress.name?.trim()?.lowercased()
        changedAddress = changedAddress.copy(
            name = if (presetName == "дом" || presetName == "работа") changedAddress.name else nameInput.ifBlank { changedAddress.name }
        )
        // On success, progress ends before navigation. On failure, the exception goes to the
        // shared handler, inputs are enabled again and the general message is shown, while the
        // screen stays open.
        userAddressesInteractor.setAddress(changedAddress).fold(
            onSuccess = {
                updateProgress(false)
                when (val state = editState) {
                    is EditAddressState.New.Cabinet -> dismissAction.call()
                    is EditAddressState.New.Filters -> {
                        // Filter flows report back to the waiting screen through the exchanger
                        // before popping. A new cabinet address closes through dismissAction, and
                        // the other flows just pop.
                        sendFilterResult(
                            GoodsFilterResult(
                                fromFilters = state.fromFilters,
                                closeProductCardSimilar = state.closeProductCardSimilarOnObtained
                            )
                        )
                        nav.pop()
                    }

                    is EditAddressState.Edit.Filters -> {
                        sendFilterResult(
                            GoodsFilterResult(
                                fromFilters = state.fromFilters,
                                closeProductCardSimilar = state.closeProductCardSimilarOnObtained
                            )
                        )
                        nav.pop()
                    }

                    else -> nav.pop()
                }
            },
            onFailure = { exception ->
                generalExceptionHandlerDelegate.handle(exception)
                updateProgress(false)
                showGeneralError()
            }
        )
    }

    /**
     * Looks up the address at the tapped coordinates and feeds it through onClickSuggest as if it
     * were a suggestion.
     */
    private fun onMapClick(latitude: Double, longitude: Double) {
        mapAnalytics.trackMapClick(latitude, longitude)
        // This sets only requestState. onClickSuggest checks the suggestion state instead, so this
        // progress does not make it drop the lookup result.
        updateProgress(true)
        viewModelScope.launch {
            // If the response has no data, the Address is built from nulls, and onClickSuggest
            // handles it according to its isValid.
            requiredAddressInteractor.getRequiredAddress(latitude.toString(), longitude.toString())
                .fold(
                    onSuccess = {
                        onClickSuggest(
                            Address(
                                city = it.data?.currentCity,
                                cityCode = it.data?.currentCityId,
                                region = it.data?.currentRegion,
                                regionCode = it.data?.currentRegionId,
                                house = it.data?.house,
                                street = it.data?.street,
                                lat = it.data?.latitude,
                                lon = it.data?.longitude,
                            )
                        )
                        updateProgress(false)
                    },
                    onFailure = {
                        generalExceptionHandlerDelegate.handle(it)
                        updateProgress(false)
                        showGeneralError()
                    }
                )
        }
    }

    /**
     * requestState changes only here, and the redraw right after it applies the new enabled flags
     * to every input and the button.
     */
    private fun updateProgress(inProgress: Boolean) {
        requestState = if (inProgress) RequestState.Progress() else RequestState.Idle
        refreshScreen()
    }

    /**
     * Shows the shared general error text through the navigator.
     */
    private fun showGeneralError() {
        val text = resManager.getString(ru.melvilor.dmbonus.model.R.string.general_error)
        nav.showMessage(text, true)
    }

    /**
     * Disposes the last city and address search handles before the base cleanup.
     */
    override fun onCleared() {
        cityDisposable?.dispose()
        addressDisposable?.dispose()
        super.onCleared()
    }
}
