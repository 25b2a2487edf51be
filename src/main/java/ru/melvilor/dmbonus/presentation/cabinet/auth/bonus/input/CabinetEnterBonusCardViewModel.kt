/*
 * Drives the screen where a user types or picks a bonus card number to finish signing in. The init
 * block publishes the input field state and loads suggested card numbers. Each text change from
 * the field or a suggestion goes through cardFilled, which sends the card once the mask is
 * complete, using either social registration or the bind-then-login chain depending on the state
 * read in start. Both requests use createUserDisposable, switch requestState to progress and back,
 * rebuild the input state, and route their result to a handleUserCreationResult overload that
 * finishes authorization, shows a message or opens the bind status screen.
 */
package ru.melvilor.dmbonus.presentation.cabinet.auth.bonus.input

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import bw.b_2
import interactor.BonusCardBindCallable
import interactor.LoginCallable
import interactor.LoginInteractor
import interactor.PaymentVariantInteractor
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable
import io.reactivex.rxjava3.kotlin.subscribeBy
import ru.melvilor.dmbonus.nav.Navigator
import orders.OrdersCountClickListener
import ru.melvilor.dmbonus.model.bonus.BindBonusCardStatusScreenState
import ru.melvilor.dmbonus.model.bonus.BonusCard
import ru.melvilor.dmbonus.model.domain.cabinet.auth.bindbonuscard.CabinetBindBonusCardScreenState
import ru.melvilor.dmbonus.model.domain.cabinet.auth.create.UserCreationResult
import ru.melvilor.dmbonus.model.domain.cabinet.auth.sms.SmsConfirmationScreenState
import ru.melvilor.dmbonus.model.domain.cabinet.auth.social.AuthBySocialStatus
import ru.melvilor.dmbonus.model.formatter.cabinet.CabinetBonusCardFormatter
import ru.melvilor.dmbonus.model.transport.cabinet.auth.social.SocialStep
import ru.melvilor.dmbonus.presentation.cabinet.auth.AuthNavigation
import ru.melvilor.dmbonus.presentation.cabinet.auth.CabinetAuthBaseViewModel
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.Validation
import ru.melvilor.dmbonus.ui.cabinet.CabinetInputSuggestItem
import ru.melvilor.dmbonus.ui.input.InputItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ext.applySchedulers
import token.TokenClickListener

class CabinetEnterBonusCardViewModel(
    app: Application,
    nav: Navigator,
    private val loginInteractor: LoginInteractor,
    private val bonusCardFormatter: CabinetBonusCardFormatter,
    private val authNavigation: AuthNavigation,
) : CabinetAuthBaseViewModel(
    app.getString(R.string.cabinet_enter_bonus_card_title),
    app,
    nav
) {

    /**
     * Exposed read-only through getCardInputState and replaced with a whole new State by
     * generateCardInputState whenever text, validation or request progress changes.
     */
    private val _cardInputState = MutableLiveData<InputItem.State>()
    private val _suggestState = MutableLiveData<CabinetInputSuggestItem.State>()

    /**
     * isValidated records whether the last text filled the mask, and needValidate is set by the
     * field's validation callback when validation fails; formValidation combines the two.
     */
    private var isValidated: Boolean = false
    private var needValidate: Boolean = false

    /**
     * Last text seen from the field or a suggestion, compared on every callback so repeated
     * identical text is ignored.
     */
    private var cardText: String = ""

    private var createUserDisposable: Disposable? = null

    /**
     * Stays Auth unless start finds a SmsConfirmationScreenState under ARG_STATE, so by default a
     * filled card goes through sendCard.
     */
    private var state: SmsConfirmationScreenState = SmsConfirmationScreenState.Auth

    init {
        generateCardInputState()
        generateSuggestState()
    }

    private fun cardFilled(filled: Boolean, text: String) {
        // Because of this check, a callback that repeats the current text rebuilds nothing and
        // sends no second request, for example a suggestion tap for the number already entered.
        if (cardText != text) {
            cardText = text
            generateCardInputState()

            isValidated = filled

            // Only a completely filled mask sends anything; partial input just updates the text
            // and counter.
            if (filled) {
                if (state == SmsConfirmationScreenState.SocialAuth)
                    sendCardSocial()
                else
                    sendCard()
            }
        }
    }

    private fun formValidation(needValidate: Boolean, isSuccess: Boolean): Validation {
        // For example, needValidate true and isSuccess false gives ERROR, and every other
        // combination gives IDLE.
        return if (needValidate && !isSuccess) Validation.ERROR else Validation.IDLE
    }

    private fun generateCardInputState() {
        val length = cardText.length
        // isClearEnabled and isApplyEnabled read requestState, so this must run again after every
        // requestState change for the field to lock or unlock.
        _cardInputState.value = InputItem.State(
            id = "bonus_card",
            text = cardText,
            isEnabled = true,
            isClearEnabled = !requestState.isProgress,
            mask = "[0000] [0000] [0000] [0000]",
            supportingText = if (length < 16) String.format("%d/16", length) else null,
            hint = null,
            autoFillHints = InputItem.PADD_40_ICON,
            imeOptions = 6,
            inputType = 3,
            validationSetListener = { isSuccess -> needValidate = !isSuccess; generateCardInputState() },
            onActionDone = null,
            isApplyEnabled = BonusCard.isValid(cardText) && !requestState.isProgress,
            isPasswordMode = false,
            validation = formValidation(needValidate, isSuccess = isValidated),
            trailingIconId = R.drawable.ic_basket_bonus_card,
            state = requestState,
            onMaskFilled = { maskFilled, text, _ -> cardFilled(maskFilled, text) },
            onMaskNotFilled = { maskFilled, text, _ -> cardFilled(maskFilled, text) }
        )
    }

    private fun generateSuggestState() {
        // Each stored card number becomes a formatted suggestion whose tap feeds the raw number
        // into cardFilled as a filled mask. Errors are swallowed, so on failure _suggestState
        // never receives a value.
        safeSubscribe {
            SingleFromCallable(PaymentVariantInteractor(loginInteractor))
                .map {
                    it.map { cardNumber ->
                        CabinetInputSuggestItem.Suggest(
                            bonusCardFormatter.format(cardNumber),
                            { cardFilled(true, cardNumber) }
                        )
                    }
                }
                .applySchedulers()
                .subscribeBy(
                    onError = {},
                    onSuccess = {
                        _suggestState.value = CabinetInputSuggestItem.State(
                            "bonus_card_suggests",
                            app.getString(R.string.cabinet_enter_bonus_card_suggests_title),
                            it
                        )
                    }
                )
        }
    }

    private fun handleUserCreationResult(result: AuthBySocialStatus) {
        // Social-registration results: success finishes authorization with the current authorized
        // flag, an unknown card shows a message, and card-creation or other failures open the
        // non-binding status screen in SocialAuth mode.
        when (result) {
            is AuthBySocialStatus.Success -> {
                authNavigation.finishAuthorization(loginInteractor.isAuthorized())
            }
            is AuthBySocialStatus.Error.UnknownCardNumber -> {
                nav.showMessage(app.getString(R.string.basket_bonus_card_wrong_card_number), true)
            }
            is AuthBySocialStatus.Error.CardCreationError,
            is AuthBySocialStatus.Error.Failure -> {
                nav.openBindBonusCardStatus(
                    BindBonusCardStatusScreenState.NON_BINDING,
                    CabinetBindBonusCardScreenState.SocialAuth
                )
            }
            AuthBySocialStatus.Unknown -> {
                showGeneralError()
            }
        }
    }

    private fun handleUserCreationResult(result: UserCreationResult) {
        // Branch order matters: UnknownCardNumber and InvalidPhoneNumber must come before the
        // general `is UserCreationResult.Error` branch, which would otherwise catch them and open
        // the status screen instead.
        when (result) {
            is UserCreationResult.Created -> {
                authNavigation.finishAuthorization(loginInteractor.isAuthorized())
            }
            UserCreationResult.Error.UnknownCardNumber -> {
                nav.showMessage(app.getString(R.string.basket_bonus_card_wrong_card_number), true)
            }
            UserCreationResult.Error.InvalidPhoneNumber -> {
                nav.showInvalidPhoneNumber()
            }
            is UserCreationResult.Error -> {
                // Reached by every other UserCreationResult.Error subtype; opens the status screen
                // in Auth mode, unlike the social overload.
                nav.openBindBonusCardStatus(
                    BindBonusCardStatusScreenState.NON_BINDING,
                    CabinetBindBonusCardScreenState.Auth
                )
            }
            UserCreationResult.Unknown -> {
                showGeneralError()
            }
        }
    }

    /**
     * Registers through authBySocial with the REGISTER step. It is chosen only when start supplied
     * SocialAuth.
     */
    private fun sendCardSocial() {
        safeSubscribe(::createUserDisposable) {
            loginInteractor.authBySocial(cardNumber = cardText, socialStep = SocialStep.REGISTER)
                .applySchedulers()
                .doOnSubscribe {
                    // Setting true and then null at once signals the keyboard to hide and leaves
                    // no pending true in the LiveData for an observer that attaches later.
                    _hideKeyboard.value = true
                    _hideKeyboard.value = null
                    requestState = RequestState.Progress()
                    generateCardInputState()
                }
                .doFinally {
                    // doFinally runs on success, error or disposal alike, so the field is never
                    // left locked in progress.
                    requestState = RequestState.Idle
                    generateCardInputState()
                }
                .subscribeBy(
                    onError = { showGeneralError() },
                    onSuccess = ::handleUserCreationResult
                )
        }
    }

    /**
     * The card bind runs first as a Completable, and andThen starts the login part only if the
     * bind completes; a failure anywhere ends in showGeneralError.
     */
    private fun sendCard() {
        safeSubscribe(::createUserDisposable) {
            // Bind bonus card and login user
            CompletableFromAction(BonusCardBindCallable(loginInteractor, cardText))
                .andThen(b_2(LoginCallable(loginInteractor)))
                .p(OrdersCountClickListener(loginInteractor))
                .v(TokenClickListener(loginInteractor))
                .applySchedulers()
                .doOnSubscribe {
                    _hideKeyboard.value = true
                    _hideKeyboard.value = null
                    requestState = RequestState.Progress()
                    generateCardInputState()
                }
                .doFinally {
                    requestState = RequestState.Idle
                    generateCardInputState()
                }
                .subscribeBy(
                    onError = { showGeneralError() },
                    onSuccess = ::handleUserCreationResult
                )
        }
    }

    /**
     * Shared by both requests' onError paths and by the Unknown result of both overloads.
     */
    internal fun showGeneralError() {
        nav.showMessage(app.getString(R.string.general_error), true)
    }

    fun getCardInputState(): LiveData<InputItem.State> {
        return _cardInputState
    }

    fun getSuggestState(): LiveData<CabinetInputSuggestItem.State> {
        return _suggestState
    }

    /**
     * A missing ARG_STATE or a value of another type leaves state unchanged; savedInstanceState is
     * not read.
     */
    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        (arguments["ARG_STATE"] as? SmsConfirmationScreenState)?.let {
            state = it
        }
    }

    /**
     * Sending is triggered by mask completion or a suggestion tap instead of this button.
     */
    override fun onNextButtonClicked() {
        // no-op
    }
}
