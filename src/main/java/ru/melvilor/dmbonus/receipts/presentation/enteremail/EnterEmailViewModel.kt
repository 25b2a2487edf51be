/*
 * Builds the state of an email entry screen, a single text field and one continue button, and
 * publishes it as read-only StateFlows that renderState rebuilds from email, widgetState and
 * requestState. start reads the result key from its arguments, launches LoadUserEmailCoroutine and
 * renders with focus requested. The field listener and the submit handler both receive this view
 * model, and submitEmail later sets resultValue.
 */
package ru.melvilor.dmbonus.receipts.presentation.enteremail

import android.os.Bundle
import android.text.InputType
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.user.api.UserSelfRepository
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * Collaborators are internal rather than private so same-module extensions such as submitEmail can
 * use them.
 */
class EnterEmailViewModel(
    internal val nav: AppNavigator,
    internal val userRepository: UserSelfRepository,
    internal val exchanger: DataMediator,
    internal val errorHandlerDelegate: ErrorReporter,
    internal val resManager: ResourceProvider,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    /**
     * While this is null, submitEmail builds no updated user and makes no repository call.
     */
    internal var currentUser: UserSelf.Authorized? = null

    internal val fieldItemsFlow = MutableStateFlow<List<TextFieldItem.State>>(emptyList())
    val fieldItems = fieldItemsFlow.asStateFlow()

    internal val buttonStateFlow = MutableStateFlow<MainButtonContainer.State?>(null)
    val buttonState =  buttonStateFlow.asStateFlow()

    /**
     * Only whether this is Progress matters here: it sets the button's isLoading, and only when
     * renderState runs.
     */
    internal var requestState: RequestState = RequestState.Idle
    internal var email: String = ""

    internal val isSubmittingFlow = MutableStateFlow(false)
    val isSubmitting = isSubmittingFlow.asStateFlow()

    private val navigationBackTrigger = MutableStateFlow(false)

    /**
     * Filled from the FOR_ID_STATE_KEY argument in start and empty if that argument is absent; it
     * is exposed as resultKey, paired with isEmailUpdated as resultValue.
     */
    private var stateId = ""
    internal var isEmailUpdated = false
    internal val resultKey get() = stateId
    internal val resultValue get() = isEmailUpdated
    internal var widgetState: WidgetState = WidgetState.ERROR


    /**
     * Replaces both flows with fresh states, so a change to email, widgetState or requestState
     * shows only after another call. isEmailChecked only sets focusOnAppear: true on start, false
     * after a submit.
     */
    internal fun renderState(isEmailChecked: Boolean) {
        fieldItemsFlow.value = listOf(
            TextFieldItem.State(
                id = "electronic_check_email_input",
                value = email,
                widgetState = widgetState,
                onValueChanged = EmailTextChangeListener(this),
                keyboardBtnClicked = { },
                focusOnAppear = isEmailChecked,
                paddings = DpRectPresets.presetRect002,
                fill = TextFieldItemFill.AdditionalOutlined,
                leadingIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_email,
                size = TextFieldItemSize.ExactSize.Large,
                label = resManager.getString(R.string.found_best_price_product_user_email_edit_hint),
                inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                ime = EditorInfo.IME_ACTION_DONE
            )
        )
        // Each render binds a new EmailSubmitHandler to this view model.
        buttonStateFlow.value = MainButtonContainer.State.Single(
            button = ButtonItem.State(
                id = "",
                text = resManager.getString(R.string.electronic_check_email_continue_button),
                size = ButtonItem.Size.Medium(),
                width = ViewDimension.MatchParent,
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY,
                onClick = EmailSubmitHandler(this),
                isLoading = requestState is RequestState.Progress
            )
        )
    }

    override fun start(arguments: Bundle, state: Bundle?) {
        super.start()
        stateId = arguments.getString("FOR_ID_STATE_KEY").orEmpty()
        // Launched in viewModelScope, so the load is cancelled with the view model; start does not
        // wait for it.
        viewModelScope.launch {
            LoadUserEmailCoroutine(this@EnterEmailViewModel)
                .invoke(this)
        }
        // Runs right after the launch, so the field shows whatever email holds at that moment.
        renderState(true)
    }
}
