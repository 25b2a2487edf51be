/*
 * Turns review-form inputs into UI state objects for a recycler-based screen: a send button, an
 * anonymity switch, optional contact fields, a media block and a product header. Every build
 * method returns freshly built state, and the mapper holds nothing but the injected
 * ResourceProvider, so repeated calls with the same inputs give equal output. Contact fields take
 * their values and callbacks from UserData and their error styling from a set of validation keys
 * checked by resolveFieldState. The companion supplies toolbar, free-text field and field-state
 * helpers that need no instance.
 */
package ru.melvilor.dmbonus.reviews.presentation.mapper

import android.text.InputType
import android.view.View
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.domain.legacy.model.nav.ReviewProduct
import ru.melvilor.dmbonus.ext.isValidEmail
import ru.melvilor.dmbonus.ext.isValidName
import ru.melvilor.dmbonus.reviews_api.ui.reviewproducttitle.ReviewProductTitleItem
import ru.melvilor.dmbonus.ui.decoration.AdaptiveSpacingItemDecoration
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.buttondash.ButtonDashItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.zoo.R

class ReviewFormMapper(val resManager: ResourceProvider) {

    /**
     * Snapshot of the contact-data block: isLoaded gates the whole block, the shouldShow flags
     * choose which fields appear, and the lambdas go unchanged to each field, text callbacks as
     * onValueChanged and validation callbacks as onFocusChange.
     */
    data class UserData(
        val isLoaded: Boolean,
        val shouldShowEmail: Boolean,
        val shouldShowFirstName: Boolean,
        val shouldShowLastName: Boolean,
        val email: String?,
        val firstName: String?,
        val lastName: String?,
        val emailOnTextChanged: (isChanged: Boolean, text: String, id: String) -> Unit,
        val firstNameOnTextChanged: (isChanged: Boolean, text: String, id: String) -> Unit,
        val lastNameOnTextChanged: (isChanged: Boolean, text: String, id: String) -> Unit,
        val validationEmail: (isValid: Boolean) -> Unit,
        val validationFirstName: (isValid: Boolean) -> Unit,
        val validationLastName: (isValid: Boolean) -> Unit,
    )

    /**
     * While loading is true the label is replaced by the loading string from resources; otherwise
     * the caller's title is shown, and the click lambda is handed over unchanged.
     */
    fun buildSendButton(
        title: String,
        enabled: Boolean,
        visible: Boolean,
        loading: Boolean,
        onSendButtonClick: (ButtonItem.State) -> Unit
    ): ButtonItem.State {
        return ButtonItem.State(
            id = "write_product_feedback",
            isEnabled = visible,
            enabled = enabled,
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY,
            size = ButtonItem.Size.Medium(),
            text = if (loading) {
                resManager.getString(R.string.write_product_question_photo_loading)
            } else {
                title
            },
            width = ViewDimension.MatchParent,
            dmPadding = DpRectPresets.presetRect049,
            containerBackgroundColor = ColorValue.Res(R.color.base_light4),
            onClick = onSendButtonClick
        )
    }

    //region Anonymous switch
    fun buildAnonymousSwitch(
        onAnonymousSwitchChanged: (isForceAnonymous: Boolean) -> Unit,
        isForceAnonymous: Boolean,
    ): SwitchItem.State {

        // The switch shows exactly the isForceAnonymous flag passed in, and a click forwards only
        // the clicked state's isSelected value to the callback.
        return SwitchItem.State(
            id = "write_product_feedback_switcher",
            value = TextValueState(
                value = resManager.getString(R.string.write_product_question_send_anonymously),
                style = TextStyleToken.Bold.f100 + ColorToken.Text.primary
            ),
            isSelected = isForceAnonymous,
            paddings = DpRectPresets.presetRect022,

            backgroundValue = SwitchItem.BackgroundValue(
                size = SwitchItem.SizeWithPadding(
                    minHeight = ViewDimension.Dp(64),
                    innerPadding = DpRectPresets.presetRect068
                ),
                corner = SwitchItem.RoundedCorners(allCorners = ViewDimension.Dp(12)),
                color = ColorToken.Primary.light4
            ),

            onClick = { onAnonymousSwitchChanged(it.isSelected) }
        )
    }
    //endregion

    //region User data
    fun buildUserDataItems(
        data: UserData,
        validationErrors: Set<Any>,
    ): List<RecyclerItem> {
        // Until user data has loaded, the block is empty even if some shouldShow flags are true.
        if (!data.isLoaded) return listOf()

        val items = arrayListOf<RecyclerItem>()
        // The title and hint appear once above the fields, and only when at least one field will
        // be shown, so a loaded block with all three flags false returns an empty list.
        if (data.shouldShowEmail || data.shouldShowFirstName || data.shouldShowLastName) {
            items.add(
                DmTextItem.State(
                    id = "write_product_feedback_user_data_title",
                    text = resManager.getString(R.string.write_product_question_user_data_title),
                    appearance = R.style.Bold_135B_BaseDark,
                    padding = DpRectPresets.presetRect022
                )
            )
            items.add(
                DmTextItem.State(
                    id = "write_product_feedback_user_data_hint",
                    text = resManager.getString(R.string.write_product_question_user_data_hint),
                    appearance = R.style.Regular_70_BaseNormal,
                    padding = DpRectPresets.presetRect076
                )
            )
        }

        // Error text is derived from the value itself: null or empty gives the required-field
        // message, a non-empty value failing isValidEmail gives the format message, and a valid
        // one gives null. Whether the field is styled as an error is decided separately through
        // widgetState, from the validationErrors set.
        if (data.shouldShowEmail) {
            items.add(
                TextFieldItem.State(
                    id = "write_product_feedback_user_email",
                    value = data.email,
                    size = TextFieldItemSize.ExactSize.Large,
                    fill = TextFieldItemFill.AdditionalOutlined,
                    label = resManager.getString(R.string.new_reviews_write_email),
                    onValueChanged = data.emailOnTextChanged,
                    onFocusChange = data.validationEmail,
                    errorText = if (!data.email.isNullOrEmpty()) {
                        if (!data.email.isValidEmail()) {
                            resManager.getString(R.string.cabinet_main_2_personal_data_email_error_text)
                        } else {
                            null
                        }
                    } else {
                        resManager.getString(R.string.write_product_question_user_data_email_error)
                    },
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                    widgetState = resolveFieldState(validationErrors, EmailFieldKey),
                    margins = DpRectPresets.presetRect005
                )
            )
        }

        // Same error rules as email with isValidName as the check; for example firstName = ""
        // yields the first-name required message, yet with FirstNameFieldKey absent from
        // validationErrors the field stays ENABLED.
        if (data.shouldShowFirstName) {
            items.add(
                TextFieldItem.State(
                    id = "write_product_feedback_user_first_name",
                    value = data.firstName,
                    size = TextFieldItemSize.ExactSize.Large,
                    fill = TextFieldItemFill.AdditionalOutlined,
                    label = resManager.getString(R.string.new_reviews_write_firstName),
                    onValueChanged = data.firstNameOnTextChanged,
                    onFocusChange = data.validationFirstName,
                    errorText = if (!data.firstName.isNullOrEmpty()) {
                        if (!data.firstName.isValidName()) {
                            resManager.getString(R.string.cabinet_main_2_personal_data_first_name_error_text)
                        } else {
                            null
                        }
                    } else {
                        resManager.getString(R.string.write_product_question_user_data_firstname_error)
                    },
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
                    widgetState = resolveFieldState(validationErrors, FirstNameFieldKey),
                    margins = DpRectPresets.presetRect005
                )
            )
        }

        // Mirrors the first-name field, differing only in its id, strings, error key and
        // callbacks.
        if (data.shouldShowLastName) {
            items.add(
                TextFieldItem.State(
                    id = "write_product_feedback_user_last_name",
                    value = data.lastName,
                    size = TextFieldItemSize.ExactSize.Large,
                    fill = TextFieldItemFill.AdditionalOutlined,
                    label = resManager.getString(R.string.new_reviews_write_lastName),
                    onValueChanged = data.lastNameOnTextChanged,
                    onFocusChange = data.validationLastName,
                    errorText = if (!data.lastName.isNullOrEmpty()) {
                        if (!data.lastName.isValidName()) {
                            resManager.getString(R.string.cabinet_main_2_personal_data_last_name_error_text)
                        } else {
                            null
                        }
                    } else {
                        resManager.getString(R.string.write_product_question_user_data_lastname_error)
                    },
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
                    widgetState = resolveFieldState(validationErrors, LastNameFieldKey),
                    margins = DpRectPresets.presetRect005
                )
            )
        }

        // Order is fixed: title, hint, email, first name, last name, each field present only when
        // its flag is set.
        return items
    }
    //endregion

    //region Media
    fun buildMediaItems(
        title: String,
        hint: String,
        addMediaHint: String,
        media: List<RecyclerItem>,
        maxMediaCount: Int,
        scrollKeeperProvider: ScrollKeeper.Provider,
        addMediaClicked: () -> Unit,
    ): ArrayList<RecyclerItem> {
        // Title and hint are always emitted, so this list is never empty even when there is no
        // media and the add button is hidden.
        val items = arrayListOf<RecyclerItem>()

        items.add(
            DmTextItem.State(
                id = "write_product_feedback_media_title",
                text = title,
                appearance = R.style.Bold_135B_BaseDark,
                padding = DpRectPresets.presetRect022
            )
        )
        items.add(
            DmTextItem.State(
                id = "write_product_feedback_media_hint",
                text = hint,
                appearance = R.style.Regular_70_BaseNormal,
                padding = DpRectPresets.presetRect005
            )
        )

        // The add button shows only while there is room for more: with maxMediaCount = 5, four
        // items show it and five hide it; a maxMediaCount of zero or less never shows it.
        if (media.size < maxMediaCount) {
            items.add(
                ButtonDashItem.State(
                    id = "write_product_feedback_add_media",
                    text = addMediaHint,
                    icon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_photo),
                    padding = DpRectPresets.presetRect022,
                    onClick = addMediaClicked
                )
            )
        }

        // The grid is added only when media exists; it lays items out in three spans, asks the
        // provider for a scroll keeper under the same string as the container id, and converts 8
        // dp spacing to pixels for the decoration.
        if (media.isNotEmpty()) {
            items.add(
                RecyclerContainerItem.State(
                    id = "write_product_feedback_media_container",
                    scrollKeeper = scrollKeeperProvider.scrollKeeperFor("write_product_feedback_media_container"),
                    layoutType = RecyclerContainerItem.LayoutType.Grid(spansCount = 3, orientation = 1),
                    recyclerState = media,
                    recyclerItemDecorations = listOf(
                        AdaptiveSpacingItemDecoration(
                            spacing = 8.dp.toPx()
                        )
                    ),
                    dmPadding = DpRectPresets.presetRect022
                )
            )
        }

        return items
    }
    //endregion

    //region Product
    fun buildProductItems(product: ReviewProduct): ArrayList<RecyclerItem> {
        // Product header built from the ReviewProduct fields, with no description click handler
        // passed.
        val items = arrayListOf<RecyclerItem>()
        items.add(
            ReviewProductTitleItem.State(
                productId = product.productId,
                imageUrl = product.imageUrl,
                title = product.title,
                onDescriptionClick = null,
                padding = DpRectPresets.presetRect100
            )
        )

        // Divider row on a base_light3 background that separates the product header from the rest
        // of the form.
        items.add(
            EmptyItem.State(
                id = "write_product_feedback_delimeter",
                padding = DpRectPresets.presetRect005,
                backgroundColor = R.color.base_light3
            )
        )

        return items
    }
    //endregion

    companion object {
        /**
         * Toolbar with no back button and title size 16; clicks on the right cross icon go to
         * onToolbarClick.
         */
        fun createToolbarState(title: String, onToolbarClick: (View) -> Unit) = DmToolbar.ToolbarState(
            title = title,
            needBackButton = false,
            rightIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_cross,
            type = DmToolbar.Type.CART_CENTER,
            titleTextSize = 16F,
            rightClicked = onToolbarClick
        )

        /**
         * Builds a free-text field with custom size, a 3000-symbol cap and sentence
         * capitalisation; unlike the contact fields, it takes its error text and widget state
         * ready-made from the caller.
         */
        fun createTextFieldState(
            id: String,
            input: String?,
            label: String,
            error: String?,
            margins: DpRect,
            widgetState: WidgetState,
            onTextChanged: (isChanged: Boolean, text: String, id: String) -> Unit
        ) = TextFieldItem.State(
            id = id,
            value = input,
            size = TextFieldItemSize.CustomSize(),
            fill = TextFieldItemFill.AdditionalOutlined,
            label = label,
            maxSymbols = 3000,
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
            onValueChanged = onTextChanged,
            widgetState = widgetState,
            errorText = error,
            margins = margins
        )

        /**
         * A field is in ERROR only when its key is in errors; for example errors = {EmailFieldKey}
         * gives ERROR for the email field and ENABLED for both name fields. An empty set leaves
         * every field ENABLED, and a null key matches only if the set holds null.
         */
        fun resolveFieldState(errors: Set<Any?>, fieldKey: Any?): WidgetState {
            return if (errors.contains(fieldKey)) {
                WidgetState.ERROR
            } else {
                WidgetState.ENABLED
            }
        }
    }
}
