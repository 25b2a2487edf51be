/*
 * Builds the UI state for the extra courier-address fields (apartment, entrance, floor, comment
 * and an optional private-property switch) and validates the first three. buildAdditionalItems
 * reads a payload snapshot and publishes a new State to stateFlow. Its callbacks write edits back
 * through onUpdateCourierAddressPayload and call requestUpdate when an error is cleared, so the
 * caller is expected to call buildAdditionalItems again. The validate methods set the public error
 * fields, and these reach the screen only on the next build, because errorText is copied into the
 * state at build time. An error is cleared by editing or focusing its field, or by toggling the
 * switch.
 */
package ru.melvilor.dmbonus.basemaps.courier.delegate

import android.text.InputType
import android.view.inputmethod.EditorInfo
import java.util.regex.Pattern
import kotlinx.coroutines.flow.MutableStateFlow
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.basket.CourierAddressPayload
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.courieraddress.CourierAddressAdditionalItem
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class CourierAddressFieldsDelegate(
    private val featureFlags: FeatureFlagManager,
    private val navigator: AppNavigator,
    private val resManager: ResourceProvider
) {
    /**
     * Holds the latest built state; it is null until buildAdditionalItems first runs.
     */
    val stateFlow = MutableStateFlow<CourierAddressAdditionalItem.State?>(null)

    /**
     * Error texts shown under each field on the next build; null or empty means the field is
     * valid, and the validate methods return exactly that.
     */
    var apartmentError: String? = null
    var entranceError: String? = null
    var floorError: String? = null

    /**
     * Read once per delegate instance, so a flag change after first access is not seen; it gates
     * both the switch and the empty-apartment check.
     */
    private val privatePropertyEnabled by lazy {
        featureFlags.isEnabled(FeatureFlag.CourierPrivateProperty)
    }

    fun buildAdditionalItems(
        inputMethod: Int,
        isEnabled: Boolean,
        searchOnFocus: ((Boolean) -> Any?)?,
        requestUpdate: () -> Unit,
        getCourierAddressPayload: () -> CourierAddressPayload,
        onUpdateCourierAddressPayload: (CourierAddressPayload) -> Unit
    ) {
        // Template that every field copies; its onFocusChange only forwards focus to
        // searchOnFocus, and the comment field keeps it as is while the other three replace it
        // with a handler that also clears their error.
        val baseFieldSmallState = TextFieldItem.State(
            id = "id",
            onFocusChange = { searchOnFocus?.invoke(it) },
            fill = TextFieldItemFill.AdditionalOutlined,
            size = TextFieldItemSize.ExactSize.Large,
            maxSymbols = 250,
            label = "label",
            ime = inputMethod,
        )
        val courierAddressPayload = getCourierAddressPayload()
        val isPrivateProperty = courierAddressPayload.privateProperty
        val privatePropertyIsChecked = isPrivateProperty == true
        // The switch counts as on only when the flag is enabled and the payload holds true; a null
        // privateProperty counts as off.
        val privatePropertySelected = privatePropertyEnabled && privatePropertyIsChecked

        with(baseFieldSmallState) {
            stateFlow.value = CourierAddressAdditionalItem.State(
                apartment = copy(
                    id = "apartment",
                    value = courierAddressPayload.apartment,
                    onValueChanged = { _, extractedValue, _ ->
                        if (!apartmentError.isNullOrEmpty()) {
                            // Clearing only when an error exists avoids a rebuild on every
                            // keystroke; requestUpdate lets the caller rebuild, so the errorText
                            // captured at build time disappears.
                            apartmentError = null
                            requestUpdate()
                        }
                        val payload = getCourierAddressPayload()
                        if (extractedValue != payload.apartment) {
                            // The payload is fetched again rather than taken from the snapshot
                            // above, so edits made in other fields since the last build are kept;
                            // an unchanged value sends no update.
                            onUpdateCourierAddressPayload(payload.copy(apartment = extractedValue))
                        }
                    },
                    inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS,
                    label = resManager.getString(R.string.courier_address_apartment),
                    onFocusChange = { hasFocus ->
                        if (hasFocus && !apartmentError.isNullOrEmpty()) {
                            // Focusing a field that shows an error also clears the error, before
                            // focus is forwarded to searchOnFocus.
                            apartmentError = null
                            requestUpdate()
                        }
                        searchOnFocus?.invoke(hasFocus)
                    },
                    errorText = apartmentError,
                ),
                entrance = copy(
                    id = "entrance",
                    value = courierAddressPayload.entrance,
                    onValueChanged = { _, extractedValue, _ ->
                        if (!entranceError.isNullOrEmpty()) {
                            entranceError = null
                            requestUpdate()
                        }

                        val payload = getCourierAddressPayload()
                        if (extractedValue != payload.entrance) {
                            onUpdateCourierAddressPayload(payload.copy(entrance = extractedValue))
                        }
                    },
                    inputType = InputType.TYPE_CLASS_NUMBER or
                        InputType.TYPE_NUMBER_FLAG_SIGNED or
                        InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS,
                    label = resManager.getString(R.string.courier_address_entrance),
                    onFocusChange = { hasFocus ->
                        if (hasFocus && !entranceError.isNullOrEmpty()) {
                            entranceError = null
                            requestUpdate()
                        }
                        searchOnFocus?.invoke(hasFocus)
                    },
                    errorText = entranceError,
                ),
                floor = copy(
                    id = "floor",
                    value = courierAddressPayload.floor,
                    onValueChanged = { _, extractedValue, _ ->
                        if (!floorError.isNullOrEmpty()) {
                            floorError = null
                            requestUpdate()
                        }

                        val payload = getCourierAddressPayload()
                        if (extractedValue != payload.floor) {
                            onUpdateCourierAddressPayload(payload.copy(floor = extractedValue))
                        }
                    },
                    maxSymbols = 2,
                    inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS,
                    label = resManager.getString(R.string.courier_address_floor),
                    onFocusChange = { hasFocus ->
                        if (hasFocus && !floorError.isNullOrEmpty()) {
                            floorError = null
                            requestUpdate()
                        }

                        searchOnFocus?.invoke(hasFocus)
                    },
                    errorText = floorError,
                ),
                comment = baseFieldSmallState.copy(
                    id = "comment",
                    value = courierAddressPayload.comment,
                    onValueChanged = { _, extractedValue, _ ->
                        val payload = getCourierAddressPayload()
                        if (extractedValue != payload.comment) {
                            // The comment field has no error state and keeps the template's focus
                            // handler; its ime is fixed to DONE instead of the caller's
                            // inputMethod.
                            onUpdateCourierAddressPayload(payload.copy(comment = extractedValue))
                        }
                    },
                    size = TextFieldItemSize.CustomSize(1),
                    maxSymbols = 2500,
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE,
                    ime = EditorInfo.IME_ACTION_DONE,
                    paddings = DpRectPresets.presetRectField,
                    label = resManager.getString(R.string.courier_address_comment_title),
                ),
                privatePropertyData = if (!privatePropertyEnabled) {
                    // With the flag off, no switch is built, and because privatePropertySelected
                    // is then false the main fields stay visible.
                    null
                } else {
                    SwitchItem.State(
                        id = "private_property_switcher",
                        isSelected = privatePropertySelected,
                        value = TextValueState(
                            value = resManager.getString(R.string.courier_address_private_property_title),
                            style = TextStyleValue.Res(
                                value = R.style.Regular_100,
                                color = ColorToken.Text.primary
                            )
                        ),
                        onClick = {
                            val payload = getCourierAddressPayload()
                            if (it.isSelected != payload.privateProperty) {
                                // Toggling clears all three errors, so fields that are hidden and
                                // later shown again start without old errors; the payload is
                                // written before requestUpdate so the rebuild reads the new value.
                                apartmentError = null
                                entranceError = null
                                floorError = null
                                onUpdateCourierAddressPayload(payload.copy(privateProperty = it.isSelected))
                                requestUpdate()
                            }
                        }
                    )
                },
                isMainFieldsVisible = !privatePropertySelected,
                paddings = DpRectPresets.presetRect004
            )
        }
    }

    /**
     * With privateProperty true the apartment is not checked and the method returns true, leaving
     * apartmentError as it was. Otherwise an empty value is an error only when the flag is on and
     * isValidationError is set, and that case also shows a snackbar. A non-empty value fails if it
     * has any character outside the allowed set: "12/3" fails on '/', while "12A" passes because
     * the pattern ignores case.
     */
    fun validateApartment(
        value: String?,
        isPrivateProperty: Boolean?,
        isValidationError: Boolean
    ): Boolean {
        if (isPrivateProperty != true) {
            if (privatePropertyEnabled && isValidationError && value.isNullOrEmpty()) {
                apartmentError = resManager.getString(R.string.courier_address_invalid_apartment_empty)
                navigator.showSnackbarText(
                    resManager.getString(R.string.courier_address_invalid_apartment_message),
                    false
                )
            } else if (
                value.isNullOrEmpty().not() &&
                Pattern
                    .compile(INVALID_SYMBOL_REGEX, Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)
                    .matcher(value)
                    .find()
            ) {
                apartmentError = resManager.getString(R.string.courier_address_invalid_apartment_invalid)
            }

            // Neither branch sets apartmentError to null, so the result also reflects an error
            // left from an earlier call until editing, focus or the switch clears it.
            return apartmentError.isNullOrEmpty()
        }

        return true
    }

    fun validateEntrance(
        value: String?,
    ): Boolean {
        // Unlike validateApartment, this always overwrites entranceError, so a valid or empty
        // value clears an earlier error; null and empty values are accepted.
        entranceError = if (value.isNullOrEmpty().not() &&
            Pattern
                .compile(INVALID_SYMBOL_REGEX, Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)
                .matcher(value)
                .find()
        ) {
            resManager.getString(R.string.courier_address_invalid_apartment_invalid)
        } else {
            null
        }

        return entranceError.isNullOrEmpty()
    }

    fun validateFloor(
        value: String?,
    ): Boolean {
        // find() with the anchored pattern succeeds only for an empty string or a string of digits
        // only, so "12" passes and "1a" or "-1" sets floorError; null and empty values skip the
        // check.
        floorError = if (value.isNullOrEmpty().not() &&
            Pattern
                .compile(DIGITS_ONLY_REGEX, Pattern.CASE_INSENSITIVE)
                .matcher(value)
                .find()
                .not()
        ) {
            resManager.getString(R.string.courier_address_invalid_apartment_invalid)
        } else {
            null
        }

        return floorError.isNullOrEmpty()
    }

    private companion object {
        // Any character other than Cyrillic or Latin letters and digits
        const val INVALID_SYMBOL_REGEX = "[^\u0430-\u044f\u0451a-z0-9]"
        /**
         * Matches the whole string when it is empty or consists only of digits.
         */
        const val DIGITS_ONLY_REGEX = "^(\\d+)?\$"
    }
}
