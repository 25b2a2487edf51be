/*
 * Runs the phone-entry step of cabinet authentication. It keeps the typed phone and its validation
 * flags, publishes the input, suggestion, subtitle and terms-of-use states through LiveData, and
 * on submit sends the phone to one of three interactor calls chosen by the PhoneScreenState. When
 * the auto exchange-code preference is on, a submit first requests an exchange code, then waits
 * for either a local broadcast carrying the code or a 30-second timer, and either path ends in
 * sendPhone. start sets state from arguments, and until it does, the null state is handled as the
 * plain login flow.
 */
package ru.melvilor.dmbonus.presentation.cabinet.auth.phone

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import interactor.ChangePhoneInteractor
import interactor.LoginInteractor
import interactor.LogoutInteractor

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy

import java.util.concurrent.TimeUnit

import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import rx.applyObservableSchedulers
import ru.melvilor.dmbonus.ext.applySchedulers

import ru.melvilor.dmbonus.model.auth.AuthorizationReason
import ru.melvilor.dmbonus.model.domain.cabinet.auth.phone.PhoneScreenState
import ru.melvilor.dmbonus.model.domain.cabinet.auth.sms.SmsConfirmationScreenState
import ru.melvilor.dmbonus.model.error.EditUserException
import ru.melvilor.dmbonus.model.error.SendSmsCodeException
import ru.melvilor.dmbonus.model.formatter.cabinet.CabinetPhoneFormatter
import ru.melvilor.dmbonus.presentation.SmsTimer
import ru.melvilor.dmbonus.presentation.cabinet.auth.CabinetAuthBaseViewModel
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.Validation
import ru.melvilor.dmbonus.ui.cabinet.CabinetInputSuggestItem
import ru.melvilor.dmbonus.ui.input.InputItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.snackbar.DmSnackbar
import ru.melvilor.dmbonus.zoo.R as CoreResR

class CabinetEnterPhoneViewModel(
    app: Application,
    nav: Navigator,
    private val loginInteractor: LoginInteractor,
    private val changePhoneInteractor: ChangePhoneInteractor,
    private val smsTimer: SmsTimer,
    private val phoneFormatter: CabinetPhoneFormatter,
    private val logoutInteractor: LogoutInteractor,
    private val dmPreferences: AppPreferences
) : CabinetAuthBaseViewModel(
    title = app.getString(R.string.cabinet_enter_phone_title),
    app,
    nav
) {

    /**
     * Handles the broadcast registered in observeExchangeCodeNotifications. It disposes the
     * 30-second fallback timer first so that sendPhone does not run a second time with a null
     * code. If the intent carries no code, the timer is still disposed and nothing is sent.
     * Setting exchangeCodeReceived also stops getExchangerCode's onComplete from starting the
     * timer when the push arrives before the request completes.
     */
    private val exchangeCodePushBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            timerDisposable?.dispose()
            val exchangeCode = intent?.getStringExtra("EXTRA__EXCHANGE_CODE")
            exchangeCode?.also {
                exchangeCodeReceived = true
                sendPhone(it)
            }
        }
    }

    /**
     * Stays null until start finds a PhoneScreenState in arguments. A null value is treated like
     * LoginAndRegistration by getTitle and exitAuth, and falls to the default login branch in
     * sendPhone.
     */
    var state: PhoneScreenState? = null
        private set

    private val _phoneInputState = MutableLiveData<InputItem.State>()
    val phoneInputState: LiveData<InputItem.State> = _phoneInputState

    private val _suggestState = MutableLiveData<CabinetInputSuggestItem.State>()
    val suggestState: LiveData<CabinetInputSuggestItem.State> = _suggestState

    private val _termsOfUseState = MutableLiveData<Spannable>()
    val termsOfUseState: LiveData<Spannable> = _termsOfUseState

    private val _subtitleState = MutableLiveData<String>()
    val subtitleState: LiveData<String> = _subtitleState

    private var sendPhoneDisposable: Disposable? = null
    private var exitDisposable: Disposable? = null

    private var timerDisposable: Disposable? = null
    /**
     * Reset to false before each exchange-code request, and set to true only by the receiver. It
     * is checked when the request completes to decide whether the fallback timer is still needed.
     */
    private var exchangeCodeReceived = false

    /**
     * needValidatePhone decides whether an error may be shown at all, while phoneValidated holds
     * the input's own verdict. formValidation combines the two flags.
     */
    private var needValidatePhone = false
    private var phoneValidated = false
    /**
     * Set by onTextChanged or by tapping the suggestion. It is passed as-is to the send calls and
     * is used as the SmsTimer key.
     */
    private var phoneText: String = ""

    /**
     * generateToolbarState runs after state is assigned, so getTitle already sees the new screen
     * state. Without ARG_STATE, none of the three generators run.
     */
    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        (arguments.get("ARG_STATE") as? PhoneScreenState)?.let {
            state = it
            generateToolbarState()
            generateSuggestState(it)
            generateSubtitleState(it)
        }
        (arguments.getParcelable<Parcelable>("AUTH_REASON") as? AuthorizationReason)?.let {
            loginInteractor.authorizationReason.set(it)
        }
    }

    /**
     * Only ChangePhoneNumber gets a subtitle. Every other state posts null.
     */
    private fun generateSubtitleState(state: PhoneScreenState) {
        val subtitle = when (state) {
            PhoneScreenState.LoginAndRegistration -> null
            PhoneScreenState.SocialLoginAndRegistration -> null
            PhoneScreenState.ChangePhoneNumber -> app.getString(R.string.cabinet_change_phone_sub_title)
            is PhoneScreenState.AfterEmailAndPassword -> null
        }
        _subtitleState.value = subtitle
    }

    override fun getTitle(): String {
        return when (state) {
            PhoneScreenState.LoginAndRegistration,
            PhoneScreenState.SocialLoginAndRegistration,
            null -> app.getString(R.string.cabinet_enter_phone_title)
            is PhoneScreenState.AfterEmailAndPassword -> app.getString(R.string.cabinet_enter_phone_after_email_title)
            PhoneScreenState.ChangePhoneNumber -> app.getString(R.string.cabinet_change_phone_title)
        }
    }

    /**
     * A suggestion appears only for AfterEmailAndPassword with a non-null suggestPhone. Tapping it
     * sets phoneText, marks the phone valid without the input's own check, redraws the field and
     * submits at once.
     */
    private fun generateSuggestState(screenState: PhoneScreenState) {
        val suggestPhone = (screenState as? PhoneScreenState.AfterEmailAndPassword)
            ?.suggestPhone
        val suggestState = if (suggestPhone != null) {
            CabinetInputSuggestItem.State(
                id = "phone_suggest",
                title = app.getString(R.string.cabinet_enter_phone_suggest_title),
                suggests = listOf(
                    CabinetInputSuggestItem.Suggest(
                        phoneFormatter.format(suggestPhone),
                    ) {
                        phoneText = suggestPhone
                        phoneValidated = true
                        generatePhoneInputState()
                        getExchangerCode()
                    }
                ),
            )
        } else {
            null
        }

        _suggestState.value = suggestState
    }

    /**
     * Registers through LocalBroadcastManager, so only in-process broadcasts sent through the same
     * manager with this action reach the receiver. It should be paired with unregisterReceiver.
     */
    fun observeExchangeCodeNotifications() {
        val filter = IntentFilter("ru.melvilor.dmbonus.action.ACTION_EXCHANGE_CODE_PUSH_RECIEVED")
        LocalBroadcastManager.getInstance(app).registerReceiver(exchangeCodePushBroadcastReceiver, filter)
    }

    /**
     * Placed after the property declarations above because generatePhoneInputState reads phoneText
     * and the validation flags. Initializers run in textual order, so moving this block higher
     * would read them before they are set.
     */
    init {
        generatePhoneInputState()
        initTermsOfUse()
    }

    private fun createClickableSpanForTermsOfUse(): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(p0: View) {
                // Taps on the link are ignored while a request is in progress.
                if (!requestState.isProgress()) {
                    gotoTermsOfUse()
                }
            }
            /**
             * Overriding with an empty body keeps the default link colour and underline off, so
             * the ForegroundColorSpan over the same range decides the colour.
             */
            override fun updateDrawState(ds: TextPaint) {
                // Не применяем стандартное оформление ссылки
            }
        }
    }

    override fun onNextButtonClicked() {
        getExchangerCode()
    }

    override fun onBackClicked() {
        exitAuth()
    }

    fun unregisterReceiver() {
        LocalBroadcastManager.getInstance(app).unregisterReceiver(exchangeCodePushBroadcastReceiver)
    }

    /**
     * Returns ERROR only when validation is armed and the phone is invalid. For example, (true,
     * false) gives ERROR, while (false, false) and (true, true) give IDLE.
     */
    private fun formValidation(formNeedValidation: Boolean, validated: Boolean): Validation {
        return if (formNeedValidation && !validated) Validation.ERROR else Validation.IDLE
    }

    /**
     * Rebuilds the whole input state each time it is called. It must be called again after any
     * change to phoneText, the flags or requestState, because enabled and validation are captured
     * when the state is built. Losing focus with non-blank text arms validation, and gaining focus
     * disarms it.
     */
    private fun generatePhoneInputState() {
        _phoneInputState.value = InputItem.State(
            text = phoneText,
            singleLine = true,
            prefix = "+7 ",
            placeholder = app.getString(R.string.cabinet_enter_phone_hint),
            phoneFormat = "+7 [000] [000]-[00]-[00]",
            iconStart = R.drawable.ic_phone_black_22,
            validation = formValidation(
                needValidatePhone, phoneValidated
            ),
            enabled = !requestState.isProgress(),
            showClear = phoneText.isNotEmpty(),
            paddingStart = InputItem.PADD_40_ICON,
            paddingEnd = InputItem.PADD_40_ICON,
            imeOptions = EditorInfo.IME_ACTION_DONE,
            inputType = InputType.TYPE_CLASS_PHONE,
            focusChanged = {
                needValidatePhone = !it && phoneText.isNotBlank()
                generatePhoneInputState()
            },
            onTextChanged = { validation, rawText, _ ->
                if (phoneText != rawText) {
                    // The inequality check keeps a redraw that reports the same text from starting
                    // another redraw. Typing disarms validation, so the error look stays hidden
                    // while the user edits.
                    phoneText = rawText
                    phoneValidated = validation
                    needValidatePhone = false
                    generatePhoneInputState()
                }
            },
            onSaveClicked = { _, _, _ -> getExchangerCode() }
        )
    }

    private fun setTermsOfUseSpan(spannable: SpannableString, start: Int, end: Int, span: Any) {
        // INCLUSIVE_INCLUSIVE makes the span also cover text inserted at either edge of the range.
        spannable.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    }

    private fun initTermsOfUse() {
        val fullText = app.getString(R.string.cabinet_login_terms_of_use)
        val clickableText = app.getString(R.string.cabinet_login_terms_of_use_clickable)
        // clickableText must occur inside fullText. indexOf takes its first occurrence, and the
        // end offset is that start plus its length.
        val clickableStart = fullText.indexOf(clickableText)
        val clickableEnd = clickableStart + clickableText.length

        _termsOfUseState.value = SpannableString(fullText).apply {
            setTermsOfUseSpan(
                spannable = this,
                start = clickableStart,
                end = clickableEnd,
                span = ForegroundColorSpan(ContextCompat.getColor(app, CoreResR.color.colorCeruleanBlue))
            )
            // A second span over the same range adds the click handler on top of the colour.
            setTermsOfUseSpan(
                spannable = this,
                start = clickableStart,
                end = clickableEnd,
                span = createClickableSpanForTermsOfUse()
            )
        }
    }

    /**
     * With an invalid phone, this arms validation, redraws and shows a snackbar. With the
     * preference off, it sends at once without a code. Otherwise it requests an exchange code and,
     * on completion, starts a 30-second timer that sends without a code unless the push has
     * already arrived. On error, the timer is disposed and requestState returns to Idle.
     */
    private fun getExchangerCode() {
        if (phoneValidated) {
            if (dmPreferences.isLoginOnExchangeCodeAutoenabled) {
                exchangeCodeReceived = false
                loginInteractor.analytics.trackExchangeCodeRequest()
                loginInteractor.authRepository.requestExchangeCode()
                    .applySchedulers()
                    .doOnSubscribe {
                        // Setting true and then null makes the keyboard-hide signal one-shot, so
                        // the stored value does not stay true for later observers.
                        _hideKeyboard.value = true
                        _hideKeyboard.value = null
                        // After a successful request, requestState stays in Progress through the
                        // wait until sendPhone's doFinally sets it back to Idle.
                        requestState = RequestState.Progress()
                        refreshNextButtonState()
                    }
                    .subscribeBy(
                        onError = {
                            onSendPhoneError(it)
                            requestState = RequestState.Idle
                            refreshNextButtonState()
                            timerDisposable?.dispose()
                        },
                        onComplete = {
                            // Если код не пришёл пушем за 30 секунд, телефон отправляется без него
                            if (!exchangeCodeReceived) safeSubscribe(::timerDisposable) {
                                Observable
                                    .timer(30L, TimeUnit.SECONDS)
                                    .applyObservableSchedulers()
                                    .subscribe { sendPhone(null) }
                            }
                        }
                    )
            } else {
                sendPhone(null)
            }
        } else {
            needValidatePhone = true
            generatePhoneInputState()
            showError(textStringId = R.string.recipient_phone_error)
        }
    }

    private fun gotoTermsOfUse() {
        nav.openUrl("https://company.example/pdn_lk", app)
    }

    /**
     * The when takes the first matching branch. DeletedPhone is therefore compared by equality
     * before the broader Backend type check, so it navigates instead of showing the generic
     * snackbar.
     */
    internal fun onSendPhoneError(error: Throwable) {
        when {
            error is EditUserException.Conflict -> showError(textStringId = R.string.cabinet_change_phone_conflict_message)
            error is EditUserException.InvalidData -> showError(textStringId = R.string.cabinet_change_phone_invalid_data_message)
            error == SendSmsCodeException.Backend.DeletedPhone -> nav.deletePhoneError()
            error is SendSmsCodeException.Backend -> showError(textStringId = R.string.cabinet_sms_code_not_deliverable_error)
            else -> {
                // Falls back to the general error text when the throwable has no message.
                nav.showMessage(error.message ?: app.getString(R.string.general_toast_error), true)
            }
        }
    }

    private fun showError(textStringId: Int, bindToFragmentView: Boolean = true) {
        nav.showSnackbar(
            DmSnackbar.State(
                isShown = true,
                message = app.getString(textStringId),
                iconResId = CoreResR.drawable.ic_error_small,
                backgroundColor = CoreResR.color.colorAmethyst,
                throughFragmentView = bindToFragmentView
            )
        )
    }

    /**
     * Reached from the Next button, the input's save action, the suggestion, the receiver or the
     * fallback timer. withExchangerCode is null whenever no pushed code is available.
     * LoginAndRegistration, AfterEmailAndPassword and a null state all use
     * loginInteractor.sendPhone.
     */
    internal fun sendPhone(withExchangerCode: String?) {
        val sendPhoneRx = when (state) {
            PhoneScreenState.SocialLoginAndRegistration -> loginInteractor.sendPhoneForSocial(
                phone = phoneText,
                exchangeCode = withExchangerCode
            )
            PhoneScreenState.ChangePhoneNumber -> changePhoneInteractor.changePhoneObservable(
                phone = phoneText,
                exchangerCode = withExchangerCode
            )
            else -> loginInteractor.sendPhone(
                phone = phoneText,
                exchangeCode = withExchangerCode
            )
        }

        safeSubscribe(::sendPhoneDisposable) {
            sendPhoneRx
                .applySchedulers()
                .doOnSubscribe {
                    _hideKeyboard.value = true
                    _hideKeyboard.value = null
                    requestState = RequestState.Progress()
                    refreshNextButtonState()
                    // Redrawing here disables the input for the duration of the request. doFinally
                    // runs on both success and error, which turns it back on.
                    generatePhoneInputState()
                }
                .doFinally {
                    requestState = RequestState.Idle
                    refreshNextButtonState()
                    generatePhoneInputState()
                }
                .subscribeBy(
                    onError = ::onSendPhoneError,
                    onComplete = ::onCodeSent
                )
        }
    }

    /**
     * Stops any earlier countdown for this phone before starting a new one at 59.
     * ChangePhoneNumber passes the phone on to the confirmation screen, SocialLoginAndRegistration
     * maps to SocialAuth, and every other state maps to Auth.
     */
    internal fun onCodeSent() {
        smsTimer.stop(phoneText)
        smsTimer.continueTimer(phoneText, 59)

        val screenState = if (state == PhoneScreenState.ChangePhoneNumber) {
            SmsConfirmationScreenState.ChangePhoneNumber(phoneText)
        } else if (PhoneScreenState.SocialLoginAndRegistration == state) {
            SmsConfirmationScreenState.SocialAuth
        } else {
            SmsConfirmationScreenState.Auth
        }

        nav.gotoSMSConfirmation(screenState)
    }

    /**
     * The login flow, including a null state, clears the login interactor's data and the social
     * flow logs out before popping. Other states pop at once. Because pop sits in doFinally, it
     * runs whether the clear or the logout succeeds or fails.
     */
    fun exitAuth() {
        if (state == PhoneScreenState.LoginAndRegistration || state == null) {
            safeSubscribe(::exitDisposable) {
                loginInteractor.clear()
                    .applySchedulers()
                    .doFinally {
                        nav.pop()
                    }
                    .subscribe()
            }
        } else if (state == PhoneScreenState.SocialLoginAndRegistration) {
            safeSubscribe(::exitDisposable) {
                logoutInteractor.logout()
                    .applySchedulers()
                    .doFinally {
                        nav.pop()
                    }
                    .subscribe()
            }
        } else {
            nav.pop()
        }
    }
}
