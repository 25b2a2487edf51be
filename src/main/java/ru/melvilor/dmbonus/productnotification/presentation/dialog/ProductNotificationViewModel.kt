/*
 * Runs a dialog in which the user subscribes an e-mail address to a product's availability
 * notification. Arguments come from the SavedStateHandle, and each UI part (header, e-mail field,
 * button, loader, push row) is exposed as its own nullable StateFlow whose state is rebuilt whole
 * on every change. Typed text goes into email. onClickDone checks it, clears the stored state for
 * the product, calls the subscribe use case and, on success, ends through finishWithMessage. Every
 * exit passes through onClickClose, which signals events so the dialog hides its keyboard, then
 * pops the screen.
 */
package ru.melvilor.dmbonus.productnotification.presentation.dialog

import android.text.TextUtils
import android.util.Patterns
import androidx.annotation.StringRes
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.domain.model.ProductNotificationModel
import ru.melvilor.dmbonus.domain.productnotification.ProductNotificationStateProvider
import ru.melvilor.dmbonus.domain.productnotification.SubscribeProductNotifications
import ru.melvilor.dmbonus.domain.user.CachedUserSelfHolder
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator as ExternalNavigation
import ru.melvilor.dmbonus.productnotification.delegate.ProductNotificationDelegate
import ru.melvilor.dmbonus.productnotification.presentation.ui.NotificationPushPhoneItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.IconForButton
import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.loading.progress.LoadingItem
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.notifications.NotificationsChecker
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.uikit.R as UikitR

class ProductNotificationViewModel(
    internal val setProductAvailabilityNotificationInteractor: SubscribeProductNotifications,
    internal val resManager: ResourceProvider,
    internal val nav: AppNavigator,
    private val navExternal: ExternalNavigation,
    internal val handlerDelegate: ErrorReporter,
    private val notificationManager: NotificationsChecker,
    internal val productNotificationDelegate: ProductNotificationDelegate,
    private val getStatusProductNotificationInteractor: ProductNotificationStateProvider,
    private val exchanger: DataMediator,
    getCachedUserEmailInteractor: CachedUserSelfHolder,
    stateHandle: SavedStateHandle,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    /**
     * These are read from the navigation arguments. Both handles are accepted, but only
     * stateHandle is read in this class; savedStateHandle goes to the superclass.
     */
    internal val productId: String? = stateHandle["PRODUCT_ID_STATE_KEY"]
    private val productTitle: String? = stateHandle["PRODUCT_TITLE_KEY"]
    /**
     * A missing flag counts as false, so a plain open is treated as neither after auth nor from
     * size selection.
     */
    private val notificationAfterAuth: Boolean = stateHandle.get<Boolean>("PRODUCT_NOTIFICATION_AFTER_AUTH") ?: false
    private val isSizeSelection: Boolean = stateHandle.get<Boolean>("PRODUCT_NOTIFICATION_IS_SIZE_SELECTION") ?: false

    private val _headerFlow = MutableStateFlow<HeaderForDialogItem.State?>(null)
    val headerFlow = _headerFlow.asStateFlow()

    private val _emailFlow = MutableStateFlow<TextFieldItem.State?>(null)
    val emailFlow = _emailFlow.asStateFlow()

    private val _buttonFlow = MutableStateFlow<ButtonItem.State?>(null)
    val buttonFlow = _buttonFlow.asStateFlow()

    private val _loadingFlow = MutableStateFlow<LoadingItem.State?>(null)
    val loadingFlow = _loadingFlow.asStateFlow()

    private val _pushPhoneFlow = MutableStateFlow<NotificationPushPhoneItem.State?>(null)
    val pushPhoneFlow = _pushPhoneFlow.asStateFlow()

    /**
     * With CONFLATED, close signals sent before the dialog collects collapse into one, which is
     * enough because each signal only hides the keyboard. trySend never suspends on this channel.
     */
    private val _events = Channel<Unit>(Channel.CONFLATED)
    val events: Flow<Unit> = _events.receiveAsFlow()

    /**
     * This is a snapshot taken at construction. start() uses it to decide whether the push row is
     * shown, so enabling notifications later does not hide the row while this ViewModel lives.
     */
    private val notificationsEnabled = notificationManager.areNotificationsEnabled()

    /**
     * Holds the live text. The field's onValueChanged writes here without rebuilding the field
     * state.
     */
    internal var email: String = ""

    /**
     * The loading state is built once. Later updates only copy it with a different loading flag.
     * It is the notification's loading state: 30dp above and below.
     */
    private val loadingItem = lazy {
        LoadingItem.State(id = "product_availability_notification_loading", margins = DpRect(0F.dp, 30F.dp, 0F.dp, 30F.dp))
    }

    init {
        // The close button routes to onClickClose. The product title is the caption and may be
        // null.
        _headerFlow.value = HeaderForDialogItem.State(
            id = "product_availability_notification_header",
            title = resManager.getString(R.string.product_availability_notification_header_title),
            caption = productTitle,
            onClickClose = { onClickClose() }
        )
        // Only an authorized cached user supplies an address; any other user state leaves the
        // field empty.
        val userSelf = getCachedUserEmailInteractor.getCachedUserSelf.userDataSource.user
        val cachedEmail = (userSelf as? UserSelf.Authorized)?.user?.email
        email = cachedEmail.orEmpty()
        // After auth, the screen shows loading, resets the stored state for this product and
        // fetches the user's subscriptions. The loader is hidden once that fetch completes.
        if (notificationAfterAuth) {
            // This runs in viewModelScope, so it is cancelled if the ViewModel is cleared. The
            // success and failure paths both turn the loader off.
            viewModelScope.launch {
                _loadingFlow.value = loadingItem.value.copy(isLoading = true)
                getStatusProductNotificationInteractor.repository.removeSubscription(productId.orEmpty())
                productNotificationDelegate.getUsersProductNotifications()
                    .onSuccess {
                        // If the product is already in the fetched list, finishWithMessage closes
                        // the dialog with the already-subscribed text before the loader is reset.
                        showIfAlreadySubscribed(it)
                        _loadingFlow.value = loadingItem.value.copy(isLoading = false)
                    }
                    .onFailure {
                        _loadingFlow.value = loadingItem.value.copy(isLoading = false)
                    }
            }
        }
        // The first field state has no error text, and the button starts with its loading flag
        // off.
        updateEmailField(null, WidgetState.ENABLED)
        updateButton(false)
    }

    fun showIfAlreadySubscribed(it: List<ProductNotificationModel>) {
        // A single notification with an equal productId is enough to close the dialog.
        if (it.any { notification -> notification.productId == productId }) {
            finishWithMessage(R.string.product_availability_notification_product_is_notification_already)
        }
    }

    /**
     * Success, the header close button and the already-subscribed case all exit here, so the
     * keyboard is always hidden before nav.pop().
     */
    fun onClickClose() {
        _events.trySend(Unit)
        nav.pop()
    }

    fun onClickDone() {
        if (!TextUtils.isEmpty(email.trim()) && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            // The keyboard is hidden as soon as the input is accepted, before the request starts.
            _events.trySend(Unit)
            viewModelScope.launch {
                getStatusProductNotificationInteractor.repository.removeSubscription(productId.orEmpty())
                // SubscribeProductNotifications subscribes the e-mail to the product (after auth
                // too: no call ties a product to the push token); a thrown failure is an error.
                val notificationError = runCatching {
                    setProductAvailabilityNotificationInteractor(productId.orEmpty(), email)
                }.isFailure
                if (!notificationError) {
                    // The success text depends only on whether the dialog was opened after auth.
                    val message = if (notificationAfterAuth) {
                        R.string.product_availability_notification_success_text_for_auth_user
                    } else {
                        R.string.product_availability_notification_success_text
                    }
                    finishWithMessage(message)
                }
            }
        } else {
            // Text that is blank after trimming gets the empty-field message, and any other
            // rejected text gets the format message. Typing only updates email and never rebuilds
            // this state, so the error stays shown while the user edits, until the next tap on
            // Done.
            updateEmailField(mes = if (email.trim().isEmpty()) {
                R.string.product_availability_notification_email_error_text
            } else {
                R.string.product_availability_notification_email_error_correct
            }, widgetState = WidgetState.ERROR)
        }
    }

    fun updateButton(isEnabled: Boolean) {
        // The whole button state is replaced. The argument is passed as isLoading, and a tap calls
        // onClickDone.
        _buttonFlow.value = ButtonItem.State(
            id = "product_availability_notification_action",
            text = resManager.getString(R.string.product_availability_notification_button_text),
            isLoading = isEnabled,
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
            size = ButtonItem.Size.Medium(),
            leadingIcon = ImageValue.Res(UikitR.drawable.ic_24_bell),
            width = ViewDimension.MatchParent,
            onClick = { onClickDone() },
            dmPadding = DpRectPresets.presetRect010
        )
    }

    fun updateEmailField(mes: Int?, widgetState: WidgetState) {
        // Builds a fresh state with the current email as its value. Callers pass null for no
        // error, or a string resource id that is resolved into errorText.
        _emailFlow.value = TextFieldItem.State(
            id = "product_availability_notification_email",
            value = email,
            onValueChanged = { _, _, newText -> email = newText },
            keyboardBtnClicked = { onClickDone() },
            focusOnAppear = false,
            label = resManager.getString(R.string.product_availability_notification_email_label),
            // email address input type, IME action "Done"
            inputType = 33,
            ime = 6,
            size = TextFieldItemSize.ExactSize.Large,
            fill = TextFieldItemFill.AdditionalOutlined,
            errorText = mes?.let { resManager.getString(it) },
            trailingIcon = IconForButton(ImageValue.Res(UikitR.drawable.ic_24_email)),
            paddings = DpRectPresets.presetRect013
        )
    }

    fun finishWithMessage(@StringRes messageId: Int) {
        // When the dialog was opened from size selection, success is reported by setting the
        // DataMediator key instead of showing a snackbar. In both cases the dialog then closes
        // through onClickClose.
        if (isSizeSelection) {
            exchanger.setValueForKey(Unit, "PRODUCT_NOTIFICATION_ADD_SUCCESS")
        } else {
            nav.showSnackbar(resManager.getString(messageId), animated = true)
        }
        onClickClose()
    }

    override fun start() {
        super.start()
        // The push row appears only if notifications were off when the ViewModel was built.
        // Otherwise the flow is set to null and the row is not shown.
        _pushPhoneFlow.value = if (!notificationsEnabled) {
            NotificationPushPhoneItem.State(
                id = "product_availability_notification_push_phone",
                paddings = DpRectPresets.presetRect013,
                switchItemState = SwitchItem.State(
                    id = "product_availability_notification_switcher",
                    isSelected = notificationManager.areNotificationsEnabled(),
                    paddings = DpRect(
                        0F.dp,
                        11F.dp*2,
                        8F.dp*2,
                        11F.dp*2,
                    )
                ),
                onClickNotificationPushPhone = navExternal::retry
            )
        } else {
            null
        }
    }
}
