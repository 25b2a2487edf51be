/*
 * Drives the SMS code confirmation screen: it publishes app bar, code input and resend button
 * states through a StateFlow and LiveData, and reacts to user input from the callbacks embedded in
 * those states. When the four-digit mask reports a complete code, it builds a Completable chosen
 * by screenState (login, social auth or phone change) and subscribes to it. Resending a code is
 * guarded by both request states and branches on screenState the same way. The companion helpers
 * resolve the phone number to send to, map send failures to navigation or snackbars, and report
 * auth errors. Call start first, because it fills the app bar, publishes the initial states and
 * reads screenState from the arguments.
 */
package ru.melvilor.dmbonus.cabinetauth.presentation.sms

import android.app.Application
import android.os.Bundle
import android.text.Spannable
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.internal.ads.Qh
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.apm_api.ApmEvent
import ru.melvilor.dmbonus.apm_api.ApmManager
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.basepresentation.SmsTimer
import ru.melvilor.dmbonus.cabinetauth.AuthNavigation
import ru.melvilor.dmbonus.cabinetauth.presentation.sms.model.SmsCodeHint
import ru.melvilor.dmbonus.cabinetauth.ui.simplelinebutton.SimpleLineButton
import ru.melvilor.dmbonus.domain.auth.ChangePhoneInteractor
import ru.melvilor.dmbonus.domain.auth.LoginInteractor
import ru.melvilor.dmbonus.domain.auth.LoginSmsCodeCallable
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.SmsConfirmationScreenState
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.error.SendSmsCodeException
import ru.melvilor.dmbonus.model.formatter.cabinet.CabinetPhoneFormatter
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.nav.model.dmsnackbar.SnackbarNavigator
import ru.melvilor.dmbonus.services.nav.argsmapper.DmSnackbarArgsMapper
import ru.melvilor.dmbonus.ui.Validation
import ru.melvilor.dmbonus.ui.input.InputItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

/**
 * Holds the mutable screen state in private fields and rebuilds the exposed UI states from those
 * fields whenever they change.
 */
class CabinetSmsCodeViewModel(
    val app: Application,
    val nav: Navigator,
    dmSnackbarArgsMapper: DmSnackbarArgsMapper,
    val loginInteractor: LoginInteractor,
    val changePhoneInteractor: ChangePhoneInteractor,
    val cabinetPhoneFormatter: CabinetPhoneFormatter,
    val smsTimer: SmsTimer,
    val authNavigation: AuthNavigation,
    val feature: FeatureFlags,
    val exceptionHandler: GeneralExceptionHandlerDelegate,
    val resManager: ResourceManager,
    val apmManager: ApmManager
) : BaseViewModel() {

    /**
     * The mapper's mapToModel turns a resolved string into the snackbar model that showSnackbar
     * passes to the navigator.
     */
    val snackbarNavigator: SnackbarNavigator = dmSnackbarArgsMapper
    private var startDisposable: Disposable? = null
    /**
     * Passed as a property reference to safeSubscribe for the code confirmation, so that
     * subscription is tied to this field.
     */
    private var confirmCodeDisposable: Disposable? = null
    /**
     * Passed as a property reference to safeSubscribe for both resend paths.
     */
    private var sendNewSmsDisposable: Disposable? = null
    /**
     * Stays Auth unless start finds a SmsConfirmationScreenState under ARG_STATE; it selects both
     * the confirmation Completable and the resend path.
     */
    private var screenState: SmsConfirmationScreenState = SmsConfirmationScreenState.Auth

    /**
     * Null until start builds the title and back button.
     */
    private val appBarState = MutableStateFlow<AppBarItem.State.Icons?>(null)
    val appBarFlow = appBarState.asStateFlow()
    val subtitle = MutableLiveData<Spannable?>()
    val inputItemState = MutableLiveData<InputItem.State>()
    val hintState = MutableLiveData<SmsCodeHint>()
    val resendButtonState = MutableLiveData<SimpleLineButton.State>()
    val loadingState = MutableLiveData<Boolean>()

    /**
     * Last value extracted by the mask; onTextChanged compares against it so a repeated callback
     * with the same text does nothing.
     */
    private var smsCode: String = ""

    /**
     * Reset to IDLE on every code change; VALIDATED marks the input as filled.
     */
    private var validation: Validation = Validation.IDLE
    /**
     * Hides the input while it is in progress and blocks resending during that time.
     */
    private var confirmRequestState: RequestState = RequestState.Idle
    /**
     * Shown on the resend button and checked alongside confirmRequestState before a new code is
     * requested.
     */
    private var sendCodeRequestState: RequestState = RequestState.Idle
    private val sendCodeLazy: Lazy<*> = lazy(SendCodeLazyInitializer(this))

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        appBarState.value = AppBarItem.State.Icons(
                appBarConfig = AppBarItem.AppBarConfig(text = resManager.getString(R.string.cabinet_sms_code_title)),
                leftButtonConfig = AppBarItem.ButtonIconConfig(
                        iconRsid = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_long_left,
                        click = NavigateBackHandler(nav)
                )
        )

        // smsCode is empty on the first start, so the input is published empty.
        updateCodeInput(smsCode)
        updateResendButton()
        startSmsRetriever()
        (arguments.get(ARG_STATE) as? SmsConfirmationScreenState)?.let {
            screenState = it
        }
        safeSubscribe(null, cloud.galvenor.mobile_sdk.pushes.j(this, 1))
    }

    // Restarts the resend countdown for the current phone number
    private fun startResendTimer(timerLength: Int) {
        // Pairs the timer with the current phone number and removes that number's entries from
        // timers and storage before start, so the countdown restarts from timerLength instead of
        // resuming.
        with(loginInteractor.authParams.phoneNumber.let { authFlatParams -> smsTimer to authFlatParams }) {
            first.timers.remove(second)
            first.storage.remove(second)
            first.start(timerLength, second)
        }
        safeSubscribe(OnSuccess(this@CabinetSmsCodeViewModel), cloud.galvenor.mobile_sdk.repository.l(this@CabinetSmsCodeViewModel, 1))
    }

    private fun updateCodeInput(code: String) {
        // Mask of four digit slots; the mask reports isComplete to onTextChanged once all four are
        // filled.
        val config = TextFieldItem.Mask("[0][0][0][0]")
        val filled = validation == Validation.VALIDATED
        // Example: code "12" with IDLE validation and no request in progress gives true; an empty
        // code or a VALIDATED state gives false.
        val isEnable = validation != Validation.VALIDATED && confirmRequestState !is RequestState.Progress && code.length > 0
        inputItemState.value = InputItem.State(
                item_id = "sms_code",
                value = code,
                isEnable = true,
                isVisible = confirmRequestState.isProgress().not(),
                config = config,
                inputType = 3,
                hint = "",
                isEnableReturn = isEnable,
                isError = false,
                filled = filled,
                validation = validation,
                requestState = confirmRequestState,
                onTextChanged = { isComplete: Boolean, extractedValue: String, _: String ->
                    if (smsCode != extractedValue) {
                        // Clears any earlier validation result, stores the code and re-renders
                        // before any confirmation starts.
                        validation = Validation.IDLE
                        smsCode = extractedValue
                        updateCodeInput(extractedValue)
                        if (isComplete) {
                            val completable = when (val state = screenState) {
                                SmsConfirmationScreenState.Auth -> {
                                    // Captures the code at the moment of completion for the login
                                    // chain.
                                    val enteredCode = smsCode
                                    Single.fromCallable(LoginSmsCodeCallable(loginInteractor))
                                            .flatMapCompletable(Qh(loginInteractor, enteredCode))
                                            .g(LoginConfirmationAction(this))
                                }
                                // Social auth confirms nothing here, so the subscription gets an
                                // already completed source.
                                SmsConfirmationScreenState.SocialAuth -> Completable.complete()
                                is SmsConfirmationScreenState.ChangePhoneNumber ->
                                    changePhoneInteractor.repository.confirmSmsCode(state.phoneNumber, smsCode)
                            }
                            // Every branch is handed to the same subscription, which receives both
                            // the Completable and this model.
                            safeSubscribe(::confirmCodeDisposable, ConfirmSmsCodeSubscription(completable, this))
                        }
                    }
                }
        )
    }

    private fun updateResendButton() {
        // Sets 8dp of padding on top, right and bottom and none on the left.
        val padding = 8.dp
        resendButtonState.value = SimpleLineButton.State(
                text = resManager.getString(R.string.bonus_get_new_code),
                drawableResId = ru.melvilor.dmbonus.ui.R.drawable.ripple_dark_rounded_16dp,
                requestState = sendCodeRequestState,
                contentPadding = DpRect(0.dp, padding, padding, padding),
                onClick = ::sendSmsCodeAgain
        )
    }

    private fun showSnackbar(messageResId: Int) {
        nav.showDmSnackbar(snackbarNavigator.mapToModel(resManager.getString(messageResId)))
    }

    /**
     * Taps are ignored while either a confirmation or a send is in progress.
     */
    private fun sendSmsCodeAgain() {
        if (confirmRequestState.isProgress().not() && sendCodeRequestState.isProgress().not()) {
            // Social auth takes a separate resend path; Auth and phone change share the other one.
            if (screenState == SmsConfirmationScreenState.SocialAuth) {
                safeSubscribe(::sendNewSmsDisposable, ResendSocialAuthSmsCode(this))
            } else {
                safeSubscribe(::sendNewSmsDisposable, ResendSmsCode(this))
            }
        }
    }

    private fun startSmsRetriever() {
        // Uses the application context; the returned task is not observed here.
        SmsRetriever.getClient(app).startSmsRetriever()
    }

    companion object {

        @JvmStatic
        fun sendCodeSource(model: CabinetSmsCodeViewModel): Maybe<String> {
            return when (model.screenState) {
                SmsConfirmationScreenState.Auth, SmsConfirmationScreenState.SocialAuth ->
                    model.loginInteractor.loadPhoneNumber()
                is SmsConfirmationScreenState.ChangePhoneNumber -> Maybe.just((model.screenState as SmsConfirmationScreenState.ChangePhoneNumber).phoneNumber)
            }
        }

        @JvmStatic
        fun handleSendCodeError(model: CabinetSmsCodeViewModel, e: Throwable) {
            // Branch order matters: the specific Backend cases must come before the general
            // Backend case, and anything else falls through to the general error toast.
            when {
                // DeletedPhone is matched by equality, not by type like the other cases.
                e == SendSmsCodeException.Backend.DeletedPhone -> {
                    // Closes auth before opening the deleted-phone screen.
                    model.nav.closeAuth(false)
                    model.nav.openDeletedPhoneScreen()
                }
                e is SendSmsCodeException.Backend.BlockedNetwork -> {
                    model.nav.showErrorWithAction(
                        model.resManager.getString(R.string.cabinet_auth_vpn_error_message),
                        model.resManager.getString(R.string.cabinet_auth_vpn_error_action_button),
                        false
                    )
                }
                e is SendSmsCodeException.Backend.TooManyRequestsForLast5Minutes -> {
                    // Restarts the resend timer with length 300 and also shows the not-deliverable
                    // snackbar.
                    model.startResendTimer(300)
                    model.showSnackbar(R.string.cabinet_sms_code_not_deliverable_error)
                }
                e is SendSmsCodeException.Backend -> {
                    model.showSnackbar(R.string.cabinet_sms_code_not_deliverable_error)
                }
                else -> {
                    model.showSnackbar(R.string.general_toast_error)
                }
            }
        }

        @JvmStatic
        fun reportAuthError(model: CabinetSmsCodeViewModel, e: Throwable) {
            // Sends a CRITICAL event tagged with the SMS auth type and attaches the throwable.
            model.apmManager.sendEvent(ApmEvent("authorization_error", "auth_type: SMS", ApmEvent.ApmEventLevel.CRITICAL, e))
        }
    }
}

/**
 * Bundle key that start reads the screen state from.
 */
private const val ARG_STATE = "ARG_STATE"
