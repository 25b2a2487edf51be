/*
 * Holds the form state for the blocked-user message dialog and turns it into recycler items for
 * display. buildItems reads email and phone and takes optional error texts. It builds a header, a
 * description, an email field, a phone field and a send button, and the result is published
 * through state. SendUserDataLambda and UserSelfSyncLambda read the public fields and use cases
 * directly. UserSelfSyncLambda writes email, phone and hasPhone and then assigns a freshly built
 * list to state.
 */
package ru.melvilor.dmbonus.userblockedscreen.presentation.screens.messagedialog

import androidx.lifecycle.SavedStateHandle
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.MutableStateFlow
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.DialogNavigator
import ru.melvilor.dmbonus.user.api.UserSelfRepository
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.userblockedscreen.api.BlockedUserNavigator
import ru.melvilor.dmbonus.userblockedscreen.domain.usecase.BlockedUserTimeoutUseCase
import ru.melvilor.dmbonus.userblockedscreen.domain.usecase.SendBlockedUserMessageUseCase
import ru.melvilor.dmbonus.userblockedscreen.presentation.mapper.UserBlockedMapperDeps
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class UserBlockedMessageViewModel(
    val nav: AppNavigator,
    val navDialog: DialogNavigator,
    val navUserBlockedScreen: BlockedUserNavigator,
    val uiMapper: UserBlockedMapperDeps,
    val resManager: ResourceProvider,
    val sendUserDataUseCase: SendBlockedUserMessageUseCase,
    val generalExceptionHandler: ErrorReporter,
    val setLastRequestTimeUseCase: BlockedUserTimeoutUseCase,
    val userRepository: UserSelfRepository,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle){

    /**
     * buildItems copies these values into the text fields, so a change shows only after state is
     * rebuilt. UserSelfSyncLambda fills them from the profile, with the phone's first character
     * removed.
     */
    var email: String = ""
    var phone: String = ""

    var errorMessage: String? = null

    var pendingPhone: String? = null
    /**
     * Set to true by UserSelfSyncLambda when the profile phone is non-empty; nothing shown sets it
     * back to false.
     */
    var hasPhone = false

    /**
     * Property initializers run in declaration order, so email and phone must stay declared above
     * this line. Otherwise buildItems would read them before they are set. The first list
     * therefore shows empty fields and no errors.
     */
    val state = MutableStateFlow<List<RecyclerItem>>(buildItems())

    /**
     * A null error argument leaves that field without error text, and a non-null one is shown
     * under the field. Each call builds a new list, so the result can be assigned straight to
     * state.
     */
    fun buildItems(emailError: String? = null, phoneError: String? = null): ArrayList<RecyclerItem> {
        // Every label and title here comes from the mapper's resource provider, not the resManager
        // constructor parameter.
        val resources = uiMapper.resManager
        val items = ArrayList<RecyclerItem>()
        items.add(
            HeaderForDialogItem.State(
                id = "report_error_dialog_header",
                title = resources.getString(R.string.report_error_dialog_header),
                onClickClose = this::onBackPressed,
            )
        )
        // The description and both text fields share this padding. The button uses its own preset.
        val itemPadding = DpRectPresets.presetRect008
        items.add(
            DmTextItem.State(
                id = "report_error_dialog_desc",
                text = resources.getString(R.string.report_error_content_desc),
                appearance = R.style.Regular_100_BaseDark,
                padding = itemPadding,
            )
        )
        items.add(
            TextFieldItem.State(
                id = "report_error_email_field",
                value = email,
                onValueChanged = this::onEmailChanged,
                errorText = emailError,
                label = resources.getString(R.string.battle_pass_email_label),
                inputType = 32,
                ime = 5,
                size = TextFieldItemSize.ExactSize.Large,
                fill = TextFieldItemFill.AdditionalOutlined,
                leadingIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_email,
                paddings = itemPadding,
            )
        )
        val phoneHint = resources.getString(R.string.bonus_card_change_phone_enter_new_phone_edit_hint)
        // The phone field formats input with the mapper's phone regex, and the mask is flagged as
        // a phone mask.
        val phoneMask = TextFieldItem.Mask(uiMapper.textFieldMaskRegex.phoneMask, isPhoneMask = true)
        items.add(
            TextFieldItem.State(
                id = "report_error_phone_field",
                value = phone,
                onValueChanged = this::onPhoneChanged,
                errorText = phoneError,
                mask = phoneMask,
                label = phoneHint,
                inputType = 3,
                ime = 6,
                size = TextFieldItemSize.ExactSize.Large,
                fill = TextFieldItemFill.AdditionalOutlined,
                leadingIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_phone,
                paddings = itemPadding,
            )
        )
        val buttonSize = ButtonItem.Size.Medium(baseTextAppearance = TextStyleToken.Bold.f130)
        // The full-width send button calls onSubmitClicked.
        items.add(
            ButtonItem.State(
                id = "send_message_button",
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY,
                size = buttonSize,
                text = resources.getString(R.string.send),
                onClick = this::onSubmitClicked,
                dmPadding = DpRectPresets.presetRect076,
                width = ViewDimension.MatchParent,
            )
        )
        // List order is display order: header, description, email, phone, button.
        return items
    }
}
