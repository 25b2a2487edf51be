/*
 * Holds the state of a bonus card number field and looks the number up as the user types. start
 * reads an id from the arguments and renders an empty field. The field's value-change listener
 * feeds updateCardNumber, which on a typed change launches postLoyaltyCards and puts the resulting
 * BonusCard into the exchanger under that id. renderInput rebuilds the whole InputItem.State from
 * the given value, requestState and validation, and pushes it to stateLiveData. When the view
 * model is cleared, true is put into the exchanger under the same id.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.add

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.domain.loyalty.LoyaltyInteractor
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.model.bonus.BonusCard
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.Validation
import ru.melvilor.dmbonus.ui.input.InputItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.utils.resources.ResourceManager

class CabinetBonusAddViewModel(
    private val exchanger: Exchanger,
    private val nav: Navigator,
    private val loyaltyInteractor: LoyaltyInteractor,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val resManager: ResourceManager
) : BaseViewModel() {

    /**
     * Exchanger key for results; while it is null, neither the loaded card nor the clear signal is
     * published.
     */
    private var forId: String? = null

    private var requestState: RequestState = RequestState.Idle
    private var validation: Validation = Validation.IDLE

    val stateLiveData = MutableLiveData<InputItem.State>()
    private var cardNumber = ""

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        arguments.apply {
            forId = getString("FOR_ID_STATE_KEY")
        }
        renderInput("")
    }

    private fun updateCardNumber(typing: Boolean, value: String) {
        // Compared before cardNumber is overwritten, so repeating the same text does not start
        // another lookup.
        val needLoad = cardNumber != value
        cardNumber = value
        if (needLoad && typing && value.isNotEmpty()) {
            var bonusCard: BonusCard
            // Captured so the request uses the number as it was at launch, not whatever cardNumber
            // holds later.
            val number = cardNumber
            safeSubscribe(::loadDisposable) {
                loyaltyInteractor.postLoyaltyCards(number).bindToSubscribe(
                    onStart = {
                        requestState = RequestState.Progress()
                        renderInput(cardNumber)
                    },
                    action = {
                        bonusCard = BonusCard(code = it.getOrANull()?.code, number = it.getOrANull()?.number, isHave = it.isResponseSuccessful)
                        forId?.let { id -> exchanger.put(CardAppWantStruct(bonusCard), id) }
                    },
                ) { exception ->
                    validation = when {
                        // On failure the number is rated by its own format: a number
                        // BonusCard.isValid accepts becomes VALIDATED, anything else INCORRECT.
                        BonusCard.isValid(cardNumber) -> Validation.VALIDATED
                        else -> Validation.INCORRECT
                    }
                    requestState = generalExceptionHandlerDelegate.handleRequestStateError(exception)
                    renderInput(cardNumber)
                }
            }
        }
        // A change that is not typing resets validation to IDLE and re-renders; a typed change
        // re-renders only through the request callbacks.
        if (!typing) {
            validation = Validation.IDLE
            renderInput(value)
        }
    }

    private fun renderInput(value: String?) {
        // A null value counts as length 0, so the helper label reads 0/16.
        val cardNumberCount = value?.length ?: 0
        // Groups sixteen digits into four blocks of four.
        val mask = TextFieldItem.Mask("[0000] [0000] [0000] [0000]")
        val icon = R.drawable.ic_prof_bonus_card

        val isInCorrect = validation == Validation.VALIDATED

        // Example: a value BonusCard.isValid accepts, validation IDLE and requestState Idle gives
        // true, which shows the scanner button; while a request is in Progress it is false.
        val canSubmit = validation != Validation.VALIDATED && BonusCard.isValid(value) && requestState !is RequestState.Progress

        // The helper label counts characters, so a value of 10 characters shows 10/16, and from 16
        // characters on the label is hidden.
        stateLiveData.value = InputItem.State (
            fieldId = "bonus_card",
            value = value,
            showKeyboardOnFocus = true,
            disableAutofill = false,
            mask = mask,
            helperLabel = if (cardNumberCount < 16) String.format("%d/16", cardNumberCount) else null,
            background = null,
            startIcon = null,
            isInCorrect = isInCorrect,
            paddingSize = InputItem.PADD_40_ICON,
            keyboard = 3,
            needScanner = canSubmit,

            clearClickListener = {
                updateCardNumber(true, "")
                requestState = RequestState.Idle
                renderInput(cardNumber)
            },
            valueChangeListener = { typing: Boolean, text: String ->
                updateCardNumber(typing, text)
            },
            state = requestState,
            validation = validation,
            actionButtonId = icon
        )
    }

    /**
     * Signals to whatever waits on forId that the screen is gone, before the base class clears.
     */
    override fun onCleared() {
        val id = forId
        if (id != null) {
            exchanger.put(true, id)
        }
        super.onCleared()
    }
}
