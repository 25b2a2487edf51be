/*
 * Drives the screen where a customer confirms writing off bonuses for an order, either by entering
 * an SMS code or by skipping. start() reads the order number, phone, bonus amount and payment
 * flags, then publishes the code field through inputState(). Typing a code or calling skip() leads
 * to verifyCode(); on success it waits one second and then opens web payment, native pay or the
 * success screen. Resending a code goes through requestNewSms(), which restarts the shared
 * SmsTimer for the phone and feeds its countdown into timerState. The mutable fields below are
 * read and written on the main thread by these callbacks.
 */
package ru.melvilor.dmbonus.presentation.cart.bonusconfirmation

import android.app.Application
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import kotlin.math.floor
import com.google.android.gms.auth.api.phone.SmsRetriever
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.melvilor.dmbonus.domain.basket.BasketRepository
import retrofit2.HttpException
import ru.melvilor.dmbonus.model.basket.BasketErrorResponse
import ru.melvilor.dmbonus.model.basket.BonusCardConfirmation
import ru.melvilor.dmbonus.model.basket.BonusCardConfirmationRequest
import ru.melvilor.dmbonus.model.basket.Confirmation
import ru.melvilor.dmbonus.model.commons.PaymentType
import ru.melvilor.dmbonus.model.commons.Price
import ru.melvilor.dmbonus.model.domain.payment.CardPaymentProvider
import ru.melvilor.dmbonus.model.order.OrderPaymentMethod
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.SmsTimer
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.Validation
import ru.melvilor.dmbonus.ui.input.InputItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.snackbar.DmSnackbar
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.isProduction

class BasketBonusConfirmationViewModel(
    private val basketRepository: BasketRepository,
    private val app: Application,
    private val nav: Navigator,
    private val smsTimer: SmsTimer,
    dmPreferences: AppPreferences
) : BaseViewModel() {

    /**
     * Holds the localized, pluralized bonus write-off text built in start().
     */
    private val _bonusesState = MutableLiveData<String>()
    val bonusesState: LiveData<String> = _bonusesState

    private val _inputState = MutableLiveData<InputItem.State>()
    val inputState: LiveData<InputItem.State> = _inputState

    /**
     * Holds the phone number taken from the arguments, for display.
     */
    private val _phoneState = MutableLiveData<String>()
    val phoneState: LiveData<String> = _phoneState

    private val _skipState = MutableLiveData<String>()
    val skipState: LiveData<String> = _skipState

    private val _rulesState = MutableLiveData<String>()
    val rulesState: LiveData<String> = _rulesState

    //прогресс сброса СМС
    private val _progressState = MutableLiveData<RequestState>()
    val progressState: LiveData<RequestState> = _progressState

    /**
     * Holds the remaining countdown values that the SmsTimer emits for this phone.
     */
    private val _timerState = MutableLiveData<Int>()
    val timerState: LiveData<Int> = _timerState

    /**
     * Picks the code mask in inputState(): four digits on the production server and six digits
     * otherwise.
     */
    private val isProd = dmPreferences.server.isProduction()

    init {
        // Runs at construction, before start(), so only the rules text and the SMS listener are
        // set up here.
        _rulesState.value = app.getString(R.string.bonus_rules)
        waitSms()
    }

    /**
     * Validation and verifyCodeProgress together decide whether the field is enabled and shows the
     * validated icon, so each change is followed by inputState().
     */
    private var validation: Validation = Validation.IDLE

    private var orderNumber: String = ""
    private var phoneNumber: String = ""
    private var paymentType: PaymentType? = null
    private var totalPrice: Price? = null
    /**
     * Counts successful resends and chooses the timer length in restartTimer().
     */
    private var requestNewCodeCount: Int = 0
    private var smsTimerDisposable: Disposable? = null

    private var useGooglePay: Boolean = false
    private var useSamsungPay: Boolean = false

    /**
     * Kept apart from _progressState, which tracks only resend requests.
     */
    private var verifyCodeProgress: RequestState = RequestState.Idle

    private var code = ""

    /**
     * Sends the latest entered card and, when code is non-empty, a Confirmation with it. An empty
     * code, as after skip(), sends no confirmation at all.
     */
    private fun verifyCode() {
        safeSubscribe {
            basketRepository
                .verifyBonusCard(
                    orderNumber,
                    BonusCardConfirmationRequest(
                        BonusCardConfirmation(
                            basketRepository.getCheckoutState().latestCardEntered,
                            code.isEmpty().takeUnless { it }?.let { Confirmation(code) }
                        )
                    )
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // Marking progress before inputState() disables the field while the request is
                    // in flight.
                    verifyCodeProgress = RequestState.Progress()
                    validation = Validation.IDLE
                    inputState()
                }
                .doOnSuccess { verifyCodeProgress = RequestState.Idle }
                .doOnError { verifyCodeProgress = RequestState.Idle }
                .subscribe(
                    { response ->
                        verifyCodeProgress = RequestState.Idle
                        // A skip (empty code) leaves the field idle, while an accepted code locks
                        // it with the validated icon.
                        validation = if (code.isEmpty()) Validation.IDLE else Validation.VALIDATED
                        inputState()
                        smsTimer.stop(phoneNumber)
                        // Restarts the phone's timer at 59 after a successful check.
                        smsTimer.continueTimer(phoneNumber, 59)

                        // Navigation is delayed by one second
                        safeSubscribe {
                            // The delay runs through safeSubscribe, so it is subscribed like the
                            // other requests in this class.
                            Completable.timer(
                                1,
                                TimeUnit.SECONDS,
                                AndroidSchedulers.mainThread()
                            ).subscribe(
                                {
                                    val webPayLink = response.link?.href
                                    // Branch order matters. A web link is used unless Google Pay
                                    // is chosen, so a link with Samsung Pay still opens the
                                    // browser flow. Google Pay is checked before Samsung Pay.
                                    if (webPayLink != null && !useGooglePay) {
                                        nav.openBasketSuccess(orderNumber)
                                        // The success screen is opened first and the payment URL
                                        // after it.
                                        openPayment(webPayLink)
                                    }
                                    else if (useGooglePay) {
                                        // The third argument is true when no code was entered, as
                                        // after skip().
                                        nav.openNativePay(CardPaymentProvider(OrderPaymentMethod.CARD_ONLINE, CardPaymentProvider.Type.GooglePay), orderNumber, code.isBlank())
                                    }
                                    else if (useSamsungPay) {
                                        // Samsung Pay goes to the same native pay screen, but with
                                        // provider type Other.
                                        nav.openNativePay(CardPaymentProvider(OrderPaymentMethod.CARD_ONLINE, CardPaymentProvider.Type.Other), orderNumber, code.isBlank())
                                    }
                                    else {
                                        nav.openBasketSuccess(orderNumber)
                                    }
                                },
                                {}
                            )
                        }
                    },
                    { error ->
                        verifyCodeProgress = RequestState.Idle

                        // Only HTTP errors carry a body with an error key. A body that is empty or
                        // fails to parse gives null and falls to the general error branch.
                        if (error is HttpException) {
                            val errorBody = runCatching { Gson().fromJson(error.response()?.errorBody()?.string()?.trim(), BasketErrorResponse::class.java) }.getOrNull()?.error
                            when (errorBody) {
                                "code_timed_out_or_was_used" -> {
                                    // An expired or already used code marks the field as failed,
                                    // so the user can type a new one.
                                    validation = Validation.ERROR
                                    inputState()
                                    nav.showSnackbar(
                                        DmSnackbar.getErrorState(
                                            app.getString(R.string.bonus_code_timed_out),
                                            true
                                        )
                                    )
                                }
                                "invalid_code_error", "bonus_card_confirmation_error" -> {
                                    validation = Validation.ERROR
                                    inputState()
                                    nav.showSnackbar(
                                        DmSnackbar.getErrorState(
                                            app.getString(R.string.bonus_code_error),
                                            true
                                        )
                                    )
                                }
                                else -> {
                                    // An unknown error key keeps the current validation state and
                                    // shows only the general error.
                                    nav.showSnackbar(
                                        DmSnackbar.getErrorState(
                                            app.getString(R.string.general_toast_error),
                                            true
                                        )
                                    )
                                }
                            }
                        } else {
                            nav.showSnackbar(
                                DmSnackbar.getErrorState(
                                    app.getString(R.string.general_toast_error),
                                    true
                                )
                            )
                        }
                        // Runs for every failure so the field re-enables. Errors that are not HTTP
                        // errors show the general error toast.
                        inputState()
                    }
                )
        }
    }

    /**
     * Rebuilds the whole field state from code, validation and verifyCodeProgress. It must be
     * called after any of them changes, or the view shows stale data.
     */
    private fun inputState() {
        _inputState.value = InputItem.State(
            id = "sms_code",
            text = code,
            mask = TextFieldItem.Mask(if (isProd) "[0][0][0][0]" else "[0][0][0][0][0][0]"),
            inputType = 3,
            enabled = validation != Validation.VALIDATED && verifyCodeProgress !is RequestState.Progress,
            withValidatedIcon = validation == Validation.VALIDATED,
            validation = validation,
            requestState = verifyCodeProgress,
            onTextChanged = { verify, value, _ ->
                if (value != code) {
                    validation = Validation.IDLE
                    code = value
                    inputState()
                    // Verification starts only when the field reports verify as true. Plain edits
                    // only update the code and reset validation.
                    if (verify) {
                        verifyCode()
                    }
                }
            }
        )
    }

    private fun waitSms() {
        val client = SmsRetriever.getClient(app)
        // A null sender lets the consent prompt match an SMS from any sender.
        client.startSmsUserConsent(null)
    }

    private fun openPayment(url: String) {
        nav.openUrl(url, app)
    }

    fun openRules() {
        nav.openUrl("https://www.store.example/pages/rules/", app)
    }

    /**
     * Clearing the code makes verifyCode() send the request without a confirmation and treat
     * success as a skip.
     */
    fun skip() {
        code = ""
        verifyCode()
    }

    fun requestNewSms() {
        safeSubscribe {
            basketRepository.bonusCodeResend(orderNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { _progressState.value = RequestState.Progress() }
                .doOnSuccess { _progressState.value = RequestState.Idle }
                .doOnError { _progressState.value = RequestState.Idle }
                .subscribe(
                    {
                        // Any status other than "ok" ends quietly, leaving the timer and SMS
                        // listener as they were.
                        if (it.status == "ok") {
                            restartTimer(phoneNumber)
                            // Listens again for the new SMS, since each consent request covers one
                            // message.
                            waitSms()
                        }
                    },
                    { nav.showSnackbar(DmSnackbar.getErrorState(app.getString(R.string.general_toast_error), true)) }
                )
        }
    }

    private fun restartTimer(phoneNumber: String) {
        smsTimer.stop(phoneNumber)
        // The count is checked before it is incremented. Resends 1 to 5 see counts 0 to 4 and get
        // 59, and from the sixth resend on it is 300.
        smsTimer.continueTimer(phoneNumber, if (requestNewCodeCount < 5) 59 else 300)
        subscribeToTimer()
        requestNewCodeCount++
    }

    /**
     * Must be balanced by stopSubscribeTimer(), which disposes what this stores and calls
     * smsTimer.unsubscribe(). A second call replaces the stored disposable without disposing the
     * first.
     */
    fun subscribeToTimer() {
        // Counts down only while the timer for this phone is active
        smsTimerDisposable = smsTimer.isActive(phoneNumber)
            .filter { it }
            .map { smsTimer.subscribe() }
            .flatMapObservable {
                // A countdown error ends the stream with 0 instead of an error, so the view shows
                // the timer as finished.
                smsTimer
                    .countDownFlow(phoneNumber)
                    .onErrorReturnItem(0)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _timerState.value = it }, {})
    }

    /**
     * Disposes the countdown subscription and releases the timer, matching subscribeToTimer().
     */
    fun stopSubscribeTimer() {
        smsTimerDisposable?.dispose()
        smsTimer.unsubscribe()
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        // Missing string arguments default to empty, so verify and resend would then go out with
        // an empty order number.
        orderNumber = arguments.getString("ORDER_ID_KEY", "")
        val bonus = arguments.getDouble("BONUS", 0.0)
        phoneNumber = arguments.getString("PHONE_KEY", "")
        paymentType = arguments.getSerializable("PAYMENT_TYPE_KEY") as PaymentType
        useGooglePay = arguments.getBoolean("USE_GOOGLE_PAY_KEY", false)
        useSamsungPay = arguments.getBoolean("USE_SAMSUNG_PAY_KEY", false)
        // A missing value or one that is not a Price leaves totalPrice null.
        totalPrice = arguments.getParcelable<Parcelable>("TOTAL_PRICE_KEY") as? Price
        // The floored amount picks the plural form, while the text shows the full formatted
        // amount. For example, 12.7 gives quantity 12 with 12.7 formatted in the text.
        _bonusesState.value = app.resources.getQuantityString(
            ru.melvilor.dmbonus.zoo.R.plurals.write_off_bonus,
            floor(bonus).toInt(),
            PriceFormatter.formatDoublePrice(bonus)
        )
        _phoneState.value = phoneNumber
        // Publishes the first field state now that the arguments are known.
        inputState()
    }

    /**
     * Back navigation is not performed here; it only shows an error snackbar.
     */
    fun handleBackPress() {
        nav.showSnackbar(DmSnackbar.getErrorState(app.getString(R.string.bonus_code_handle_back_press), true))
    }
}
