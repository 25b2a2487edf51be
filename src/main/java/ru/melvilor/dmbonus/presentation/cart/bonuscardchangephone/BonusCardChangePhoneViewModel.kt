/*
 * Drives one step of changing the phone number linked to a bonus card, with one instance per
 * screen chosen by the ARG_STATE argument given to start: email code check, new phone entry, SMS
 * code check for the new phone, or a no-profile-data screen that links to a form. Each step keeps
 * its own input text, validation and request state in private fields. Every change is published by
 * rebuilding the whole input or button state through setInputState and setActionButtonState, which
 * pick their layout from state. Repository results move the flow on through nav: a correct email
 * code opens the new-phone screen, a sent SMS code opens the confirm screen, and a confirmed SMS
 * code saves the phone and pops back. A local broadcast receiver is registered in init and removed
 * in onCleared, so an exchange code delivered by push can trigger the SMS request.
 */
package ru.melvilor.dmbonus.presentation.cart.bonuscardchangephone

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.format.DateUtils
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.auth.api.phone.SmsRetriever
import ru.melvilor.dmbonus.model.domain.cart.bonuscardchangephone.BonusCardChangePhoneScreenState
import ru.melvilor.dmbonus.model.error.ConfirmEmailCodeException
import ru.melvilor.dmbonus.model.error.ConfirmSmsCodeException
import ru.melvilor.dmbonus.model.error.SendEmailForBonusCardException
import ru.melvilor.dmbonus.model.formatter.cabinet.CabinetPhoneFormatter
import ru.melvilor.dmbonus.domain.usersapi.bonuscard.model.CheckEmailConfirmationCodeModel
import ru.melvilor.dmbonus.domain.usersapi.bonuscard.model.SendEmailConfirmationCodeModel
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.SmsTimer
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.Validation
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.input.InputItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.snackbar.DmSnackbar
import androidx.core.text.HtmlCompat
import ru.melvilor.dmbonus.ext.applySchedulers
import io.reactivex.rxjava3.disposables.Disposable
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.domain.usersapi.bonuscard.BonusCardInteractor
import ru.melvilor.dmbonus.preferences.AppPreferences
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlin.text.Regex

/**
 * dmPreferences decides whether the new-phone step first registers an exchange code and waits for
 * it by push. smsTimer keeps the resend countdown for each phone number.
 */
class BonusCardChangePhoneViewModel(
    private val app: Application,
    private val nav: Navigator,
    private val bonusCardInteractor: BonusCardInteractor,
    private val smsTimer: SmsTimer,
    private val cabinetPhoneFormatter: CabinetPhoneFormatter,
    private val dmPreferences: AppPreferences
) : BaseViewModel() {

    /**
     * Set once in start from ARG_STATE. setInputState, setActionButtonState and getScreenTitle all
     * branch on it, so calling them before start throws UninitializedPropertyAccessException.
     */
    lateinit var state: BonusCardChangePhoneScreenState
        private set
    /**
     * Card number with all whitespace removed, e.g. "1234 5678" becomes "12345678". It is filled
     * by every setup method except setupNoProfileData.
     */
    private lateinit var bonusCardNumber: String

    /**
     * One slot per request kind, handed to safeSubscribe as a property reference. The button's
     * first send and sendSmsCodeToNewPhone share sendSmsConfirmationCodeDisposable.
     */
    private var sendEmailConfirmationCodeDisposable: Disposable? = null
    private var checkEmailConfirmationCodeDisposable: Disposable? = null
    private var sendSmsConfirmationCodeDisposable: Disposable? = null
    private var checkSmsConfirmationCodeDisposable: Disposable? = null
    private var sendNewSmsConfirmationCodeDisposable: Disposable? = null
    private var smsCodeTimerSubscriptionDisposable: Disposable? = null

    /**
     * Last value delivered to exchangeCodePushBroadcastReceiver; sendSmsCodeAgain reuses it when
     * resending.
     */
    private var exchangeCode: String? = null

    // region Live Data
    private val _toolbarState = MutableLiveData<DmToolbar.ToolbarState>()
    private val _mainHintState = MutableLiveData<CharSequence>()
    private val _extraHintState = MutableLiveData<CharSequence>()
    private val _inputState = MutableLiveData<InputItem.State>()
    private val _sendEmailConfirmationCodeRequestState = MutableLiveData<RequestState>()
    private val _sendNewSmsCodeState = MutableLiveData<SendNewSmsCodeState>()
    private val _actionButtonState = MutableLiveData<BigButtItem.State>()

    /**
     * Single-shot signal: hideKeyboard posts true and then clears it to null.
     */
    private val _hideKeyboard = MutableLiveData<Boolean>()
    val hideKeyboard: LiveData<Boolean> get() = _hideKeyboard

    /**
     * Email step: the typed code, its check result and the check request state, all read back by
     * emailCodeInputState.
     */
    private var emailCode = ""
    private var emailValidation: Validation = Validation.IDLE
    private var checkEmailRequestState: RequestState = RequestState.Idle

    /**
     * New-phone step. needValidateNewPhone is true only while the field is unfocused, so an
     * invalid number shows as an error only after focus leaves the field.
     */
    private var newPhoneNumber: String = ""
    private var isNewPhoneValid: Boolean = false
    private var needValidateNewPhone: Boolean = false
    private var sendSmsConfirmationCodeRequestState: RequestState = RequestState.Idle

    /**
     * SMS step: mirrors the email fields. checkSmsRequestState also covers the resend request and
     * the final save of the phone.
     */
    private var smsCode = ""
    private var smsValidation: Validation = Validation.IDLE
    private var checkSmsRequestState: RequestState = RequestState.Idle

    /**
     * Resend control: Timer carries a formatted label while seconds remain, and Enabled is used
     * once the countdown reports 0.
     */
    sealed class SendNewSmsCodeState {
        data class Timer(val label: CharSequence) : SendNewSmsCodeState()
        object Enabled : SendNewSmsCodeState()
    }

    private var timerDisposable: Disposable? = null

    /**
     * Reads the current fields at click time, because the button's onClick lambda calls this
     * method each time it is pressed.
     */
    private fun onActionButtonClicked() {
        // NoProfileData opens the form URL, EnterNewPhone requests the SMS code, and other states
        // ignore the click.
        when (state) {
            BonusCardChangePhoneScreenState.NoProfileData -> gotoFillInChangePhoneForm()
            is BonusCardChangePhoneScreenState.EnterNewPhone -> {
                // An invalid number skips every request and only shows the wrong-number message
                // below.
                if (isNewPhoneValid) {
                    // Blocks a second submission while the first send is running; the send's
                    // doOnSubscribe sets Progress.
                    if (!sendSmsConfirmationCodeRequestState.isProgress()) {
                        // With exchange-code push enabled, an exchange code is registered first.
                        // Once that completes, the SMS code is requested with a null exchange
                        // code. The pushed code reaches exchangeCodePushBroadcastReceiver, which
                        // sends its own request.
                        if (dmPreferences.isExchangeCodePushEnabled()) {
                            bonusCardInteractor.analytics.changePhoneExchangeCodeRequested()
                            // If registration fails, the request state goes back to Idle, the
                            // error is shown and the button is rebuilt, so it leaves any progress
                            // look.
                            bonusCardInteractor.bonusCardRepository.registerExchangeCode()
                                .subscribeBy(
                                    onError = {
                                        sendSmsConfirmationCodeRequestState = RequestState.Idle
                                        handleSendSmsCodeToNewPhoneError(it)
                                        setActionButtonState()
                                        timerDisposable?.dispose()
                                    },
                                    onComplete = {
                                        safeSubscribe(::sendSmsConfirmationCodeDisposable) {
                                            bonusCardInteractor.bonusCardRepository.sendSmsConfirmationCode(
                                                newPhoneNumber,
                                                null
                                            )
                                                .applySchedulers()
                                                .doOnSubscribe {
                                                    // Progress turns the button spinner white and
                                                    // disables the phone field through
                                                    // refreshEnterNewPhoneForBonusCardScreenState.
                                                    sendSmsConfirmationCodeRequestState =
                                                        RequestState.Progress()
                                                    refreshEnterNewPhoneForBonusCardScreenState()
                                                }
                                                .doFinally {
                                                    // Runs after success and after error, so the field
                                                    // and button are always re-enabled.
                                                    sendSmsConfirmationCodeRequestState =
                                                        RequestState.Idle
                                                    refreshEnterNewPhoneForBonusCardScreenState()
                                                }
                                                .subscribeBy(
                                                    onComplete = ::handleSendSmsCodeToNewPhoneSuccess,
                                                    onError = ::handleSendSmsCodeToNewPhoneError
                                                )
                                        }
                                    })
                        } else {
                            // Without exchange-code push, the code is requested directly with no
                            // exchange code.
                            sendSmsCodeToNewPhone(null)
                        }
                    }
                } else {
                    nav.showMessage(
                            app.getString(R.string.bonus_card_change_phone_enter_new_phone_wrong_new_phone),
                        true
                    )
                }
            }
            else -> Unit
        }
    }

    val toolbarState: LiveData<DmToolbar.ToolbarState> = _toolbarState
    val mainHintState: LiveData<CharSequence> = _mainHintState
    val extraHintState: LiveData<CharSequence> = _extraHintState
    val inputState: LiveData<InputItem.State> = _inputState
    val sendEmailConfirmationCodeRequestState: LiveData<RequestState> = _sendEmailConfirmationCodeRequestState
    val sendNewSmsCodeState: LiveData<SendNewSmsCodeState> = _sendNewSmsCodeState
    val actionButtonState: LiveData<BigButtItem.State> = _actionButtonState

    /**
     * Sets up the whole screen from arguments. savedInstanceState is not read.
     */
    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        // Starts with no button. Only the NoProfileData and EnterNewPhone setups publish one
        // later.
        _actionButtonState.value = null

        // A missing ARG_STATE, or one of another type, makes the safe cast null. start then does
        // nothing and state stays uninitialized.
        val state = arguments.get("ARG_STATE") as? BonusCardChangePhoneScreenState
        if (state != null) {
            // Assigned before setupToolbar and the setup methods because they read the property,
            // not this local.
            this.state = state

            setupToolbar()

            // The else branch covers NoProfileData.
            when (state) {
                is BonusCardChangePhoneScreenState.CheckEmail -> setupCheckEmailScreen(state)
                is BonusCardChangePhoneScreenState.EnterNewPhone -> setupEnterNewPhoneScreen(state)
                is BonusCardChangePhoneScreenState.CheckSmsConfirmationCodeForNewPhone -> setupCheckSmsConfirmationCodeForNewPhoneScreen(state)
                else -> setupNoProfileData()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with the registration made in init, so the receiver does not outlive this
        // instance.
        LocalBroadcastManager.getInstance(app)
            .unregisterReceiver(exchangeCodePushBroadcastReceiver)
    }


    /**
     * Email Screen
     */

    fun noAccessToEmailClicked() = gotoFillInChangePhoneForm()

    /**
     * Shared by the "no access to email" link and the NoProfileData button.
     */
    private fun gotoFillInChangePhoneForm() {
        nav.openUrl(app.getString(R.string.bonus_card_change_phone_check_email_no_access_to_email_url), app)
    }

    private fun setupCheckEmailScreen(state : BonusCardChangePhoneScreenState.CheckEmail) {
        bonusCardNumber = state.bonusCardNumber.replace(Regex("\\s"), "")
        // The email code is sent as soon as the screen starts, with no user action.
        sendEmailConfirmationCode()
    }

    /**
     * Unlike the other requests, this one publishes its request state straight to LiveData.
     */
    private fun sendEmailConfirmationCode() {
        safeSubscribe(::sendEmailConfirmationCodeDisposable) {
            bonusCardInteractor.bonusCardRepository.sendEmailConfirmationCode(bonusCardNumber)
                .applySchedulers()
                .doOnSubscribe { _sendEmailConfirmationCodeRequestState.value = RequestState.Progress() }
                .doFinally { _sendEmailConfirmationCodeRequestState.value = RequestState.Idle }
                .subscribeBy(
                    onSuccess = ::handleSendEmailConfirmationCode,
                    onError = ::handleSendEmailConfirmationCodeError
                )
        }
    }

    private fun handleSendEmailConfirmationCode(sendEmailConfirmationCodeForBonusCardResponse: SendEmailConfirmationCodeModel) {
        // The email is put into the string resource and the result is parsed as HTML in legacy
        // mode, so markup in the resource renders.
        val email = sendEmailConfirmationCodeForBonusCardResponse.email
        setMainHintState(
            HtmlCompat.fromHtml(
                app.getString(R.string.bonus_card_change_phone_check_email_send_code_hint, email),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        )
        // The code field is published only here, after the email was sent, because
        // setupCheckEmailScreen does not call setInputState.
        setInputState(emailCode)
    }

    private fun handleSendEmailConfirmationCodeError(throwable: Throwable) {
        // The screen is popped for every error before the message is shown. A throwable that
        // matches no branch below just closes the screen.
        nav.pop()
        when (throwable) {
            is SendEmailForBonusCardException.AttemptsExceeded -> showError(R.string.bonus_card_change_phone_check_email_attempts_exceeded_error, false)
            SendEmailForBonusCardException.NoProfileData -> nav.openBonusCardChangePhoneNoProfile()
            is SendEmailForBonusCardException.Other -> showGeneralError(throwable.throwable)
        }
    }

    /**
     * Has no doFinally, so both result handlers reset checkEmailRequestState themselves.
     */
    private fun verifyEmailCode() {
        safeSubscribe(::checkEmailConfirmationCodeDisposable) {
            bonusCardInteractor.bonusCardRepository.checkEmailConfirmationCode(
                    bonusCardNumber,
                    emailCode
                )
                .applySchedulers()
                .doOnSubscribe {
                    // Progress disables the field through emailCodeInputState, and the previous
                    // error mark is cleared while the check runs.
                    checkEmailRequestState = RequestState.Progress()
                    emailValidation = Validation.IDLE
                    setInputState(emailCode)
                }
                .subscribeBy(
                    onSuccess = ::handleCheckEmailConfirmationCodeSuccess,
                    onError = ::handleCheckEmailConfirmationCodeError
                )
        }
    }

    private fun handleCheckEmailConfirmationCodeSuccess(checkEmailConfirmationCodeForBonusCardResponse: CheckEmailConfirmationCodeModel?) {
        // A null response counts as a wrong code.
        val validated = checkEmailConfirmationCodeForBonusCardResponse?.isCodeCorrect ?: false

        checkEmailRequestState = RequestState.Idle
        emailValidation = if (validated) Validation.VALIDATED else Validation.ERROR
        setInputState(emailCode)

        if (!validated) {
            nav.showMessage(
                    app.getString(R.string.bonus_card_change_phone_confirmation_code_wrong_error),
                true
            )
        } else {
            // The email screen is popped before the new-phone screen opens, so it is not left
            // beneath it.
            hideKeyboard()
            nav.pop()
            nav.openEnterNewPhone(bonusCardNumber)
        }
    }

    private fun handleCheckEmailConfirmationCodeError(throwable: Throwable) {
        // Marks the field as an error and re-enables it; the message depends on whether attempts
        // ran out.
        emailValidation = Validation.ERROR
        checkEmailRequestState = RequestState.Idle
        setInputState(emailCode)

        when (throwable) {
            is ConfirmEmailCodeException.AttemptsToConfirmExceeded -> nav.showMessage(
                    app.getString(R.string.bonus_card_change_phone_confirmation_code_attempts_exceeded_error),
                true
            )
            else -> nav.showMessage(
                    app.getString(R.string.general_error),
                true
            )
        }
    }

    /**
     * Enter New Phone Screen
     */

    private fun setupEnterNewPhoneScreen(state: BonusCardChangePhoneScreenState.EnterNewPhone) {
        bonusCardNumber = state.bonusCardNumber.replace(Regex("\\s"), "")
        // The input and button are not set here but by the refresh call that follows.
        setMainHintState(app.getString(R.string.bonus_card_change_phone_enter_new_phone_hint))
        refreshEnterNewPhoneForBonusCardScreenState()
    }

    /**
     * Notification for the exchange code
     **/

    private fun observeExchangeCodeNotifications() {
        // The receiver fires only for broadcasts with exactly this action, sent through
        // LocalBroadcastManager on the same process.
        IntentFilter("ru.melvilor.dmbonus.action.ACTION_EXCHANGE_CODE_PUSH_RECIEVED").also {
            LocalBroadcastManager.getInstance(app).registerReceiver(exchangeCodePushBroadcastReceiver, it)
        }
    }

    // Receives the exchange code from a push and requests the SMS code for the new phone with it
    private val exchangeCodePushBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Any pending timerDisposable is dropped before a new request starts.
            timerDisposable?.dispose()
            // An intent without the extra sets exchangeCode to null. Nothing is sent then, and a
            // later sendSmsCodeAgain passes an empty string.
            exchangeCode = intent?.getStringExtra("EXTRA__EXCHANGE_CODE")
            exchangeCode?.let { code ->
                sendSmsCodeToNewPhone(code)
            }
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in textual order, so the receiver declared
     * above already exists when this registers it.
     */
    init {
        observeExchangeCodeNotifications()
    }

    private fun refreshEnterNewPhoneForBonusCardScreenState() {
        // An exchange-code push also reaches the code-check screens' view models, which have no
        // phone button or phone field to refresh.
        if (state !is BonusCardChangePhoneScreenState.EnterNewPhone) return
        setActionButtonState()
        setInputState(newPhoneNumber)
    }

    /**
     * The spinner is shown only on the EnterNewPhone screen while the send is in progress. The
     * onClick lambda always re-enters onActionButtonClicked.
     */
    private fun setActionButtonState() {
        _actionButtonState.value = BigButtItem.State(
            textText = getActionButtonText(),
            progress = if (state is BonusCardChangePhoneScreenState.EnterNewPhone) {
                if (sendSmsConfirmationCodeRequestState.isProgress()) BigButtItem.WHITE_COLOR else null
            } else null,
            buttColor = ru.melvilor.dmbonus.zoo.R.color.colorAmethyst,
            onClick = { onActionButtonClicked() }
        )
    }

    /**
     * The button text follows the state: the form label for NoProfileData and the confirm-code
     * label for EnterNewPhone.
     */
    private fun getActionButtonText(): String {
        return app.getString(
            when (state) {
                BonusCardChangePhoneScreenState.NoProfileData -> R.string.bonus_card_change_phone_no_profile_data_fill_in_form_button
                is BonusCardChangePhoneScreenState.EnterNewPhone -> R.string.bonus_card_change_phone_enter_new_phone_go_to_confirm_sms_code_button
                else -> 0
            }
        )
    }

    // endregion

    private fun handleSendSmsCodeToNewPhoneError(throwable: Throwable) {
        showGeneralError(throwable)
    }

    private fun handleSendSmsCodeToNewPhoneSuccess() {
        // Stops any earlier countdown for this number, then starts a new one at 59 seconds. The
        // confirm screen's subscribeToTimer looks it up by the same number.
        smsTimer.stop(newPhoneNumber)
        smsTimer.continueTimer(newPhoneNumber, 59)
        // The email screen was popped earlier, but this screen is not, so it stays beneath the
        // confirm screen.
        nav.openChangePhoneConfirm(bonusCardNumber, newPhoneNumber)
    }

    private fun setupToolbar() {
        // The back arrow pops the current screen.
        _toolbarState.value = DmToolbar.ToolbarState(
            title = getScreenTitle(),
            leftIcon = ru.melvilor.dmbonus.zoo.R.drawable.dm_back_arrow,
            leftClicked = { nav.pop() },
            type = DmToolbar.Type.CART_CENTER
        )
    }

    private fun getScreenTitle(): String {
        val titleRes =
            if (state is BonusCardChangePhoneScreenState.CheckEmail || state is BonusCardChangePhoneScreenState.CheckSmsConfirmationCodeForNewPhone) R.string.bonus_card_change_phone_check_email_title
            else if (state is BonusCardChangePhoneScreenState.EnterNewPhone) R.string.bonus_card_change_phone_enter_new_phone_title
            else R.string.bonus_card_change_phone_no_profile_data_title

        return app.getString(titleRes)
    }

    // region Verify SMS Code For New Phone
    private fun handleVerifySmsCodeSuccess() {
        // Set before the save starts. Only handleVerifySmsCodeError sets ERROR, so a failed save
        // leaves the field marked validated.
        smsValidation = Validation.VALIDATED
        // Uses no disposable slot, unlike the other requests.
        safeSubscribe {
            bonusCardInteractor.bonusCardRepository.setPhoneNumberForBonusCard(newPhoneNumber, bonusCardNumber)
                .applySchedulers()
                .doOnSubscribe {
                    // verifySmsCode has no doFinally, so on this path the field stays disabled
                    // from the check through the save. The doFinally below returns it to Idle.
                    checkSmsRequestState = RequestState.Progress()
                    setInputState(smsCode)
                }
                .doFinally {
                    checkSmsRequestState = RequestState.Idle
                    setInputState(smsCode)
                }
                .subscribeBy(
                    onComplete = ::handleSetPhoneNumberForBonusCardSuccess,
                    onError = ::handleSetPhoneNumberForBonusCardError
                )
        }
    }

    private fun handleVerifySmsCodeError(throwable: Throwable) {
        // Every error re-enables the field and marks it as wrong. Each known exception gets its
        // own snackbar, and any other throwable gets the general text.
        smsValidation = Validation.ERROR
        checkSmsRequestState = RequestState.Idle
        setInputState(smsCode)
        when (throwable) {
            ConfirmSmsCodeException.InvalidCode -> showError(R.string.bonus_card_change_phone_confirmation_code_wrong_error)

            ConfirmSmsCodeException.AttemptsToConfirmExceeded -> {
                showError(R.string.bonus_card_change_phone_confirmation_code_attempts_exceeded_error)
            }
            ConfirmSmsCodeException.CodeIsExpired -> {
                showError(R.string.bonus_card_change_phone_confirmation_code_expired_error)
            }
            else -> showError(R.string.general_toast_error)
        }
    }

    /**
     * Defaults to binding the snackbar to the fragment view. Only the email-send error, raised
     * after a pop, passes false.
     */
    private fun showError(@StringRes errorTextRes: Int, bindToFragmentView: Boolean = true) {
        nav.showSnackbar(
            DmSnackbar.State(
                message = app.getString(errorTextRes),
                iconResRight = ru.melvilor.dmbonus.zoo.R.drawable.ic_error_small,
                backgroundColor = ContextCompat.getColor(app, ru.melvilor.dmbonus.zoo.R.color.colorAmethyst),
                bindToFragmentView = bindToFragmentView
            )
        )
    }

    private fun showGeneralError(throwable: Throwable) {
        // The throwable's own message is shown as is when present; only a null message falls back
        // to the general text.
        nav.showMessage(
            throwable.message ?: app.getString(R.string.general_toast_error),
            true
        )
    }

    /**
     * Called only from smsCodeInputState once the typed code is reported valid.
     */
    private fun verifySmsCode() {
        safeSubscribe(::checkSmsConfirmationCodeDisposable) {
            bonusCardInteractor.bonusCardRepository.checkSmsConfirmationCode(newPhoneNumber, smsCode)
                .applySchedulers()
                .doOnSubscribe {
                    // Progress disables the field and clears the old validation mark while the
                    // check runs.
                    checkSmsRequestState = RequestState.Progress()
                    smsValidation = Validation.IDLE
                    setInputState(smsCode)
                }
                .subscribeBy(
                    onComplete = ::handleVerifySmsCodeSuccess,
                    onError = ::handleVerifySmsCodeError
                )
        }
    }

    /**
     * Feeds sendNewSmsCodeState from smsTimer for newPhoneNumber, which must be set before this
     * runs.
     */
    private fun subscribeToTimer() {
        safeSubscribe(::smsCodeTimerSubscriptionDisposable) {
            // If no timer is active for the number, filter drops the value and nothing is
            // published. smsTimer.subscribe() is called for its effect, because flatMapObservable
            // discards the mapped value. A countdown error becomes 0, which shows Enabled. Errors
            // from the outer chain are ignored by the empty consumer.
            smsTimer.isActive(newPhoneNumber)
                .filter { it }
                .map { smsTimer.subscribe() }
                .flatMapObservable { smsTimer.countDownFlow(newPhoneNumber).onErrorReturnItem(0) }
                .applySchedulers()
                .subscribe({ countdownValue ->
                    _sendNewSmsCodeState.value =
                        if (countdownValue == 0) SendNewSmsCodeState.Enabled else SendNewSmsCodeState.Timer(
                            formatTimerLabel(countdownValue)
                        )
                }, {})
        }
    }

    /**
     * Formats the seconds as elapsed time, e.g. 45 gives "00:45" and 75 gives "01:15". Values of 0
     * or below fall back to 59, giving "00:59". subscribeToTimer passes only non-zero values.
     */
    private fun formatTimerLabel(secondsLeft: Int) = DateUtils.formatElapsedTime(
        if (secondsLeft > 0) secondsLeft.toLong() else 59
    ).let {
        // The formatted time is inserted into the countdown string resource.
        app.getString(R.string.bonus_card_change_phone_check_sms_code_count_down_text, it).format()
    }

    /**
     * Stops only this view model's countdown updates; the timer kept by smsTimer goes on.
     */
    fun unSubscribeFromTimer() {
        smsCodeTimerSubscriptionDisposable?.dispose()
    }

    private fun waitSms() {
        // Starts the SMS User Consent listener with a null sender, so an SMS from any sender
        // matches.
        SmsRetriever.getClient(app).startSmsUserConsent(null)
    }

    /**
     * exchangerCode is null from the button and field paths, and is the pushed code when called
     * from the receiver.
     */
    private fun sendSmsCodeToNewPhone(exchangerCode: String?) {
        safeSubscribe(::sendSmsConfirmationCodeDisposable) {
            // Analytics are recorded on every call, including each push-triggered call.
            bonusCardInteractor.analytics.changePhoneSmsCodeRequested()
            bonusCardInteractor.bonusCardRepository.sendSmsConfirmationCode(newPhoneNumber, exchangerCode)
                .applySchedulers()
                .doOnSubscribe {
                    // Hides the keyboard and locks the phone field. On the code-check screens the
                    // refresh returns at once and changes nothing.
                    hideKeyboard()
                    sendSmsConfirmationCodeRequestState = RequestState.Progress()
                    refreshEnterNewPhoneForBonusCardScreenState()
                }
                .doFinally {
                    sendSmsConfirmationCodeRequestState = RequestState.Idle
                    refreshEnterNewPhoneForBonusCardScreenState()
                }
                .subscribeBy(
                    onComplete = ::handleSendSmsCodeToNewPhoneSuccess,
                    onError = ::handleSendSmsCodeToNewPhoneError
                )
        }
    }

    // endregion

    fun sendSmsCodeAgain() {
        // Ignored while a code check, the phone save or an earlier resend is running, since all of
        // them set checkSmsRequestState.
        if (!checkSmsRequestState.isProgress()) {
            safeSubscribe(::sendNewSmsConfirmationCodeDisposable) {
                // Reuses the exchange code last received by push on this instance; without one, an
                // empty string is passed instead of null.
                val code = exchangeCode ?: ""
                bonusCardInteractor.analytics.changePhoneSmsCodeRequested()
                // On success the countdown for this number restarts at 59 seconds, as after the
                // first send. A failure leaves the old timer as it was.
                bonusCardInteractor.bonusCardRepository.sendSmsConfirmationCode(
                    newPhoneNumber,
                    code
                ).applySchedulers()
                    .doOnSubscribe {
                        // The code field stays disabled during the resend, using the same flag as
                        // the code check.
                        hideKeyboard()
                        checkSmsRequestState = RequestState.Progress()
                        setInputState(smsCode)
                    }.doFinally {
                        checkSmsRequestState = RequestState.Idle
                        setInputState(smsCode)
                    }
                    .subscribeBy(
                        onError = ::handleSendSmsCodeToNewPhoneError,
                        onComplete = {
                            smsTimer.stop(newPhoneNumber)
                            smsTimer.continueTimer(newPhoneNumber, 59)
                        }
                    )
            }
        }
    }

    // region Check SMS Code For New Phone
    private fun setupCheckSmsConfirmationCodeForNewPhoneScreen(state: BonusCardChangePhoneScreenState.CheckSmsConfirmationCodeForNewPhone) {
        // The card number is normalized the same way as on the other screens.
        bonusCardNumber = state.bonusCardNumber.replace(Regex("\\s"), "")
        // Must be set before subscribeToTimer and the hint below, since both read it.
        newPhoneNumber = state.newPhoneNumber
        subscribeToTimer()
        // Called after subscribeToTimer; the timer and the SMS consent listener start together
        // when the screen opens.
        waitSms()
        // The phone is formatted by cabinetPhoneFormatter, inserted into the hint and parsed as
        // HTML.
        setMainHintState(
            HtmlCompat.fromHtml(
                app.getString(
                    R.string.bonus_card_change_phone_check_sms_code_hint,
                    cabinetPhoneFormatter.format(newPhoneNumber)
                ),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        )
        setInputState(smsCode)
    }

    private fun handleSetPhoneNumberForBonusCardSuccess() {
        // Shows the success message, then pops twice: the confirm screen and the new-phone screen
        // left beneath it.
        val successMessage = app.getString(R.string.bonus_card_change_phone_success)
        nav.showSuccess(successMessage, true)
        nav.pop()
        nav.pop()
    }

    private fun handleSetPhoneNumberForBonusCardError(throwable: Throwable) {
        // The throwable's message is not shown here, only the general toast text.
        nav.showMessage(
                app.getString(R.string.general_toast_error),
            true
        )
    }

    // endregion

    private fun setupNoProfileData() {
        // Sets the button and both hints but no input, so setInputState's null branch is never
        // published for this state.
        setActionButtonState()
        setMainHintState(app.getString(R.string.bonus_card_change_phone_no_profile_data_hint))
        setExtraHintState(app.getString(R.string.bonus_card_change_phone_no_profile_data_extrahint))
    }

    private fun setMainHintState(hint: CharSequence) {
        _mainHintState.value = hint
    }

    private fun setExtraHintState(hint: CharSequence) {
        _extraHintState.value = hint
    }

    private fun setInputState(inputText: String) {
        // The else branch covers CheckSmsConfirmationCodeForNewPhone.
        _inputState.value = when (state) {
            is BonusCardChangePhoneScreenState.CheckEmail -> emailCodeInputState(inputText)
            BonusCardChangePhoneScreenState.NoProfileData -> null
            is BonusCardChangePhoneScreenState.EnterNewPhone -> phoneInputText(inputText)
            else -> smsCodeInputState(inputText)
        }
    }

    /**
     * A four-slot code field that is disabled while the check runs and shows the validated icon
     * only after a correct code.
     */
    private fun emailCodeInputState(inputText: String): InputItem.State = InputItem.State(
        id = "email_code",
        text = inputText,
        enabled = checkEmailRequestState.isProgress().not(),
        mask = TextFieldItem.Mask("[0][0][0][0]"),
        inputTextAppearance = R.style.SmsOrEmailCode32ExtraBoldBlack,
        inputType = 2,
        validation = emailValidation,
        withValidatedIcon = emailValidation == Validation.VALIDATED,
        requestState = checkEmailRequestState,
        onTextChanged = { isValid, value, _ ->
            if (value != emailCode) {
                // Editing clears the old result; a new check starts only when the field reports
                // the value as valid.
                emailValidation = Validation.IDLE
                emailCode = value
                setInputState(emailCode)
                if (isValid) {
                    verifyEmailCode()
                }
            }
        })

    /**
     * Same layout and rules as the email code field, but reads the SMS fields and calls
     * verifySmsCode.
     */
    private fun smsCodeInputState(inputText: String): InputItem.State = InputItem.State(
        id = "sms_code",
        text = inputText,
        enabled = checkSmsRequestState.isProgress().not(),
        mask = TextFieldItem.Mask("[0][0][0][0]"),
        inputTextAppearance = R.style.SmsOrEmailCode32ExtraBoldBlack,
        inputType = 2,
        validation = smsValidation,
        withValidatedIcon = smsValidation == Validation.VALIDATED,
        requestState = checkSmsRequestState,
        onTextChanged = { isValid, value, _ ->
            if (value != smsCode) {
                // Editing clears the old result; verifySmsCode runs only when the field reports
                // the value as valid.
                smsValidation = Validation.IDLE
                smsCode = value
                setInputState(smsCode)
                if (isValid) {
                    verifySmsCode()
                }
            }
        }
    )

    private fun phoneInputText(inputText: String): InputItem.State {
        val hint = app.getString(R.string.bonus_card_change_phone_enter_new_phone_edit_hint)
        // The clear control appears only for non-empty text. The field is disabled while the SMS
        // code is being sent. Each text change stores the value and its validity, and each focus
        // change flips needValidateNewPhone. Both re-render the field.
        return InputItem.State(
            text = inputText,
            enabled = sendSmsConfirmationCodeRequestState.isProgress().not(),
            mask = TextFieldItem.Mask("+7 [000] [000]-[00]-[00]", startSymbols = "+7 ", isPhoneMask = true),
            validation = formValidation(needValidateNewPhone, isNewPhoneValid),
            withClear = inputText.isNotEmpty(),
            leftPadding = InputItem.PADD_40_ICON,
            editTextHint = hint,
            leftIcon = R.drawable.ic_phone_black_22,
            ime = 6,
            inputType = 3,
            onFocusChange = { hasFocus ->
                needValidateNewPhone = hasFocus.not()
                setInputState(newPhoneNumber)
            }, onTextChanged = { result, fullValue, _ ->
                newPhoneNumber = fullValue
                isNewPhoneValid = result
                setInputState(newPhoneNumber)
            }, containerClicked = {
                if (isNewPhoneValid) {
                    // With push enabled, a successful registration only hides the keyboard, and
                    // the SMS request then waits for the pushed code. A failed registration falls
                    // back to sending with no exchange code.
                    if (dmPreferences.isExchangeCodePushEnabled()) {
                        bonusCardInteractor.analytics.changePhoneExchangeCodeRequested()
                        bonusCardInteractor.bonusCardRepository.registerExchangeCode()
                            .subscribeBy(
                                onError = { sendSmsCodeToNewPhone(null) },
                                onComplete = { hideKeyboard() }
                            )
                    } else {
                        sendSmsCodeToNewPhone(null)
                    }
                } else {
                    nav.showMessage(
                            app.getString(R.string.bonus_card_change_phone_enter_new_phone_wrong_new_phone),
                        true
                    )
                }
            })
    }

    /**
     * Returns ERROR only for an invalid number that needs checking, e.g. (true, false) gives
     * ERROR. (false, false) and (true, true) both give IDLE.
     */
    private fun formValidation(needValidation: Boolean, isNewPhoneValid: Boolean) = if (needValidation) {
        if (isNewPhoneValid) Validation.IDLE else Validation.ERROR
    } else {
        Validation.IDLE
    }

    private fun hideKeyboard() {
        // Observers receive true. The reset to null keeps a later observer from getting true
        // again.
        _hideKeyboard.value = true
        _hideKeyboard.value = null
    }
}
