/*
 * Drives a basket screen where the user enters or confirms a bonus card number, checking it by
 * loading the basket with that number. Construction picks a starting number from the basket's user
 * input, saved preferences or the user's profile, and a valid prefilled number is checked at once.
 * Each state(text) call rebuilds the whole InputItem.State for the field from the shared fields
 * validation and cardLoading, so those are updated before state is called. A successful check of a
 * typed number writes the card into the basket input and preferences and leaves the screen, and
 * hide reports through the exchanger whether the card changed since start.
 */
package ru.melvilor.dmbonus.presentation.cart.bonuscardinput

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import ru.melvilor.dmbonus.user.api.UserSelfRepository as UserRepository
import ru.melvilor.dmbonus.nav.Navigator
import basket.BasketRepository
import ru.melvilor.dmbonus.model.basket.BasketRequest
import ru.melvilor.dmbonus.model.basket.BasketStatus
import ru.melvilor.dmbonus.model.basket.UserSelf
import ru.melvilor.dmbonus.model.bonus.BonusCard
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.Validation
import ru.melvilor.dmbonus.ui.input.InputItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.snackbar.DmSnackbar
import ru.melvilor.dmbonus.ext.applySchedulers
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.analytics.Analytics

class BasketBonusCardInputViewModel(
    val basketRepository: BasketRepository,
    val dmPreferences: AppPreferences,
    val exchanger: Exchanger,
    val app: Application,
    val nav: Navigator,
    private val analytics: Analytics,
    val userRepository: UserRepository,
) : BaseViewModel() {

    /**
     * NEW_CARD when the field starts empty and APPLIED_CARD when a number is prefilled; only
     * loadSavedCardNumber and setupCardNumber set it.
     */
    enum class State { NEW_CARD, APPLIED_CARD }

    private val _inputState = MutableLiveData<InputItem.State>()
    val inputState: LiveData<InputItem.State> = _inputState
    private val _state = MutableLiveData<State>()
    val state: LiveData<State> = _state
    /**
     * Holds the profile's card number, offered only while the basket does not use a bonus card; it
     * is null in the other branch or after resetProfileCardNum.
     */
    private val _profileCardNum = MutableLiveData<String>()
    val profileCardNum: LiveData<String> = _profileCardNum

    private var cardDisposable: Disposable? = null
    private var profileDisposable: Disposable? = null
    /**
     * Progress while a basket check runs: the send button is hidden and changePhone does nothing
     * until it returns to Idle.
     */
    private var cardLoading: RequestState = RequestState.Idle
    private var validation: Validation = Validation.IDLE
    // Set when the field is prefilled, so the first fill event does not start a check
    private var isInitialText = false
    /**
     * Exchanger key read from the arguments; hide writes nothing while it is null.
     */
    private var forId: String? = null
    private var initNumber: String? = null

    /**
     * init runs before start, so the prefill below reads the basket input before forId and
     * initNumber are set.
     */
    init {
        loadSavedCardNumber()
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        // Captured here so hide can tell whether the card changed while the screen was open.
        initNumber = getLatestCardEntered()
        forId = arguments.getString("BONUS_CARD_INPUT_KEY")
    }

    fun state(text: String?) {
        // Drives the counter: text "1234567" gives "7/16", and the counter disappears once 16
        // characters are present.
        val length = text?.length ?: 0
        // The send button shows only for a number that passes BonusCard.isValid, is not yet
        // validated and is not being checked; confirm and value-change events both go to
        // cardFilled.
        _inputState.value = InputItem.State(
            id = "bonus_card",
            text = text,
            autofocus = true,
            mask = "[0000] [0000] [0000] [0000]",
            characterCounter = if (length < 16) "%d/16".format(length) else null,
            hint = null,
            paddingEnd = InputItem.PADD_40_ICON,
            inputType = 3,
            error = null,
            showSendButton = validation != Validation.VALIDATED && BonusCard.isValid(text) && cardLoading !is RequestState.Progress,
            isClearable = false,
            isValid = validation == Validation.VALIDATED,
            validation = validation,
            sendIcon = R.drawable.ic_basket_bonus_card,
            requestState = cardLoading,
            onConfirm = { isFilled, extractedValue, _ -> cardFilled(isFilled, extractedValue) },
            onValueChanged = { isFilled, extractedValue, _ -> cardFilled(isFilled, extractedValue) },
        )
    }


    private fun cardFilled(isFilled: Boolean, extractedValue: String) {
        // A prefilled number was already checked by setupCardNumber with self = true, so the first
        // complete event after prefill is skipped to avoid a second request.
        if (isFilled && extractedValue.isNotEmpty() && !isInitialText) {
            checkCard(extractedValue = extractedValue, self = false)
        }
        // An incomplete number drops any earlier result and redraws the field.
        if (!isFilled) {
            validation = Validation.IDLE
            state(extractedValue)
        }
        // Cleared on every event, so only the first event after prefill is suppressed.
        isInitialText = false
    }

    fun cancelBonusCard() {
        with(nav) {
            // After confirmation, clears the card from the basket input, turns the preference flag
            // off, saves an empty last card and leaves the screen.
            showConfirmation(
                text = "Отменить бонусную карту?",
                onConfirm = {
                    basketRepository.setUserInput(basketRepository.getUserInput().copy(
                        bonusCardNumber = "",
                        isBonusCardCanBeUsed = false,
                        selectedLoyaltyCard = null
                    ))
                    dmPreferences.sharedPreferences.edit().putBoolean("BASKET_USE_BONUS_CARD_KEY", false).apply()
                    dmPreferences.saveLastEnteredBonusCard("")
                    pop()
                }
            )
        }
    }

    fun changePhone() {
        if (cardLoading == RequestState.Idle) {
            nav.openChangePhone(getLatestCardEntered())
        }
    }

    fun hide() {
        forId?.let {
            // Writes true when the latest card differs from the one seen in start.
            exchanger.put(it, getLatestCardEntered() != initNumber)
        }
    }

    fun howGetCard() {
        nav.openUrl("https://www.store.example/bonus/getcard/", app)
    }

    fun resetProfileCardNum() {
        _profileCardNum.value = null
    }

    /**
     * With self = true, a prefilled number is checked without analytics and is not applied on
     * success; with self = false, success applies the typed card and pops the screen.
     */
    private fun checkCard(extractedValue: String, self: Boolean) {
        // Loading is set and drawn before the request, so the field shows progress at once.
        cardLoading = RequestState.Progress()
        state(extractedValue)
        safeSubscribe(::cardDisposable) {
            basketRepository.loadBasket(
                BasketRequest.forBonusCard(extractedValue)
            ).subscribeOn(mw.a_2.c).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { cardLoading = RequestState.Progress() }
                .subscribe({ status ->
                    cardLoading = RequestState.Idle
                    if (!self) {
                        sendAddBonusCardInBasketAnalyticsEvent(status)
                    }
                    when {
                        // The loyalty server error is tested first, so a status with both errors
                        // shows the general toast rather than the wrong-number snackbar.
                        status.hasLoyaltyServerError() -> {
                            validation = Validation.ERROR
                            nav.showMessage(app.getString(R.string.basket_bonus_card_error_toast_text), true)
                        }
                        status.hasBonusCardError() -> {
                            validation = Validation.ERROR
                            nav.showSnackbar(DmSnackbar.getErrorState(app.getString(R.string.basket_bonus_card_wrong_card_number), true))
                        }
                        else -> {
                            validation = Validation.VALIDATED
                            if (!self) {
                                applyCard(extractedValue)
                            }
                        }
                    }
                    // Redraws after every status so the field shows the new validation with
                    // loading back at Idle.
                    state(extractedValue)
                }, {
                    // On a failed request validation keeps its old value and only loading is
                    // reset.
                    nav.showSnackbar(DmSnackbar.getErrorState(app.getString(R.string.general_toast_error), true))
                    cardLoading = RequestState.Idle
                    state(extractedValue)
                })
        }
    }

    private fun loadSavedCardNumber() {
        // Without a bonus card in use, the field starts empty and the profile number is fetched
        // only for the profile offer; errors from that fetch are ignored.
        if (!basketRepository.getUserInput().useBonusCard) {
            state("")
            _state.value = State.NEW_CARD
            safeSubscribe(::profileDisposable) {
                userRepository.getUserSelf().applySchedulers().subscribeBy(onError = { }, onSuccess = { userInfo ->
                    if (userInfo is UserSelf.Authorized) {
                        _profileCardNum.value = userInfo.card.pan
                    }
                })
            }
        } else {
            _profileCardNum.value = null
            // The latest card from the basket input wins, then the saved preference; an empty
            // string counts as missing.
            val numBonusCard = getLatestCardEntered().takeIf { !it.isNullOrEmpty() }
                ?: dmPreferences.sharedPreferences.getString("LAST_ENTERED_BONUS_CARD", "").orEmpty()
            // With no number found, an authorized profile's card is used, and an empty field
            // otherwise or on error.
            if (numBonusCard.isEmpty()) {
                safeSubscribe(::profileDisposable) {
                    userRepository.getUserSelf().applySchedulers().subscribeBy({ error ->
                        setupCardNumber("")
                    }) { userInfo ->
                        if (userInfo is UserSelf.Authorized) {
                            setupCardNumber(userInfo.card.pan)
                        } else {
                            setupCardNumber("")
                        }
                    }
                }
            } else {
                setupCardNumber(numBonusCard)
            }
        }
    }

    /**
     * A selected loyalty card's pan takes precedence over latestCardEntered; the result may be
     * null.
     */
    private fun getLatestCardEntered() = basketRepository.getUserInput().selectedLoyaltyCard?.pan
        ?: basketRepository.getUserInput().latestCardEntered

    private fun applyCard(extractedValue: String) {
        // Stores the typed number as usable and clears any selected loyalty card before saving the
        // preference flag and last card.
        basketRepository.setUserInput(
            basketRepository.getUserInput().copy(
                bonusCardNumber = extractedValue,
                isBonusCardCanBeUsed = true,
                selectedLoyaltyCard = null
            ))
        dmPreferences.sharedPreferences.edit().putBoolean("BASKET_USE_BONUS_CARD_KEY", true).apply()
        dmPreferences.saveLastEnteredBonusCard(extractedValue)
        nav.pop()
    }

    private fun sendAddBonusCardInBasketAnalyticsEvent(basketStatus: BasketStatus) {
        // isSuccess holds only when neither error is present; if both are, errorType reports the
        // bonus-card error, and it is empty on success.
        val isSuccess = !basketStatus.hasBonusCardError() && !basketStatus.hasLoyaltyServerError()
        val errorType = when {
            basketStatus.hasBonusCardError() -> "invalid_bonus_card"
            basketStatus.hasLoyaltyServerError() -> "invalid_bonus_card_temp_unavailable"
            else -> ""
        }
        analytics.addBonusCardInBasket(isSuccess, errorType)
    }

    private fun setupCardNumber(numBonusCard: String) {
        // Set for any non-empty number, so the field's first fill event does not start a second
        // check.
        isInitialText = numBonusCard.isNotEmpty()
        // A number failing BonusCard.isValid is shown unchecked, yet still yields APPLIED_CARD
        // below.
        if (BonusCard.isValid(numBonusCard)) {
            checkCard(extractedValue = numBonusCard, self = true)
        }
        state(numBonusCard)
        _state.value = if (numBonusCard.isEmpty()) State.NEW_CARD else State.APPLIED_CARD
    }
}
