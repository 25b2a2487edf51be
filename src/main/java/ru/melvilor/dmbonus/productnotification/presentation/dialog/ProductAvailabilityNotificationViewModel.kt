/*
 * Drives a dialog where the user subscribes by email to be told when a product becomes available.
 * Arguments come from the SavedStateHandle, and the email is pre-filled from the cached authorized
 * user. Header, email field, button, loading and switcher states are published as StateFlows. Each
 * new email value restarts a validation job that rebuilds the field state. Done or the button
 * validates again, calls the subscribe interactor and, on success, reports the result and closes.
 * A failure whose message says the subscription exists triggers a status refresh, and actionFlow
 * signals before a submit and before each close.
 */
package ru.melvilor.dmbonus.productnotification.presentation.dialog

import android.text.InputType
import android.text.TextUtils
import android.util.Patterns
import android.view.inputmethod.EditorInfo
import androidx.annotation.StringRes
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.domain.model.ProductNotificationModel as ProductNotification
import ru.melvilor.dmbonus.domain.productnotification.GetStatusProductNotificationInteractor
import ru.melvilor.dmbonus.domain.productnotification.SetProductAvailabilityNotificationInteractor
import ru.melvilor.dmbonus.domain.user.GetCachedUserEmailInteractor
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.legacy.presentation.uidemo.NavigateCallback
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.productnotification.delegate.ProductNotificationDelegate
import ru.melvilor.dmbonus.productnotification.presentation.ui.SwitcherWrapper
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.loading.progress.LoadingItem
import ru.melvilor.dmbonus.uikit.switcher.SwitcherItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.notifications.NotificationManager2
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R
import androidx.compose.ui.unit.DpRect

/**
 * getCachedUserEmailInteractor and stateHandle are plain parameters, so they are only reachable
 * while properties and init run.
 */
class ProductAvailabilityNotificationViewModel(
    private val setProductAvailabilityNotificationInteractor: SetProductAvailabilityNotificationInteractor,
    private val resManager: ResourceManager,
    private val nav: Navigator,
    private val handlerDelegate: GeneralExceptionHandlerDelegate,
    private val notificationManager: NotificationManager2,
    private val productNotificationDelegate: ProductNotificationDelegate,
    private val getStatusProductNotificationInteractor: GetStatusProductNotificationInteractor,
    private val exchanger: Exchanger,
    getCachedUserEmailInteractor: GetCachedUserEmailInteractor,
    stateHandle: SavedStateHandle
) : BaseViewModel() {
    /**
     * May be null. Requests send productId.orEmpty(), so a missing id goes out as an empty string.
     */
    val productId = stateHandle.get<String>("PRODUCT_ID_STATE_KEY")
    /**
     * True only when the key holds true; a missing key counts as false. When true, init runs the
     * already-subscribed check.
     */
    private val isNotificationAfterAuth =
        stateHandle.get<Boolean>("PRODUCT_NOTIFICATION_AFTER_AUTH") == true
    /**
     * Selects how showMessageAndClose reports success: an exchanger flag instead of an on-screen
     * message.
     */
    val isSizeSelection = stateHandle.get<Boolean>("PRODUCT_NOTIFICATION_IS_SIZE_SELECTION") == true
    /**
     * Every UI state flow starts as null until init or start() fills it.
     */
    private val headerMutableState = MutableStateFlow<HeaderForDialogItem.State?>(null)
    val headerStateFlow = headerMutableState.asStateFlow()
    private val emailMutableState = MutableStateFlow<TextFieldItem.State?>(null)
    val emailStateFlow = emailMutableState.asStateFlow()
    private val buttonMutableState = MutableStateFlow<ButtonItem.State?>(null)
    val buttonStateFlow = buttonMutableState.asStateFlow()
    private val dialogMutableState = MutableStateFlow<LoadingItem.State?>(null)
    val dialogStateFlow = dialogMutableState.asStateFlow()
    private val switcherMutableState = MutableStateFlow<SwitcherWrapper?>(null)
    val switcherStateFlow = switcherMutableState.asStateFlow()
    /**
     * Raw field text. Null means the field is empty or no authorized user was cached. The
     * collector in init validates each new value.
     */
    private val emailMutable = MutableStateFlow<String?>(null)
    /**
     * CONFLATED keeps only the latest unsent signal, so trySend never suspends or fails for lack
     * of buffer space.
     */
    private val actionChannel = Channel<Unit>(Channel.CONFLATED)
    val actionFlow = actionChannel.receiveAsFlow()
    /**
     * Read once at construction. start() decides on this snapshot whether to show the switcher.
     */
    private val isNotificationEnabled = notificationManager.areNotificationsEnabled()

    /**
     * Holds the current validation coroutine so a newer email value can cancel an older one.
     */
    private var emailJob: Job? = null
    /**
     * Template for the overlay; callers copy it and flip only isLoading.
     */
    val loadingState = LoadingItem.State(
        id = "product_availability_notification_loading",
        isLoading = false,
        padding = DpRect(0.dp, 30.dp, 0.dp, 30.dp)
    )

    init {
        val productTitle = stateHandle.get<String>("PRODUCT_TITLE_KEY")

        headerMutableState.value = HeaderForDialogItem.State(
            id = "product_availability_notification_header",
            titleTextValue = resManager.getString(R.string.product_availability_notification_header_title),
            subTitleTextValue = productTitle,
            onCloseActionClickListener = ::onClickClose
        )

        // Read synchronously from the cache. Any state other than Authorized leaves the field
        // empty.
        val userSelf = getCachedUserEmailInteractor.userRepository.userSelfCache.getUserSelf()
        emailMutable.value = if (userSelf is UserSelf.Authorized) userSelf.user.email else null

        // Coming back from authorization, the status is refreshed and the user's subscriptions are
        // fetched. If this product is already among them, the dialog closes with the "already
        // subscribed" message.
        if (isNotificationAfterAuth) {
            viewModelScope.launch {
                dialogMutableState.value = loadingState.copy(isLoading = true)
                getStatusProductNotificationInteractor.repository.requestStatus(productId.orEmpty())
                productNotificationDelegate.getUsersProductNotifications().onSuccess {
                    showIfAlreadySubscribed(it)
                }
                // Runs whether the fetch succeeded or failed, so the overlay is hidden after the
                // check.
                dialogMutableState.value = loadingState.copy(isLoading = false)
            }
        }

        // Restarts the email check on every change of the entered address.
        viewModelScope.launch {
            // StateFlow delivers the current value, then only values that differ, so retyping the
            // same text does not revalidate.
            emailMutable.collect {
                // Cancelling first stops a stale validation from overwriting the state built for a
                // newer value.
                emailJob?.cancel(null)
                emailJob = launch { emailChangeJob() }
            }
        }

        // Gives the field and button content right away, without an error, before the collector's
        // first run.
        updateEmailField(null, WidgetState.ENABLED)
        setButtonLoading(isLoading = false)
    }

    /**
     * A match on productId closes the dialog with the "already subscribed" message; no match
     * leaves it open.
     */
    private fun showIfAlreadySubscribed(products: List<ProductNotification>) {
        val result = products.firstOrNull { it.productId == productId }
        if (result != null) {
            showMessageAndClose(R.string.product_availability_notification_product_is_notification_already)
        }
    }

    /**
     * Emits the action signal, then pops the screen. The header close, showMessageAndClose and the
     * already-exists failure path all reach this.
     */
    private fun onClickClose() {
        actionChannel.trySend(Unit)
        nav.pop()
    }

    /**
     * Rebuilds the whole button state; only isLoading changes between calls.
     */
    private fun setButtonLoading(isLoading: Boolean) {
        buttonMutableState.value = ButtonItem.State(
            id = "product_availability_notification_action",
            type = ButtonItem.Type.MAIN_BIG,
            fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
            text = resManager.getString(R.string.product_availability_notification_button_text),
            leftIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_bell,
            isLoading = isLoading,
            heightDp = Dimens2.buttonHeight,
            widthDp = ViewDimension.MatchParent,
            onActionClickListener = ::onClickButtonAction
        )
    }

    /**
     * Reads the current email so the rebuilt field keeps the latest text. A null errorString
     * clears the message.
     */
    private fun updateEmailField(
        @StringRes errorString: Int?,
        errorState: WidgetState
    ) {
        val token = emailMutable.value
        emailMutableState.value = TextFieldItem.State(
            id = "product_availability_notification_email",
            inputFieldValue = token,
            isClearable = false,
            labelText = resManager.getString(R.string.product_availability_notification_email_label),
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
            imeOptions = EditorInfo.IME_ACTION_DONE,
            fill = TextFieldItemFill.AdditionalOutlined,
            size = TextFieldItemSize.ExactSize.Large,
            trailingIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_email,
            heightDp = Dimens2.textFieldHeightLarge,
            messageText = errorString?.let { resManager.getString(it) },
            widgetState = errorState,
            onInputValueChangedListener = ::onFieldValueChanged,
            onKeyboardActionListener = ::onClickDone
        )
    }

    private suspend fun emailChangeJob() {
        emailMutable.value?.run {
            if (trim().isEmpty()) {
                updateEmailField(
                    R.string.product_availability_notification_email_error_text,
                    WidgetState.ERROR
                )
            } else if (!TextUtils.isEmpty(trim()) && !Patterns.EMAIL_ADDRESS.matcher(this).matches()) {
                updateEmailField(
                    R.string.product_availability_notification_email_error_correct,
                    WidgetState.ERROR
                )
            } else updateEmailField(null, WidgetState.ENABLED)
        } ?: updateEmailField(null, WidgetState.ENABLED)
    }

    /**
     * The button ignores its state argument and follows the same path as the keyboard Done action.
     */
    private fun onClickButtonAction(state: ButtonItem.State) = onClickDone()

    /**
     * Repeats the field validation, but here an empty or null email is an error rather than
     * silently accepted.
     */
    private fun onClickDone() {
        val email = emailMutable.value.orEmpty()
        if (!TextUtils.isEmpty(email.trim()) && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            // Signals collectors before the request starts.
            actionChannel.trySend(Unit)
            viewModelScope.launch {
                setButtonLoading(isLoading = true)
                // Any throwable is reported to handlerDelegate with both flags false and turned
                // into a failed Result, so fold handles both outcomes.
                val result = try {
                    Result.success(
                        setProductAvailabilityNotificationInteractor(productId.orEmpty(), email)
                    )
                } catch (e: Throwable) {
                    handlerDelegate.handleError(e, ErrorAnalyticsUtils.getErrorPlace(), false, false)
                    Result.failure(e)
                }
                result.fold(
                    onSuccess = {
                        setButtonLoading(isLoading = false)
                        showMessageAndClose(R.string.product_availability_notification_snack_success)
                    },
                    onFailure = {
                        val isAlreadyExists =
                            it.message?.contains("product notification is already exists") == true
                        val successTextResId = when (isAlreadyExists) {
                            true -> R.string.product_availability_notification_product_is_notification_already
                            else -> R.string.error_button_text
                        }
                        if (isAlreadyExists) {
                            // Refreshes status, then fetches the subscriptions. If the product is
                            // listed, showIfAlreadySubscribed closes the dialog. If the fetch
                            // fails, a snackbar shows with forceGoBack.
                            getStatusProductNotificationInteractor.repository.requestStatus(productId.orEmpty())
                            val notifications = productNotificationDelegate.getUsersProductNotifications()
                            notifications
                                .onSuccess { showIfAlreadySubscribed(it) }
                                .onFailure {
                                    getStatusProductNotificationInteractor.repository.requestStatus(productId.orEmpty())
                                    nav.showSnackbar(
                                        resManager.getString(successTextResId),
                                        needToShow = true,
                                        forceGoBack = true
                                    )
                                }
                            // A failed fetch gives null, and null != false is true, so the dialog
                            // closes. A list without the product also closes it. A list containing
                            // it skips this, because showIfAlreadySubscribed already closed.
                            if (notifications.getOrNull()?.none { it.productId == productId } != false) {
                                onClickClose()
                            }
                        } else {
                            nav.showSnackbar(
                                resManager.getString(successTextResId),
                                needToShow = true,
                                forceGoBack = false
                            )
                        }
                        setButtonLoading(isLoading = false)
                    }
                )
            }
        } else {
            // An empty or whitespace entry gets the required error; anything else that failed gets
            // the format error.
            updateEmailField(
                when (email.trim().isEmpty()) {
                    true -> R.string.product_availability_notification_email_error_text
                    else -> R.string.product_availability_notification_email_error_correct
                },
                WidgetState.ERROR
            )
        }
    }

    private fun onFieldValueChanged(isFocused: Boolean, id: String, string: String) {
        // Storing "" as null keeps null as the single "empty" value, and the collector then
        // revalidates.
        emailMutable.value = string.takeIf { it.isNotEmpty() }
    }

    /**
     * With size selection, no message is shown. The exchanger receives a flag under its key
     * instead. Either way the dialog closes through onClickClose.
     */
    private fun showMessageAndClose(messageRes: Int) {
        if (!isSizeSelection) {
            nav.showMessage(
                resManager.getString(messageRes),
                needToShow = true,
                isForceBackPress = true
            )
        }
        if (isSizeSelection) {
            exchanger.put(
                "PRODUCT_NOTIFICATION_ADD_SUCCESS",
                Unit
            )
        }
        onClickClose()
    }

    /**
     * The switcher appears only if notifications were off at construction. Its isChecked reads the
     * setting again at this point.
     */
    override fun start() {
        super.start()

        switcherMutableState.value = when (isNotificationEnabled) {
            true -> null
            else -> SwitcherWrapper(
                switcher = SwitcherItem.State(
                    id = "product_availability_notification_switcher",
                    isChecked = notificationManager.areNotificationsEnabled(),
                    width = Dimens2.switcherItemWidth
                ),
                clickCallback = NavigateCallback(nav, 1)
            )
        }
    }

    companion object {
        const val ZERO = 0
    }
}
