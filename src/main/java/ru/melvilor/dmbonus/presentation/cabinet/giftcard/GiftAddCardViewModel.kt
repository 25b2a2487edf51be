/*
 * Drives a screen where the user enters a gift card number and PIN. Each field's InputItem.State
 * is rebuilt from private fields by the generate functions, and the callbacks inside that state
 * feed the mask result back into cardFilled. Once both fields hold full-length values, addGiftCard
 * sends the card either through the gift card interactor or through the basket repository, chosen
 * by the IS_FROM_BASKET argument read in start. On success it signals GIFT_CARD_UPDATE_ADAPTER
 * through the exchanger and closes the screen after a second; on failure it marks both fields as
 * errors and shows a message picked from the HTTP status.
 */
package ru.melvilor.dmbonus.presentation.cabinet.giftcard

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import giftcard.GiftCardInteractor
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.analytics.Analytics
import basket.BasketRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.Dispatchers
import retrofit2.HttpException
import java.util.concurrent.TimeUnit
import ru.melvilor.dmbonus.mapper.giftcard.CabinetGiftCardListItemMapper
import ru.melvilor.dmbonus.model.giftcard.GiftCard
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.Validation
import ru.melvilor.dmbonus.ui.input.InputItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class GiftAddCardViewModel(
    private val app: Application,
    private val nav: Navigator,
    private val giftCardInteractor: GiftCardInteractor,
    private val basketRepository: BasketRepository,
    private val exchanger: Exchanger,
    private val analytics: Analytics,
    private val giftCardItemStateFormatter: CabinetGiftCardListItemMapper,
) : BaseViewModel() {

    /**
     * Stays false unless start finds a Boolean IS_FROM_BASKET argument; it picks which request
     * path addGiftCard takes.
     */
    private var isFromBasket: Boolean = false

    companion object {
        /**
         * 19 digits is the four groups of the number mask (4+5+5+5), compared with the extracted
         * value, which has no spaces.
         */
        private const val cardNumberLenght = 19
        private const val cardPinLenght = 3
    }

    /**
     * Set from the mask's filled flag in cardFilled; formValidation reads these flags when a state
     * is rebuilt.
     */
    private var isValidatedNumber: Boolean = false
    private var isValidatedPin: Boolean = false

    /**
     * Set by each field's onErrorTrigger to the inverse of the flag the input passes in.
     */
    private var needValidateNumber: Boolean = false
    private var needValidatePin: Boolean = false

    /**
     * These supply canEnterText and requestState whenever a field state is rebuilt from scratch.
     */
    private var requestStateNumber: RequestState = RequestState.Idle
    private var requestStatePin: RequestState = requestStateNumber

    private val _cardNumberState: MutableLiveData<InputItem.State> = MutableLiveData()
    val cardNumberState: LiveData<InputItem.State>
        get() = _cardNumberState

    private val _cardPinState: MutableLiveData<InputItem.State> = MutableLiveData()
    val cardPinState: LiveData<InputItem.State>
        get() = _cardPinState

    private var cardNumber: String = ""
    private var cardPin: String = ""

    /**
     * Builds both states before anything else, because the later copy calls go through ?. and
     * would do nothing on an empty LiveData.
     */
    init {
        generateCardNumberState()
        generateCardPinState()
    }

    /**
     * The non-basket path resets this to true, and a basket error sets it to false; it decides
     * whether the list is signalled and the screen closes.
     */
    var basketAddSucces: Boolean = true

    /**
     * A missing or non-Boolean IS_FROM_BASKET value leaves isFromBasket as it was.
     */
    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)
        analytics.trackAddGiftCardOpen()
        (arguments.get("IS_FROM_BASKET") as? Boolean)?.let { isFromBasket = it }
    }

    /**
     * fromNumber names the field whose edit completed the form, and only that field shows progress
     * and the done mark.
     */
    private fun addGiftCard(cardNumber: String, cardPin: String, fromNumber: Boolean = false) {
        viewModelScope.launch {
            runCatching {
                if (fromNumber) {
                    _cardNumberState.value = _cardNumberState.value?.copy(requestState = RequestState.Progress())
                } else {
                    _cardPinState.value = _cardPinState.value?.copy(requestState = RequestState.Progress())
                }
                // On this path the interactor's result becomes the success value, which the
                // success branch below casts to GiftCard.
                if (!isFromBasket) {
                    basketAddSucces = true
                    withContext(Dispatchers.IO) { giftCardInteractor.addGiftCardRequest(cardNumber, cardPin) }
                } else {
                    // Basket request errors are handled here and do not reach the failure branch below
                    runCatching { basketRepository.addGiftCard(cardNumber, cardPin) }
                        .onSuccess { basket ->
                            if (basket.error != null) {
                                // One error code is mapped twice, once to an analytics label and
                                // once to the user message.
                                val code = basket.error!!.code!!
                                analytics.trackAddGiftCardError(giftCardItemStateFormatter.mapAddGiftCardErrorForAnalytics(code))
                                nav.showMessage(giftCardItemStateFormatter.mapAddGiftCardError(code), true)
                                basketAddSucces = false
                            } else {
                                // Reports the type of the last gift card in the returned basket.
                                basket.giftCards?.lastOrNull()?.type?.let { analytics.trackGiftCardAdded(it.name) }
                                basketAddSucces = true
                            }
                        }
                }
            }.onSuccess { card ->
                if (!isFromBasket) {
                    analytics.trackGiftCardAdded((card as GiftCard).type.name)
                }
                // The done mark is set even after a basket error; only basketAddSucces keeps the
                // screen open in that case.
                if (fromNumber) {
                    _cardNumberState.value = _cardNumberState.value?.copy(requestState = RequestState.Idle, isDone = true)
                } else {
                    _cardPinState.value = _cardPinState.value?.copy(requestState = RequestState.Idle, isDone = true)
                }
                if (basketAddSucces) {
                    exchanger.put("GIFT_CARD_UPDATE_ADAPTER", true)
                    // Close the screen a second after the card was added
                    disposables {
                        // A one-second timer on the main thread, then pop; the error consumer
                        // ignores failures.
                        Completable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe({ nav.pop() }, {})
                    }
                }
            }.onFailure {
                it.message
                // Both fields are marked ERROR no matter which one started the request.
                _cardNumberState.value = _cardNumberState.value?.copy(requestState = RequestState.Idle, validation = Validation.ERROR)
                _cardPinState.value = _cardPinState.value?.copy(requestState = RequestState.Idle, validation = Validation.ERROR)
                // Only HttpException failures go to analytics, labelled by the status message
                // text.
                val httpException = it as? HttpException
                httpException?.let { exception ->
                    analytics.trackAddGiftCardError(giftCardItemStateFormatter.mapAddGiftCardErrorForAnalytics(exception.message()))
                }
                val resultMessage = app.getString(
                    when (httpException?.code()) {
                        401 -> R.string.gift_card_blocked
                        402 -> R.string.gift_card_time_out
                        409 -> R.string.gift_card_already_used
                        412 -> R.string.gift_card_wrong_number_or_ping
                        else -> R.string.cabinet_auth_error_message
                    }
                )
                nav.showMessage(resultMessage, true)
            }
        }
    }

    /**
     * Runs from either field's onFinish and does nothing when the extracted value has not changed,
     * so the same input never starts a second request.
     */
    private fun cardFilled(maskFilled: Boolean, extractedValue: String, fromNumber: Boolean = false) {
        if (fromNumber) {
            if (cardNumber != extractedValue) {
                cardNumber = extractedValue
                generateCardNumberState()
                // The lengths are read from the freshly rebuilt states, whose text equals the
                // stored values.
                val numberFull = (_cardNumberState.value?.text?.length ?: 0) == cardNumberLenght
                val pinFull = (_cardPinState.value?.text?.length ?: 0) == cardPinLenght
                isValidatedNumber = maskFilled
                if (maskFilled) {
                    // Example: the number reaches 19 digits while the PIN is empty, so focus moves
                    // to the PIN; once the PIN reaches 3 digits, the request is sent.
                    if (numberFull && !pinFull) {
                        _cardPinState.value = _cardPinState.value?.copy(needFocus = true)
                    } else {
                        if (numberFull && pinFull) {
                            addGiftCard(cardNumber, cardPin, fromNumber)
                        }
                    }
                }
            }
        } else {
            if (cardPin != extractedValue) {
                cardPin = extractedValue
                generateCardPinState()
                val numberFull = (_cardNumberState.value?.text?.length ?: 0) == cardNumberLenght
                val pinFull = (_cardPinState.value?.text?.length ?: 0) == cardPinLenght
                isValidatedPin = maskFilled
                if (maskFilled) {
                    // This mirrors the number branch: a full PIN with a short number sends focus
                    // back to the number.
                    if (pinFull && !numberFull) {
                        _cardNumberState.value = _cardNumberState.value?.copy(needFocus = true)
                    } else {
                        if (numberFull && pinFull) {
                            addGiftCard(cardNumber, cardPin)
                        }
                    }
                }
            }
        }
    }

    /**
     * Example: when validation is needed and the field is not validated, the result is ERROR;
     * every other combination gives IDLE.
     */
    private fun formValidation(needValidation: Boolean, validated: Boolean): Validation {
        return if (needValidation && !validated) {
            Validation.ERROR
        } else {
            Validation.IDLE
        }
    }

    /**
     * Replaces the whole state, so needFocus, isDone, progress and error marks set through copy
     * are reset. The counter shows the current digit count, for example "7/19", and the error
     * trigger rebuilds the state with the inverted flag.
     */
    private fun generateCardNumberState() {
        val length = cardNumber.length
        _cardNumberState.value = InputItem.State(
            id = "card_number",
            text = cardNumber,
            autofocus = true,
            canEnterText = requestStateNumber.isProgress().not(),
            mask = "[0000] [00000] [00000] [00000]",
            counterText = "%d/$cardNumberLenght".format(length),
            hintText = app.getString(R.string.add_gift_card_number),
            padding = InputItem.PADD_40_ICON,
            imeOptions = 6,
            inputType = 3,
            isClearable = false,
            validation = formValidation(needValidateNumber, isValidatedNumber),
            icon = R.drawable.ic_gift_card_small,
            requestState = requestStateNumber,
            onFinish = { maskFilled, extractedValue, _ ->
                cardFilled(maskFilled, extractedValue, true)
            },
            onNext = { _, _, _ ->
                _cardPinState.value = _cardPinState.value?.copy(needFocus = true)
            },
            onErrorTrigger = { needValidation ->
                needValidateNumber = !needValidation
                generateCardNumberState()
            },
        )
    }

    /**
     * Unlike the number field this one has no autofocus, so the number field gets focus first; its
     * three single-digit mask slots match cardPinLenght.
     */
    private fun generateCardPinState() {
        val length = cardPin.length
        _cardPinState.value = InputItem.State(
            id = "card_pin",
            text = cardPin,
            canEnterText = requestStatePin.isProgress().not(),
            mask = "[0][0][0]",
            counterText = "%d/$cardPinLenght".format(length),
            hintText = app.getString(R.string.add_gift_card_pin),
            padding = InputItem.PADD_40_ICON,
            imeOptions = 6,
            inputType = 3,
            isClearable = false,
            validation = formValidation(needValidatePin, isValidatedPin),
            icon = R.drawable.ic_card_pin,
            requestState = requestStatePin,
            onFinish = { maskFilled, extractedValue, _ ->
                cardFilled(maskFilled, extractedValue)
            },
            onNext = { _, _, _ ->
                _cardNumberState.value = _cardNumberState.value?.copy(needFocus = true)
            },
            onErrorTrigger = { needValidation ->
                needValidatePin = !needValidation
                generateCardPinState()
            },
        )
    }
}
