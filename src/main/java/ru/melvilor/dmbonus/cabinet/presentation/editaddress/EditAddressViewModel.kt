/*
 * Edits one delivery address and republishes every widget's state through LiveData built from the
 * view model's own fields. The pipelines are subscribed at construction. After that, start reads
 * ARG_STATE and, for an existing address, copies it into userAddress and into the city, address
 * and name texts. refreshScreen is the central redraw: it rebuilds the save button, the three text
 * fields, the main-address switch, the type selector, the courier fields and the suggestion list
 * for the current edit step. Edits to the address go through setChangedAddress, so the save button
 * keeps tracking canSave.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.core.os.BundleCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerItem
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter
import ru.melvilor.dmbonus.basemaps.courier.delegate.CourierAddressFieldsDelegate
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.cabinet.api.CabinetNavigator
import ru.melvilor.dmbonus.cabinet.ui.addressmap.AddressMap
import ru.melvilor.dmbonus.cabinet.ui.deliverycityitem.DeliveryCityItem
import ru.melvilor.dmbonus.domain.address.UserAddressesInteractor
import ru.melvilor.dmbonus.domain.formatter.AddressFormatter
import ru.melvilor.dmbonus.domain.legacy.model.commons.Address
import ru.melvilor.dmbonus.domain.location.LocationRepository
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressInteractor
import ru.melvilor.dmbonus.domain.usersapi.address.model.EditAddressState
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.ext.emitUnitEvent
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.basket.CourierAddressPayload
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilterResult
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.shops.api.nav.ShopsNavigator
import ru.melvilor.dmbonus.ui.courieraddress.CourierAddressItem
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.input.InputSelectorItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * The profile's delivery address editor: a new address or one of the user's addresses (ARG_STATE,
 * an [EditAddressState]), its city, street and house, name or type, main-address mark and courier
 * fields; saved through [UserAddressesInteractor] or deleted.
 */
class EditAddressViewModel(
    @JvmField val navigator: AppNavigator,
    @JvmField val cabinetNavigator: CabinetNavigator,
    @JvmField val shopsNavigator: ShopsNavigator,
    val locationRepository: LocationRepository,
    val userAddressFormatter: AddressFormatter,
    val userAddressesInteractor: UserAddressesInteractor,
    val requiredAddressInteractor: RequiredAddressInteractor,
    @JvmField val mapAnalytics: MapReporter,
    val exchanger: DataMediator,
    val generalExceptionHandlerDelegate: ErrorReporter,
    val featureFlags: FeatureFlagManager,
    @JvmField val resourceManager: ResourceProvider,
    val courierAdditionalFieldsDelegate: CourierAddressFieldsDelegate,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Picks which suggestion list refreshScreen builds: cities for CITY_EDIT, addresses for
     * ADDRESS_EDIT, none for IDLE. Saving is also enabled only at IDLE.
     */
    enum class EditStep { IDLE, CITY_EDIT, ADDRESS_EDIT }

    /**
     * Stays a new cabinet address until start reads the arguments. Its subtype picks the toolbar
     * title, whether the main-address switch shows, and whether applyFilterResult has a target.
     */
    @JvmField
    var editState: EditAddressState = EditAddressState.New.Cabinet()

    /** The address as edited so far; written through [setChangedAddress]. */
    var userAddress: UserAddressModel = UserAddressModel.EMPTY
        private set

    /**
     * The three texts shown in the fields; they are kept apart from userAddress, and typing in the
     * name field only updates them through the handlers.
     */
    var cityInput: String = ""
    var addressInput: String = ""
    /**
     * Delegates to addressInput, so reading or writing addressSearch reads or writes the same
     * value.
     */
    var addressSearch: String by this::addressInput
    var nameInput: String = ""

    /** The city query (as the city field sends it) and the street-and-house query. */
    val addressSearchSubject: BehaviorSubject<String> = BehaviorSubject.create()
    val citySearchSubject: BehaviorSubject<String> = BehaviorSubject.create()

    /** Save and delete requests; the suggestions have [suggestsRequestState]. */
    var requestState: RequestState = RequestState.Idle
    var saveDisposable: Disposable? = null
    var deleteDisposable: Disposable? = null

    /**
     * Screen state for the view; each value is replaced whole by the refresh methods rather than
     * mutated.
     */
    val toolbarState = MutableLiveData<DmToolbar.ToolbarState>()
    val saveButtonState = MutableLiveData<ButtonItem.State>()
    val saveEnabled = MutableLiveData(false)
    val cityFieldState = MutableLiveData<TextFieldItem.State?>()
    val addressFieldState = MutableLiveData<TextFieldItem.State?>()
    val nameFieldState = MutableLiveData<TextFieldItem.State?>()
    val mainAddressSwitchState = MutableLiveData<SwitchItem.State?>()
    val addressTypeSelectorState = MutableLiveData<InputSelectorItem.State?>()
    val addressMapState = MutableLiveData<AddressMap.State?>()
    /**
     * Rebuilt on every refreshScreen from citySuggests or addressSuggests according to
     * editStepState.
     */
    val suggestsState = MutableLiveData<List<RecyclerItem>>(emptyList())
    val suggestsRequestState = MutableLiveData<RequestState>(RequestState.Idle)
    val editStepState = MutableLiveData(EditStep.IDLE)
    /**
     * One-shot events sent with emitUnitEvent: hide the keyboard, retry, and show an error.
     */
    val hideKeyboardAction = MutableLiveData<Unit>()
    val retryAction = MutableLiveData<Unit>()
    val errorAction = MutableLiveData<Unit>()

    /**
     * Built once; it supplies the home, work and other variants and the highlight colour for city
     * suggestions.
     */
    private val variants = AddressTypeVariants(userAddressFormatter, resourceManager)

    /** The last city and address suggestions, shown while the city or the address is typed. */
    var citySuggests: List<Region> = emptyList()
    var addressSuggests: List<Address> = emptyList()

    /**
     * Subscribed in the constructor, so the searches are live before start is called.
     */
    init {
        safeSubscribe(null, SuggestPipeline(this))
        safeSubscribe(null, AddressSearchPipeline(this))
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)
        // A missing argument, or one of another type, falls back to a new cabinet address, the
        // same as the field's default.
        editState = BundleCompat.getParcelable(arguments, "ARG_STATE", EditAddressState::class.java) ?: EditAddressState.New.Cabinet()
        (editState as? EditAddressState.Edit)?.address?.let { address ->
            userAddress = address
            cityInput = address.city.orEmpty()
            // The address field gets the formatted full address, not only the street.
            addressInput = userAddressFormatter.formatUserAddress(address)
            nameInput = address.name.orEmpty()
            // Coordinates are stored as strings, and the map is shown only when both parse; for
            // example "55.75" with a null longitude gives no map state.
            val latitude = address.latitude?.toDoubleOrNull()
            val longitude = address.longitude?.toDoubleOrNull()
            if (latitude != null && longitude != null) {
                addressMapState.value = AddressMap.State(
                    id = "address_map",
                    latitude = latitude,
                    longitude = longitude,
                    onMapClick = { AddressPlacemarkAction(this, latitude, longitude).invoke() },
                )
            }
        }
        // The title depends only on whether an existing address is being edited.
        val title = if (editState is EditAddressState.Edit) R.string.edit_user_address_title else R.string.cabinet_add_address_button_title
        // Back both leaves the screen and reports AddCanceled.Address to the filter or product
        // card that opened the editor, if any.
        toolbarState.value = DmToolbar.asBackAndTitle({
            navigator.pop()
            applyFilterResult(GoodsFilterResult.AddCanceled.Address)
        }, resourceManager.getString(title))
        // Fills every LiveData once, so the view has initial states for all widgets.
        refreshScreen()
    }

    /**
     * Refreshes only the save button; callers that also change visible fields call refreshScreen
     * themselves.
     */
    fun setChangedAddress(address: UserAddressModel) {
        userAddress = address
        refreshSaveButton()
    }

    /** A new address needs a city, street and house; an edited one must also differ from the one opened. */
    fun canSave(): Boolean = userAddress.city != null && userAddress.street != null && userAddress.house != null &&
        when (val state = editState) {
            is EditAddressState.New -> true
            is EditAddressState.Edit -> state.address != userAddress
        }

    fun onSaveClicked() {
        // Runs in viewModelScope, so the save is cancelled if the view model is cleared.
        viewModelScope.launch { SaveAddressAction(this@EditAddressViewModel)() }
    }

    fun onRemoveButtonClicked() = OnDeleteAddressClick(this).invoke()

    fun onMainAddressChanged(state: SwitchItem.State) {
        // Only a real change of the flag goes into userAddress. The keyboard is then hidden and
        // the whole screen is redrawn, so the switch shows the new value.
        if (userAddress.defaultItem != state.isSelected) setChangedAddress(userAddress.copy(defaultItem = state.isSelected))
        hideKeyboardAction.emitUnitEvent()
        refreshScreen()
    }

    /**
     * Progress disables the switch, the type selector and the courier fields and puts the save
     * button into loading. Idle turns them back on.
     */
    fun setLoading(isLoading: Boolean) {
        requestState = if (isLoading) RequestState.Progress() else RequestState.Idle
        refreshScreen()
    }

    fun popBackFalseAlt() = setLoading(false)

    fun showGeneralError() {
        navigator.showSnackbarText(resourceManager.getString(R.string.general_error), false)
    }

    /** Hands the result to the filter or product card that opened the editor; other openers get none. */
    fun applyFilterResult(result: GoodsFilterResult) {
        // Only the Filters and ProductCard states, new or edited, carry a forId; a cabinet opener
        // gets null and nothing is sent.
        val forId = when (val state = editState) {
            is EditAddressState.New.Filters -> state.forId
            is EditAddressState.New.ProductCard -> state.forId
            is EditAddressState.Edit.Filters -> state.forId
            is EditAddressState.Edit.ProductCard -> state.forId
            else -> null
        }
        // The result is posted to the exchanger under the opener's id.
        forId?.let { exchanger.setValueForKey(result, it) }
    }

    fun refreshScreen() {
        refreshSaveButton()
        refreshCityField()
        refreshAddressField()
        refreshNameState()
        // Computed once, so every control built below is enabled or disabled together.
        val enabled = !requestState.isProgress()
        // Openers from filters get no switch (null); all other states show it, bound to
        // defaultItem.
        mainAddressSwitchState.value = when (editState) {
            is EditAddressState.New.Filters, is EditAddressState.Edit.Filters -> null
            else -> SwitchItem.State(
                id = "is_main_address_switch",
                value = TextValueState(resourceManager.getString(R.string.cabinet_addresses_is_main_title)),
                isEnabled = enabled,
                isSelected = userAddress.defaultItem == true,
                onClick = { onMainAddressChanged(it.copy(isSelected = !it.isSelected)) },
            )
        }
        // The trimmed name is compared with the home and work titles. For example, a name " Home "
        // matches a "Home" title and selects home, while null or any other text selects other.
        val name = userAddress.name?.trim()
        addressTypeSelectorState.value = InputSelectorItem.State(
            id = "address_type_selector",
            first = variants.homeVariant,
            second = variants.workVariant,
            third = variants.otherVariant,
            enabled = enabled,
            selected = when (name) {
                resourceManager.getString(variants.homeVariant.title) -> variants.homeVariant
                resourceManager.getString(variants.workVariant.title) -> variants.workVariant
                else -> variants.otherVariant
            },
            onSelectionChanged = AddressVariantSelected(AddressModelProperty(this, EditAddressViewModel::class.java, "userAddress", "getUserAddress()Lru/melvilor/dmbonus/domain/usersapi/address/model/UserAddressModel;", 0), variants, hideKeyboardAction, nameInput, ReceiverCallbackRef(this)),
        )
        // The courier fields are built by the delegate, which calls back refreshScreen to redraw.
        // Field names differ between the payload and the model: entrance maps to porch and comment
        // to notes.
        courierAdditionalFieldsDelegate.buildAdditionalItems(
            inputMethod = EditorInfo.IME_ACTION_DONE,
            isEnabled = enabled,
            searchOnFocus = null,
            requestUpdate = ::refreshScreen,
            getCourierAddressPayload = {
                CourierAddressPayload(userAddress.apartment, userAddress.porch, userAddress.floor, userAddress.notes, userAddress.privateProperty)
            },
            onUpdateCourierAddressPayload = { payload ->
                setChangedAddress(userAddress.copy(apartment = payload.apartment, porch = payload.entrance, floor = payload.floor, notes = payload.comment, privateProperty = payload.privateProperty))
            },
        )
        // A null edit step falls to the empty list, the same as IDLE.
        suggestsState.value = when (editStepState.value) {
            EditStep.CITY_EDIT -> citySuggests.map { region ->
                DeliveryCityItem.State(
                    region = region,
                    searchQuery = cityInput,
                    searchQueryColor = variants.color,
                    onClick = RegionSelectedHandler(
                        suggestsRequestState, region, ChangedAddressProperty(this),
                        TextPropertyAlt(this, EditAddressViewModel::class.java, "addressInput", "getAddressInput()Ljava/lang/String;", 0),
                        addressMapState, retryAction,
                        TextProperty(this, EditAddressViewModel::class.java, "cityInput", "getCityInput()Ljava/lang/String;", 0),
                        editStepState, ScreenActionRefOne(this), ScreenActionRefTwo(this), ::refreshScreen,
                    ),
                )
            }
            // Suggestion ids come from list positions, so they change when the list is reordered.
            EditStep.ADDRESS_EDIT -> addressSuggests.mapIndexed { index, address ->
                CourierAddressItem.State(
                    id = "address_suggest_$index",
                    highlightedText = addressInput,
                    text = userAddressFormatter.formatAddress(address),
                    secondText = address.city,
                    onClick = { AddressSelectAction(SaveAddressRef(this), address).invoke() },
                )
            }
            else -> emptyList()
        }
    }

    /**
     * The button's loading flag follows requestState.
     */
    private fun refreshSaveButton() {
        saveButtonState.value = ButtonItem.State(
            id = "edit_user_address_save_button",
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY,
            size = ButtonItem.Size.Medium(),
            text = resourceManager.getString(R.string.cabinet_edit_address_save),
            isLoading = requestState.isProgress(),
            onClick = { onSaveClicked() },
            dmPadding = DpRectPresets.presetRect014,
            width = ViewDimension.MatchParent,
        )
        // Saving is offered only outside a city or address search.
        saveEnabled.value = canSave() && editStepState.value == EditStep.IDLE
    }

    fun refreshCityField() {
        // The city field's callback is the handler chain built here from this view model.
        cityFieldState.value = textField("city", cityInput, R.string.cabinet_addresses_city_title, TextValueHandler(ExtractedValueHandler(this)))
    }

    private fun refreshAddressField() {
        // Callbacks carrying the text already stored are ignored, so rebinding the same value
        // starts no search. A new text emits retry, switches to ADDRESS_EDIT, stores the text,
        // pushes it to a search subject and marks the suggestions as loading.
        addressFieldState.value = textField("address", addressInput, R.string.cabinet_addresses_address_title) { _, text, _ ->
            if (text != addressInput) {
                retryAction.emitUnitEvent()
                // The step is written only when it changes, so observers of editStepState are not
                // notified again while typing.
                if (editStepState.value != EditStep.ADDRESS_EDIT) editStepState.value = EditStep.ADDRESS_EDIT
                addressInput = text
                citySearchSubject.onNext(text)
                suggestsRequestState.value = RequestState.Progress()
            }
        }
    }

    fun refreshNameState() {
        // The name handler reads and writes the address through ChangedAddressProperty and the
        // typed text through NameInputProperty.
        nameFieldState.value = textField("name", nameInput, R.string.cabinet_addresses_name_title, NameChangeHandler(ChangedAddressProperty(this), NameInputProperty(this), variants))
    }

    /**
     * Shared builder, so all three fields have the same size, fill and paddings and differ only in
     * id, value, label and callback.
     */
    private fun textField(id: String, value: String, label: Int, onValueChanged: (Boolean, String, String) -> Unit) = TextFieldItem.State(
        id = id,
        value = value,
        onValueChanged = onValueChanged,
        label = resourceManager.getString(label),
        size = TextFieldItemSize.ExactSize.Large,
        fill = TextFieldItemFill.AdditionalOutlined,
        paddings = DpRectPresets.presetRect014,
    )

    /**
     * Both validation entry points just rebuild the field from its current text.
     */
    fun refreshCityValidation() = refreshCityField()

    fun refreshAddressValidation() = refreshAddressField()

    /** The edited address as NameChangeHandler reads and writes it. */
    class ChangedAddressProperty(private val viewModel: EditAddressViewModel) {
        // Setting goes through setChangedAddress, so the save button is re-evaluated.
        fun get(): UserAddressModel = viewModel.userAddress
        fun set(value: UserAddressModel) = viewModel.setChangedAddress(value)
    }

    /** The typed name as NameChangeHandler writes it. */
    class NameInputProperty(private val viewModel: EditAddressViewModel) {
        fun set(value: String) {
            // Writes only the typed text; userAddress is not changed here.
            viewModel.nameInput = value
        }
    }

    companion object {
        const val PLACEHOLDER_ZERO = 0
    }
}
