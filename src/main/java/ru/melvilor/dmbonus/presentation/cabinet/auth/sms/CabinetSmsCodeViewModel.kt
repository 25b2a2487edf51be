/*
 * Runs the SMS-code confirmation screen for three flows, chosen by the state passed in the
 * arguments: phone login, social login and phone-number change. The constructor publishes the
 * toolbar, an empty input and the resend button, and registers a local broadcast receiver. start
 * then picks the flow and builds the subtitle from that flow's phone number. Filling the
 * four-digit mask triggers verifyCode, which confirms the code for the current flow and then
 * finishes login, continues social login or changes the phone. Resends go through getExchangeCode,
 * which may wait for a pushed exchange code or a 30-second fallback timer, and each successful
 * resend restarts the smsTimer countdown published as SendNewCodeState. requestState guards the
 * confirm path and sendNewSmsCodeRequestState guards the resend path.
 */
package ru.melvilor.dmbonus.presentation.cabinet.auth.sms

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.format.DateUtils
import android.text.style.StyleSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import interactor.ChangePhoneInteractor
import interactor.LoginInteractor
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.melvilor.dmbonus.utils.BasketPadding
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.model.domain.cabinet.auth.phone.AuthByPhoneStatus
import ru.melvilor.dmbonus.model.domain.cabinet.auth.sms.SmsConfirmationScreenState
import ru.melvilor.dmbonus.model.domain.cabinet.auth.social.AuthBySocialStatus
import ru.melvilor.dmbonus.model.error.ConfirmSmsCodeException
import ru.melvilor.dmbonus.model.error.EditUserException
import ru.melvilor.dmbonus.model.error.SendSmsCodeException
import ru.melvilor.dmbonus.model.formatter.cabinet.CabinetPhoneFormatter
import ru.melvilor.dmbonus.model.transport.cabinet.auth.social.SocialStep
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.SmsTimer
import ru.melvilor.dmbonus.presentation.cabinet.auth.AuthNavigation
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.Validation
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.input.InputItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.simplebutton.line.SimpleLineButton
import ru.melvilor.dmbonus.ui.snackbar.DmSnackbar
import rx.applyCompletableSchedulers
import rx.applyMaybeSchedulers
import rx.applyObservableSchedulers
import rx.applySingleSchedulers
import java.util.concurrent.TimeUnit

class CabinetSmsCodeViewModel(
        private val app: Application,
        private val nav: Navigator,
        private val loginInteractor: LoginInteractor,
        private val changePhoneInteractor: ChangePhoneInteractor,
        private val cabinetPhoneFormatter: CabinetPhoneFormatter,
        private val smsTimer: SmsTimer,
        private val authNavigation: AuthNavigation,
        private val dmPreferences: AppPreferences,
) : BaseViewModel() {

    /**
     * Stays Auth until start reads ARG_STATE, so anything run from init sees Auth. getPhone,
     * verifyCode, sendSmsCodeAgain and the post-confirm branch all switch on it.
     */
    private var state: SmsConfirmationScreenState = SmsConfirmationScreenState.Auth

    private val _toolbarState: MutableLiveData<DmToolbar.ToolbarState> = MutableLiveData()
    private val _subtitleState: MutableLiveData<Spannable> = MutableLiveData()
    private val _inputState: MutableLiveData<InputItem.State> = MutableLiveData()
    private val _sendNewCodeState: MutableLiveData<SendNewCodeState> = MutableLiveData()
    private val _sendNewCodeButtonState: MutableLiveData<SimpleLineButton.State> = MutableLiveData()
    /**
     * verifyCode sets this to true and then straight back to null, so active observers get one
     * true signal and a later observer receives only null.
     */
    private val _hideKeyboard: MutableLiveData<Boolean> = MutableLiveData()

    fun getHideKeyboard(): LiveData<Boolean> = _hideKeyboard
    fun getInputState(): LiveData<InputItem.State> = _inputState
    fun getSendNewCodeButtonState(): LiveData<SimpleLineButton.State> = _sendNewCodeButtonState
    fun getSendNewCodeState(): LiveData<SendNewCodeState> = _sendNewCodeState
    fun getSubtitleState(): LiveData<Spannable> = _subtitleState
    fun getToolbarState(): LiveData<DmToolbar.ToolbarState> = _toolbarState

    /**
     * Unmasked digits last reported by the input. onValueChanged compares against it, so a
     * repeated report of the same value neither resets validation nor verifies again.
     */
    private var code = ""
    private var validation: Validation = Validation.IDLE
    /**
     * Covers the confirm and auth requests. It disables the input and blocks resends while it is
     * Progress.
     */
    private var requestState: RequestState = RequestState.Idle
    /**
     * Covers the resend and exchange-code requests and drives the button's progress.
     * sendSmsCodeAgain returns early while either this or requestState is Progress.
     */
    private var sendNewSmsCodeRequestState: RequestState = RequestState.Idle

    private var confirmCodeDisposable: Disposable? = null
    private var sendNewSmsDisposable: Disposable? = null
    private var timeSubscriptionDisposable: Disposable? = null
    /**
     * Holds the 30-second fallback resend. The push receiver and the exchange-code error path
     * dispose it, so the fallback cannot fire after those paths have handled the resend.
     */
    private var timerDisposable: Disposable? = null

    // Receives the exchange code delivered by push and resends the SMS with it
    private val exchangeCodePushBroadcastReceiver = object : BroadcastReceiver() {
        // The fallback timer is disposed first so only this push drives the resend. The resend
        // state must be reset to Idle before sendSmsCodeAgain, because getExchangeCode left it in
        // Progress and sendSmsCodeAgain returns early while it is Progress. With no extra present,
        // the button is only refreshed so it leaves its progress look.
        override fun onReceive(context: Context?, intent: Intent?) {
            timerDisposable?.dispose()
            val exchangeCode = intent?.getStringExtra("EXTRA__EXCHANGE_CODE")
            sendNewSmsCodeRequestState = RequestState.Idle
            if (exchangeCode != null) {
                sendSmsCodeAgain(exchangeCode)
            } else {
                refreshSendNewCodeButtonState()
            }
        }
    }

    /**
     * Runs before start, so state is still Auth here. The receiver registered at the end is
     * unregistered in onCleared.
     */
    init {
        initToolbarState()
        inputState(code)
        refreshSendNewCodeButtonState()
        waitSms()
        observeExchangeCodeNotifications()
    }
    /**
     * If the arguments lack ARG_STATE or hold another type, the previous state is kept.
     * initSubtitleState must follow the assignment because getPhone depends on state.
     */
    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        (arguments.get("ARG_STATE") as? SmsConfirmationScreenState)?.let {
            state = it
        }

        initSubtitleState()
    }

    /**
     * Unregisters the receiver added in init, so the LocalBroadcastManager instance stops holding
     * a reference to this view model's receiver.
     */
    override fun onCleared() {
        super.onCleared()
        LocalBroadcastManager.getInstance(app).unregisterReceiver(exchangeCodePushBroadcastReceiver)
    }

    private fun initToolbarState() {
        _toolbarState.value = DmToolbar.ToolbarState(
                title = app.getString(R.string.cabinet_sms_code_title),
                type = DmToolbar.Type.CART_CENTER,
                rightIcon = ru.melvilor.dmbonus.zoo.R.drawable.dm_back_arrow,
                onClick = nav::pop)
    }

    private fun initSubtitleState() {
        // Formatting runs on the io scheduler and the result is posted on the main thread. An
        // empty phone pops the screen, and an error is ignored, which leaves the subtitle unset.
        subscribeToEx {
            getPhone()
                    .map { phone -> cabinetPhoneFormatter.format(phone) }
                    .map { formattedPhone -> createSubtitleState(formattedPhone) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            onError = { },
                            onComplete = nav::pop,
                            onSuccess = _subtitleState::setValue,
                    )
        }
    }

    /**
     * Builds the label text, one space, then the formatted phone in bold. For example, the prefix
     * followed by " " and a bold number.
     */
    fun createSubtitleState(formattedPhone: String): Spannable {
        val prefix = SpannableStringBuilder(app.getString(R.string.cabinet_sms_code_phone_prefix))
                .append(' ')
                .append(formattedPhone, StyleSpan(Typeface.BOLD), Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        return prefix
    }


    /**
     * Rebuilds the whole input state from code, validation and requestState, and must be called
     * after any of them changes. Focus is requested only with no error, no progress and non-empty
     * text, and editing is disabled during progress. The mask takes four digits: typing "123"
     * stores "123" without verifying, and typing a fourth digit gives "1234" with maskFilled true,
     * which calls verifyCode.
     */
    private fun inputState(codeText: String) {
        _inputState.value = InputItem.State(
                key = "sms_code",
                it = codeText,
                isSingleLine = true,
                mask = "[0][0][0][0]",
                inputType = 3,
                hint = "",
                error = validation == Validation.ERROR,
                isFocused = validation != Validation.ERROR && requestState !is RequestState.Progress && codeText.isNotEmpty(),
                isPassword = false,
                isEnable = !requestState.isProgress(),
                validation = validation,
                state = requestState,
                onValueChanged = { maskFilled, extractedValue, _ ->
                    if (extractedValue != code) {
                        // Any new input after a failed attempt clears the error flag before the
                        // state is republished.
                        code = extractedValue
                        validation = Validation.IDLE
                        inputState(code)
                        if (maskFilled) verifyCode()
                    }
                },
        )
    }

    // Requests an exchange code when enabled; otherwise resends the SMS right away
    private fun getExchangeCode() {
        // When the preference is on, the button shows progress while the exchange code is
        // requested. On completion the resend state deliberately stays Progress until either the
        // push receiver or the 30-second timer resets it, so the button keeps spinning while
        // waiting. On error the state returns to Idle and any pending timer is disposed. When the
        // preference is off, the SMS is resent directly.
        if (dmPreferences.isCabinetFlashCallEnabledInconsistentData()) {
            loginInteractor.authAnalytics.onExchangeCodeRequested()
            subscribeToEx { loginInteractor.authRepository.getExchangeCode()
                    .applyCompletableSchedulers()
                    .doOnSubscribe {
                        sendNewSmsCodeRequestState = RequestState.Progress()
                        refreshSendNewCodeButtonState()
                    }
                    .subscribeBy(
                            onError = {
                                onSendSmsCodeError(it)
                                sendNewSmsCodeRequestState = RequestState.Idle
                                refreshSendNewCodeButtonState()
                                timerDisposable?.dispose()
                            },
                            onComplete = {
                                // Falls back to a plain resend if no exchange code arrives in time
                                safeSubscribe(::timerDisposable) {
                                    // The resend state is reset to Idle before calling
                                    // sendSmsCodeAgain, which would otherwise return at its
                                    // progress guard.
                                    Observable.timer(30L, TimeUnit.SECONDS)
                                            .applyObservableSchedulers()
                                            .subscribe {
                                                sendNewSmsCodeRequestState = RequestState.Idle
                                                sendSmsCodeAgain(null)
                                            }
                                }
                            }
                    ) }
        } else {
            sendSmsCodeAgain(null)
        }
    }

    /**
     * Does nothing while a confirm or resend is running. Auth resends via authorizeByPhone;
     * SocialAuth and ChangePhoneNumber both take the else branch to callForPhoneConfirmation.
     */
    private fun sendSmsCodeAgain(exchangeCode: String?) {
        if (requestState.isProgress() || sendNewSmsCodeRequestState.isProgress()) return

        if (state == SmsConfirmationScreenState.Auth) sendSmsAgain(exchangeCode)
        else sendSmsAgainForSocial(exchangeCode)
    }

    /**
     * A count of zero or below is labelled as 59 seconds. DateUtils.formatElapsedTime renders 45
     * as "00:45", which is then placed into the countdown string resource.
     */
    private fun formatTimerLabel(secondsLeft: Int): CharSequence {
        val fixedSeconds = if (secondsLeft <= 0) 59
        else secondsLeft
        val time = DateUtils.formatElapsedTime(fixedSeconds.toLong())
        return String.format(app.getString(R.string.sms_code_count_down_text, time))
    }

    /**
     * Reads the current phone, requests a new SMS with the optional exchange code, then reads the
     * phone again to key the timer. If no phone is stored, the Maybe completes empty, onSuccess is
     * skipped and only doFinally runs. On success the input is cleared, validation reset, and the
     * phone's timer restarted at 59 seconds before the countdown is observed again.
     */
    private fun sendSmsAgain(exchangeCode: String?) {
        safeSubscribe(::sendNewSmsDisposable) {
            loginInteractor.getCurrentPhone()
                    .flatMapCompletable { phone -> loginInteractor.authorizeByPhone(phone, exchangeCode) }
                    .andThen(loginInteractor.getCurrentPhone())
                    .applyMaybeSchedulers()
                    .doOnSubscribe {
                        sendNewSmsCodeRequestState = RequestState.Progress()
                        refreshSendNewCodeButtonState()
                    }
                    .doFinally {
                        sendNewSmsCodeRequestState = RequestState.Idle
                        refreshSendNewCodeButtonState()
                    }
                    .subscribeBy(
                            onError = ::onSendSmsCodeError,
                            onSuccess = { phone ->
                                code = ""
                                validation = Validation.IDLE
                                inputState(code)
                                waitSms()
                                smsTimer.stop(phone)
                                smsTimer.continueTimer(phone, 59)
                                subscribeToTimer()
                            }
                    )
        }
    }

    /**
     * Matches sendSmsAgain step for step but requests the code through callForPhoneConfirmation,
     * and is used by the social-login and phone-change flows.
     */
    private fun sendSmsAgainForSocial(exchangeCode: String?) {
        safeSubscribe(::sendNewSmsDisposable) {
            loginInteractor.getCurrentPhone()
                    .flatMapCompletable { phone -> loginInteractor.callForPhoneConfirmation(phone, exchangeCode) }
                    .andThen(loginInteractor.getCurrentPhone())
                    .applyMaybeSchedulers()
                    .doOnSubscribe {
                        sendNewSmsCodeRequestState = RequestState.Progress()
                        refreshSendNewCodeButtonState()
                    }
                    .doFinally {
                        sendNewSmsCodeRequestState = RequestState.Idle
                        refreshSendNewCodeButtonState()
                    }
                    .subscribeBy(
                            onError = ::onSendSmsCodeError,
                            onSuccess = { phone ->
                                code = ""
                                validation = Validation.IDLE
                                inputState(code)
                                waitSms()
                                smsTimer.stop(phone)
                                smsTimer.continueTimer(phone, 59)
                                subscribeToTimer()
                            }
                    )
        }
    }

    /**
     * Public so the screen can resume the countdown; unSubscribeFromTimer is its counterpart. The
     * filter turns a false isActive into an empty result, so nothing is emitted and the last
     * SendNewCodeState stays. smsTimer.subscribe() is called only for its effect before
     * countDownFlow is observed. A count-down error becomes 0, which shows Enabled; for example 12
     * shows a Timer labelled "00:12".
     */
    fun subscribeToTimer() {
        safeSubscribe(::timeSubscriptionDisposable) {
            getPhone()
                    .flatMapObservable { phoneNumber ->
                        smsTimer.isActive(phoneNumber).filter { result -> result }
                                .map { smsTimer.subscribe() }
                                .flatMapObservable { smsTimer.countDownFlow(phoneNumber).onErrorReturnItem(0) }
                    }
                    .applyObservableSchedulers()
                    .subscribe(
                            { time ->
                                _sendNewCodeState.value = if (time != 0) SendNewCodeState.Timer(formatTimerLabel(time))
                                else SendNewCodeState.Enabled
                            },
                            { }
                    )
        }
    }

    /**
     * Stops observing the countdown only; smsTimer itself is not called here.
     */
    fun unSubscribeFromTimer() {
        timeSubscriptionDisposable?.dispose()
    }

    private fun refreshSendNewCodeButtonState() {
        // Rebuilt whenever sendNewSmsCodeRequestState changes so the button reflects progress.
        // Tapping it always starts at getExchangeCode.
        _sendNewCodeButtonState.value = SimpleLineButton.State(
                text = app.getString(R.string.bonus_get_new_code),
                background = R.drawable.ripple_dark_rounded_16dp,
                action = ::getExchangeCode,
                textStyleResId = R.style.SimpleText14Blue,
                requestState = sendNewSmsCodeRequestState,
                lineColor = ru.melvilor.dmbonus.zoo.R.color.colorCeruleanBlue,
                paddings = BasketPadding(0f, 8f, 8f, 8f)
        )
    }

    /**
     * Timer carries the formatted label while the countdown runs, and Enabled is published once
     * the count reaches zero.
     */
    sealed class SendNewCodeState {
        data class Timer(val label: CharSequence): SendNewCodeState()
        object Enabled: SendNewCodeState()
    }

    private fun observeExchangeCodeNotifications() {
        // The action string must match the one the pushed-exchange-code broadcast is sent with, or
        // onReceive never runs.
        val intentFilter = IntentFilter("ru.melvilor.dmbonus.action.ACTION_EXCHANGE_CODE_PUSH_RECIEVED")
        LocalBroadcastManager.getInstance(app).registerReceiver(exchangeCodePushBroadcastReceiver, intentFilter)
    }

    private fun waitSms() {
        // Called from init and after every successful resend.
        xc.b_2(app).e(null)
    }

    /**
     * Auth and SocialAuth read the stored current phone, which may be empty; ChangePhoneNumber
     * uses the number carried in the state.
     */
    private fun getPhone(): Maybe<String> =
            when (val state = state) {
                SmsConfirmationScreenState.Auth,
                SmsConfirmationScreenState.SocialAuth -> loginInteractor.getCurrentPhone()
                is SmsConfirmationScreenState.ChangePhoneNumber -> Maybe.just(state.phoneNumber)
            }

    private fun verifyCode() {
        // Picks the confirmation source per flow. Auth reads loginInteractor.data.phone only at
        // subscription and confirms the code snapshotted into smsCode. SocialAuth completes at
        // once because its code is sent later by authBySocial. ChangePhoneNumber confirms against
        // the number carried in the state.
        val verifySource = when (val state = state) {
            SmsConfirmationScreenState.Auth -> {
                val smsCode = code
                Single.fromCallable { loginInteractor.data.phone }
                        .flatMapCompletable { phone -> loginInteractor.authRepository.confirmSmsCode(phone, smsCode) }
            }
            SmsConfirmationScreenState.SocialAuth -> Completable.complete()
            is SmsConfirmationScreenState.ChangePhoneNumber -> changePhoneInteractor.repository.confirmSmsCode(state.phoneNumber, code)
        }
        safeSubscribe(::confirmCodeDisposable) {
            verifySource
                    .applyCompletableSchedulers()
                    .doOnSubscribe {
                        // Marks progress, signals the keyboard to hide and republishes the input
                        // as disabled and error-free before the request runs.
                        requestState = RequestState.Progress()
                        _hideKeyboard.value = true
                        _hideKeyboard.value = null
                        validation = Validation.IDLE
                        inputState(code)
                    }
                    .subscribeBy(
                            onError = { throwable ->
                                validation = Validation.ERROR
                                requestState = RequestState.Idle
                                inputState(code)
                                when (throwable) {
                                    // Each known confirm failure gets its own message and anything
                                    // else gets the generic one. Before this, the input has been
                                    // re-enabled with its error flag set.
                                    ConfirmSmsCodeException.InvalidCode -> showError(R.string.bonus_code_error)
                                    ConfirmSmsCodeException.AttemptsToConfirmExceeded -> showError(R.string.cabinet_sms_code_attempts_exceeded_error)
                                    ConfirmSmsCodeException.CodeIsExpired -> showError(R.string.cabinet_sms_code_expired_error)
                                    else -> showError(R.string.general_toast_error)
                                }
                            },
                            onComplete = {
                                when (val state = state) {
                                    // requestState is still Progress here, and each follow-up call
                                    // resets it to Idle in its own doFinally.
                                    SmsConfirmationScreenState.SocialAuth -> authBySocial()
                                    SmsConfirmationScreenState.Auth -> authByPhone()
                                    is SmsConfirmationScreenState.ChangePhoneNumber -> changePhone(state.phoneNumber)
                                }
                            }
                    )
        }
    }

    private fun onSendSmsCodeError(error: Throwable) {
        // DeletedPhone is matched by equality and sends the user back to the auth offer screen
        // with an info message. Other Backend errors say the SMS cannot be delivered, and all
        // remaining errors show the generic text.
        when (error) {
            SendSmsCodeException.Backend.DeletedPhone -> {
                nav.popToDestination(ru.melvilor.dmbonus.zoo.R.id.global_auth_offer, false)
                nav.showDeletedPhoneInfo()
            }
            is SendSmsCodeException.Backend -> {
                showError(R.string.cabinet_sms_code_not_deliverable_error)
            }
            else -> {
                showError(R.string.general_toast_error)
            }
        }
    }

    /**
     * If no current phone is stored, the chain completes empty, so neither callback runs and only
     * doFinally restores the input.
     */
    private fun authByPhone() {
        subscribeToEx {
            loginInteractor.getCurrentPhone()
                    .flatMap(loginInteractor::authByPhone)
                    .applyMaybeSchedulers()
                    .doOnSubscribe {
                        requestState = RequestState.Progress()
                        inputState(code)
                    }
                    .doFinally {
                        requestState = RequestState.Idle
                        inputState(code)
                    }
                    .subscribeBy(
                            onError = {
                                showCriticalError()
                            },
                            onSuccess = {
                                handleAuthStatus(it)
                            },
                    )
        }
    }

    private fun authBySocial() {
        // The entered code is stored in socialAuthData before the CONFIRM step is requested.
        loginInteractor.socialAuthData.saveSmsCode(code)
        subscribeToEx {
            loginInteractor.authorizeBySocial(step = SocialStep.CONFIRM)
                    .applySingleSchedulers()
                    .doOnSubscribe {
                        requestState = RequestState.Progress()
                        inputState(code)
                    }
                    .doFinally {
                        requestState = RequestState.Idle
                        inputState(code)
                    }
                    .subscribeBy(
                            onError = {
                                showCriticalError()
                            },
                            onSuccess = { handleAuthStatus(it) },
                    )
        }
    }

    /**
     * Success ends authorization, passing whether login was opened from the main activity.
     * UserNotFound opens the next screen with the current flow state. Failure and Unknown clear
     * login data and then show the critical error, whether or not the clear succeeds.
     */
    private fun handleAuthStatus(status: AuthByPhoneStatus) {
        when (status) {
            AuthByPhoneStatus.Success -> {
                authNavigation.finishAuthorization(loginInteractor.isOpenedFromMainActivity())
            }
            is AuthByPhoneStatus.UserNotFound -> {
                nav.showCabinetBonusSMSScreenFromSMS(state)
            }
            AuthByPhoneStatus.Failure, AuthByPhoneStatus.Unknown -> {
                subscribeToEx {
                    loginInteractor.clear()
                            .applyCompletableSchedulers()
                            .doFinally { showCriticalError() }
                            .subscribe()
                }
            }
        }
    }

    /**
     * Mirrors the phone-login handler for social results, with UserCreation taking the same route
     * as UserNotFound.
     */
    private fun handleAuthStatus(status: AuthBySocialStatus) {
        when (status) {
            is AuthBySocialStatus.Success -> {
                authNavigation.finishAuthorization(loginInteractor.isOpenedFromMainActivity())
            }
            is AuthBySocialStatus.UserCreation -> {
                nav.showCabinetBonusSMSScreenFromSMS(state)
            }
            AuthBySocialStatus.Error.Failure, AuthBySocialStatus.Unknown -> {
                subscribeToEx {
                    loginInteractor.clear()
                            .applyCompletableSchedulers()
                            .doFinally { showCriticalError() }
                            .subscribe()
                }
            }
        }
    }

    private fun showCriticalError() {
        nav.cabinetCriticalError()
    }

    /**
     * Shows an error snackbar with the resolved string.
     */
    private fun showError(errorTextRes: Int) = nav.showSnackbar(DmSnackbar.getErrorState(app.getString(errorTextRes), true))

    /**
     * A Conflict error shows a warning and leaves the screen, while any other error shows a
     * generic snackbar and keeps the screen open. Success shows a confirmation message and pops.
     */
    private fun changePhone(phoneNumber: String) {
        subscribeToEx {
            changePhoneInteractor.changePhone(phoneNumber)
                    .applyCompletableSchedulers()
                    .doOnSubscribe {
                        requestState = RequestState.Progress()
                        inputState(code)
                    }
                    .doFinally {
                        requestState = RequestState.Idle
                        inputState(code)
                    }
                    .subscribeBy(
                            onError = {
                                if (it == EditUserException.Conflict) {
                                    val message = app.getString(R.string.cabinet_change_phone_conflict_message)
                                    nav.snackWarning(message, true)
                                    nav.pop()
                                } else {
                                    showError(R.string.general_error)
                                }
                            },
                            onComplete = {
                                val message = app.getString(R.string.cabinet_change_phone_success_message)
                                nav.showMessage(message, true)
                                nav.pop()
                            }
                    )
        }
    }
}
