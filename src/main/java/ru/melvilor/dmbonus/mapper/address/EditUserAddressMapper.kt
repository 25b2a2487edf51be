/*
 * Builds the UI state objects for an address-editing screen: text inputs for address, city, name
 * and extra details, a main-address switch, an address-type selector and two suggestion lists.
 * Every edit callback reads the current UserAddressModel through a KMutableProperty0 and writes
 * back a copy, so the caller keeps ownership of the model and the mapper holds no editing state of
 * its own. Suggestion clicks also update search-text properties, LiveData holders and validation
 * or refresh callbacks that the caller passes in. Field enabling depends on the passed
 * RequestState, and suggestion clicks are ignored while the suggests request state is null or in
 * progress.
 */
package ru.melvilor.dmbonus.mapper.address

import android.app.Application
import android.text.InputType
import android.view.Gravity
import android.view.inputmethod.EditorInfo

import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData

import colors.getColorSafe

import kotlin.reflect.KMutableProperty0

import nw.e_2

import text.TextNormalizer

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.utils.BasketPadding

import ru.melvilor.dmbonus.utils.DesignTokens
import ru.melvilor.dmbonus.utils.ViewUtils
import utils.clear

import ru.melvilor.dmbonus.model.commons.Address
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.model.formatter.cabinet.UserAddressFormatter
import ru.melvilor.dmbonus.presentation.address.edit.EditUserAddressViewModel
import ru.melvilor.dmbonus.ui.Validation
import ru.melvilor.dmbonus.ui.addressmap.AddressMap
import ru.melvilor.dmbonus.ui.courieraddress.CourierAddressAdditionalItem
import ru.melvilor.dmbonus.ui.deliverycityitem.CourierAddressItem
import ru.melvilor.dmbonus.ui.deliverycityitem.DeliveryCityItem
import ru.melvilor.dmbonus.ui.input.InputItem
import ru.melvilor.dmbonus.ui.input.InputSelectorItem
import ru.melvilor.dmbonus.ui.input.InputVariant
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.switchitem.SwitchItem
import ru.melvilor.dmbonus.ui.text.TextItem
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ui.R as UiR

/**
 * Needs the Application to resolve strings and colors and the formatter to render and compare
 * addresses as single input strings; it keeps no per-screen state between calls.
 */
class EditUserAddressMapper(
    private val app: Application,
    private val userAddressFormatter: UserAddressFormatter,
) {
    /**
     * Resolved once at construction and handed to every city suggestion item as the color for the
     * matched query text.
     */
    private val searchQueryColor = app.getColorSafe(R.color.colorBlack)
    /**
     * The three variants are single instances shared by every selector state, so the selector's
     * current and changed variants can be matched against these same objects.
     */
    private val homeNameVariant = InputVariant(
        id = "home",
        title = UiR.string.cabinet_address_type_home,
    )
    private val workNameVariant = InputVariant(
        id = "work",
        title = UiR.string.cabinet_address_type_work,
    )
    private val otherNameVariant = InputVariant(
        id = "other",
        title = UiR.string.cabinet_address_type_other,
    )

    companion object {

        // The trimmed, normalized address name is compared with these two values: a match hides
        // the free-text name field and preselects the home or work variant.
        private const val HOME_NAME_VALUE = "дом"
        private const val WORK_NAME_VALUE = "работа"
    }

    /**
     * Turns blank text into null so the model stores no name instead of whitespace; for example "
     * " becomes null, while " Dacha " is kept unchanged, spaces included.
     */
    private fun convertNameInput(input: String): String? {
        return input.ifBlank { null }
    }

    /**
     * The field is disabled while requestState is in progress, suggestions stay enabled when the
     * suggests state is null or idle, and the keyboard is asked to hide once validation reaches
     * VALIDATED.
     */
    fun createAddressState(
        input: String,
        requestState: RequestState,
        suggestsRequestState: RequestState?,
        searchSubject: e_2<String>,
        validation: Validation,
        onChangedInput: (String) -> Unit,
        onFocusChanged: (Boolean) -> Unit
    ): InputItem.State {
        return InputItem.State(
            input = input,
            hint = app.getString(UiR.string.cabinet_addresses_address_title),
            textPaddingStart = InputItem.PADD_NO_ICON_16,
            textPaddingEnd = InputItem.PADD_40_ICON,
            paddings = DesignTokens.inputPaddings,
            imeOptions = EditorInfo.IME_ACTION_DONE,
            inputType = InputType.TYPE_CLASS_TEXT,
            isEnabled = !requestState.isProgress(),
            isSuggestsEnabled = suggestsRequestState
                ?.isIdle() ?: true,
            isNeedHideKeyboard = validation == Validation.VALIDATED,
            suggestsState = suggestsRequestState,
            onGainFocus = { isGainFocus ->
                if (isGainFocus) {
                    // Pushes the input captured when this state was built, not live text, so a
                    // fresh suggestion search starts on focus; onFocusChanged is called for both
                    // gaining and losing focus.
                    searchSubject.onNext(input)
                }

                onFocusChanged(isGainFocus)
            },
            onFocusCallback = { _, extractedValue, _ ->
                onChangedInput(extractedValue)
            },
        )
    }

    /**
     * Mirrors createAddressState with the city hint and word-capitalizing input, so the same
     * enabling, suggestion and keyboard rules apply to the city field.
     */
    fun createCityState(
        input: String,
        requestState: RequestState,
        suggestsRequestState: RequestState?,
        searchSubject: e_2<String>,
        validation: Validation,
        onChangedInput: (String) -> Unit,
        onFocusChanged: (Boolean) -> Unit
    ): InputItem.State {
        return InputItem.State(
            input = input,
            hint = app.getString(UiR.string.cabinet_addresses_city_title),
            textPaddingStart = InputItem.PADD_NO_ICON_16,
            textPaddingEnd = InputItem.PADD_40_ICON,
            paddings = DesignTokens.inputPaddings,
            imeOptions = EditorInfo.IME_ACTION_DONE,
            inputType = InputType.TYPE_TEXT_FLAG_CAP_WORDS,
            isEnabled = !requestState.isProgress(),
            isNeedHideKeyboard = validation == Validation.VALIDATED,
            isSuggestsEnabled = suggestsRequestState
                ?.isIdle() ?: true,
            suggestsState = suggestsRequestState,
            onGainFocus = { isGainFocus ->
                if (isGainFocus) {
                    // As in the address field, the captured city input is sent to the search
                    // subject each time the field gains focus.
                    searchSubject.onNext(input)
                }

                onFocusChanged(isGainFocus)
            },
            onFocusCallback = { _, extractedValue, _ ->
                onChangedInput(extractedValue)
            },
        )
    }

    /**
     * Returns null, so no name field is shown, when the name matches a home or work constant; a
     * null name makes the check value null, which matches neither constant, so the field is shown.
     */
    fun createNameState(
        changedAddressProperty: KMutableProperty0<UserAddressModel>,
        nameInputProperty: KMutableProperty0<String>,
        requestState: RequestState,
    ): InputItem.State? {
        val addressNameCheckValue = changedAddressProperty.get()
            .name
            ?.trim()
            ?.let { TextNormalizer.normalize(it) }

        // For example, a name of "  дом " is trimmed before normalizing and, if it normalizes to
        // HOME_NAME_VALUE, the function returns null.
        return if (addressNameCheckValue != HOME_NAME_VALUE && addressNameCheckValue != WORK_NAME_VALUE) {
            InputItem.State(
                input = nameInputProperty.get(),
                hint = app.getString(UiR.string.cabinet_addresses_name_title),
                textPaddingStart = InputItem.PADD_NO_ICON_16,
                textPaddingEnd = InputItem.PADD_40_ICON,
                isEnabled = !requestState.isProgress(),
                paddings = DesignTokens.inputPaddings,
                imeOptions = EditorInfo.IME_ACTION_DONE,
                inputType = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
                onFocusCallback = { _, newValue, _ ->
                    if (changedAddressProperty.get().name != newValue) {
                        // The raw text and the model are both updated: nameInputProperty keeps
                        // exactly what was typed, while the model gets null for blank text, so a
                        // blank entry leaves nameInput as typed and name as null.
                        nameInputProperty.set(newValue)
                        changedAddressProperty.set(
                            value = changedAddressProperty.get()
                                .copy(
                                    name = convertNameInput(newValue)
                                )
                        )
                    }
                }
            )
        } else {
            null
        }
    }

    /**
     * Each of the four fields shows its model value with orEmpty, so null appears as an empty
     * field, and writes back only when the committed text differs from the stored value; a null
     * value committed as empty text differs from it and is stored as "".
     */
    fun createAdditionalInfoState(
        changedAddressProperty: KMutableProperty0<UserAddressModel>,
        requestState: RequestState,
    ): CourierAddressAdditionalItem.State {
        return CourierAddressAdditionalItem.State(
            apartmentState = InputItem.State(
                input = changedAddressProperty.get().apartment.orEmpty(),
                hint = app.getString(R.string.courier_address_apartment_office),
                maxLength = 250,
                paddings = BasketPadding(24.dp, 0.dp, 0.dp, 0.dp),
                isEnabled = !requestState.isProgress(),
                imeOptions = EditorInfo.IME_ACTION_DONE,
                isSuggestsEnabled = false,
                onFocusCallback = { _, newValue, _ ->
                    if (changedAddressProperty.get().apartment != newValue) {
                        // The copy is taken from a fresh get() rather than the model seen when the
                        // state was built, so edits committed through other fields in the meantime
                        // are kept.
                        changedAddressProperty.set(
                            value = changedAddressProperty.get()
                                .copy(
                                    apartment = newValue
                                )
                        )
                    }
                }
            ),
            porchState = InputItem.State(
                input = changedAddressProperty.get().porch.orEmpty(),
                hint = app.getString(UiR.string.cabinet_addresses_entrance_title),
                maxLength = 250,
                isEnabled = !requestState.isProgress(),
                imeOptions = EditorInfo.IME_ACTION_DONE,
                isSuggestsEnabled = false,
                onFocusCallback = { _, newValue, _ ->
                    if (changedAddressProperty.get().porch != newValue) {
                        // Same commit rule as the apartment field: the porch is replaced only when
                        // the text changed.
                        changedAddressProperty.set(
                            value = changedAddressProperty.get()
                                .copy(
                                    porch = newValue
                                )
                        )
                    }
                }
            ),
            floorState = InputItem.State(
                input = changedAddressProperty.get().floor.orEmpty(),
                hint = app.getString(UiR.string.cabinet_addresses_floor_title),
                maxLength = 250,
                isEnabled = !requestState.isProgress(),
                paddings = BasketPadding(0.dp, 0.dp, 24.dp, 0.dp),
                inputType = InputType.TYPE_CLASS_NUMBER or
                    InputType.TYPE_NUMBER_FLAG_SIGNED or
                    InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS,
                imeOptions = EditorInfo.IME_ACTION_DONE,
                isSuggestsEnabled = false,
                onFocusCallback = { _, newValue, _ ->
                    if (changedAddressProperty.get().floor != newValue) {
                        // The floor is stored as the typed string; the numeric input type limits
                        // the keyboard but nothing here parses or checks the number.
                        changedAddressProperty.set(
                            value = changedAddressProperty.get()
                                .copy(
                                    floor = newValue
                                )
                        )
                    }
                }
            ),
            commentState = InputItem.State(
                input = changedAddressProperty.get().notes.orEmpty(),
                hint = app.getString(UiR.string.cabinet_addresses_comment_title),
                maxLength = 2500,
                isEnabled = !requestState.isProgress(),
                paddings = BasketPadding(24.dp, 0.dp, 24.dp, 0.dp),
                gravity = Gravity.TOP or Gravity.START,
                inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
                imeOptions = EditorInfo.IME_ACTION_DONE,
                minLines = 2,
                isSuggestsEnabled = false,
                onFocusCallback = { _, newValue, _ ->
                    if (changedAddressProperty.get().notes != newValue) {
                        // The comment text is stored in notes unchanged, including line breaks
                        // from the multi-line input.
                        changedAddressProperty.set(
                            value = changedAddressProperty.get()
                                .copy(
                                    notes = newValue
                                )
                        )
                    }
                }
            )
        )
    }

    /**
     * Maps address suggestions to clickable items, dropping any suggestion whose formatted text
     * equals that of the address being edited so the current choice is not offered again.
     */
    fun createAddressSuggests(
        changedAddressProperty: KMutableProperty0<UserAddressModel>,
        addressSuggests: List<Address>,
        addressSearchProperty: KMutableProperty0<String>,
        mutableSuggestsRequestState: MutableLiveData<RequestState>,
        mutableScreenState: MutableLiveData<EditUserAddressViewModel.ScreenState>,
        hideKeyboardMutableAction: MutableLiveData<Unit>,
        mutableAddressMapState: MutableLiveData<AddressMap.State>,
        searchAddressSubject: e_2<String>,
        refreshAddressValidation: () -> Unit,
        onRefreshScreen: () -> Unit
    ): List<RecyclerItem> {
        return addressSuggests
            .filter {
                // Both sides go through forInput, so two suggestions that differ only in fields
                // the formatter leaves out are treated as equal to the current address.
                userAddressFormatter.forInput(it) != userAddressFormatter.forInput(changedAddressProperty.get())
            }.map { address ->
                CourierAddressItem.State(
                    id = address.code.orEmpty(),
                    query = addressSearchProperty.get(),
                    description = address.humanReadable(true),
                    paddings = BasketPadding(40.dp, 16.dp, 40.dp, 16.dp),
                    onClickListener = {
                        val suggestsRequestState = mutableSuggestsRequestState.value
                        if (suggestsRequestState != null && !suggestsRequestState.isProgress()) {
                            // A valid suggestion fills in city, region, house, street and
                            // coordinates in one copy; lat and lon are turned into strings, and a
                            // null coordinate stays null.
                            if (address.isValid()) {
                                changedAddressProperty.set(
                                    value = changedAddressProperty.get()
                                        .copy(
                                            cityName = address.city,
                                            cityId = address.cityCode,
                                            regionName = address.region,
                                            regionId = address.regionCode,
                                            home = address.house,
                                            street = address.street,
                                            latitude = address.lat?.toString(),
                                            longitude = address.lon?.toString()
                                        )
                                )

                                // The search text is rebuilt from the updated model, so on the
                                // next build this same suggestion matches the current address and
                                // is filtered out.
                                addressSearchProperty.set(
                                    value = userAddressFormatter.forInput(changedAddressProperty.get())
                                )

                                // After a complete address is chosen, the pending keyboard action
                                // is cleared, the map state is reset to null and the screen goes
                                // back to IDLE.
                                hideKeyboardMutableAction.clear()
                                mutableAddressMapState.value = null
                                mutableScreenState.value = EditUserAddressViewModel.ScreenState.IDLE
                            } else {
                                // An incomplete suggestion is not applied to the model; its text
                                // goes into the search field and is pushed to the search subject
                                // to fetch more specific suggestions.
                                addressSearchProperty.set(
                                    value = userAddressFormatter.forInput(address)
                                )
                                searchAddressSubject.onNext(
                                    userAddressFormatter.forInput(address)
                                )

                                // Marking suggestions as in progress makes every suggestion click
                                // ignored until the caller replaces this state.
                                mutableSuggestsRequestState.value = RequestState.Progress()
                            }

                            // Runs after either branch so validation and the screen always reflect
                            // the click's outcome.
                            refreshAddressValidation.invoke()
                            onRefreshScreen.invoke()
                        }
                    },
                )
            }
    }

    /**
     * A null defaultItem is shown as unchecked; the height and padding are converted from dp to
     * pixels here.
     */
    fun createIsMainState(
        changedAddressProperty: KMutableProperty0<UserAddressModel>,
        requestState: RequestState,
        hideKeyboardMutableAction: MutableLiveData<Unit>,
    ): SwitchItem.State {
        return SwitchItem.State(
            id = "is_main_address_switch",
            title = app.getString(UiR.string.cabinet_addresses_is_main_title),
            checked = changedAddressProperty.get().defaultItem ?: false,
            isEnabled = !requestState.isProgress(),
            height = ViewUtils.dpToPx(54f),
            padding = ViewUtils.dpToPx(32f),
            trackTint = R.color.colorBlack,
            onCheckedChangeListener = { _, isChecked ->
                if (isChecked != changedAddressProperty.get().defaultItem) {
                    // The model is written only when the value differs; with defaultItem null,
                    // switching off still differs, since false is not null, so false is stored.
                    changedAddressProperty.set(
                        value = changedAddressProperty.get()
                            .copy(
                                defaultItem = isChecked
                            )
                    )
                }

                hideKeyboardMutableAction.clear()
            }
        )
    }

    /**
     * The selected variant comes from the trimmed, normalized name: the two constants select home
     * or work, and anything else, null included, selects other.
     */
    fun createSelectorState(
        changedAddressProperty: KMutableProperty0<UserAddressModel>,
        nameInput: String,
        requestState: RequestState,
        hideKeyboardMutableAction: MutableLiveData<Unit>,
        onRefreshNameState: () -> Unit
    ): InputSelectorItem.State {
        return InputSelectorItem.State(
            id = "address_type_selector",
            homeVariant = homeNameVariant,
            workVariant = workNameVariant,
            otherVariant = otherNameVariant,
            isEnabled = !requestState.isProgress(),
            selectedVariant = when (changedAddressProperty.get()
                .name
                ?.trim()
                ?.let { TextNormalizer.normalize(it) }
            ) {
                // A null name never reaches these branches as a match, so an address without a
                // name shows the other variant.
                HOME_NAME_VALUE -> homeNameVariant
                WORK_NAME_VALUE -> workNameVariant
                else -> otherNameVariant
            },
            onSelectorChange = { variant ->
                changedAddressProperty.set(
                    value = when (variant) {
                        workNameVariant,
                        homeNameVariant -> {
                            // Choosing home or work sets the name to that variant's localized
                            // title, and only this branch clears the keyboard action, since no
                            // text field stays visible.
                            hideKeyboardMutableAction.clear()

                            changedAddressProperty.get().copy(
                                name = app.getString(
                                    variant.title
                                )
                            )
                        }

                        else -> {
                            // Choosing other restores the name from the typed nameInput, so text
                            // entered earlier comes back; a blank nameInput gives a null name.
                            changedAddressProperty.get().copy(
                                name = convertNameInput(nameInput)
                            )
                        }
                    }
                )

                onRefreshNameState.invoke()
            }
        )
    }

    /**
     * Builds the city list, with a header only when the defaults are shown; each click applies the
     * region to the model and refreshes both city and address validation.
     */
    fun createCitySuggests(
        changedAddressProperty: KMutableProperty0<UserAddressModel>,
        citySuggests: List<Region>,
        citySearchProperty: KMutableProperty0<String>,
        addressSearchProperty: KMutableProperty0<String>,
        defaultCitySuggests: List<Region>,
        mutableSuggestsRequestState: MutableLiveData<RequestState>,
        mutableScreenState: MutableLiveData<EditUserAddressViewModel.ScreenState>,
        hideKeyboardMutableAction: MutableLiveData<Unit>,
        mutableAddressMapState: MutableLiveData<AddressMap.State>,
        refreshCityValidation: () -> Unit,
        refreshAddressValidation: () -> Unit,
        onRefreshScreen: () -> Unit
    ): List<RecyclerItem> {
        val items = mutableListOf<RecyclerItem>()

        // Compares the lists element by element, so the example header appears only when the
        // suggestions equal the default list, not just when the query is empty.
        if (citySuggests == defaultCitySuggests) {
            items.add(
                element = TextItem.State(
                    id = "suggests_for_example",
                    text = app.getString(UiR.string.city_and_delivery_for_instance_hint),
                    textAppearance = UiR.style.SimpleText16BlackBold,
                    paddings = BasketPadding(40.dp, 8.dp, 40.dp, 8.dp)
                )
            )
        }

        items.addAll(
            citySuggests.map { region ->
                DeliveryCityItem.State(
                    data = region,
                    query = citySearchProperty.get(),
                    color = searchQueryColor,
                    onClickListener = {
                        val suggestsRequestState = mutableSuggestsRequestState.value
                        if (suggestsRequestState != null && !suggestsRequestState.isProgress()) {
                            changedAddressProperty.set(
                                // A different city also clears the street-level part of the address.
                                value = if ((region.cityCode ?: region.code) != changedAddressProperty.get().cityId) {
                                    // These side effects run while the new value is computed,
                                    // before the model is set: the address search text and the map
                                    // are cleared with the street part.
                                    addressSearchProperty.set("")
                                    mutableAddressMapState.value = null
                                    changedAddressProperty.get()
                                        .copy(
                                            cityName = region.city,
                                            cityId = region.cityCode ?: region.code,
                                            regionName = region.region,
                                            regionId = region.regionCode,
                                            home = null,
                                            street = null,
                                            latitude = null,
                                            longitude = null
                                        )
                                } else {
                                    // For the same city only the city and region fields are
                                    // refreshed; house, street and coordinates stay as they were.
                                    changedAddressProperty.get()
                                        .copy(
                                            cityName = region.city,
                                            cityId = region.cityCode ?: region.code,
                                            regionName = region.region,
                                            regionId = region.regionCode
                                        )
                                }
                            )

                            // Applies to both branches: the keyboard action is cleared and the
                            // city field shows the chosen region's city name.
                            hideKeyboardMutableAction.clear()
                            citySearchProperty.set(region.city)
                            mutableScreenState.value = EditUserAddressViewModel.ScreenState.IDLE
                            // City validation runs before address validation, and the screen
                            // refresh comes last so it sees both results.
                            refreshCityValidation.invoke()
                            refreshAddressValidation.invoke()
                            onRefreshScreen.invoke()
                        }
                    },
                )
            }
        )

        // The header, when present, is always first, followed by the city items in the order of
        // citySuggests.
        return items
    }
}
