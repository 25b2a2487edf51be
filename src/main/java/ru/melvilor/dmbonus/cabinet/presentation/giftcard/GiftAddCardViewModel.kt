/*
 * Drives a two-field form for adding a gift card: a 19-digit number and a 3-digit PIN, each
 * exposed as LiveData of InputItem.State whose callbacks route edits back into onFieldInput. Each
 * edit stores the extracted text and rebuilds that field's state. Once the edited field reports
 * complete and both lengths are met, the pair is submitted through one of two interactors chosen
 * by a feature flag. Success marks the triggering field, notifies other screens via Exchanger and
 * pops the screen after one second; a null result puts both fields into error.
 */
package ru.melvilor.dmbonus.cabinet.presentation.giftcard

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.loyalty.LoyaltyReporter as LoyaltyAnalytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.basket.api.GiftCardItem2
import ru.melvilor.dmbonus.basket.api.GiftCardItemStateFormatter
import ru.melvilor.dmbonus.domain.cart.AddGiftCardInteractor
import ru.melvilor.dmbonus.domain.giftcard.GiftCardInteractor
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.Validation
import ru.melvilor.dmbonus.ui.input.InputItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.utils.delegate.lazyDelegate
import ru.melvilor.dmbonus.utils.resources.ResourceManager

/**
 * Представляет логику добавления подарочной карты.
 */
class GiftAddCardViewModel(
    private val nav: Navigator,
    private val giftCardInteractor: GiftCardInteractor,
    private val exchanger: Exchanger,
    private val analytics: Analytics,
    private val loyaltyAnalytics: LoyaltyAnalytics,
    private val giftCardItemStateFormatter: GiftCardItemStateFormatter,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val addGiftCardInteractor: AddGiftCardInteractor,
    private val feature: FeatureFlags,
    private val resManager: ResourceManager,
) : BaseViewModel() {

    /**
     * Focus-lost and completeness flags per field feed the validation computed in the update
     * methods: a field shows ERROR only after it loses focus while its mask is not yet complete.
     */
    private var numberFocusLost: Boolean = false
    private var numberComplete: Boolean = false
    private var pinFocusLost: Boolean = false
    private var pinComplete: Boolean = false
    /**
     * Read from the FROM_CHECKOUT argument in start; false when the argument is absent.
     */
    private var fromCheckout: Boolean = false
    /**
     * Checked by addGiftCard before notifying and popping; submitCard sets it to true before each
     * request.
     */
    private var isCheckActive: Boolean = true

    /**
     * Each flag is read from FeatureFlags once, on first access, through lazyDelegate.
     */
    private val isBasketApiV3Enabled by lazyDelegate { feature.isEnabled(FeatureFlag.BasketApiV3) }
    private val isGiftActivationStatusEnabled by lazyDelegate { feature.isEnabled(FeatureFlag.GiftActivationStatusInfo) }

    /**
     * Every field rebuild passes these as requestState, so a rebuild replaces a Progress state set
     * by submitCard with Idle and computes enabled as true.
     */
    private val numberRequestState = RequestState.Idle
    private val pinRequestState = RequestState.Idle

    val numberState = MutableLiveData<InputItem.State>()
    val pinState = MutableLiveData<InputItem.State>()

    private var cardNumber: String = ""
    private var cardPin: String = ""

    /**
     * Both states must exist before any copy-based update, because the safe-call copy elsewhere
     * leaves a null LiveData value null.
     */
    init {
        updateNumberField()
        updatePinField()
    }

    /**
     * Clears progress on both fields as well as flagging them, since either field may have been
     * the one showing it.
     */
    private fun showFieldsError() {
        numberState.value = numberState.value?.copy(validation = Validation.ERROR, requestState = RequestState.Idle)
        pinState.value = pinState.value?.copy(validation = Validation.ERROR, requestState = RequestState.Idle)
    }

    /**
     * Only the field whose edit completed the pair shows progress and, later, success.
     */
    private fun submitCard(number: String, pin: String, isNumber: Boolean) {
        if (isNumber) {
            numberState.value = numberState.value?.copy(requestState = RequestState.Progress())
        } else {
            pinState.value = pinState.value?.copy(requestState = RequestState.Progress())
        }
        isCheckActive = true
        // With BasketApiV3 the card comes back from AddGiftCardInteractor as GiftCardItem2;
        // otherwise the legacy check result is wrapped in GiftCardItem2, so addGiftCard handles
        // one type. A null from either path ends the coroutine with both fields in error.
        if (isBasketApiV3Enabled) {
            viewModelScope.launch {
                val giftCard = addGiftCardInteractor.addGiftCard(number, pin) ?: return@launch showFieldsError()
                addGiftCard(giftCard, isNumber)
            }
        } else {
            viewModelScope.launch {
                val giftCard = giftCardInteractor.checkCard(number, pin) ?: return@launch showFieldsError()
                addGiftCard(GiftCardItem2(giftCard), isNumber)
            }
        }
    }

    private suspend fun addGiftCard(giftCard: GiftCardItem2, isNumber: Boolean) {
        analytics.trackGiftCardAdded(giftCardItemStateFormatter.formatType(giftCard.type))
        if (isNumber) {
            numberState.value = numberState.value?.copy(isSuccess = true, requestState = RequestState.Idle)
        } else {
            pinState.value = pinState.value?.copy(isSuccess = true, requestState = RequestState.Idle)
        }
        if (!isCheckActive) return
        // Without the activation-status flag the formatted card type is sent on
        // GIFT_CARD_UPDATE_ADAPTER before the delay; with it the whole card is sent on
        // GIFT_CARD_ADDED_SUCCESSFULLY after the delay, so exactly one message goes out per
        // success.
        if (!isGiftActivationStatusEnabled) {
            exchanger.send("GIFT_CARD_UPDATE_ADAPTER", giftCardItemStateFormatter.formatType(giftCard.type))
        }
        // Keeps the success state on screen for 1000 ms before the screen is popped.
        delay(1000L)
        if (isGiftActivationStatusEnabled) {
            exchanger.send("GIFT_CARD_ADDED_SUCCESSFULLY", giftCard)
        }
        nav.pop()
    }

    /**
     * text is the mask-extracted value and complete tells whether the mask is filled. Unchanged
     * text is ignored, so a repeated callback with the same value neither rebuilds the field nor
     * resubmits.
     */
    fun onFieldInput(text: String, complete: Boolean, isNumber: Boolean) {
        val pinData = pinState
        val cardData = numberState
        if (isNumber) {
            if (cardNumber != text) {
                cardNumber = text
                updateNumberField()
                // Lengths are read after the rebuild, so they reflect the new text. Example: the
                // number reaches 19 digits while the PIN holds 2, so the PIN gets showError; with
                // a 3-digit PIN the card is submitted instead.
                val cardFilled = (cardData.value?.text?.length ?: 0) == 19
                val pinFilled = (pinData.value?.text?.length ?: 0) == 3
                numberComplete = complete
                if (complete) {
                    if (cardFilled && pinFilled == false) {
                        pinData.value = pinData.value?.copy(showError = true)
                    } else if (cardFilled && pinFilled) {
                        submitCard(cardNumber, cardPin, isNumber)
                    }
                }
            }
        } else {
            if (cardPin != text) {
                cardPin = text
                updatePinField()
                val cardFilled = (cardData.value?.text?.length ?: 0) == 19
                val pinFilled = (pinData.value?.text?.length ?: 0) == 3
                pinComplete = complete
                if (complete) {
                    // Mirrors the number branch: a full PIN with a short number flags the number
                    // field, and when both are full the PIN field carries the progress.
                    if (pinFilled && cardFilled == false) {
                        cardData.value = cardData.value?.copy(showError = true)
                    } else if (cardFilled && pinFilled) {
                        submitCard(cardNumber, cardPin, isNumber)
                    }
                }
            }
        }
    }

    /**
     * Builds a fresh state from cardNumber and the flags instead of copying, so showError,
     * isSuccess and the ERROR set by showFieldsError revert to the constructor's defaults. The
     * mask groups 4+5+5+5 digits, matching the 19 checked in onFieldInput; the counter for 7
     * digits reads "7/19". Focus changes rebuild the field to recompute validation, and pressing
     * done here flags the PIN field.
     */
    private fun updateNumberField() {
        numberState.value = InputItem.State(
            id = "card_number",
            text = cardNumber,
            editable = true,
            enabled = !numberRequestState.isProgress(),
            mask = TextFieldItem.Mask(
                mask = "[0000] [00000] [00000] [00000]"
            ),
            counter = String.format("%d/19", cardNumber.length),
            hint = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.add_gift_card_number),
            padding = InputItem.PADD_40_ICON, iconLeft = ru.melvilor.dmbonus.ui.R.drawable.ic_gift_card_small,
            imeOptions = 6,
            inputType = 3,
            clearable = false,
            onFocusChange = { focused ->
                numberFocusLost = !focused
                updateNumberField()
            },
            validation = if (numberFocusLost && !numberComplete) Validation.ERROR else Validation.IDLE,
            onTextChange = { complete: Boolean, extractedValue: String, _: String -> onFieldInput(extractedValue, complete, true) },
            onDone = { _: Boolean, extractedValue: String, _: String -> pinState.value = pinState.value?.copy(showError = true) },
            requestState = numberRequestState
        )
    }

    /**
     * Same construction for the 3-digit PIN, without the editable argument; pressing done here
     * flags the number field, and a PIN of 2 digits shows the counter "2/3".
     */
    private fun updatePinField() {
        pinState.value = InputItem.State(
            id = "card_pin",
            text = cardPin,
            enabled = !pinRequestState.isProgress(),
            mask = TextFieldItem.Mask(
                mask = "[0][0][0]"
            ),
            counter = String.format("%d/3", cardPin.length),
            hint = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.add_gift_card_pin),
            padding = InputItem.PADD_40_ICON, iconLeft = ru.melvilor.dmbonus.ui.R.drawable.ic_card_pin,
            imeOptions = 6,
            inputType = 3,
            clearable = false,
            onFocusChange = { focused ->
                pinFocusLost = !focused
                updatePinField()
            },
            validation = if (pinFocusLost && !pinComplete) Validation.ERROR else Validation.IDLE,
            onTextChange = { complete: Boolean, extractedValue: String, _: String -> onFieldInput(extractedValue, complete, false) },
            onDone = { _: Boolean, extractedValue: String, _: String -> numberState.value = numberState.value?.copy(showError = true) },
            requestState = pinRequestState
        )
    }

    /**
     * Sends the screen-shown event to both analytics reporters; each start overload calls it after
     * the base start.
     */
    private fun reportScreenShown() {
        analytics.trackGiftCardAddScreen()
        loyaltyAnalytics.trackGiftCardAddScreen()
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)
        fromCheckout = arguments.getBoolean("FROM_CHECKOUT", false)
        reportScreenShown()
    }

    override fun start() {
        super.start()
        reportScreenShown()
    }
}
