/*
 * Drives a two-field form for adding a gift card by number and PIN, exposing each field as a
 * LiveData of text-field state. Edits arrive in onFieldChanged, which stores the value and
 * rebuilds that field's state with updateNumberField or updatePinField. Once both values reach
 * full length, it calls submitCard. submitCard marks the edited field as loading and adds the card
 * in a coroutine, through the cart use case when opened from the cart or checkout and through the
 * gift-card repository otherwise. On success a check icon is shown, the result is published
 * through the data mediator and the screen is popped after a second; on failure the error is
 * logged and both fields are marked as errors.
 */
package ru.melvilor.dmbonus.cabinet.presentation.giftcard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics2api.reporters.loyalty.LoyaltyReporter
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.basket.api.BasketGiftCardMapper
import ru.melvilor.dmbonus.basket.api.GiftCardAddedData
import ru.melvilor.dmbonus.cabinet.api.model.AddGiftCardArgs
import ru.melvilor.dmbonus.domain.cart.CartChangeUseCase
import ru.melvilor.dmbonus.domain.cart.model.CartCertificateType
import ru.melvilor.dmbonus.domain.cart.model.CartValidityStatus
import ru.melvilor.dmbonus.domain.legacy.model.giftcard.GiftCardType
import ru.melvilor.dmbonus.domain.giftcard.GiftCardRepositories
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.IconForButton
import ru.melvilor.dmbonus.uikit.base.ImageColorFilterState
import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class GiftCardViewModel(
    savedStateHandle: SavedStateHandle,
    private val nav: AppNavigator,
    internal val gson: Gson,
    internal val giftCardInteractor: GiftCardRepositories,
    internal val exchanger: DataMediator,
    private val loyaltyAnalytics: LoyaltyReporter,
    internal val giftCardItemStateFormatter: BasketGiftCardMapper,
    private val generalExceptionHandlerDelegate: ErrorReporter,
    internal val addGiftCardInteractor: CartChangeUseCase,
    feature: FeatureFlagManager,
    private val resManager: ResourceProvider,
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Passed to the cart use case when the card is added from the cart or checkout.
     */
    val preferQuickPayFlag by feature.lazyBooleanFlag(FeatureFlag.PreferQuickPay)

    /**
     * These states are only read to set isLoading when a field is rebuilt; the spinner during
     * submission is set by copying the field state instead.
     */
    private val numberRequestState = RequestState.Idle
    private val pinRequestState = RequestState.Idle

    val numberField: MutableLiveData<TextFieldItem.State> = MutableLiveData()
    val pinField: MutableLiveData<TextFieldItem.State> = MutableLiveData()

    /**
     * These hold the latest raw values from the fields, and comparing against them lets
     * onFieldChanged ignore repeated callbacks with an unchanged value.
     */
    private var cardNumber = ""
    private var cardPin = ""

    /**
     * Screen arguments come from saved state under KEY_ARGS, with DEFAULT used when they are
     * absent; their from value picks the add path in submitCard.
     */
    internal val args: AddGiftCardArgs = savedStateHandle.get("KEY_ARGS") ?: AddGiftCardArgs.DEFAULT

    /**
     * Error styling appears only while the matching invalid flag is set and that field is not
     * focused, as computed in the update methods.
     */
    internal var numberInvalid = false
    private var numberFocused = false
    internal var pinInvalid = false
    private var pinFocused = false

    /**
     * Both states must be built up front, because every later change uses value?.copy, which does
     * nothing while a LiveData is still empty.
     */
    init {
        updateNumberField()
        updatePinField()
    }

    /**
     * Only the field that triggered the submit gets the check icon and loses its spinner.
     */
    internal suspend fun showSuccessAndGoBack(giftCard: GiftCardAddedData, isNumberField: Boolean) {
        val icon = IconForButton(
            imageValue = ImageValue.Res(
                value = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_check,
                filter =
                ImageColorFilterState.TintMatrix(tintColor = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.nice_normal), isEnabled = true)
            )
        )
        if (isNumberField) {
            numberField.value = numberField.value?.copy(isLoading = false, trailingIcon = icon)
        } else {
            pinField.value = pinField.value?.copy(isLoading = false, trailingIcon = icon)
        }
        // The result is published under GIFT_CARD_UPDATE_ADAPTER before the delay and the pop,
        // while this screen is still shown.
        exchanger.setValueForKey(giftCard, "GIFT_CARD_UPDATE_ADAPTER")
        // The 1000 ms pause keeps the check icon visible before the screen is popped; if the scope
        // is cancelled during it, the pop never runs.
        delay(1000)
        nav.pop()
    }

    /**
     * Both fields switch to error and stop loading, whichever one started the request.
     */
    internal fun showErrorState() {
        numberField.value = numberField.value?.copy(isLoading = false, widgetState = WidgetState.ERROR)
        pinField.value = pinField.value?.copy(isLoading = false, widgetState = WidgetState.ERROR)
    }

    private fun submitCard(cardNumber: String, cardPin: String, numberField: Boolean) {
        if (numberField) {
            this.numberField.value = this.numberField.value?.copy(isLoading = true)
        } else {
            this.pinField.value = this.pinField.value?.copy(isLoading = true)
        }

        // Cart and Checkout origins add the card through the cart use case and pass whether the
        // origin is Checkout; every other origin uses the gift-card repository.
        when (args.from) {
            is AddGiftCardArgs.From.Cart,
            is AddGiftCardArgs.From.Checkout -> {
                viewModelScope.launch {
                    try {
                        val card = addGiftCardInteractor.changeCart(cardNumber, cardPin, args.from is AddGiftCardArgs.From.Checkout, preferQuickPayFlag)
                        showSuccessAndGoBack(
                            GiftCardAddedData(
                                when (card?.type) {
                                    CartCertificateType.GIFT_CARD -> GiftCardType.GIFT_CARD
                                    CartCertificateType.RETURN_CARD -> GiftCardType.RETURN_CARD
                                    CartCertificateType.CERTIFICATE -> GiftCardType.CERTIFICATE
                                    else -> GiftCardType.UNKNOWN
                                },
                                card?.activationStatus == CartValidityStatus.PENDING,
                                card?.validFrom
                            ),
                            numberField
                        )
                    } catch (t: Throwable) {
                        // Cancellation is rethrown, so a cleared ViewModel stops without logging
                        // or showing an error. Any other failure, including one thrown from
                        // showSuccessAndGoBack, is logged and shown as an error state.
                        if (t is CancellationException) throw t
                        generalExceptionHandlerDelegate.log(t)
                        showErrorState()
                    }
                }
            }

            else -> {
                viewModelScope.launch {
                    try {
                        val card = giftCardInteractor.giftCardRepository.addGift(cardNumber, cardPin)
                        // Null card data falls back to UNKNOWN, false and a null date.
                        showSuccessAndGoBack(
                            GiftCardAddedData(card?.type ?: GiftCardType.UNKNOWN, card?.isTooEarly ?: false, card?.validFromDate),
                            numberField
                        )
                    } catch (t: Throwable) {
                        if (t is CancellationException) throw t
                        generalExceptionHandlerDelegate.log(t)
                        showErrorState()
                    }
                }
            }
        }
    }

    fun onFieldChanged(value: String, isFocused: Boolean, numberField: Boolean) {
        // A complete value moves focus to the other, still incomplete field; a complete pair is submitted.
        if (numberField) {
            // Acting only on a changed value keeps a repeated callback from submitting the card
            // again.
            if (cardNumber != value) {
                cardNumber = value
                updateNumberField()

                // 19 equals the digit slots of the number mask (4 + 5 + 5 + 5), and 3 equals those
                // of the PIN mask.
                val formIsValid = cardNumber.length == 19
                val formIsValidBothFields = formIsValid && cardPin.length == 3
                numberFocused = isFocused
                // Nothing is moved or submitted unless the edited field reports focus. For
                // example, a 19-digit number with a 2-digit PIN moves focus to the PIN field,
                // while the same number with a 3-digit PIN submits.
                if (numberFocused) {
                    if (formIsValid && !formIsValidBothFields) {
                        pinField.value = pinField.value?.copy(isNeedSetFocus = true)
                    } else if (formIsValidBothFields) {
                        // Passing true makes the number field show the spinner and, on success,
                        // the check icon.
                        submitCard(cardNumber, cardPin, true)
                    }
                }
            }
        } else {
            if (cardPin != value) {
                cardPin = value
                updatePinField()

                val formIsValid = cardNumber.length == 19
                val formIsValidBothFields = formIsValid && cardPin.length == 3
                pinFocused = isFocused
                if (pinFocused) {
                    // Unlike the number branch, this checks the PIN length alone, so a full PIN
                    // with an incomplete number sends focus back to the number field.
                    if (cardPin.length == 3 && !formIsValid) {
                        this.numberField.value = this.numberField.value?.copy(isNeedSetFocus = true)
                    } else if (formIsValidBothFields) {
                        submitCard(cardNumber, cardPin, false)
                    }
                }
            }
        }
    }

    /**
     * Each call builds a fresh state, so isLoading, trailingIcon, isNeedSetFocus and error styling
     * set earlier by copy are replaced.
     */
    internal fun updateNumberField() {
        numberField.value = TextFieldItem.State(
            id = "card_number",
            value = cardNumber,
            onValueChanged = CardInputHandler(this),
            onFocusChange = { ChooserItemsFactory(this, 0).invoke(it) },
            keyboardBtnClicked = ActionHandler(this, 0),
            isLoading = numberRequestState.isProgress(),
            mask = TextFieldItem.Mask(
                "[0000] [00000] [00000] [00000]"
            ),
            label = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.add_gift_card_number),
            size = TextFieldItemSize.ExactSize.Large,
            fill = TextFieldItemFill.AdditionalOutlined,
            leadingIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_gift_giftcard,
            focusOnAppear = true,
            widgetState = if (numberInvalid && !numberFocused) WidgetState.ERROR else WidgetState.ENABLED
        )
    }

    /**
     * Mirrors updateNumberField for the PIN, but without focusOnAppear, so only the number field
     * asks for focus when it appears.
     */
    internal fun updatePinField() {
        pinField.value = TextFieldItem.State(
            id = "card_pin",
            value = cardPin,
            onValueChanged = GiftCardValueCallback(this),
            onFocusChange = { GiftCardActionLambda(this, 0).invoke(it) },
            // The keyboard button of the PIN sends the focus back to the number field.
            keyboardBtnClicked = { numberField.value = numberField.value?.copy(isNeedSetFocus = true) },
            isLoading = pinRequestState.isProgress(),
            mask = TextFieldItem.Mask(
                "[0][0][0]"
            ),
            label = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.add_gift_card_pin),
            size = TextFieldItemSize.ExactSize.Large,
            fill = TextFieldItemFill.AdditionalOutlined,
            leadingIcon = ru.melvilor.dmbonus.ui.R.drawable.ic_card_pin,
            widgetState = if (pinInvalid && !pinFocused) WidgetState.ERROR else WidgetState.ENABLED
        )
    }

    /**
     * Loyalty analytics are cleared after the base start runs.
     */
    override fun start() {
        super.start()
        loyaltyAnalytics.clearLoyalty()
    }
}
