/*
 * Backs the screen's email field and subscribe button with two state flows. On creation it loads
 * the current user once, takes the email from an authorized user, and then publishes the field
 * state followed by the button state. Both flows stay null until that load succeeds, so collectors
 * that skip nulls show nothing before then. Text changes and button clicks go to handler objects
 * that are given this view model.
 */
package ru.melvilor.dmbonus.catalog.presentation.deepdiscount

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.subscriptions.SubscriptionsInteractor
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.user.api.UserSelfRepository
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.uikit.R as UikitR

class DeepDiscountViewModel(
    private val nav: AppNavigator,
    private val userRepository: UserSelfRepository,
    private val subscriptionsInteractor: SubscriptionsInteractor,
    private val generalExceptionHandlerDelegate: ErrorReporter,
    private val resManager: ResourceProvider,
    private val buildConfigProvider: BuildConfigProvider,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Becomes true once the email field state has been published.
     */
    private var emailShown = false

    /**
     * Null until the first field state is built; a new state object replaces the old one on every
     * update.
     */
    private val emailFieldFlow = MutableStateFlow<TextFieldItem.State?>(null)
    val emailFieldFlowState: StateFlow<TextFieldItem.State?> = emailFieldFlow.asStateFlow()

    /**
     * Null until the user load succeeds, and null for good if it fails.
     */
    private val subscribeButtonFlow = MutableStateFlow<ButtonItem.State?>(null)
    val subscribeButtonFlowState: StateFlow<ButtonItem.State?> = subscribeButtonFlow.asStateFlow()

    /**
     * Empty unless the loaded user is authorized and has an email.
     */
    private var email = ""

    /**
     * Read only when updateEmailField builds a state, so a change shows up only after that method
     * is called again.
     */
    var emailWidgetState: WidgetState = WidgetState.ENABLED

    init {
        viewModelScope.launch {
            // A failed load is reported and turned into a failure result, so neither flow is ever
            // filled.
            val result = try {
                Result.success(userRepository.getUserSelfSuspend())
            } catch (error: Throwable) {
                generalExceptionHandlerDelegate.reportError(error, CallerFinder.find(), false, true)
                Result.failure(error)
            }
            result.onSuccess {
                // Any user that is not authorized keeps the empty email, but the field and button
                // are still published.
                if (it is UserSelf.Authorized) {
                    email = it.user.email ?: ""
                }
                updateEmailField()
                updateButton()
            }
        }
    }

    private fun updateButton() {
        // The button is rebuilt whole each time; its click handler holds a reference to this view
        // model.
        val buttonState = ButtonItem.State(
            id = "Подписаться",
            size = ButtonItem.Size.Medium(),
            kind = ButtonItem.Kind.MAIN,
            style = ButtonItem.Fill.PRIMARY_ADDITIONAL,
            text = resManager.getString(R.string.deep_discount_ended_bottom_sheet_subscribe),
            iconEnd = ImageValue.Res(UikitR.drawable.ic_24_bell),
            onClickListener = SubscribeClickHandler(this@DeepDiscountViewModel),
            widthDimension = ViewDimension.MatchParent,
            cornersRadius = DpRectPresets.presetRect023
        )
        this@DeepDiscountViewModel.subscribeButtonFlow.value = buttonState
    }

    fun updateEmailField() {
        // Each call builds the field from the current email and emailWidgetState, always with
        // isError false, so the error text is prepared but not shown by this state.
        val textInputState = TextFieldItem.State(
            label = "Ваша почта",
            value = email,
            onValueChange = EmailTextChangeHandler(this@DeepDiscountViewModel),
            cornersRadius = DpRectPresets.presetRect016,
            isError = false,
            supportIfError = resManager.getString(R.string.deep_discount_ended_bottom_sheet_email_error),
            state = emailWidgetState,
            fill = TextFieldItemFill.AdditionalOutlined,
            size = TextFieldItemSize.ExactSize.Large,
            placeholderText = resManager.getString(R.string.deep_discount_ended_bottom_sheet_email),
            inputType = 32,
            imeOptions = 6,
        )
        // Setting the value emits only when the new state differs from the current one.
        this@DeepDiscountViewModel.emailFieldFlow.value = textInputState
        emailShown = true
    }
}
