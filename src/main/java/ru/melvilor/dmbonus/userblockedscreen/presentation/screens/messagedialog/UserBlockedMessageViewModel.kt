package ru.melvilor.dmbonus.userblockedscreen.presentation.screens.messagedialog

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.DialogNavigator
import ru.melvilor.dmbonus.user.api.UserSelfRepository
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.WidgetState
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

/**
 * Holds the message dialog's form values. UserSelfSyncLambda and SendUserDataLambda read and write
 * these public fields directly.
 */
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

    var email: String = ""
    /**
     * Holds the phone without its first character when it is filled from UserSelf.
     */
    var phone: String = ""

    var errorMessage: String? = null

    var pendingPhone: String? = null
    /**
     * Set to true once a non-empty phone is loaded.
     */
    var hasPhone = false

    /**
     * Property initializers run in declaration order, so email and phone must stay declared above
     * this line. Otherwise buildItems would run before they are assigned.
     */
    val state = MutableStateFlow<List<Any>>(buildItems())

    /**
     * Rebuilds the whole list from the current email and phone. Errors exist only in this call's
     * arguments, so a call without them shows every field as ENABLED.
     */
    fun buildItems(emailError: String? = null, phoneError: String? = null): ArrayList<Any> {
        // Strings come from uiMapper.resManager, not from the resManager constructor parameter.
        val resources = uiMapper.resManager
        // The list order is the dialog order: header, description, email, phone, then the send
        // button.
        val items = ArrayList<Any>()
        items.add(
            HeaderForDialogItem.State(
                id = "report_error_dialog_header",
                title = resources.getString(R.string.report_error_dialog_header),
                onCloseClick = ::onDialogCloseClick,
            )
        )
        val itemPadding = DpRectPresets.dialogItemPadding
        items.add(
            DmTextItem.State(
                id = "report_error_dialog_desc",
                text = resources.getString(R.string.report_error_content_desc),
                textAppearance = R.style.Regular_100_BaseDark,
                dmPadding = itemPadding,
            )
        )
        items.add(
            TextFieldItem.State(
                id = "report_error_email_field",
                text = email,
                onTextChanged = ::onEmailChanged,
                error = emailError,
                hint = resources.getString(R.string.battle_pass_email_label),
                inputType = 32,
                imeOptions = 5,
                size = TextFieldItemSize.ExactSize.Large,
                fill = TextFieldItemFill.AdditionalOutlined,
                leftIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_email,
                dmPadding = itemPadding,
                state = if (emailError != null) WidgetState.ERROR else WidgetState.ENABLED,
            )
        )
        val phoneHint = resources.getString(R.string.bonus_card_change_phone_enter_new_phone_edit_hint)
        val phoneMask = TextFieldItem.Mask(uiMapper.phoneMaskProvider.phoneMask, autoskip = true)
        items.add(
            TextFieldItem.State(
                id = "report_error_email_field",
                text = phone,
                onTextChanged = ::onPhoneChanged,
                error = phoneError,
                mask = phoneMask,
                hint = phoneHint,
                inputType = 3,
                imeOptions = 6,
                size = TextFieldItemSize.ExactSize.Large,
                fill = TextFieldItemFill.AdditionalOutlined,
                leftIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_phone,
                dmPadding = itemPadding,
                state = if (phoneError != null) WidgetState.ERROR else WidgetState.ENABLED,
            )
        )
        val buttonSize = ButtonItem.Size.Medium(textStyle = TextStyleToken.Bold.f130)
        items.add(
            ButtonItem.State(
                id = "send_message_button",
                type = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY,
                size = buttonSize,
                text = resources.getString(R.string.send),
                onClick = ::onSendMessageClicked,
                dmPadding = DpRectPresets.dialogButtonPadding,
                width = ViewDimension.MatchParent,
            )
        )
        return items
    }
}
