/*
 * Builds the state for the deep discount ended sheet's email field and exposes field and button
 * states as read-only StateFlows that both start at null. When created, it loads the user from the
 * repository, keeps the email and publishes a text field state. That state's change callback
 * stores each new text and publishes a fresh state, so the field and the emailValue variable stay
 * in step.
 */
package ru.melvilor.dmbonus.legacy.presentation.deepdiscount

import android.text.InputType
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.subscriptions.SubscriptionsInteractor
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.user.api.UserSelfRepository as UserRepository
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.zoo.R

class DeepDiscountEndedBottomSheetViewModel(
    val nav: Navigator,
    val userRepository: UserRepository,
    val subscriptionsInteractor: SubscriptionsInteractor,
    val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val resManager: ResourceManager,
    private val buildConfigProvider: BuildConfigProvider
) : BaseViewModel() {

    /**
     * Set to true each time an email field state is published.
     */
    private var stateUpdated = false

    /**
     * Stays null until the user has loaded, and the fragment skips null states.
     */
    private val emailFieldState = MutableStateFlow<TextFieldItem.State?>(null)
    val emailField = emailFieldState.asStateFlow()

    private val buttonState = MutableStateFlow<BigButtItem.State?>(null)
    val buttonFlow = buttonState.asStateFlow()

    /**
     * Working copy of the email: empty at first, then the user's email, then each edited text.
     */
    private var emailValue = ""
    /**
     * Copied into every field state that is built.
     */
    private var widgetState = WidgetState.ENABLED

    init {
        viewModelScope.launch {
            // await suspends until the repository source yields a result. The coroutine runs in
            // viewModelScope, so it is cancelled when the view model is cleared.
            userRepository.observeUserSelf().await().user.let {
                // A user with a null email gets an empty field, with value "".
                emailValue = it.email.orEmpty()
                updateEmailField()
            }
        }
    }

    /**
     * Rebuilds the whole field state from emailValue and widgetState. Its callback calls back
     * here, so if the text "b@x" is edited to "b@xa", emailValue becomes "b@xa" and a new state
     * with that value is emitted.
     */
    private fun updateEmailField() {
        // Each call publishes a fresh state holding the current email
        emailFieldState.value = TextFieldItem.State(
                id = "Ваша почта",
                label = resManager.getString(R.string.deep_discount_ended_bottom_sheet_email),
                value = emailValue,
                paddings = Dimens2.defaultPadding,
                fill = TextFieldItemFill.AdditionalOutlined,
                size = TextFieldItemSize.ExactSize.Large,
                widgetState = widgetState,
                inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                ime = EditorInfo.IME_ACTION_DONE,
                onValueChanged = { _, it, _ ->
                    emailValue = it
                    updateEmailField()
                }
            )
        stateUpdated = true
    }

}
