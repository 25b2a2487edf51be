/*
 * Runs the report-error form: a header with a close action, a description, email and phone fields
 * and a send button, published as one list of item states in `state`. Each field change stores its
 * text in a private field and rebuilds the whole list. Pressing send checks both fields and
 * re-emits the list with any error texts. Only when both checks pass does it send the data, record
 * the request time and pop the navigator. buildItems reads the private fields, so they must be
 * updated before each emit.
 */
package ru.melvilor.dmbonus.userblockedscreen.presentation.screens.messagedialog

import android.text.InputType
import android.util.Patterns
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.userblockedscreen.domain.usecase.SendUserDataUseCase
import ru.melvilor.dmbonus.userblockedscreen.domain.usecase.SetLastRequestTimeUseCase
import ru.melvilor.dmbonus.userblockedscreen.presentation.mapper.UserBlockedUiMapper
import ru.melvilor.dmbonus.user.api.UserSelfRepository as UserRepository
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.uikit.R as UikitR

class ReportErrorViewModel(
    private val nav: Navigator,
    private val uiMapper: UserBlockedUiMapper,
    private val resManager: ResourceManager,
    private val sendUserDataUseCase: SendUserDataUseCase,
    private val generalExceptionHandler: GeneralExceptionHandlerDelegate,
    private val setLastRequestTimeUseCase: SetLastRequestTimeUseCase,
    private val userRepository: UserRepository
) : BaseViewModel() {

    /**
     * Current field texts and error state, kept here because every rebuild of the list reads them.
     */
    private var emailValue: String = ""
    private var emailError: Boolean = false
    private var errorText: String? = null

    private var phoneError: String? = null
    private var phoneValue: String = ""

    /**
     * Built at construction from the empty fields, so the flow has a list before load is called.
     */
    val state = MutableStateFlow(buildItems())

    fun load() {
        viewModelScope.launch {
            state.emit(buildItems())
        }
    }

    // The dialog items are built with the mapper's resources and phone mask
    private fun buildItems(
        emailErrorText: String? = null,
        phoneErrorText: String? = null
    ): ArrayList<Any> = arrayListOf<Any>().apply {
        // This local shadows the constructor's resManager within buildItems; validation messages
        // elsewhere use the injected one.
        val resManager = uiMapper.resManager
        add(
            HeaderForDialogItem.State(
                id = "report_error_dialog_header",
                title = resManager.getString(R.string.report_error_dialog_header),
                onClosePressed = ::onDialogCloseClick,
            )
        )
        add(
            DmTextItem.State(
                id = "report_error_dialog_desc",
                text = resManager.getString(R.string.report_error_content_desc),
                textAppearanceRes = R.style.Regular_100_Black,
                padding = Dimens2.itemPaddings,
            )
        )
        // Its error look depends only on the emailErrorText argument, so each caller decides
        // whether the email error shows.
        add(
            TextFieldItem.State(
                id = "report_error_email_field",
                value = emailValue,
                onValueChanged = ::onEmailChanged,
                size = TextFieldItemSize.ExactSize.Large,
                fill = TextFieldItemFill.AdditionalOutlined,
                buttonIcon = UikitR.drawable.ic_24_email,
                labelText = resManager.getString(R.string.battle_pass_email_label),
                inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                imeOptions = EditorInfo.IME_ACTION_NEXT,
                additionalBottomText = emailErrorText,
                padding = Dimens2.itemPaddings,
                state = if (emailErrorText != null) WidgetState.ERROR else WidgetState.ENABLED,
            )
        )
        // The mask comes from the mapper's phone mask provider. The stored phoneValue is taken
        // from the `value` argument of onPhoneChanged.
        add(
            TextFieldItem.State(
                id = "report_error_phone_field",
                value = phoneValue,
                onValueChanged = ::onPhoneChanged,
                state = if (phoneErrorText != null) WidgetState.ERROR else WidgetState.ENABLED,
                size = TextFieldItemSize.ExactSize.Large,
                mask = TextFieldItem.Mask(mask = uiMapper.phoneMaskProvider.phoneMask, saveUnmasked = true),
                additionalBottomText = phoneErrorText,
                fill = TextFieldItemFill.AdditionalOutlined,
                buttonIcon = UikitR.drawable.ic_24_phone,
                labelText = resManager.getString(R.string.bonus_card_change_phone_enter_new_phone_edit_hint),
                inputType = InputType.TYPE_CLASS_PHONE,
                imeOptions = EditorInfo.IME_ACTION_DONE,
                padding = Dimens2.itemPaddings
            )
        )
        // Pressing it runs the full check and, if that passes, the send.
        add(
            ButtonItem.State(
                id = "send_message_button",
                type = ButtonItem.Type.MAIN_BIG,
                fill = ButtonItem.Fill.PRIMARY,
                padding = Dimens2.buttonPaddings,
                text = resManager.getString(R.string.send),
                textAppearance = R.style.Bold_130B,
                onButtonPressed = ::onSendMessageClicked,
                widthDimension = ViewDimension.MatchParent
            )
        )
    }

    /**
     * Both fields are checked before the result is used, so both error texts can appear at once.
     */
    private fun onSendMessageClicked(buttonState: ButtonItem.State) {
        viewModelScope.launch {
            var isError = false
            // The pattern must match the whole text, so an empty email fails here.
            if (!Patterns.EMAIL_ADDRESS.matcher(emailValue).matches()) {
                isError = true
                emailError = true
                errorText = resManager.getString(R.string.enter_correct_email)
            } else {
                emailError = false
                errorText = null
            }
            // Counted on the stored phone text: 10 characters sets the error text, while 11 or
            // more clears it.
            if (phoneValue.length < 11) {
                isError = true
                phoneError = resManager.getString(R.string.illegal_phone)
            } else {
                phoneError = null
            }
            // Emitted before the early return, so error texts show even when nothing is sent.
            state.emit(buildItems(errorText, phoneError))
            if (isError) return@launch
            // Runs in sequence in the coroutine. If this call throws, the request time is not
            // recorded and the dialog stays open.
            sendUserDataUseCase(
                email = emailValue,
                phone = phoneValue,
                tempGuid = userRepository.user.tempGuid
            )
            // Stored only after a send, so a closed or invalid form never updates the time.
            setLastRequestTimeUseCase.invoke()
            onDialogCloseClick()
        }
    }

    /**
     * Pops the navigator. It is used both by the header close button and after a successful send.
     */
    private fun onDialogCloseClick() {
        nav.pop()
    }

    /**
     * Clears errorText, so the email field leaves its error state as soon as the user types. The
     * error comes back only on the next send.
     */
    private fun onEmailChanged(isUserInput: Boolean, value: String, unmaskedValue: String) {
        viewModelScope.launch {
            emailValue = value
            emailError = !Patterns.EMAIL_ADDRESS.matcher(emailValue).matches()
            errorText = null
            state.emit(buildItems(errorText, phoneError))
        }
    }

    /**
     * Unlike email, the phone is checked on each change, so its error text stays visible while
     * fewer than 11 characters are entered.
     */
    private fun onPhoneChanged(isUserInput: Boolean, value: String, unmaskedValue: String) {
        viewModelScope.launch {
            phoneValue = value
            phoneError = when {
                value.length < 11 -> resManager.getString(R.string.illegal_phone)
                else -> null
            }
            // Passes the existing errorText, so any email error already shown stays as it is.
            state.emit(buildItems(errorText, phoneError))
        }
    }
}
