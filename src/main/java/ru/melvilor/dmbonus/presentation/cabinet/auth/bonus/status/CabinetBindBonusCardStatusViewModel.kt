/*
 * Drives a screen shown during sign-in when a bonus card cannot simply be bound, in one of two
 * modes: no card exists yet, or the card is already linked. start reads the mode and the sign-in
 * kind from the arguments, then pushes toolbar, button and subtitle states into LiveData that the
 * view observes. Every title, label and click handler is picked by a when over the mode field. In
 * the no-card mode the action creates a user through a plain or a social request, chosen by the
 * sign-in kind, and routes the result to finishing authorization, an error screen or a general
 * error message. In the linked-card mode the subtitle is built asynchronously from the current
 * phone number.
 */
package ru.melvilor.dmbonus.presentation.cabinet.auth.bonus.status

import android.app.Application
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.core.text.buildSpannedString
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.utils.DesignTokens
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import login.LoginInteractor
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.model.bonus.BindBonusCardStatusScreenState
import ru.melvilor.dmbonus.model.domain.cabinet.auth.bindbonuscard.CabinetBindBonusCardScreenState
import ru.melvilor.dmbonus.model.domain.cabinet.auth.create.UserCreationResult
import ru.melvilor.dmbonus.model.domain.cabinet.auth.social.AuthBySocialStatus
import ru.melvilor.dmbonus.model.formatter.cabinet.CabinetPhoneFormatter
import ru.melvilor.dmbonus.model.transport.cabinet.auth.social.SocialStep
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.cabinet.auth.AuthNavigation
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import rx.io

class CabinetBindBonusCardStatusViewModel(
        private val app: Application,
        private val nav: Navigator,
        private val loginInteractor: LoginInteractor,
        private val phoneFormatter: CabinetPhoneFormatter,
        private val authNavigation: AuthNavigation
) : BaseViewModel() {

    /**
     * Screen mode; every title, button text, text size and click target below switches on it, and
     * it stays in the no-card mode when no matching argument is given.
     */
    private var state = BindBonusCardStatusScreenState.NON_BINDING
    /**
     * Decides whether creating a card uses the social or the plain user-creation request; any
     * value other than SocialAuth uses the plain one.
     */
    private var authState: CabinetBindBonusCardScreenState = CabinetBindBonusCardScreenState.Auth
    private var createUserDisposable: Disposable? = null

    private val _toolbarState = MutableLiveData<DmToolbar.ToolbarState>()
    val toolbarState: LiveData<DmToolbar.ToolbarState> = _toolbarState

    private val _subTitleState = MutableLiveData<CharSequence>()
    val subTitleState: LiveData<CharSequence> = _subTitleState

    private val _buttonState = MutableLiveData<BigButtItem.State>()
    val buttonState: LiveData<BigButtItem.State> = _buttonState

    /**
     * Starts Idle and becomes Progress only while a user-creation request is subscribed.
     */
    private val _requestState = MutableLiveData<RequestState>(RequestState.Idle)
    val requestState: LiveData<RequestState> = _requestState

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        // Both lookups read the same key with safe casts, so only the field whose type matches the
        // stored value is replaced and the other keeps its default.
        val stateArg = arguments.get("ARG_STATE") as? BindBonusCardStatusScreenState
        stateArg?.let { state = it }

        val authStateArg = arguments.get("ARG_STATE") as? CabinetBindBonusCardScreenState
        authStateArg?.let { authState = it }

        // These run after both fields are assigned because the titles, button text and subtitle
        // source read state at this moment.
        generateToolbarState()
        generateButtonState()
        generateSubTitleState()
    }

    private fun showGeneralError() {
        nav.showMessage(app.getString(R.string.general_error), true)
    }

    /**
     * Computed getter, so the string is looked up again on each access and follows the current
     * state.
     */
    val fullTitle get() = when (state) {
        BindBonusCardStatusScreenState.NON_BINDING -> app.getString(R.string.cabinet_non_binding_card_status_full_title)
        BindBonusCardStatusScreenState.CARD_ALREADY_LINKED -> app.getString(R.string.cabinet_already_linked_card_status_full_title)
    }

    val actionTitle get() = when (state) {
        BindBonusCardStatusScreenState.NON_BINDING -> app.getString(R.string.cabinet_non_binding_card_status_action_title)
        BindBonusCardStatusScreenState.CARD_ALREADY_LINKED -> app.getString(R.string.cabinet_already_linked_card_status_action_title)
    }

    /**
     * Here the no-card mode creates a card and the linked-card mode opens the new-phone page,
     * while onButtonClick sends the no-card mode to the new-phone page instead.
     */
    fun onActionClick() = when (state) {
        BindBonusCardStatusScreenState.NON_BINDING -> createNewCard()
        BindBonusCardStatusScreenState.CARD_ALREADY_LINKED -> openNewPhoneUrl()
    }

    /**
     * Карты не было
     */
    private fun createNewCard() {
        if (authState == CabinetBindBonusCardScreenState.SocialAuth) {
            createSocialBonusCard()
        } else {
            createBonusCard()
        }
    }

    /**
     * Handles the plain creation result; the overload is chosen at compile time from the type each
     * request emits, so the social flow lands in the AuthBySocialStatus version below.
     */
    private fun handleUserCreationResult(result: UserCreationResult) {
        when (result) {
            is UserCreationResult.Created -> {
                // The user is read from the interactor after creation succeeds, not from the
                // result object.
                authNavigation.finishAuthorization(loginInteractor.currentUser())
            }
            is UserCreationResult.Error -> {
                nav.openErrorScreen()
            }
            UserCreationResult.Unknown -> {
                showGeneralError()
            }
        }
    }

    private fun createBonusCard() {
        safeSubscribe {
            // Progress is shown on subscribe and doFinally restores Idle after success, error or
            // disposal; a failed stream shows the general message, while an Error result opens the
            // error screen.
            loginInteractor.createUser().io()
                    .doOnSubscribe { _requestState.value = RequestState.Progress() }
                    .doFinally { _requestState.value = RequestState.Idle }
                    .subscribeBy(
                            onError = { showGeneralError() },
                            onSuccess = { handleUserCreationResult(it) }
                    )
        }
    }

    private fun createSocialBonusCard() {
        // Unlike createBonusCard, this subscription is handed a reference to createUserDisposable.
        safeSubscribe(::createUserDisposable) {
            loginInteractor.createUserBySocial(
                    step = SocialStep.REGISTER,
                    socialId = "new"
            ).io()
                    .doOnSubscribe { _requestState.value = RequestState.Progress() }
                    .doFinally { _requestState.value = RequestState.Idle }
                    .subscribeBy(
                            onError = { showGeneralError() },
                            onSuccess = { handleUserCreationResult(it) }
                    )
        }
    }

    private fun openNewPhoneUrl() {
        // Opened with the application as context, so it does not depend on a particular screen.
        nav.openUrl(NEW_PHONE_URL, app)
    }

    /**
     * Карта принадлежит другому действующему аккаунту
     */
    private fun sendConfirmationCode() {

    }

    private fun generateToolbarState() {
        // The back arrow pops the navigator, and the title is the short variant for the current
        // mode.
        _toolbarState.value = DmToolbar.ToolbarState(
                title = shortTitle,
                centerType = DmToolbar.Type.CART_CENTER,
                onLeftClick = nav::pop,
                iconRes = ru.melvilor.dmbonus.zoo.R.drawable.dm_back_arrow
        )
    }

    private fun generateButtonState() {
        // The click lambda reads state when tapped, not when this state object is built.
        _buttonState.value = BigButtItem.State(
                textStyle = DesignTokens.buttonStyle,
                text = buttonTitle,
                textSize = buttonTextSize,
                onClick = {
                    onButtonClick()
                }
        )
    }

    private fun generateSubTitleState() {
        val subTitleSource = when (state) {
            BindBonusCardStatusScreenState.NON_BINDING -> {
                // getText rather than getString keeps any styling from the resource, matching the
                // CharSequence the LiveData carries.
                Single.just(app.getText(R.string.cabinet_non_binding_card_status_description))
            }
            BindBonusCardStatusScreenState.CARD_ALREADY_LINKED -> {
                formatCardAlreadyLinkedSubtitle()
            }
        }
        // Errors go to an empty handler, so on failure subTitleState simply never receives a
        // value.
        safeSubscribe {
            subTitleSource.io()
                    .subscribeBy(
                            onSuccess = { _subTitleState.value = it },
                            onError = {}
                    )
        }
    }

    private fun onButtonClick() {
        when (state) {
            // From this button, the no-card mode sends the user to the new-phone page.
            BindBonusCardStatusScreenState.NON_BINDING -> openNewPhoneUrl()
            // Подтвердить код
            BindBonusCardStatusScreenState.CARD_ALREADY_LINKED -> sendConfirmationCode()
        }
    }

    private fun formatCardAlreadyLinkedSubtitle(): Single<CharSequence> {
        // singleOrError succeeds only if the phone source emits exactly one value and then
        // completes; an empty source or a second value becomes an error, which
        // generateSubTitleState ignores.
        return loginInteractor.observeCurrentPhone()
                .singleOrError()
                .map(this::formatCardAlreadyLinkedSubtitleText)
    }

    /**
     * Appends the prompt text, a space, then the masked phone in bold; with a 20-character prompt
     * and a 16-character masked phone, the bold span runs from index 21 up to 37.
     */
    private fun formatCardAlreadyLinkedSubtitleText(phone: String): CharSequence = buildSpannedString {
        append(app.getString(R.string.cabinet_send_code_on_phone))
        append(' ')
        appendBold(phoneFormatter.formatHidden(phone))
    }

    private fun SpannableStringBuilder.appendBold(text: CharSequence) {
        // Exclusive-exclusive flags keep characters inserted later at either edge from turning
        // bold.
        append(text, StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private val shortTitle get() = when (state) {
        BindBonusCardStatusScreenState.NON_BINDING -> app.getString(R.string.cabinet_non_binding_card_status_short_title)
        BindBonusCardStatusScreenState.CARD_ALREADY_LINKED -> app.getString(R.string.cabinet_already_linked_card_status_short_title)
    }

    private val buttonTitle get() = when (state) {
        BindBonusCardStatusScreenState.NON_BINDING -> app.getString(R.string.cabinet_non_binding_card_status_button_title)
        BindBonusCardStatusScreenState.CARD_ALREADY_LINKED -> app.getString(R.string.cabinet_already_linked_card_status_button_title)
    }
    
    private val buttonTextSize get() = when (state) {
        // The linked-card mode uses a larger label size than the no-card mode.
        BindBonusCardStatusScreenState.NON_BINDING -> 16f
        BindBonusCardStatusScreenState.CARD_ALREADY_LINKED -> 22f
    }

    /**
     * Social creation result: on success a confirmation message is shown before authorization is
     * finished, Failure opens the error screen and Unknown shows the general error.
     */
    private fun handleUserCreationResult(result: AuthBySocialStatus) {
        when (result) {
            is AuthBySocialStatus.Success -> {
                nav.showMessage(app.getString(R.string.cabinet_bonus_card_fork_create_success), true)
                authNavigation.finishAuthorization(loginInteractor.currentUser())
            }

            is AuthBySocialStatus.Error.Failure -> {
                nav.openErrorScreen()
            }

            AuthBySocialStatus.Unknown -> {
                showGeneralError()
            }
        }
    }

    companion object {
        /**
         * Page opened by openNewPhoneUrl, reached from the action in the linked-card mode and from
         * the button in the no-card mode.
         */
        private const val NEW_PHONE_URL = "https://www.bonus-shop.example/bonus/newphone/"
    }
}
