/*
 * Drives the screen where the user types a 16-digit bonus card number. start sets up the screen,
 * publishes the first input state, clears a temporary user and reads the scenario from the
 * arguments. Each text change from the field goes through updateCardNumber, which stores the value
 * and republishes the input state. Once the field reports completion, it asks LoginInteractor to
 * create a social or an ordinary user, then navigates on success or shows a general error. The
 * input state is always rebuilt in full from cardNumber, focusLost, isComplete and requestState.
 */
package ru.melvilor.dmbonus.cabinetauth.presentation.bonus.input

import android.os.Bundle
import android.text.InputType
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.disposables.Disposable
import ru.melvilor.dmbonus.cabinetauth.AuthNavigation
import ru.melvilor.dmbonus.cabinetauth.presentation.BaseCabinetAuthViewModel
import ru.melvilor.dmbonus.domain.auth.LoginInteractor
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.SmsConfirmationScreenState
import ru.melvilor.dmbonus.model.bonus.BonusCard
import ru.melvilor.dmbonus.model.formatter.cabinet.CabinetBonusCardFormatter
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.Validation
import ru.melvilor.dmbonus.ui.cabinet.CabinetInputSuggestItem
import ru.melvilor.dmbonus.ui.input.InputItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.model.R as ModelR
import ru.melvilor.dmbonus.uikit.R as UIKitR

class CabinetEnterBonusCardViewModel(
    nav: Navigator,
    private val loginInteractor: LoginInteractor,
    private val bonusCardFormatter: CabinetBonusCardFormatter,
    private val authNavigation: AuthNavigation,
    resManager: ResourceManager
) : BaseCabinetAuthViewModel(nav, resManager) {

    // ------------------------------------------------------------------------------- public state and input

    val inputStateLiveData = MutableLiveData<InputItem.State>()

    val suggestStateLiveData = MutableLiveData<CabinetInputSuggestItem.State>()

    /**
     * Номер карты: 16 чисел.
     */
    private var cardNumber: String = ""

    /**
     * Holds the completion flag from the last changed value; with focusLost it decides whether the
     * field shows an error.
     */
    var isComplete = false

    // ------------------------------------------------------------------------------- private state

    /**
     * Сценарий, в котором открыт экран.
     */
    private var screenState: SmsConfirmationScreenState = SmsConfirmationScreenState.Auth

    /**
     * Флаг состояния фокуса поля ввода номера карты.
     */
    private var focusLost = false

    /**
     * Holds the subscription of the pending user-creation request; both branches of
     * updateCardNumber pass it to safeSubscribe.
     */
    var createUserDisposable: Disposable? = null

    // ------------------------------------------------------------------------------- handlers

    private fun updateCardNumber(complete: Boolean, value: String) {
        // Repeats of the same value are ignored, so a callback fired again with unchanged text
        // neither republishes the state nor starts another creation request.
        if (cardNumber != value) {
            cardNumber = value
            updateInputState()
            isComplete = complete
            if (complete) {
                // The scenario comes from ARG_STATE: SocialAuth creates a social user, and every
                // other state creates an ordinary one. Both branches share the same success and
                // error handling.
                if (screenState == SmsConfirmationScreenState.SocialAuth) {
                    safeSubscribe(::createUserDisposable) {
                        loginInteractor.createSocialUser(cardNumber)
                            .subscribe({ authNavigation.onUserCreated() }, { showGeneralError() })
                    }
                } else {
                    safeSubscribe(::createUserDisposable) {
                        loginInteractor.createUser(cardNumber)
                            .subscribe({ authNavigation.onUserCreated() }, { showGeneralError() })
                    }
                }
            }
        }
    }

    override val title: String get() = resManager.getString(R.string.cabinet_enter_bonus_card_title)

    /**
     * The override has an empty body, so pressing back does nothing on this screen.
     */
    override fun onBackPressed() { }

    // ------------------------------------------------------------------------------- ui methods

    private fun updateInputState() {
        // Length of the stored value drives the counter: for "123456", size is 6 and the counter
        // reads "6/16"; at 16 or more the counter is null and hidden.
        val size = cardNumber.length

        // The field is locked and the clear icon hidden while requestState is in progress. The
        // error look appears only after focusLost is set while the number is incomplete.
        inputStateLiveData.setValue(
            InputItem.State(
                id = "bonus_card",
                value = cardNumber,
                enable = true,
                editable = !requestState.isProgress(),
                mask = TextFieldItem.Mask("[0000] [0000] [0000] [0000]"),
                leftBottomCounter = if (size < 16) String.format("%d/16", size) else null,
                hint = null,
                leftIconId = UIKitR.drawable.ic_prof_bonus_card,
                imeOptions = EditorInfo.IME_ACTION_DONE,
                inputType = InputType.TYPE_CLASS_PHONE,
                onFocusLost = {
                    focusLost = !it
                    updateInputState()
                },
                onImeAction = null,
                padding = InputItem.PADD_40_ICON,
                validation = if (focusLost && !isComplete) Validation.ERROR else Validation.IDLE,
                rightIconClear = BonusCard.isValid(cardNumber) && !requestState.isProgress(),
                multiLine = false,
                requestState = requestState,
                onTextChanged = { complete, extractedValue, _ ->
                    updateCardNumber(complete, extractedValue)
                },
                callback = { complete, extractedValue, _ ->
                    updateCardNumber(complete, extractedValue)
                }
            )
        )
    }

    /**
     * The message text is the shared general error string from the model resources.
     */
    private fun showGeneralError() {
        navigator.showMessage(resManager.getString(ModelR.string.general_error), true)
    }

    /**
     * The input state is published before ARG_STATE is read, and that state does not depend on
     * screenState, so the order is harmless.
     */
    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        initScreen()
        setShowBackButton(true)
        updateInputState()

        // Passing null means this subscription is not kept in any property, and its result is
        // ignored.
        safeSubscribe(null) {
            loginInteractor.clearTempUser().subscribe()
        }

        (arguments.get("ARG_STATE") as? SmsConfirmationScreenState)?.let { screenState = it }
    }
}
