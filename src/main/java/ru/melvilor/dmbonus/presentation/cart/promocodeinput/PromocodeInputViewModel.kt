/*
 * Drives the cart's promo-code input screen by keeping the input field, the apply button and an
 * applied/not-applied flag in LiveData, and by rebuilding the field and button states through
 * state() after every change. Applying sends a basket request for the typed code. The code is then
 * rejected with the server's promo error, rejected because the total is under the delivery
 * threshold, or stored in the basket repository's user input, after which the screen closes a
 * second later. start() must run with the screen arguments before hide() can report to the
 * exchanger whether the stored code changed.
 */
package ru.melvilor.dmbonus.presentation.cart.promocodeinput

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.domain.basket.BasketRepository
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.model.basket.BasketRequest
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.cart.getThreshold
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.Validation
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.input.InputItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.snackbar.DmSnackbar
import ru.melvilor.dmbonus.analytics.Analytics

class PromocodeInputViewModel(
    val basketRepository: BasketRepository,
    val dmPreferences: AppPreferences,
    val exchanger: Exchanger,
    val app: Application,
    val nav: Navigator,
    private val analytics: Analytics,
) : BaseViewModel() {

    /**
     * APPLIED is set when a code is accepted here or was already stored as applied, and any edit
     * or rejection returns the flag to NOT_APPLIED.
     */
    enum class State {
        NOT_APPLIED, APPLIED
    }

    /**
     * Exchanger key read from the arguments in start(); while it is null, hide() reports nothing.
     */
    private var forId: String? = null
    /**
     * The stored code at start(), which hide() compares against the stored code at that later
     * point.
     */
    private var initPromocode: String = ""
    private var promoLoading: RequestState = RequestState.Idle
    private var validation: Validation = Validation.IDLE
    /**
     * The current field text, set only by start() and promoTextChanged(); it is the code that
     * loadBasket() submits.
     */
    private var inputString = ""
    private var basketDisposable: Disposable? = null
    private val _inputState = MutableLiveData<InputItem.State>()
    val inputState: LiveData<InputItem.State> get() = _inputState
    private val _buttonState = MutableLiveData<BigButtItem.State>()
    val buttonState: LiveData<BigButtItem.State> get() = _buttonState
    private val _state = MutableLiveData<State>()
    val state: LiveData<State> get() = _state

    /**
     * This runs before start(), so inputString is still empty here and the field is filled
     * straight from the stored code.
     */
    init {
        if (basketRepository.getUserInput().promoApplied) {
            _state.value = State.APPLIED
            validation = Validation.VALIDATED
        } else {
            _state.value = State.NOT_APPLIED
            validation = Validation.IDLE
        }
        state(basketRepository.getUserInput().latestPromoEntered)
    }

    private fun loadBasket() {
        val promocode = inputString
        // An empty code never reaches the server and gets the default wrong-code message.
        if (promocode.isEmpty()) {
            onWrongPromocode(null)
            state(promocode)
        } else {
            safeSubscribe(::basketDisposable) {
                val forPromo = BasketRequest.forPromocode(promocode)
                // The request runs on the IO scheduler and results are handled on the main thread,
                // where LiveData.value must be set.
                basketRepository.loadBasket(forPromo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { promoLoading = RequestState.Progress(); state(promocode) }
                    .subscribe({
                        // A promo error in the response takes priority over the price check, and a
                        // missing error code goes to analytics as an empty string.
                        it.promoError?.let {
                            sendApplyPromoCodeInBasketAnalyticsEvent(promocode, false, it.code ?: "")
                            onWrongPromocode(it.message)
                        } ?: run {
                            val threshold =
                                getThreshold(it.deliveryThreshold, basketRepository.getUserInput().selectedVariant)
                            // Example: a total of 900 and a checkout bonus of 150 with the bonus
                            // card applied give 1050, which passes a threshold of 1000; without
                            // the bonus card, 900 fails and the threshold message is shown.
                            if (PromocodeUtils.validateTotalPrice(
                                    it.prices?.totalPrice?.price?.toDouble(),
                                    it.bonusCard?.checkoutBonus,
                                    basketRepository.getUserInput().applyBonusCard,
                                    threshold?.price?.toDouble()
                                )
                            ) {
                                sendApplyPromoCodeInBasketAnalyticsEvent(promocode, true)
                                onPromocodeApplied(promocode)
                            } else
                                onWrongTotalPrice(threshold)
                        }
                    }, {
                        // A failed request unlocks the input and shows a generic error snackbar.
                        promoLoading = RequestState.Idle
                        state(promocode)
                        nav.showSnackbar(
                            DmSnackbar.getErrorState(
                                app.getString(R.string.general_toast_error),
                                true,
                            )
                        )
                    })
            }
        }
    }

    private fun onPromocodeApplied(promocode: String) {
        promoLoading = RequestState.Idle
        _state.value = State.APPLIED
        validation = Validation.VALIDATED
        state(promocode)
        // Storing the code with promoApplied set makes a later instance open in the APPLIED state
        // through init.
        basketRepository.setUserInput(
            basketRepository.getUserInput().copy(
                latestPromoEntered = promocode,
                promoApplied = true,
            )
        )

        nav.showSnackbar(
            DmSnackbar.getSuccessState(
                app.getString(R.string.basket_promo_code_applied),
                true,
            )
        )

        // Close the screen a second after the promo code is applied
        safeSubscribe {
            // The error handler is empty, so a failed timer leaves the screen open.
            Completable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(
                { nav.pop() },
                {}
            )
        }
    }

    private fun onWrongPromocode(error: String?) {
        promoLoading = RequestState.Idle
        _state.value = State.NOT_APPLIED
        validation = Validation.ERROR
        // Re-renders with inputString rather than the submitted code; the two match because edits
        // are ignored while loading.
        state(inputString)
        nav.showSnackbar(
            DmSnackbar.getErrorState(
                error ?: app.getString(R.string.basket_promo_code_wrong),
                true,
            )
        )
    }

    private fun onWrongTotalPrice(threshold: Price?) {
        promoLoading = RequestState.Idle
        _state.value = State.NOT_APPLIED
        validation = Validation.ERROR
        state(inputString)
        // With no threshold, the amount inserted into the message is an empty string.
        nav.showSnackbar(
            DmSnackbar.getErrorState(
                app.getString(
                    R.string.basket_promo_code_price_error,
                    threshold?.price?.let { PriceFormatter.format(it) } ?: ""
                ),
                true,
            )
        )
    }

    private fun promoTextChanged(text: String) {
        // Edits made while a request is in flight are dropped, and a callback carrying the same
        // text changes nothing, so an APPLIED state survives it.
        if (inputString != text && promoLoading !is RequestState.Progress) {
            inputString = text
            _state.value = State.NOT_APPLIED
            validation = Validation.IDLE
            state(text)
        }
    }

    private fun sendApplyPromoCodeInBasketAnalyticsEvent(
        promoCode: String,
        isPromoCodeValid: Boolean,
        errorCode: String = "",
    ) {
        analytics.applyPromoCodeInBasket(promoCode, isPromoCodeValid, errorCode)
    }

    private fun state(text: String?) {
        // The field shows ERROR whenever nothing is applied and validation is IDLE, which includes
        // the first render of an unapplied code. The field is locked while loading or once
        // validated.
        _inputState.value = InputItem.State(
            id = "promocode",
            text = text,
            rightPadding = InputItem.PADD_40_ICON,
            maxLines = 1,
            onFocusChange = null,
            leftIcon = R.drawable.ic_basket_promocode,
            validation = if (_state.value == State.NOT_APPLIED && validation == Validation.IDLE) Validation.ERROR else validation,
            requestState = promoLoading,
            withValidatedIcon = validation == Validation.VALIDATED,
            onTextChanged = { _, text, _ -> promoTextChanged(text) },
            enabled = validation != Validation.VALIDATED &&
                    promoLoading !is RequestState.Progress,
        )

        // While loading, the label is replaced by a white progress indicator. The button is
        // enabled for any non-empty text, and each click calls loadBasket().
        _buttonState.value = BigButtItem.State(
            buttColor = BigButtItem.BLUE_COLOR,
            textText = if (promoLoading !is RequestState.Progress) app.getString(R.string.basket_promo_code_apply) else null,
            textTextSize = BigButtItem.TEXT_SIZE_20,
            progress = if (promoLoading is RequestState.Progress) BigButtItem.WHITE_COLOR else null,
            enabled = !text.isNullOrEmpty(),
            onClick = { loadBasket() },
        )
    }

    fun hide() {
        // Example: a stored code that was empty at start() and is SALE after applying gives true,
        // and deleting a code that was stored at start() also gives true.
        forId?.let { exchanger.put(it, basketRepository.getUserInput().latestPromoEntered != initPromocode) }
    }

    fun deletePromocode() {
        // Analytics receives the code before it is cleared.
        analytics.deletePromoCodeInBasket(basketRepository.getUserInput().latestPromoEntered)
        basketRepository.setUserInput(basketRepository.getUserInput().copy(latestPromoEntered = "", promoApplied = false))
        nav.pop()
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        // Fills in what init could not: the exchanger key and the starting code.
        forId = arguments.getString("BONUS_CARD_INPUT_KEY")
        initPromocode = basketRepository.getUserInput().latestPromoEntered
        inputString = basketRepository.getUserInput().latestPromoEntered
    }
}
