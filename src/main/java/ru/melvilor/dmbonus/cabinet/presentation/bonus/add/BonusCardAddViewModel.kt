/*
 * Builds the card-number text field for the bonus-card screen and publishes it through
 * stateLiveData. Call start first: it reads forId from the arguments and posts an empty field.
 * After that, each edit goes through the field's own callback back into updateCardInput, which
 * recomputes isValid and posts a new State. requestState and widgetState are read only while a
 * State is being built.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.add

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.cabinet.api.CabinetNavigator
import ru.melvilor.dmbonus.domain.loyalty.LoyaltyInteractor
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.model.bonus.BonusCard
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class BonusCardAddViewModel(

        private val exchanger: DataMediator,
        private val nav: AppNavigator,
        private val navCabinet: CabinetNavigator,
        private val loyaltyInteractor: LoyaltyInteractor,
        private val generalExceptionHandlerDelegate: ErrorReporter,
        private val resManager: ResourceProvider,
        savedStateHandle: SavedStateHandle,

        ) : DelegatingViewModel(savedStateHandle) {

    /**
     * Stays null until start runs, and stays null if the arguments lack the key; in that case
     * onCleared writes nothing.
     */
    private var forId: String? = null

    /**
     * Setting this does not post anything. Only the next updateCardInput call turns Progress into
     * isLoading on the field.
     */
    var requestState: RequestState = RequestState.Idle
    var widgetState: WidgetState = WidgetState.ENABLED

    /**
     * Every update replaces the whole State rather than patching fields, so the observer always
     * receives a complete description of the field.
     */
    val stateLiveData = MutableLiveData<TextFieldItem.State>()
    /**
     * Holds the latest text from the field's callback. It is written just before the state is
     * rebuilt.
     */
    private var inputText = ""
    /**
     * Whether the last number given to updateCardInput is a whole card number (BonusCard.isValid:
     * 16 characters).
     */
    var isValid = false

    override fun onCleared() {
        // Report back to the caller that this screen has been closed
        forId?.let {
            // The value is always true, and it is stored under the key the caller supplied.
            exchanger.setValueForKey(true, it)
        }
        super.onCleared()
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        forId = arguments.getString("FOR_ID_STATE_KEY")
        // Posts the initial empty field so observers have a State before any typing. isValid is
        // computed for the empty string.
        updateCardInput("")
    }

    /**
     * The callback built here calls this method again. For example, typing "1234" sets inputText
     * to "1234", then updateCardInput("1234") posts a State whose value is "1234", which keeps the
     * field's shown value and the state in step.
     */
    fun updateCardInput(cardInput: String) {
        isValid = BonusCard.isValid(cardInput)

        stateLiveData.value = TextFieldItem.State(
            id = "bonus_card",
            value = cardInput,
            fill = TextFieldItemFill.AdditionalOutlined,
            onValueChanged = { _, text, _ ->
                inputText = text
                updateCardInput(text)
            },
            // Large is an ExactSize: single line.
            size = TextFieldItemSize.ExactSize.Large,
            label = resManager.getString(R.string.bonus_card_enter_number),
            inputType = 3,
            mask = TextFieldItem.Mask("[0000] [0000] [0000] [0000]"),
            leadingIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_prof_bonus_card,
            isLoading = requestState is RequestState.Progress,
            // The field is enabled through its widget state (ENABLED unless changed).
            widgetState = widgetState,
        )
    }
}
